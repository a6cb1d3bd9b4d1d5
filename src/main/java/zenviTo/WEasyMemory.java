/*
 * Main window of the game. The constructor loads, one step at a time on a progress bar, the
 * language, properties, environment defaults, default skin, game options, players and card sets.
 * It then builds the menus and toolbar and puts a Play button in the centre. newGame picks the
 * next set, chooses a scenario and swaps the centre component for a new Game, while menu items and
 * toolbar icons share one action dispatcher. After a game, checkHighScore can post results to
 * pages named by applet parameters and keeps the best twenty scores in a gzip file. Closing stops
 * the game and saves the properties.
 */
package zenviTo;

import game.Game;

import java.applet.Applet;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import mytools.Tools;
import mytools.Trad;
import mytools.awt.MyBackground;
import mytools.awt.MyButtonI;
import mytools.awt.MyButtonLoader;
import mytools.awt.MyPanel;
import mytools.awt.MySkin;
import mytools.util.MeterBar;

import outils.FramePlus;
import outils.Msg;

import player.PlayerList;
import player.PlayerListSetup;
import player.PlayerScore;

import sets.GameSet;
import sets.GamesOption;
import sets.GamesOptionSetup;
import sets.OptionSetup;
import sets.PlancheAbout;
import sets.SetsList;
import sets.SetsListSetup;

//##################################################
//#                                                #
//#       Classe               WEasyMemory.java    #
//#                                                #
//##################################################
// Fenetre principale : charge l'environnement, les joueurs, les planches et lance les parties
//##################################################
public class WEasyMemory extends FramePlus implements Constantes, Licence, MyButtonLoader {
    /**
     * Static flag shared by every instance: true from the end of construction until windowClosing.
     */
    public static boolean EMOuvert = false;
    URL base;
    Applet applet;
    EMProperties prop;
    MySkin skin;
    GamesOption options;
    PlayerList joueurs;
    SetsList sets;
    GameSet set;        // planche de la derniere partie
    Game game;          // partie en cours
    /**
     * The component filling the Center region: first the Play panel, then each Game in turn.
     */
    Component centre;   // contenu du centre de la fenetre

    //----------------------------------------------------------
    // Constructeur : chargement pas a pas
    //----------------------------------------------------------
    public WEasyMemory(URL base, Applet applet, MeterBar meterBar) {
        super(TITRE);
        this.base = base;
        this.applet = applet;
        // Each loading step below advances the bar by one; sets.refresh also receives the bar.
        meterBar.begin(1, 6);
        // Langue
        String lang = applet.getParameter("Lang");
        // A missing Lang gives the default. A given value is upper-cased and must appear between
        // dots in LANG_AVAILABLE, so "fr" becomes "FR" and is kept only if ".FR." is listed. The
        // dots stop a short code from matching inside a longer one.
        lang = (lang == null) ? LANG_DEFAULT : lang.toUpperCase();
        if (LANG_AVAILABLE.indexOf("."+lang+".") < 0) lang = LANG_DEFAULT;
        Trad.init(lang, applet);
        meterBar.inc(1);
        prop = new EMProperties(base, applet);
        meterBar.inc(1);
        EnvEM.chargeDefaut(base, applet, this);
        meterBar.inc(1);
        // Skin par defaut
        MediaTracker mt = new MediaTracker(this);
        skin = new MySkin(null);
        skin.loadBackground(Tools.getURL(base, REP_DEFAULT+FIC_IMAGE_BACK), mt, applet, BACK_LIGHT, FIC_IMAGE_BACK_COLOR);
        skin.loadButton(prop.get(EMProperties.TAG_BUTTON), mt, this);
        skin.loadToolbar(prop.get(EMProperties.TAG_TOOLBAR), mt, this);
        skin.loading(mt);
        meterBar.inc(1);
        options = new GamesOption(prop);
        options.vanish = prop.getBoolean(EMProperties.TAG_VANISH);
        joueurs = new PlayerList(prop);
        meterBar.inc(1);
        sets = new SetsList(prop, base, REP_SETS);
        sets.refresh(applet, meterBar, this);
        // Built after the skin and properties exist, because addItem reads tags from prop and adds
        // icons to the skin's toolbar.
        menus();
        // Disposition
        add("North", skin.getToolbar());
        MyPanel pPlay = new MyPanel();
        pPlay.add(new ButtonPlay(this, Trad.get("_ButtonPlay")));
        centre = pPlay;
        add("Center", pPlay);
        add("South", joueurs);
        setBackgroundPicture(skin.getBack());
        pack();
        setLocation((getToolkit().getScreenSize().width-getSize().width)/2, (getToolkit().getScreenSize().height-getSize().height)/2);
        setVisible(true);
        EMOuvert = true;
        // The Auto=Run parameter or the go-mode property starts a game at once, after the window
        // is already visible.
        if ("Run".equals(applet.getParameter("Auto")) || prop.getBoolean(EMProperties.TAG_MODE_GO))
            newGame();
    }

