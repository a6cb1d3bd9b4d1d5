/*
 * Runs whole games and window actions end to end and checks what they leave behind: the gzipped
 * score file, the requests sent to the log and score addresses, the order of the high-score table,
 * the labels in each language, the ini written on closing and the message line. Each test starts
 * from a fresh copy of the run files, and tearDown closes every window.
 */
package zenviTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import game.Game;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import mytools.Tools;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import mytools.Trad;

import org.junit.After;
import org.junit.Test;

import player.PlayerScore;

public class WEasyMemoryTest {

    @After
    public void tearDown() {
        GameRun.closeAll();
    }

    /**
     * Reads the gzipped score file of the copied folder as text lines; each line holds
     * tab-separated fields, as the tests split them.
     */
    static List<String> scores(File dir) throws Exception {
        List<String> l = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(new File(dir, Constantes.FIC_SCORE)))))) {
            for (String s; (s = in.readLine()) != null;) l.add(s);
        }
        return l;
    }


    @Test
    public void personPlaysTheSampleSetToItsEnd() throws Exception {
        File dir = GameRun.copyRunFiles();
        WEasyMemory w = GameRun.open(dir, "Auto=Run");
        Game g = GameRun.dealt(w);
        assertEquals("Feline portraits", g.set.title);
        assertEquals(g.options.cardsX * g.options.cardsY, g.tabCarte.length);
        GameRun.playToEnd(g);
        PlayerScore table = GameRun.waitWindow(PlayerScore.class);
        List<String> lines = scores(dir);
        // The table holds one line: score, player name, then from field 3 on, 2, the board size,
        // the set title and a second title; field 2 is not checked.
        assertEquals(1, lines.size());
        String[] f = lines.get(0).split("\t");
        assertEquals(String.valueOf(w.joueurs.getInfoScore().score), f[0]);
        assertEquals("Player", f[1]);
        assertEquals("2", f[3]);
        assertEquals(g.options.cardsX + " x " + g.options.cardsY, f[4]);
        assertEquals("Feline portraits", f[5]);
        assertEquals("Big cats", f[6]);
        table.dispose();
    }

    @Test
    public void gameEndSendsLogAndScore() throws Exception {
        Map<String, String> got = new ConcurrentHashMap<>();
        // Port 0 takes any free loopback port; the handler keeps the last raw query for each path
        // and answers OK with a length of 2 bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            got.put(x.getRequestURI().getPath(), x.getRequestURI().getRawQuery());
            x.sendResponseHeaders(200, 2);
            x.getResponseBody().write("OK".getBytes());
            x.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=Run", "GameLog=" + url + "/log.php", "GameScore=" + url + "/score.php");
            GameRun.playToEnd(GameRun.dealt(w));
            GameRun.waitWindow(PlayerScore.class).dispose();
            // Queries are compared in their URL-encoded form, and only their start is checked, so
            // the trailing code value may be anything.
            assertTrue(got.get("/log.php").startsWith("data=Felins_portraits%2BPlayer%2B%3DNo%20player%2B"));
            InfoScore info = w.joueurs.getInfoScore();
            assertTrue(got.get("/score.php").startsWith("name=Player&score=" + info.score + "&time=" + Tools.encode(info.temps, "")
                + "&date=" + info.date + "&code="));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void highScoreTableOrder() throws Exception {
        File dir = GameRun.copyRunFiles();
        WEasyMemory w = GameRun.open(dir, "Auto=Run");
        GameRun.dealt(w);
        try (PrintWriter out = new PrintWriter(new GZIPOutputStream(new FileOutputStream(new File(dir, Constantes.FIC_SCORE))))) {
            // Line i scores 2000 - 100 * i, so Old15 has 500 and Old16 has 400, and the table is
            // full at 20 lines.
            for (int i = 0; i < 20; i++) out.println((2000 - 100 * i) + "\tOld" + i);
        }
        // The player's 500 ties Old15 and is placed after it; the table stays at 20 lines, so
        // Old19 with 100 drops out and Old18 ends it.
        w.joueurs.addBonus(500, 0);
        // checkHighScore runs off the test thread; the PlayerScore window it shows is awaited and
        // closed.
        new Thread(w::checkHighScore).start();
        GameRun.waitWindow(PlayerScore.class).dispose();
        List<String> lines = scores(dir);
        assertEquals(20, lines.size());
        assertTrue(lines.get(15).startsWith("500\tOld15"));
        assertTrue(lines.get(16).startsWith("500\tPlayer"));
        assertTrue(lines.get(17).startsWith("400\tOld16"));
        assertTrue(lines.get(19).startsWith("200\tOld18"));
        // At 100 the player stays below the last line's 200 and no longer enters the table, so the
        // file must be left as it was.
        w.joueurs.addBonus(-400, 0);
        new Thread(w::checkHighScore).start();
        GameRun.waitWindow(PlayerScore.class).dispose();
        assertEquals(lines, scores(dir));
    }

    @Test
    public void labelsFollowTheLangParameter() throws Exception {
        Properties us = new Properties();
        // The US labels give the list of keys that every other language must translate; closing at
        // each round lets the next open find its own window.
        us.load(getClass().getResourceAsStream("/Labels_US.properties"));
        String[][] langs = {{"fr", "Jouer !"}, {"NL", "Spelen!"}, {"NO", "Spill!"}};
        for (String[] lang : langs) {
            WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Lang=" + lang[0], "Auto=True");
            assertEquals(lang[1], GameRun.find(w, ButtonPlay.class).getLabel());
            for (String key : us.stringPropertyNames()) assertNotNull(lang[0] + ":" + key, Trad.get(key));
            GameRun.closeAll();
        }
    }

    @Test
    public void closingSavesTheSettings() throws Exception {
        File dir = GameRun.copyRunFiles();
        WEasyMemory w = GameRun.open(dir, "Auto=Run");
        Game g = GameRun.dealt(w);
        w.prop.setBoolean(EMProperties.TAG_VANISH, true);
        // dispatchEvent runs the closing handlers on this thread before returning, so the checks
        // can follow at once without waiting.
        w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        assertFalse(WEasyMemory.EMOuvert);
        assertFalse(g.enCours);
        assertFalse(w.isDisplayable());
        Properties ini = new Properties();
        // The settings are read back from the ini file written on closing, which must hold the
        // changed vanish flag and the animation line.
        ini.load(new FileInputStream(new File(dir, Constantes.FIC_INI_OFF)));
        assertEquals("TRUE", ini.getProperty("VanishMode"));
        assertEquals("CrossFade;0;600;0;STRAIGHT;NOFLASH;1", ini.getProperty("Animation_1"));
    }

    @Test
    public void removeLeftMsgKeepsWhatFollowsTheSeparator() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=True");
        w.setMsg("The lion");
        // removeLeftMsg drops the first message and its separator; with one message left, a second
        // call empties the line.
        w.addMsg("Click a card", Constantes.SEP_MESSAGE);
        w.removeLeftMsg();
        assertEquals("Click a card", w.getMsg());
        w.removeLeftMsg();
        assertEquals("", w.getMsg());
    }
}
