/*
 * Shared constants that classes pick up by implementing this interface and using the names without
 * qualification. They cover the score-formula parameters, window and player-panel layout sizes,
 * blink and hide timing tables, resource directory and file names, shared fonts, colours and
 * cursors, and integer codes for player type, background, sound, speed and alignment. Several of
 * these codes are exactly the array positions used by EMProperties' string tables, so their values
 * and order must stay in step. HIDE_MODE is filled by initHideMode when the interface is
 * initialized.
 */
package zenviTo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

//##################################################
//#                                                #
//#       Classe            Constantes.java        #
//#                                                #
//##################################################
// Constantes du programme principal.
// Pourra etre etendue à toutes les constantes du programme s'il n'y pas
// de conflit de nom ( variables et contantes portant le meme nom ).
//##################################################
public interface Constantes {
    
    // Dévellopeur
    public final static String DEV                   = "";
    /**
     * SCORE_MIN (10) and SCORE_MAX (20) are plain ints, while the SCORE_REG_*, SCORE_FAV_* and
     * SCORE_COEFF values are doubles and SCORE_MINUS and SCORE_MINI are longs.
     */
    public final static int SCORE_MIN                = 10;
    
    // Version du programme
    public final static String VERSION               = "v7.10";
    public final static String COPYRIGHT             = "(c) Paul Martin";
    public final static String EMAIL                 = "";// Votre adresse e-mail
    
    // Nombre maximum de choix
    public final static int  TAILLE_NB_MAX          = 10;
    /**
     * JOUEUR_NB_MAX (4) matches the four PlayerType1 to PlayerType4 defaults that EMProperties
     * registers.
     */
    public final static int  JOUEUR_NB_MAX          = 4;
    public final static int  DIFFICULTE_MAX         = 5;
    public final static int  LANGUAGE_MAX           = 6;
    
    // Constantes de calcul du score
    public final static int     SCORE_MAX       = 20;
    public final static double  SCORE_REG_TAILLE1  = 10.0;
    public final static double  SCORE_REG_TAILLE2  = .3;
    public final static double  SCORE_REG_DIFF     = 5.0;
    public final static double  SCORE_REG_SPE      = 2.0; // reference:joueur expert
    public final static double  SCORE_REG_XY       = -1.0;
    public final static double  SCORE_FAV_DIFF     = 0.8; // 80%
    public final static double  SCORE_FAV_TAILLE   = 0.1; // 10%
    public final static double  SCORE_COEFF        = 30;
    public final static long    SCORE_MINUS        = 200;
    public final static long    SCORE_MINI         = 3002;

    // Valeur Jury par défaut
    public final static double LEVEL_DEFAULT      =  3;
    
    // Modèle de base
    public final static int DIM_FENETRE_X          = 300;
    /**
     * DIM_FENETRE_X and DIM_FENETRE_Y give the base window model size of 300 by 297.
     */
    public final static int DIM_FENETRE_Y          = 297;
    
    public final static int DIM_MESSAGE            = 100;// Dimension d'un message TextField
    /**
     * SEP_MESSAGE includes a space on each side, so text joined with it needs no extra padding.
     */
    public final static String SEP_MESSAGE         = " -- ";
    
    // MyPlayer
    public final static int PLAYER_SPACE_H        = 5;// espace horizontal
    public final static int PLAYER_SPACE_V        = 5;// espace vertical
    /**
     * PLAYER_NAME_Y, PLAYER_SCORE_Y and PLAYER_TIME_Y (13, 31, 46) all fall inside the
     * PLAYER_DIM_Y height of 53.
     */
    public final static int PLAYER_DIM_Y          = 53;
    public final static int PLAYER_NAME_Y         = 13;
    public final static int PLAYER_SCORE_Y        = 31;
    public final static int PLAYER_TIME_Y         = 46;
    public final static int PLAYER_MARGIN         = 5;
    public final static int PLAYER_LIGHT          = 30;
    
    public final static long PLAYER_REFRESH        = 300;
    /**
     * PLAYER_REFRESH and PLAYER_WAIT are longs, unlike the int layout values around them.
     */
    public final static long PLAYER_WAIT           = 1000; // pause de l'ordinateur avant de jouer
    
    /**
     * java.awt.Font has no setters, so a single instance can be shared by every component.
     */
    public final static Font PLAYER_FNT            = new Font ("Dialog", Font.PLAIN, 14);
    public final static Font PLAYER_FNT1           = new Font ("Dialog", Font.BOLD, 14);
    
    /**
     * These are single shared Dimension objects whose width and height fields are public, so a
     * change made through one user would be seen by every other user.
     */
    public final static Dimension DIM_SMALL  = new Dimension(40, 22);
    public final static Dimension DIM_MEDIUM = new Dimension(100, 22);
    public final static Dimension DIM_LARGE  = new Dimension(140, 22);
    
    public final static Color COL_SCORE      = new Color(0, 0, 0);
    public final static Color COL_WIN        = new Color(200, 0, 0);
    
    public final static int GAME_MARGINH       = 5;
    public final static int GAME_MARGINV       = 5;
    public final static int GAME_SPACEINH      = 5;
    public final static int GAME_SPACEINV      = 5;
    public final static int ECRAN_DELTA_X     = 12;  // ajustement de l'ecran
    public final static int ECRAN_DELTA_Y     = -100; //                    idem
    /**
     * BLINK_REPEAT and BLINK_TIME are parallel arrays of three entries each, so the same index
     * selects a repeat count and its matching time.
     */
    public final static int[] BLINK_REPEAT   = {2, 3, 4};
    public final static int[] BLINK_TIME     = {300, 500, 700};
    public final static int BLINK_HIDE        = 2;
    /**
     * HIDE_MODE has three entries (0, 2000, 4000), the same count as the hide codes 0 to 2
     * returned by EMProperties.getHide.
     */
    public final static int[] HIDE_MODE      = initHideMode();
    
