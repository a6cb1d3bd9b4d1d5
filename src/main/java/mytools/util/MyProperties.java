/*
 * A key/value store with two layers. Lookups read the loaded properties first, then a separate
 * table of defaults filled through putDef. Typed getters turn any parse failure or missing key
 * into the caller's default. getTab reads numbered key series, getColor reads named or "r,g,b"
 * colours, and the load and save methods move the main layer to and from streams or files found
 * relative to a URL. Only the main layer is ever loaded or saved.
 */
package mytools.util;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import mytools.Tools;

public class MyProperties {
	final static boolean DEBUG = false;


	private Properties prop = new Properties();


	/**
	 * Created lazily on the first putDef; while it is null, lookups use only prop.
	 */
	private Properties propDef = null;

	public void putDef(String key, String val) {
		if (propDef == null)
			propDef = new Properties();
		propDef.put(key, val);

	}

	public synchronized Object put(Object key, Object val) {
		return prop.put(key, val);
	}

	/**
	 * Stores ints as strings, so getProperty-based reads such as get and getInt can see them.
	 */
	public synchronized Object put(Object key, int val) {
		return prop.put(key, String.valueOf(val));
	}

	public String get(String key, String defVal) {
		String res = get(key);
		if (res == null)
			return defVal;
		return res;
	}
	public String get(String key) {
		String res = prop.getProperty(key);
		if (res == null && propDef != null)
			res = propDef.getProperty(key);
		return res;
	}

	public double getDouble(String key, double defval) {
		double res = defval;
		try {
			// A missing key passes null, which throws, so the default is returned.
			res = Double.valueOf(get(key)).doubleValue();
		} catch (Exception e) {}
		return res;
	}

	public int getInt(String key, int defval) {
		int res = defval;
		try {
			res = Integer.parseInt(get(key));
		} catch (Exception e) {}
		return res;
	}

	public int getInt(String key, String[] txt, int[] val) {
		return getIntVal(get(key), txt, val);
	}

	public static int getIntVal(String classVal, String[] textVal, int[] intVal) {
		// Only the input is uppercased, so entries in textVal must already be uppercase to match.
		// A null input or an unmatched value throws NullPointerException.
		classVal = classVal.toUpperCase();
		int cpt = 0;
		while (cpt < textVal.length && !classVal.equals(textVal[cpt]))
			cpt++;
		if (cpt < textVal.length && classVal.equals(textVal[cpt]))
			return intVal[cpt];
		throw new NullPointerException("<not found>");
	}

	/**
	 * Reads ctr_1, ctr_2, and so on, until a key is absent. Without avecIncr the first key is
	 * plain ctr and the next is ctr_2.
	 */
	public String[] getTab(String ctr, boolean avecIncr) {
		Vector v = new Vector();
		int i = 1;
		String ind = "";
		if (avecIncr)
			ind = new StringBuffer("_").append(i).toString();

		String tmpVal;
		Properties p;
		p = prop;
		// The layer is picked once from the first key; a series is never merged across prop and
		// propDef.
		if (p.getProperty(new StringBuffer(String.valueOf(ctr)).append(ind).toString()) == null) {
			if (propDef != null) {
				p = propDef;
			}
		}
		while ((tmpVal = p.getProperty(new StringBuffer(String.valueOf(ctr)).append(ind).toString())) != null) {
			v.addElement(tmpVal);
			i++;
			ind = new StringBuffer("_").append(i).toString();
		}
		String s[];
		s = new String[v.size()];
		v.copyInto(s);
		return s;
	}

	public synchronized void load(URL url, String nom) throws IOException {
		try (InputStream in = Tools.getURL(url, nom).openStream()) { prop.load(in); }
	}

	public synchronized void load(InputStream in) throws IOException {
		prop.load(in);
	}

	public synchronized void save(OutputStream out, String entete) {
		prop.save(out, entete);
	}

	public synchronized void save(URL url, String nom) throws IOException {
		// Turns the URL's path into a file name, decoding only "%20" into spaces.
		String fich = Tools.strReplace(
			Tools.getURL(url, nom).getFile(),
			"%20",
			" ");
		try (FileOutputStream out = new FileOutputStream(fich)) { prop.save(out, ""); }
	}

	public Color getColor(String id) {
		String val = get(id);
		Color coul = Tools.getColor(val, null);
		if (coul != null)
			return coul;
		// This is a fallback for "r,g,b" text. A bad or missing part leaves coul null.
		MyStringTokenizer st = new MyStringTokenizer(String.valueOf(val), ",");
		try {
			coul = new Color(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
		} catch (Exception e) {}
		return coul;
	}

}
