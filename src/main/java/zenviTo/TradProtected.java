/*
 * Looks up a protected label by key. It reads the French table when the current language is "FR"
 * and the other table otherwise, scanning the rows for a first-column match. An unknown key comes
 * back as the key itself.
 */
package zenviTo;

import mytools.Trad;

//##################################################
//#                                                #
//#       Classe            TradProtected.java     #
//#                                                #
//##################################################
// Labels proteges (copyright), en francais ou en anglais
//##################################################
public final class TradProtected {
    public static String get(String key) {
        Object[][] contents = "FR".equals(Trad.get("SYS_Lang")) ? LabelsProtected_fr.contents : LabelsProtected_us.contents;
        for (int i = 0; i < contents.length; i++)
            if (contents[i][0].equals(key)) return (String) contents[i][1];
        return key;
    }
}