    public final static int BUTTON_MARGIN      = 20;  // espacement du cadre du boutton
    public final static int COORD_MARGIN       = 2;   //    "      "     de la coordonnée
    
    public final static int PLAYER_SETUP_GRIDH = 2;
    public final static int PLAYER_SETUP_GRIDV = 2;
    public final static int PLAYER_SETUP_LENGTH= 25;
    
    public final static int PLAYLIST_LINE      = 20; // Nombre de lignes maxi de la Playlist de sons
    
    public final static int TEXT_WIDTH         = 200; // Pour la PlancheInfo
    public final static int TEXT_HEIGHT        = 150; //
    
    // Backimage
    public final static int BACK_LIGHT        = 30;
    public final static int MARGE_EXT         = 10;  // Marge dessin / bord fenetre
    public final static int MARGE_INT         = 5;   //       "  / texte
    
    public final static Color CLAIR = new Color (220, 220, 220);
    /**
     * The directory names end with a slash so that a file name can be appended directly; for
     * example, EnvEM builds "Program/Default/" + "OK.au".
     */
    public final static String REP_DEFAULT  = "Program/Default/";
    public final static String REP_DEFAULT_APPLET  = "Default/";
    public final static String REP_DEFAULT_SET  = "Felins_portraits";
    public final static String REP_SETS  = "Program/Sets/";
    
    public final static String FIC_SCORE              = "data.cst";
    public final static String FIC_IMAGE_DOS          = "z_dos.gif";
    public final static String FIC_IMAGE_BACK         = "z_Background.jpg";
    public final static Color  FIC_IMAGE_BACK_COLOR   = new Color (169, 113, 62);
    /**
     * FIC_INI_OFF is the configuration file name that EMProperties falls back to when the applet
     * has no IniFile parameter.
     */
    public final static String FIC_INI_ON             = "EasyMEMOry.properties";
    public final static String FIC_INI_OFF            = "EasyMEMOry.ini";
    /**
     * These three default sound files are loaded by EnvEM.chargeDefaut under the SON_OK, SON_BAD
     * and SON_END keys.
     */
    public final static String SON_OK_DEFAUT          = "OK.au";
    public final static String SON_BAD_DEFAUT         = "Bad.au";
    public final static String SON_END_DEFAUT         = "End.au";
    
    public final static String HTML_VAR_SEP           = "+";
    public final static String PLANCHE_BUNDLE         = "ListePlanches";
    
    public final static String [] FIC_IMAGE_SUFFIXES  = {".jpg", ".gif"};
    public final static String    FIC_IMAGE_PREFIXE   = "z_";
    
    public final static String AIDE_URL_BASE          = "Program/Help/";
    public final static String AIDE_URL_TARGET        = "_blank";
    
    public final static String RIGHT  = "(c) ";
    /**
     * Each language code in LANG_AVAILABLE is enclosed in dots, leading and trailing included;
     * LANG_DEFAULT is one of these codes.
     */
    public final static String LANG_AVAILABLE = ".FR.US.NL.NO.";
    public final static String LANG_DEFAULT   = "US";
    
    /**
     * The cursors are created once and shared; ButtonPlay switches between cursorHand and
     * cursorDefault.
     */
    public final static Cursor cursorWait       = new Cursor(Cursor.WAIT_CURSOR);
	public final static Cursor cursorDefault    = new Cursor(Cursor.DEFAULT_CURSOR);
	public final static Cursor cursorHand       = new Cursor(Cursor.HAND_CURSOR);
    
    // Type de Joueurs
    
    public final static int PLAYER_NO         = 0;
    public final static int PLAYER_HUMAN      = 1;
    public final static int PLAYER_EXPERT     = 2;
    public final static int PLAYER_STANDARD   = 3;
    public final static int PLAYER_BEGINNER   = 4;
    public final static int PLAYER_RANDOM     = 5;
    public final static int PLAYER_TEACHER    = 6;
    
    // Type de Background
    public final static int BACK_NONE         = 0;
    public final static int BACK_DEFAULT      = 1;
    public final static int BACK_SET          = 2;
    
    // Type de Son
    public final static String SON_OK          = "OK";
    public final static String SON_BAD         = "BAD";
    public final static String SON_END         = "END";
    
    // Vitesse d'animation
    public final static int SPEED_FAST        = 0;
    public final static int SPEED_NORMAL      = 1;
    public final static int SPEED_SLOW        = 2;
    
    public final static int LONG   = 30;
    public final static int MEDIUM = 15;
    public final static int COURT  = 5;
    public final static int MINI   = 2;
    
    /**
     * The alignment codes match positions 0 to 2 of EMProperties.alignXlab and alignYlab, which
     * map "LEFT", "CENTER" and "RIGHT", or "TOP", "CENTER" and "BOTTOM", to these values.
     */
    public final static int ALIGNX_LEFT       = 0;
    public final static int ALIGNX_CENTER     = 1;
    public final static int ALIGNX_RIGHT      = 2;
    
    public final static int ALIGNY_TOP        = 0;
    public final static int ALIGNY_CENTER     = 1;
    public final static int ALIGNY_BOTTOM     = 2;
    
    //----------------------------------------------------------
    // Initialise le minuteur
    //----------------------------------------------------------
    static int[] initHideMode(){
        // A new array is built and returned by the method, and HIDE_MODE holds that single
        // instance.
        int[] hide = new int[3];
        hide[0] = 0;
        hide[1] = 2000;
        hide[2] = 4000;
        
        return hide;
    }
}
