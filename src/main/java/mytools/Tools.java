package mytools;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

import mytools.util.MyStringTokenizer;

import outils.Msg;

public class Tools
{
    /**
     * start_date stays 0 until startExecuteTime is called, and nothing is shown before then.
     */
    static long start_date, last_date;
    /**
     * tire aléatoirement un chiffre entre min et max
     */
    public static int rnd(int min, int max)
    {
        // Rounding gives the two ends half the weight of inner values, e.g. rnd(1,3) returns 2
        // half the time and 1 or 3 a quarter each.
        return (int) Math.round(Math.random() * (max - min) + min);
    }

    /**
     * charge et retourne une image
     */
    public static Image getImage(URL url, Applet applet)
    {
        Image i = null;
        try
        {
            // A NullPointerException, e.g. from a null applet, makes this return null.
            if (applet.getAppletContext() == null)
                // si on est en mode "application" => autre procédure
                i = Toolkit.getDefaultToolkit().getImage(url);
            else
                i = applet.getImage(url);
        } catch (java.lang.NullPointerException ex) { };
        return i;
    }

    public static void startExecuteTime()
    {
        // debut de mesure
        start_date = (new Date()).getTime();
        last_date = start_date;
    }

    public static void displayExecuteTime(Object owner, String titre)
    {
        // fin de mesure => affiche
        if ((start_date != 0) && !titre.equals(""))
            Msg.info(owner, "Time=" + ((new Date()).getTime() - last_date) + " [sum="
                            + ((new Date()).getTime() - start_date) + "]  (" + titre + ")", null);
        // Reset on every call, so Time is measured since the previous call and sum since
        // startExecuteTime.
        last_date = (new Date()).getTime();
    }

    public static String encode(String s, String def)
    {
        // URLEncoder writes spaces as "+", while a real "+" becomes %2B, so only spaces turn into
        // %20. E.g. "a b" gives "a%20b". An empty result falls back to def.
        String r = strReplace(URLEncoder.encode(s), "+", "%20");
        if (r.equals(""))
            r = def;
        return r;
    }

    public static URL getURL(URL base, String s)
    {
        URL u = null;
        try
        {
            // s is appended to the whole file part of base, e.g. base path /dir/ and "x.gif" give
            // /dir/x.gif. Errors are logged and null is returned.
            u = new URL(base, base.getFile() + s);
        } catch (Exception e)
        {
            Msg.erreur("Tools.getUrl", e);
        }

        return u;
    }

