/*
 * Keeps, per card id, a fixed-size array of history entries, one per distinct card object.
 */
package game;

import java.util.Hashtable;

public class HistorySeries extends Hashtable
{
	public HistorySeries()
	{
		super();
	}

	void put(Carte c, int n, int nbMax)
	{
		HistoryElement[] h;
		int i;

		if (containsKey(c.id))
		{
			h = get(c.id);
			// Stops at the first empty slot or the one already holding this card, so a repeated
			// card overwrites its entry.
			for (i = 0; (h[i] != null) && (h[i].carte != c) && (i < nbMax); i++)
				;
		} else
		{
			h = new HistoryElement[nbMax];
			i = 0;
		}
		// h et i sont parametres
		h[i] = new HistoryElement(c, n);
		super.put(c.id, h);
	}

	public HistoryElement[] get(String c)
	{
		return (HistoryElement[]) super.get(c);
	}
}
