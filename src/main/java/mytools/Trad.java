package mytools;

import java.applet.Applet;
import java.io.InputStream;
import java.util.Properties;

import outils.Msg;

public abstract class Trad
{
	// classe contenant la fonction charge des traductions
	public static final String UNKNOWN = "unknown";
	static final String TRAD_FILE = "Labels_";
	static final String TRAD_EXT = ".properties";

	static Properties listTrad = null;

	public static void init(String country, Applet applet)
	{
		listTrad = new Properties();
		try
		{
			// Reads Labels_<country>.properties beside the applet class. On failure the error is
			// logged and the table may stay empty.
			try (InputStream in = applet.getClass().getResourceAsStream(TRAD_FILE + country + TRAD_EXT)) { listTrad.load(in); }
		} catch (Exception fe)
		{
			Msg.erreur("Trad.init", fe);
		}
	}

	/**
	 * à partir du nom (clé), retourne la traduction
	 */
	public static String get(String nom)
	{
		try
		{
			// UNKNOWN only comes back before init. A key missing from the file returns null.
			if (listTrad == null)
				return UNKNOWN;
			else
				return listTrad.getProperty(nom);
		} catch (Exception e)
		{
			Msg.erreur("Trad.get." + nom, e);
			return UNKNOWN;
		}
	}

	/**
	 * idem à get(nom) mais avec une autre valeur proposée si la traduction n'a pas été trouvée
	 */
	public static String getDef(String nom, String def)
	{
		// def is returned both before init and for a missing key.
		String trad = def;
		try
		{
			if (listTrad != null)
			{
				trad = listTrad.getProperty(nom);
				if (trad == null)
					trad = def;
			}
		} catch (Exception e)
		{
			trad = def;
		}
		return trad;
	}
}
