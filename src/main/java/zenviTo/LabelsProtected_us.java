/*
 * A table of English texts holding the site address and the four licence lines, under the same
 * ZSYS_ keys that the about dialog requests through TradProtected and that the French table uses.
 */
package zenviTo;

//##################################################
//#                                                #
//#       Classe            LabelsProtected_us.java #
//#                                                #
//##################################################
// Labels internationnaux 
//##################################################
public final class LabelsProtected_us {
    /**
     * Each row pairs one key with its English text.
     */
    public static final Object[][] contents = {
        {"ZSYS_SiteURL", "http://games.example/"},
        {"ZSYS_CopyrightLine1", "Easy MEMO is freeware.  This means you can use it and copy it for free,"},
        {"ZSYS_CopyrightLine2", "but the author keeps ownership and is the only person who can modify this game."},
        {"ZSYS_CopyrightLine3", "For commercial uses or 'online' use on another website, please contact the author directly."},
        {"ZSYS_CopyrightLine4", "Easy MEMO PRO is shareware and is protected by international copyright law."}
    };
    /**
     * The method returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }
}
