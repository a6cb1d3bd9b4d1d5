/*
 * Licence flags and the window title, shared by classes that implement this interface; both
 * licence flags are false here.
 */
package zenviTo;

//##################################################
//#                                                #
//#       Classe               Licence.java        #
//#                                                #
//##################################################
// Constantes de licence
//##################################################
public interface Licence {
    public static final boolean LICENCE_ON   = false;
    public static final boolean LICENCE_PRO  = false;
    public static final String  TITRE     = "Easy MEMO";// Titre de la fenetre
}