    //----------------------------------------------------------
    // Images de la skin par defaut
    //----------------------------------------------------------
    public Image loadImage(String name) {
        return Tools.getImage(Tools.getURL(base, REP_DEFAULT+name), applet);
    }

    //----------------------------------------------------------
    // Nouvelle partie sur la planche suivante
    //----------------------------------------------------------
    public void newGame() {
        // Ends any game in progress before its replacement is built.
        stop();
        setMsg("");
        sets.setNext(applet, this, null, skin, prop.get(EMProperties.TAG_COORD_FONT));
        GameSet next = sets.getSet();
        // On the first game, or whenever the set's file changes, the scenario is cleared because
        // it belonged to the previous set. Replaying the same file keeps it.
        if (set == null || !set.urlSet.sameFile(next.urlSet))
            options.scenario = null;
        set = next;
        // When no scenario fits this set, the current centre stays in place and only a message is
        // shown.
        if (options.selectAvailableScenario(set) == 0) {
            setMsg(Trad.get("GameNoScenario"));
            return;
        }
        options.computeSize(set, options.scenario, new java.awt.List(), this);
        majFond();
        game = new Game(set, options, joueurs, this, applet, null);
        // The old centre is removed through its parent so that only the new game fills Center.
        // pack resizes the window before go starts play.
        centre.getParent().remove(centre);
        centre = game;
        add("Center", game);
        pack();
        game.go(null, null);
    }

    //----------------------------------------------------------
    // Fond de la fenetre suivant les options
    //----------------------------------------------------------
    void majFond() {
        // BACK_NONE gives a plain light background. BACK_SET uses the set's own skin when a set is
        // loaded. Every other case, including BACK_SET with no set yet, uses the default skin.
        setBackgroundPicture(options.backgroundMode == BACK_NONE ? new MyBackground(BACK_LIGHT)
                : options.backgroundMode == BACK_SET && set != null ? set.skin.getBack() : skin.getBack());
        repaintAll(this);
    }

    /**
     * Repaints this container and, recursively, every nested container, so a new background shows
     * everywhere.
     */
    void repaintAll(Container c) {
        c.repaint();
        for (int i = 0; i < c.getComponentCount(); i++)
            if (c.getComponent(i) instanceof Container) repaintAll((Container)c.getComponent(i));
    }

