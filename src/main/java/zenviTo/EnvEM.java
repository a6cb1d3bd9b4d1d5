/*
 * Holds the sound list shared by the whole program. chargeDefaut loads the three default sounds
 * into it under the SON_OK, SON_BAD and SON_END keys, timing the work with
 * Tools.displayExecuteTime calls placed around the loads. getResource builds each sound's URL
 * under REP_DEFAULT relative to the given base.
 */
package zenviTo;

import java.applet.Applet;
import java.awt.Frame;
import java.net.URL;

import mytools.Tools;

import sets.ListeSon;

//##################################################
//#                                                #
//#       Classe              EnvEM.java           #
//#                                                #
//##################################################
// L'environnement du jeu
//##################################################
public abstract class EnvEM implements Constantes, Licence {
    /**
     * The list is created when the class initializes and is shared by all users through this
     * static field.
     */
    public   static ListeSon  listeSons = new ListeSon();      // sons
    public static void chargeDefaut(URL base, Applet applet, Frame f) {
        Tools.displayExecuteTime(null, "");
        // Chargement des sons par défaut
        listeSons.put(SON_OK ,  getResource(applet, base, SON_OK_DEFAUT ), applet);
        listeSons.put(SON_BAD,  getResource(applet, base, SON_BAD_DEFAUT), applet);
        listeSons.put(SON_END,  getResource(applet, base, SON_END_DEFAUT), applet);
        Tools.displayExecuteTime(null, "Temps des sons par defaut");
    }
    //-----------------------------------------------------------------------
    public static  URL getResource(Applet application, URL base, String son) {
        // The file name is appended to REP_DEFAULT, and the result is resolved against base by
        // Tools.getURL.
        return Tools.getURL(base, REP_DEFAULT+son);
    }
}
