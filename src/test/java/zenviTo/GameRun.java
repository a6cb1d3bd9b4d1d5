package zenviTo;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

// Aide aux tests : lance le jeu comme un joueur (EasyMemoryApp) sur une copie des fichiers d'execution
public class GameRun {

    // Copie EasyMEMOry.ini (avec des lignes en plus) et Program/ dans un dossier temporaire
    public static File copyRunFiles(String... iniLines) throws Exception {
        // Each call gets its own temporary directory, so tests never share or change the run files
        // in the working directory.
        Path dir = Files.createTempDirectory("easymemo");
        Path src = Paths.get("Program");
        try (Stream<Path> s = Files.walk(src)) {
            // Files.walk lists a directory before its contents, so each folder exists before the
            // files inside it are copied.
            for (Path p : (Iterable<Path>) s::iterator)
                Files.copy(p, dir.resolve("Program").resolve(src.relativize(p).toString()));
        }
        List<String> ini = new ArrayList<>(Files.readAllLines(Paths.get("EasyMEMOry.ini")));
        // The extra lines go after every original line of the ini file.
        ini.addAll(Arrays.asList(iniLines));
        Files.write(dir.resolve("EasyMEMOry.ini"), ini);
        return dir.toFile();
    }

    // Demarre EasyMemoryApp avec les parametres Nom=Valeur et attend la fenetre du jeu
    public static WEasyMemory open(File dir, String... params) throws Exception {
        Hashtable<String, String> p = new Hashtable<>();
        // Each parameter is split at its first '=', so a value may itself hold '=' or a URL; a
        // parameter without '=' throws.
        for (String s : params) p.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        Class.forName("EasyMemoryApp").getConstructor(URL.class, Hashtable.class).newInstance(dir.toURI().toURL(), p);
        waitFor(() -> window() != null);
        return window();
    }

    /**
     * First showing game window, or null while none is up.
     */
    static WEasyMemory window() {
        for (Frame f : Frame.getFrames())
            if (f instanceof WEasyMemory && f.isShowing()) return (WEasyMemory) f;
        return null;
    }

    // Attend qu'une partie soit distribuee et jouable a la souris
    public static game.Game dealt(Container root) throws Exception {
        waitFor(() -> {
            game.Game g = find(root, game.Game.class);
            // Needs at least one card; a mouse listener on the first card shows the cards accept
            // clicks.
            return g != null && g.enCours && g.tabCarte[0].getMouseListeners().length > 0;
        });
        return find(root, game.Game.class);
    }

    // Une personne retourne chaque serie jusqu'a la fin de la partie
    public static void playToEnd(game.Game g) {
        java.util.Map<String, List<game.Carte>> series = new java.util.LinkedHashMap<>();
        // LinkedHashMap keeps deal order, and grouping by id makes the cards of one series get
        // clicked one after another.
        for (game.Carte c : g.tabCarte) series.computeIfAbsent(c.id, k -> new ArrayList<>()).add(c);
        for (List<game.Carte> serie : series.values())
            for (game.Carte c : serie) click(c);
    }

    public static <T> T find(Container root, Class<T> c) {
        List<T> l = findAll(root, c);
        return l.isEmpty() ? null : l.get(0);
    }

    public static <T> List<T> findAll(Container root, Class<T> c) {
        List<T> l = new ArrayList<>();
        for (Component comp : root.getComponents()) {
            if (c.isInstance(comp)) l.add(c.cast(comp));
            // Depth first: a matching container is added and also searched, and find returns the
            // first in this order.
            if (comp instanceof Container) l.addAll(findAll((Container) comp, c));
        }
        return l;
    }

    // Clic d'une personne sur une carte (sur le fil AWT)
    public static void click(Component c) {
        // Returns before the event is handled, so callers must wait for its effect.
        EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    // Attend une fenetre visible de la classe donnee
    public static <T extends Window> T waitWindow(Class<T> c) throws Exception {
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> c.isInstance(w) && w.isShowing()));
        // Throws if the window closed between the wait and this second lookup.
        return c.cast(Arrays.stream(Window.getWindows()).filter(w -> c.isInstance(w) && w.isShowing()).findFirst().get());
    }

    public static void waitFor(Callable<Boolean> cond) throws Exception {
        // 30 s limit, polled every 50 ms; exceptions from the condition propagate.
        long end = System.currentTimeMillis() + 30000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            Thread.sleep(50);
        }
    }

    // Ferme toutes les fenetres du test
    public static void closeAll() {
        WEasyMemory w = window();
        if (w != null) w.stop();
        for (Window win : Window.getWindows()) win.dispose();
    }
}
