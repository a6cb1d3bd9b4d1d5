/*
 * A configuration store built on MyProperties. The constructor first registers a default value for
 * every tag with putDef, then loads the file named by the applet's IniFile parameter, or
 * FIC_INI_OFF, relative to url_base; a load failure is reported, not thrown. The typed getters
 * turn stored text into int codes through parallel string and int arrays passed to getInt, which
 * returns 0 whenever the lookup throws. The setters write the text found by indexing the same
 * string list with the given code, so the code must be a valid position. saveProp writes back to
 * the same file name that was loaded.
 */
package zenviTo;

import java.applet.Applet;
import java.net.URL;

import mytools.util.MyProperties;

import outils.Msg;

//##################################################
//#                                                #
//#       Classe               EMProperties.java   #
//#                                                #
//##################################################
//##################################################
public class EMProperties extends MyProperties implements Constantes, Licence {
    
    // Nom des tags
    public static final String TAG_GAME_MODE    = "GameMode";
    public static final String TAG_DIFF         = "Difficulty";
    public static final String TAG_SIZE         = "DefaultSize";
    static final String TAG_PREVIEW             = "Preview";// Apercu de la planche
    static final String TAG_COORD               = "Coordinate";
    public static final String TAG_COORD_FONT   = "CoordFont";
    static final String TAG_BACK                = "Skin";// Image de fond
    static final String TAG_HIDE                = "HideCard";// Cache les cartes
    public static final String TAG_SOUND_OK     = "SoundOK";
    public static final String TAG_SOUND_BAD    = "SoundBad";
    public static final String TAG_SOUND_END    = "SoundEnd";
    static final String TAG_PLAYER_TYPE         = "PlayerType";
    public static final String TAG_SET          = "SetName";
    public static final String TAG_SET_ALL      = "_ALL_";
    public static final String TAG_SET_FILTER   = "SetFilter";
    public static final String TAG_PLAYER_NAME  = "PlayerName";
    
    // Noms des différents TAG affichables dans le menu 'Affiche'
    static final String TAG_MENU_PLAYER   = "MenuPlayer";
    static final String TAG_MENU_VANISH   = "MenuVanish";
    public static final String TAG_MENU_SOUND    = "MenuSound";
    public static final String TAG_MENU_BACK     = "MenuBackground";
    public static final String TAG_MENU_HIDE     = "MenuHideCard";
    public static final String TAG_MENU_COORD    = "MenuCoord";
    public static final String TAG_MENU_PREVIEW  = "MenuPreview";
    
    static final String TAG_MENU_OPTION   = "MenuOptionG";
    static final String TAG_MENU_GAME     = "MenuGameOptions";
    static final String TAG_MENU_SETS     = "MenuGameSet";
    static final String TAG_PLAY_STOP     = "BoutonPlayStop";
    
    // Toolbar
    public static final String TAG_TOOLBAR        = "Toolbar";// Affichage toolbar et scénario
    public static final String TAG_SCENARIO       = "ScenarioId";
    public static final String TAG_VANISH         = "VanishMode";
    public static final String TAG_BUTTON         = "Button";
    
    // Jeu
    public static final String TAG_MODE_GO  = "GoMode";// Applet chargement autonome
    
    // Animation
    public static final String TAG_ANIM_ACTIF    = "AnimEnabled";// Activation de l'animation
    public static final String TAG_ANIM_SKIN     = "AnimSkin";// Utilise la Skin comme fond de la zone d'image
    public static final String TAG_ANIM_SPEED    = "AnimSpeed";// Vitesse
    public static final String TAG_ANIM_DEFAULT  = "AnimDefault";// Animation pas défaut
    
    // Liste des alignements des Labels
    public static final String[] alignXlab     = {"LEFT", "CENTER", "RIGHT"};
    public static final int[]    alignXval     = {ALIGNX_LEFT, ALIGNX_CENTER, ALIGNX_RIGHT};
    public static final String[] alignYlab     = {"TOP", "CENTER", "BOTTOM"};
    public static final int[]    alignYval     = {ALIGNY_TOP, ALIGNY_CENTER, ALIGNY_BOTTOM};
    