    //----------------------------------------------------------
    // Menus Jeu, Options, Aide et barre d'outils
    //----------------------------------------------------------
    void menus() {
        Menu mJeu = new Menu(Trad.get("MenuGame"));
        // New and Stop both depend on TAG_PLAY_STOP, so they appear or disappear together. The
        // last argument is the toolbar icon index.
        addItem(mJeu, "MenuGameNew", EMProperties.TAG_PLAY_STOP, 0);
        addItem(mJeu, "MenuGameStop", EMProperties.TAG_PLAY_STOP, 1);
        addItem(mJeu, "MenuGameOptions", EMProperties.TAG_MENU_GAME, 2);
        addItem(mJeu, "MenuGameSet", EMProperties.TAG_MENU_SETS, 3);
        addItem(mJeu, "MenuPlayer", EMProperties.TAG_MENU_PLAYER, 4);
        addItem(mJeu, "MenuGameScore", null, 5);
        // Icon -1 puts the item in the menu only, with no toolbar button.
        addItem(mJeu, "MenuGameQuit", null, -1);
        Menu mOption = new Menu(Trad.get("MenuOption"));
        addItem(mOption, "MenuOptionG", EMProperties.TAG_MENU_OPTION, 6);
        // The vanish checkbox exists only when its property allows it. Toggling it updates the
        // options and stores the state in prop at once.
        if (prop.getBoolean(EMProperties.TAG_MENU_VANISH)) {
            final CheckboxMenuItem vanish = new CheckboxMenuItem(Trad.get("MenuVanish"), options.vanish);
            vanish.addItemListener(e -> {
                options.vanish = vanish.getState();
                prop.setBoolean(EMProperties.TAG_VANISH, options.vanish);
            });
            mOption.add(vanish);
        }
        Menu mAide = new Menu(Trad.get("MenuHelp"));
        addItem(mAide, "MenuHelpSet", null, -1);
        addItem(mAide, "MenuHelpInfo", null, -1);
        addItem(mAide, "MenuHelpAbout", null, 7);
        BarreMenu.add(mJeu);
        BarreMenu.add(mOption);
        BarreMenu.add(mAide);
    }

    // Element de menu (absent si son option vaut FALSE) et son icone
    void addItem(Menu menu, final String key, String tag, int icon) {
        // A null tag means the item is always present.
        if (tag != null && !prop.getBoolean(tag)) return;
        // One listener serves both the menu item and its toolbar button, so both run the same
        // action key.
        ActionListener l = e -> action(key);
        MenuItem item = new MenuItem(Trad.get(key));
        item.addActionListener(l);
        menu.add(item);
        if (icon >= 0) {
            MyButtonI b = skin.toolbarFactory(icon, Trad.get(key), this);
            b.addActionListener(l);
            skin.addIcon(skin.getToolbar(), b);
        }
    }

    /**
     * Dispatches on the translation key the item was created with. A key with no case does
     * nothing.
     */
    void action(String key) {
        switch (key) {
        case "MenuGameNew": newGame(); break;
        case "MenuGameStop": stop(); break;
        case "MenuGameOptions":
            GamesOptionSetup gos = new GamesOptionSetup(this, options, currentSet(), skin);
            if (gos.isOK()) {
                options = gos.get();
                // currentSet() above has already loaded a set, so set is not null here.
                set.isUsed = false;
                newGame();
            }
            break;
        case "MenuGameSet": new SetsListSetup(this, sets, skin, applet); break;
        case "MenuPlayer":
            // Only a validated dialog changes anything: the game is stopped, the old list is
            // cleaned and detached, and a PlayerList rebuilt from prop takes its place.
            if (new PlayerListSetup(this, joueurs, skin).isOK()) {
                stop();
                joueurs.clean();
                joueurs.getParent().remove(joueurs);
                joueurs = new PlayerList(prop);
                add("South", joueurs);
                pack();
            }
            break;
        case "MenuGameScore": new PlayerScore(this, skin, Tools.getChemin(base, FIC_SCORE), -1); break;
        // Quit goes through windowClosing, so it stops, saves and disposes exactly like the close
        // box.
        case "MenuGameQuit": windowClosing(null); break;
        case "MenuOptionG":
            OptionSetup os = new OptionSetup(this, options, skin);
            if (os.isOK()) {
                options = os.get();
                majFond();
            }
            break;
        case "MenuHelpSet": new PlancheAbout(this, currentSet(), applet.getAppletContext()); break;
        case "MenuHelpInfo": new BoiteSI(this); break;
        case "MenuHelpAbout": new BoiteAbout(this, applet.getAppletContext(), skin); break;
        }
    }

    // Planche de la partie, chargee si aucune partie n'a encore ete jouee
    GameSet currentSet() {
        // Loads the next set only when no game has been played yet, so the dialogs always have a
        // set to show.
        if (set == null) {
            sets.setNext(applet, this, null, skin, prop.get(EMProperties.TAG_COORD_FONT));
            set = sets.getSet();
        }
        return set;
    }

