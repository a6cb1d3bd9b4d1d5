package game;

/**
 * Collects the cards turned so far in a fixed number of slots and tracks whether they all share
 * one id.
 */
public class Serie
{
	static final boolean DEBUG = false;

	public int nbCarteDecouverte;
	Carte carteDecouverte[];
	public String nomDecouvert; // nom de la serie en cours de decouverte
	// contient le nom, "" si rien de decouvert et MIXED si serie melangée
	static final String MIXED = ".";

	public Serie(int size)
	{
		carteDecouverte = new Carte[size];
		nbCarteDecouverte = 0;
		nomDecouvert = "";
	}

	public boolean isGood()
	{
		if (nomDecouvert.equals(MIXED))
			return false;
		else
			return true;
	}

	public boolean isEmpty()
	{
		if (nbCarteDecouverte != 0)
			return false;
		else
			return true;
	}

	public int getSize()
	{
		return carteDecouverte.length;
	}

	public boolean contains(HistoryElement h)
	{
		int i;

		if (h == null)
			return false;
		// Compares by reference, so only this very card object counts.
		for (i = 0; (i < carteDecouverte.length) && (carteDecouverte[i] != h.carte); i++)
			;
		if ((i < carteDecouverte.length) && (carteDecouverte[i] == h.carte))
		{
			return true;
		} else
			return false;
	}

	void cache(boolean encoreTourne)
	{
		// encoreTourne = true => encorre dos en l'air, sinon dos à plat
		int i;
		// Does nothing until every slot is filled. A mixed series goes back to STATE_BACK. A
		// matching one gets STATE_NONE while still turned, otherwise STATE_DISPLAY.
		if (nbCarteDecouverte == getSize())
		{
			// tranmet l'information a toutes les cartes de la serie
			if (nomDecouvert.equals(Serie.MIXED))
			{
				for (i = 0; i < nbCarteDecouverte; i++)
					carteDecouverte[i].affiche(Carte.STATE_BACK, false);
			} else
			{
				for (i = 0; i < nbCarteDecouverte; i++)
					carteDecouverte[i].affiche((encoreTourne ? Carte.STATE_NONE : Carte.STATE_DISPLAY), false);
			}
			nbCarteDecouverte = 0;
		}
	}

	/**
	 * At most getSize() cards may be added before cache resets the count. The first card sets the
	 * name, and any later card with a different id switches it to MIXED.
	 */
	void add(Carte c)
	{
		carteDecouverte[nbCarteDecouverte] = c;
		nbCarteDecouverte++;
		if (nomDecouvert.equals(""))
			nomDecouvert = c.id;
		if (!nomDecouvert.equals(c.id))
			nomDecouvert = Serie.MIXED;
	}

	boolean isComplete()
	{
		if (nbCarteDecouverte != getSize())
			return false;
		else
			return true;
	}
}