    public static String getChemin(URL base, String s)
    {
        URL u = getURL(base, s);
        String r = u.getFile();
        // cas pour un bug avec Windows

        if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1)
        {
            // On Windows a file part like "/C|/a%20b/x" becomes "C:\a b\x". Only %20 is decoded.
            if (r.charAt(0) == '/') // supprime le premier /
                r = r.substring(1);
            if (r.charAt(1) == '|')
                r = r.substring(0, 1) + ":" + r.substring(2);
        }
        r = r.replace('/', File.separatorChar);
        // change %20 en espace
        int pos;
        while ((pos = r.indexOf("%20")) != -1)
            r = r.substring(0, pos) + " " + r.substring(pos + 3);
        return r;
    } // fin getChemin

    public static String strReplace(String source, String oldstr, String newstr)
    {
        // remplace une sous chaine dans une chaine
        if (source == null)
            // gestion du cas d'une variable nulle
            return source;
        int i;
        // oldstr must not be empty and newstr must not contain oldstr, because each pass rescans
        // from the start.
        while ((i = source.indexOf(oldstr)) != -1)
            source = source.substring(0, i) + newstr + source.substring(i + oldstr.length());
        return source;
    }

    public static Color getColor(String hc, Color def)
    {
        Color c;
        if ((hc == null) || hc.equals(""))
            c = def;
        else
        {
            if (hc.charAt(0) == '#')
                hc = hc.substring(1); // enleve le '#'
            try
            {
                // Accepts "#FF0000" or "ff0000". Any parse failure returns def.
                c = Color.decode("0x" + hc.toLowerCase());
            } catch (Exception e)
            {
                c = def;
            }
        }
        return c;
    } // Tools.getColor

    public static String getHtmlColor(Color c)
    {
        if (c == null)
            return "";
        // Each channel is padded to two hex digits, e.g. (10,255,0) gives "0AFF00", with no
        // leading '#'.
        String r = Integer.toHexString(c.getRed());
        String g = Integer.toHexString(c.getGreen());
        String b = Integer.toHexString(c.getBlue());
        if (r.length() == 1)
            r = "0" + r;
        if (g.length() == 1)
            g = "0" + g;
        if (b.length() == 1)
            b = "0" + b;
        return (r + g + b).toUpperCase();
    } // (fin Tools.getHtmlColor)

    /**
     * Any failure, such as a missing index, a null entry or a non-numeric text, returns def.
     */
    public static int getInt(String[] v, int index, int def)
    {
        int i;

        try
        {
            i = Integer.parseInt(v[index]);
        } catch (Exception e)
        {
            i = def;
        }

        return i;
    }// (fin Tools.getInt

    public static int getInt(Vector v, int index, int def)
    {
        int i;

        try
        {
            i = Integer.parseInt((String) v.elementAt(index));
        } catch (Exception e)
        {
            i = def;
        }

        return i;
    }// (fin Tools.getInt

    public static int getIntARGB(String[] v, int index, int def)
    {
        // lecture hexadecimale
        long i;

        try
        {
            // Parsed as a long so eight-digit values above 7FFFFFFF fit. The cast keeps the low 32
            // bits, e.g. "FF000000" gives a negative int.
            i = Long.parseLong(v[index], 16);
        } catch (Exception e)
        {
            i = def;
        }

        return (int) i;
    }// (fin Tools.getIntARGB

    public static int getIntARGB(Vector v, int index, int def)
    {
        // lecture hexadecimale
        long i;

        try
        {
            i = Long.parseLong((String) v.elementAt(index), 16);
        } catch (Exception e)
        {
            i = def;
        }

        return (int) i;
    }// (fin Tools.getIntARGB

    public static boolean getBoolean(String[] v, int index, String ok, boolean def)
    {
        // teste la chaine d'indice index : vrai si elle vaut ok;
        // si le tableau n'a pas assez d'elts pour atteindre cet indice, renvoie def

        boolean b;

        try
        {
            // A missing index returns def. A null entry returns false.
            b = ok.equalsIgnoreCase(v[index]);
        } catch (Exception e)
        {
            b = def;
        }

        return b;
    }// (fin Tools.getBoolean)

    public static boolean getBoolean(Vector v, int index, String ok, boolean def)
    {
        // si chaine vide => renvoie true
        // si l'element n'existe pas => renvoie def
        boolean b;

        try
        {
            String s = (String) v.elementAt(index);
            // Here an empty entry counts as true, and a null entry returns def.
            b = s.equals("") || ok.equalsIgnoreCase(s);
        } catch (Exception e)
        {
            b = def;
        }
        return b;
    }// (fin Tools.getBoolean)

    public static int getStyle(String saisi)
    {
        // Fonction recuperant le style d'une sequence
        int result = Font.PLAIN;
        // Matches substrings regardless of case. With PLAIN 0, BOLD 1 and ITALIC 2, "bold italic"
        // gives 3.
        String s = saisi.toUpperCase();

        if (s.indexOf("BOLD") >= 0)
            result++;
        if (s.indexOf("ITALIC") >= 0)
            result += 2;
        return result;
    }// ( fin getStyle )

    public static String getStyleText(Font f)
    {
        // Fonction donnant le texte du style d'une police
        return (f.isBold() ? "Bold" : "") + (f.isItalic() ? "Italic" : "");
    }// ( fin getStyleText )

    public static Vector getVector(String s, String limit)
    {
        // limit : delimiteur
        Vector v = new Vector();
        MyStringTokenizer st = new MyStringTokenizer(s, limit);

        while (st.hasMoreToken())
            v.addElement(st.nextToken());

        return v;
    } // ( fin getVector )

}