    // Nom du fichier de configuration
    String file;
    
    //------------------------------------
    // Valeurs par défaut puis chargement du fichier
    //------------------------------------
    public EMProperties ( URL url_base, Applet applet) {
        super();
        // Every key read by a getter below gets a default here, before load can override it.
        putDef(TAG_GAME_MODE  , "IDENTICAL");
        putDef(TAG_DIFF  , "2");
        putDef(TAG_SIZE  , "8");
        putDef(TAG_PREVIEW      , "NONE");
        putDef(TAG_COORD     , "NONE");
        putDef(TAG_BACK         , "SET");
        putDef(TAG_HIDE     , "FAST");
        putDef(TAG_SOUND_OK     , "TRUE");
        putDef(TAG_SOUND_BAD     , "TRUE");
        putDef(TAG_SOUND_END    , "TRUE");
        putDef(TAG_VANISH, "FALSE");
        putDef(TAG_SET          , TAG_SET_ALL);
        putDef(TAG_SET_FILTER   , "FALSE");
        
        // One default per player slot: slot 1 is human and slots 2 to 4 are empty.
        putDef(TAG_PLAYER_TYPE+"1" , "HUMAN");
        putDef(TAG_PLAYER_TYPE+"2" , "NONE");
        putDef(TAG_PLAYER_TYPE+"3" , "NONE");
        putDef(TAG_PLAYER_TYPE+"4" , "NONE");
        
        putDef(TAG_MENU_PLAYER  , "TRUE");
        putDef(TAG_MENU_VANISH    , "TRUE");
        putDef(TAG_MENU_SOUND   , "TRUE");
        putDef(TAG_MENU_BACK    , "TRUE");
        putDef(TAG_MENU_HIDE    , "TRUE");
        putDef(TAG_MENU_COORD   , "TRUE");
        putDef(TAG_MENU_PREVIEW   , "TRUE");
        putDef(TAG_MENU_OPTION  , "TRUE");
        putDef(TAG_MENU_GAME    , "TRUE");
        putDef(TAG_MENU_SETS    , "TRUE");
        putDef(TAG_PLAY_STOP    , "TRUE");
        
        // The toolbar value packs an image file name and four numbers into one string separated by
        // semicolons.
        putDef(TAG_TOOLBAR, "z_TBMarble.gif;50;50;0;2");
        putDef(TAG_BUTTON , "Classic");
        
        putDef(TAG_MODE_GO, "FALSE");
        putDef(TAG_ANIM_ACTIF   , "TRUE");
        putDef(TAG_ANIM_SKIN    , "TRUE");
        putDef(TAG_ANIM_SPEED   , "NORMAL");
        putDef(TAG_ANIM_DEFAULT , "BLINK");
        
        // The coordinate-font value is separated by semicolons; its first two fields, LEFT and
        // TOP, are names found in alignXlab and alignYlab.
        putDef(TAG_COORD_FONT, "LEFT;TOP;FFFFFF;Serif;BOLD;14;000000");
        
        // Chargement par default
        file = applet.getParameter("IniFile");
        if ((file==null) || (file.equals("")) ) file = FIC_INI_OFF;
        // Any exception from load is caught and reported through Msg.erreur, so construction
        // always completes.
        try  {
            load(url_base, file);
        }
        catch(Exception e) {
            Msg.erreur("EMProperties.load.OFF ["+file+"]", e);
        }   
    }
    //------------------------------------
    // Sauve les Properties
    //-----------------------------------
    void saveProp(URL url_base) {
        try{
            // A failed save is only logged with Msg.info; callers get no signal.
            save(url_base, file);
        }
        catch(Exception e) {
            Msg.info(this, "Save:", e);
        }
    }
    //-------------------------
    // Valeur entière, 0 si la clé est introuvable
    //-------------------------
    public int getInt(String key, String []items, int []values) {
        // This overrides the superclass lookup, so every typed getter here goes through it. If
        // super.getInt throws for any reason, the key is logged and 0 is returned.
        int val = 0;
        try{
            val = super.getInt(key, items, values);
        }
        catch (Exception e) { Msg.info(null, key+"=<not found>", null); }
        return val;
    }
    //------------------------
    // Alignement
    //------------------------
    public static int getAlignX(String name) {
        int val = 0;
        try{ // Correspondance texte à entier Rapide
            // The static lookup uses getIntVal on the label tables; on failure it returns 0, which
            // is ALIGNX_LEFT, and logs through Msg.erreur rather than Msg.info.
            val = MyProperties.getIntVal(name, alignXlab,  alignXval); 
        }
        catch (Exception e) { Msg.erreur("EMProperties.getAlignX."+name+"=<not found>", null); }
        return val;
    }
    //------------------------
    public static int getAlignY(String name) {
        int val = 0;
        try{
            // On failure this returns 0, which is ALIGNY_TOP.
            val = MyProperties.getIntVal(name, alignYlab,  alignYval); 
        }
        catch (Exception e) { Msg.erreur("EMProperties.getAlignY."+name+"=<not found>", null); }
        return val;
    }
    //------------------------
    // Type de joueur
    //------------------------
    // PLAYER_NO ... PLAYER_TEACHER
    public int getPlayerType(int player) {
        
        // The stored words differ from the constant names: PERFECT maps to PLAYER_EXPERT (2),
        // ADVANCED to PLAYER_STANDARD (3) and FIRSTGAME to PLAYER_RANDOM (5). For example,
        // getPlayerType(2) reads the key PlayerType2, whose default NONE gives 0.
        final String [] modeString   = {"NONE", "HUMAN", "PERFECT", "ADVANCED", "BEGINNER", "FIRSTGAME", "TEACHER"};
        final int    [] modeVal      = {PLAYER_NO, PLAYER_HUMAN, PLAYER_EXPERT, PLAYER_STANDARD, PLAYER_BEGINNER, PLAYER_RANDOM, PLAYER_TEACHER};
        
        return this.getInt(TAG_PLAYER_TYPE+player, modeString, modeVal);
    }
    //-------------------------
    public void setPlayerType(int player, int mode) {
        final String[] modeString = {"NONE", "HUMAN", "PERFECT", "ADVANCED", "BEGINNER", "FIRSTGAME", "TEACHER"};
        // The mode code is used directly as the array index, which is correct only because the
        // PLAYER_* values equal their positions 0 to 6; any other value throws
        // ArrayIndexOutOfBoundsException.
        put(TAG_PLAYER_TYPE+player, modeString[mode]);
    }
    //------------------------
    // Background
    //------------------------
    // type de fond  BACK_NONE, BACK_DEFAULT, BACK_SET,
    public int getBackground() {
        // STANDARD maps to BACK_DEFAULT (1); the default SET gives BACK_SET (2).
        final String [] typeBack = {"NONE", "STANDARD", "SET"};
        final int    [] valTypeBack  = {BACK_NONE, BACK_DEFAULT, BACK_SET};
        return this.getInt(TAG_BACK, typeBack, valTypeBack);
    }
    //-------------------------
    public void setBackground(int back) {
        final String[] typeBack = {"NONE", "STANDARD", "SET"};
        put(TAG_BACK, typeBack[back]);
    }
    //------------------------
    // Vitesse animation
    //------------------------
    // SPEED_FAST, SPEED_NORMAL, SPEED_SLOW,
    public int getAnimSpeed() {
        final String [] anim = {"FAST", "NORMAL", "SLOW"};
        final int    [] valAnim  = {SPEED_FAST, SPEED_NORMAL, SPEED_SLOW};
        return this.getInt(TAG_ANIM_SPEED, anim, valAnim);
    }
    //-------------------------
    public void setAnimSpeed(int speed) {
        final String[] anim = {"FAST", "NORMAL", "SLOW"};
        // The speed code is the position in the FAST/NORMAL/SLOW list; for example, SPEED_SLOW (2)
        // writes "SLOW".
        put(TAG_ANIM_SPEED, anim[speed]);
    }
    //---------------------------------------------
    // Aperçu de la planche
    //---------------------------------------------
    // TAG_PREVIEW     , "NONE", "FAST",  "SLOW"
    public int getPreview() {
        final String [] prev   = {"NONE", "FAST", "SLOW"};
        // Preview text maps to 0, -1 or -2: NONE gives 0, FAST gives -1 and SLOW gives -2.
        final int    [] valPrev  = {     0,     -1,    -2    };
        return this.getInt(TAG_PREVIEW, prev, valPrev);
    }
    //-------------------------
    public void setPreview(int prev) {
        final String[] preview = {"NONE", "FAST", "SLOW"};
        // The argument here is the position in the NONE/FAST/SLOW list (0 to 2).
        put(TAG_PREVIEW, preview[prev]);
    }
    //---------------------------------------------
    // Affichage des coords de la planche
    //---------------------------------------------
    //TAG_COORD     , "NONE",  "NUM", "ALPHA"
    public int getCoord() {
        final String [] coord  = {"NONE", "NUM", "ALPHA"};
        // NONE, NUM and ALPHA map to 0, 1 and 2, which are also their positions for setCoord.
        final int    [] valCoord  = {     0,     1,       2   };
        return this.getInt(TAG_COORD, coord, valCoord);
    }
    //-------------------------
    public void setCoord(int coord) {
        final String[] preview = {"NONE", "NUM", "ALPHA"};
        put(TAG_COORD, preview[coord]);
    }
    //---------------------------------------------
    // Cache les cartes
    //---------------------------------------------
    //TAG_HIDE     , "NONE",  "FAST", "SLOW"
    public int getHide() {
        final String [] hide   = {"NONE", "FAST", "SLOW"};
        // NONE, FAST and SLOW map to 0, 1 and 2; the default FAST gives 1.
        final int    [] valHide  = {0,      1,     2  };
        return this.getInt(TAG_HIDE, hide, valHide);
    }
    //-------------------------
    public void setHide(int hide) {
        final String[] h = {"NONE", "FAST", "SLOW"};
        put(TAG_HIDE, h[hide]);
    }
    //---------------------------------------------
    // Mode de jeu
    //---------------------------------------------
    //TAG_GAME_MODE     , "IDENTICAL",  "DIFFERENT"
    public int getGameMode() {
        final String [] mode   = {"IDENTICAL", "DIFFERENT"};
        // IDENTICAL maps to 0 and DIFFERENT to 1; the default is IDENTICAL.
        final int    [] valMode  = {0,          1     };
        return this.getInt(TAG_GAME_MODE, mode, valMode);
    }
    //-------------------------
    public void setGameMode(int rank) {
        final String[] h = {"IDENTICAL",  "DIFFERENT"};
        put(TAG_GAME_MODE, h[rank]);
    }
    //---------------------------------------------
    // Boolean    TAG_SOUND_OK, TAG_SOUND_BAD, TAG_SOUND_END
    //---------------------------------------------
    public boolean getBoolean(String key) {
        final String [] ok   = {"TRUE", "FALSE"};
        final int    [] valOk  = {1, 0    };
        // TRUE gives 1 and therefore true. FALSE, or a lookup that fails and returns 0, gives
        // false.
        if (this.getInt(key, ok, valOk)==1) return true;
        return false;
    }
    //-------------------------
    public void setBoolean(String key, boolean val) {
        // The setter writes exactly the uppercase words that getBoolean matches.
        put(key, val ? "TRUE":"FALSE");
    }
    //--------------------------------
}
