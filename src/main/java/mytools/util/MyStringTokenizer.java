/*
 * A forward-only splitter over a single delimiter string. It tracks the current token by its start
 * and end offsets. Empty fields between delimiters come back as "", so "a,,b" yields "a", "", "b",
 * and then the default.
 */
package mytools.util;

public class MyStringTokenizer {

	private String texte;
	private String delim;
	private int debut;
	private int fin;

	public MyStringTokenizer(String texte, String delim) {
		this.texte = texte;
		this.delim = delim;
		debut = 0;
		fin = -1;
	}

	public String nextToken() {
		return nextToken("");
	}

	public String nextToken(String defaut) {
		debut = fin + 1;
		fin = texte.indexOf(delim, debut);
		if (fin == -1)
			fin = texte.length();
		// This case is reached only after the last token has been read.
		if (debut > fin)
			return defaut;
		return texte.substring(debut, fin);
	}

	public boolean hasMoreToken() {
		if (texte == null || texte.equals(""))
			return false;
		// fin reaches the text length once the last token has been returned.
		if (fin == texte.length())
			return false;
		return true;
	}
	public int nextTokenInt() {
		return Integer.parseInt(nextToken());
	}

	public int nextTokenInt(int defaut) {
		int res;
		try {
			res=Integer.parseInt(nextToken());
		} catch (NumberFormatException e){
			res=defaut;
		}
		return res;
	}
}
