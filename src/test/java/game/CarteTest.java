/*
 * Opens the real game window with copied run files and drives it through GameRun. One test flips a
 * card and checks that its help text reaches the status message, with the line break turned into a
 * space. The other test clicks many cards with two human players, then checks that closing the
 * window leaves no new Timer thread alive. tearDown closes every window GameRun opened.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mytools.util.Timer;

import org.junit.After;
import org.junit.Test;

import zenviTo.GameRun;
import zenviTo.WEasyMemory;

// Retournement des cartes d'une partie : clignotement, aide de la carte, minuteries
public class CarteTest {

    @After
    public void tearDown() {
        GameRun.closeAll();
    }

    /**
     * Lists the live Timer threads at this moment; comparing the sets before and after isolates
     * the ones the test started.
     */
    static Set<Thread> timers() {
        Set<Thread> s = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof Timer && t.isAlive()) s.add(t);
        return s;
    }

    @Test
    public void turnedCardBlinksAndShowsItsHelp() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("AnimEnabled=true", "AnimSpeed=FAST"), "Auto=Run");
        Game g = GameRun.dealt(w);
        Carte c = g.tabCarte[0];
        c.desc.htmlHelpGame = "The big\ncat";
        GameRun.click(c);
        // Waits until the card's display state returns to none, that is, until the flip has
        // finished.
        GameRun.waitFor(() -> c.carteAffichee == Carte.STATE_NONE);
        assertEquals("The big cat", w.getMsg().trim());
    }

    @Test
    public void closingTheWindowEndsEveryTimer() throws Exception {
        Set<Thread> before = timers();
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("PlayerType2=HUMAN", "AnimEnabled=true", "AnimSpeed=FAST"), "Auto=Run");
        Game g = GameRun.dealt(w);
        // une carte de chaque serie : deux personnes retournent des series fausses, chaque carte clignote
        Map<String, Carte> one = new LinkedHashMap<>();
        // putIfAbsent keeps the first card of each id, so consecutive clicks hit different series
        // and never make a pair.
        for (Carte c : g.tabCarte) one.putIfAbsent(c.id, c);
        List<Carte> cards = new ArrayList<>(one.values());
        // 100 clicks cycle through these cards, so turns keep passing between the two players.
        for (int i = 0; i < 100; i++) GameRun.click(cards.get(i % cards.size()));
        // The close event is dispatched on the event thread, as a real window close would be.
        EventQueue.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        GameRun.waitFor(() -> {
            Set<Thread> left = timers();
            left.removeAll(before);
            return left.isEmpty();
        });
    }
}
