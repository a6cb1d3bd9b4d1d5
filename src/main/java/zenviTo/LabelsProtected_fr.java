/*
 * A table of French texts that pairs each key with its string. The about dialog requests these
 * keys through TradProtected: the site address and four licence lines. The keys are the same as in
 * the US table, so either table answers every lookup.
 */
package zenviTo;

//##################################################
//#                                                #
//#       Classe            LabelsProtected_fr.java #
//#                                                #
//##################################################
// Labels internationnaux
//##################################################
public final class LabelsProtected_fr {
    /**
     * Each row is a two-element array of key and text.
     */
    public static final Object[][] contents = {
        {"ZSYS_SiteURL", "http://games.example/FR/"},
        {"ZSYS_CopyrightLine1", "Easy MEMO est un Freeware, c'est à dire un logiciel que vous pouvez utiliser et diffuser gratuitement"},
        {"ZSYS_CopyrightLine2", "à vos amis. Il reste la propriété intellectuelle de l'auteur et ne peut donc être modifié que par celui-ci."},
        {"ZSYS_CopyrightLine3", "Pour toute utilisation commerciale ou 'en ligne' sur un autre site, merci de contacter l'auteur."},
        {"ZSYS_CopyrightLine4", "Easy MEMO Pro est un shareware protégé par le droit international."}
    };
    /**
     * The method returns the static array itself, so every caller shares the same array and its
     * rows.
     */
    public Object[][] getContents() {
        return contents;
    }
}
