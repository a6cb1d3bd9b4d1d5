/*
 * In-place, case-insensitive selection sorts. The List and Enumeration forms copy their items into
 * a String array and sort it with the array form, and the List is then refilled in order. The
 * two-dimensional form moves whole rows by the text in column sur. The sorts are not stable, and
 * null entries are not handled.
 */
package mytools.util;

import java.awt.List;
import java.util.Enumeration;
import java.util.Vector;

public abstract class Sort {
	/**
	 * Tri (composant List)
	 * 
	 * @param l
	 */
	public static void sort(List l) {
		String items[] = l.getItems();
		sort(items);
		// The List is cleared and refilled, because getItems gives an array that is sorted apart
		// from the component.
		l.removeAll();
		for (int cpt = 0; cpt < items.length; cpt++) {
			l.add(items[cpt]);
		}
	}

	/**
	 * Tri (Enumeration)
	 * 
	 * @return String[]
	 */
	public static String[] sort(Enumeration e) {
		Vector v = new Vector();
		while (e.hasMoreElements())
			v.addElement(e.nextElement());
		String[] str = new String[v.size()];
		v.copyInto(str);
		return sort(str);

	}
	/**
	 * Tri (tableau)
	 * 
	 * @param tab
	 * @return String[]
	 */
	public static String[] sort(String[] tab) {
		// Each pass finds the smallest remaining entry by uppercase comparison and swaps it into
		// position cpt.
		for (int cpt = 0; cpt < tab.length; cpt++) {
			int smallest = cpt;
			for (int i = cpt + 1; i < tab.length; i++)
				if (tab[smallest].toUpperCase().compareTo(tab[i].toUpperCase()) > 0)
					smallest = i;
			if (smallest != cpt) {
				String t = tab[cpt];
				tab[cpt] = tab[smallest];
				tab[smallest] = t;
			}
		}
		return tab;
	}
	/**
	 * Tri (tableau;colonne)
	 * 
	 * @param TAB
	 * @param sur
	 * @return String[][]
	 */
	public static String[][] sort(String TAB[][], int sur) {
		for (int cpt = 0; cpt < TAB.length; cpt++) {
			int smallest = cpt;
			for (int i = cpt + 1; i < TAB.length; i++)
				if (TAB[smallest][sur].toUpperCase().compareTo(TAB[i][sur].toUpperCase()) > 0)
					smallest = i;
			if (smallest != cpt) {
				// Swaps row references, so each row stays intact.
				String t[] = TAB[cpt];
				TAB[cpt] = TAB[smallest];
				TAB[smallest] = t;
			}
		}
		return TAB;
	}
}
