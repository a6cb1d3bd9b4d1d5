/*
 * Pairs a card with a move number; toString shows them as id(number).
 */
package game;

public class HistoryElement
{
	public Carte carte;
	public int numCoup;

	public HistoryElement(Carte c, int n)
	{
		// constructeur
		carte = c;
		numCoup = n;
	}

	public String toString()
	{
		return (carte.id + "(" + numCoup + ")");
	}
}
