package game;

import java.util.Hashtable;

/**
 * Table carte -> numero du dernier coup joue sur cette carte
 */
public class HistoryCards extends Hashtable {
	HistoryCards(Carte[] tabCarte, int previewMode) {
		super();
		for ( int	i = 0; i<tabCarte.length; i++ )
			put(tabCarte[i],previewMode);
	}
	void put(Carte element, int moveNo) {
		put(element,new Integer(moveNo));
	}
	public	int	get(Carte original) {
		// A card missing from the table, for example one removed by serieComplete, makes the
		// unboxing throw NullPointerException.
		return ((Integer)super.get(original)).intValue();
	}
}