    //----------------------------------------------------------
    // Arret de la partie en cours
    //----------------------------------------------------------
    public void stop() {
        if (game != null) game.stop();
    }

    //----------------------------------------------------------
    // Retire le texte de la carte (avant le premier separateur)
    //----------------------------------------------------------
    public void removeLeftMsg() {
        // Keeps what follows the first SEP_MESSAGE; with no separator the whole message is
        // cleared. For "A<sep>B<sep>C" the result is "B<sep>C".
        String s = getMsg();
        int i = s.indexOf(SEP_MESSAGE);
        setMsg(i < 0 ? "" : s.substring(i+SEP_MESSAGE.length()));
    }

    //----------------------------------------------------------
    // Meilleurs scores : un humain seul entre dans la table
    //----------------------------------------------------------
    public void checkHighScore() {
        // A null info means no score to record. The game log is still posted, but the score page
        // and the table are skipped.
        InfoScore info = joueurs.getInfoScore();
        if (applet.getParameter("GameLog") != null) {
            StringBuffer data = new StringBuffer();
            set.addStatData(data);
            joueurs.addStatData(data);
            send(applet.getParameter("GameLog"), "data="+Tools.encode(data.toString(), ""));
        }
        if (applet.getParameter("GameScore") != null && info != null)
            send(applet.getParameter("GameScore"), "name="+Tools.encode(info.name, "")+"&score="+Tools.encode(String.valueOf(info.score), "")
                    +"&time="+Tools.encode(info.temps, "")+"&date="+Tools.encode(info.date, "")+"&code="+Tools.encode(info.code, ""));
        if (info == null) return;
        // Tab-separated with the score first, so the ranking below can read column 0.
        String ligne = info.score+"\t"+info.name+"\t"+info.date+"\t"+options.diff+"\t"+options.cardsX+" x "+options.cardsY
                +"\t"+set.title+"\t"+options.scenario.title+"\t"+info.temps;
        String fichier = Tools.getChemin(base, FIC_SCORE);
        Vector lignes = new Vector();
        // A missing or unreadable file is reported and treated as an empty table.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(fichier))))) {
            String s;
            while ((s = in.readLine()) != null) lignes.addElement(s);
        } catch (Exception e) {
            Msg.info(this, "checkHighScore:", e);
        }
        int rang = 0;
        // Rank counts the stored lines whose score is at least the new one, so ties go below
        // existing entries. With stored scores 500, 442 and 300, a new 442 gets rank 2.
        while (rang < lignes.size() && Tools.getInt(Tools.getVector((String)lignes.elementAt(rang), "\t"), 0, 0) >= info.score)
            rang++;
        lignes.insertElementAt(ligne, rang);
        // Only the first 20 lines are written back. A rank of 20 or more means the score fell off
        // the table, which is passed to PlayerScore as -1.
        if (rang >= 20) rang = -1;
        try (PrintWriter out = new PrintWriter(new GZIPOutputStream(new FileOutputStream(fichier)))) {
            for (int i = 0; i < Math.min(20, lignes.size()); i++) out.println(lignes.elementAt(i));
        } catch (Exception e) {
            Msg.erreur("checkHighScore:"+fichier, e);
        }
        new PlayerScore(this, skin, fichier, rang);
    }

    //----------------------------------------------------------
    // Envoi des donnees de la partie a la page (relative a la base)
    //----------------------------------------------------------
    void send(String page, String query) {
        // The query is sent as a GET relative to base, and the reply is read to the end and
        // discarded. A failure is reported but not rethrown.
        try (InputStream in = new URL(base, page+"?"+query).openStream()) {
            while (in.read() != -1);
        } catch (Exception e) {
            Msg.erreur("WEasyMemory.send:"+page, e);
        }
    }

    //----------------------------------------------------------
    // Fermeture : arret du jeu, sauvegarde des options
    //----------------------------------------------------------
    public void windowClosing(WindowEvent e) {
        // Stops the game and cleans the players before saving properties. The flag is cleared and
        // the frame disposed, but the JVM is not exited here.
        stop();
        joueurs.clean();
        prop.saveProp(base);
        EMOuvert = false;
        dispose();
    }
}
