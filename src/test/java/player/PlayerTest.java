/*
 * Tests players against a running game: an expert alone with preview, the memory depth of computer
 * players on a hand-built history, solo scoring, who is highlighted at the end, and the fallback
 * when no player is configured. Each test opens the window through GameRun, and tearDown closes
 * it.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import game.Carte;
import game.Game;
import game.History;
import game.HistoryElement;
import game.Serie;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import zenviTo.GameRun;
import zenviTo.WEasyMemory;

public class PlayerTest {

    @After
    public void tearDown() {
        GameRun.closeAll();
    }

    @Test
    public void expertAloneWithPreviewNeverMisses() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("PlayerType1=PERFECT", "Preview=FAST"), "Auto=Run");
        Game g = GameRun.dealt(w);
        Player expert = GameRun.find(w, PlayerList.class).joueur[0];
        assertTrue(expert instanceof ComputerExpert);
        GameRun.waitFor(() -> !g.enCours);
        // A perfect game finds every pair with one attempt per series: with 16 cards that is 8
        // series in 8 tries.
        assertEquals(g.tabCarte.length / 2, expert.serie);
        assertEquals(expert.serie, expert.essai);
    }

    @Test
    public void memoryKeepsOnlyTheLastMoves() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=Run");
        Game g = GameRun.dealt(w);
        List<Carte> pair = new ArrayList<>();
        for (Carte c : g.tabCarte) if (c.id.equals(g.tabCarte[0].id)) pair.add(c);
        History h = new History(g.tabCarte, g.options);
        // Hand-built history: the two cards of the first pair were seen at moves 1 and 2.
        h.listeSeries.put(pair.get(0).id, new HistoryElement[] {new HistoryElement(pair.get(0), 1), new HistoryElement(pair.get(1), 2)});
        h.numCoup = 4; // vues il y a 3 et 2 coups
        Serie s = new Serie(2);
        // The expert remembers both cards, so it picks one of the pair. Across 40 picks, the
        // random player must leave the pair at least once.
        assertTrue(pair.contains(new ComputerExpert().choix(h, s)));
        ComputerRandom mini = new ComputerRandom();
        boolean other = false;
        for (int i = 0; i < 40; i++) other |= !pair.contains(mini.choix(h, s));
        assertTrue(other);
        // la serie en cours se complete par la carte en memoire
        s.nomDecouvert = pair.get(0).id;
        s.nbCarteDecouverte = 1;
        h.listeCartes.remove(pair.get(1));
        assertEquals(pair.get(0), new ComputerExpert().choix(h, s));
    }

    @Test
    public void soloScoreAndSeveralPlayers() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=Run");
        Game g = GameRun.dealt(w);
        g.options.cardsX = 4;
        g.options.cardsY = 2;
        g.options.diff = 2;
        Player p = new HumanPlayer();
        for (int i = 0; i < 5; i++) p.incEssai();
        for (int i = 0; i < 4; i++) p.incSerie();
        // Outside solo play the score stays the number of series found, 4.
        p.fin(6.0, g.options, false);
        assertEquals(4, p.score);
        // 30 * (10 + 0.3 * 8 + 5 * 0 + 6) * 4 / 5 = 441.6
        p.fin(6.0, g.options, true);
        // Math.round turns 441.6 into 442.
        assertEquals(442, p.score);
    }

    @Test
    public void finHighlightsTheBestThenTheFastest() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("PlayerType2=HUMAN"), "Auto=Run");
        Game g = GameRun.dealt(w);
        PlayerList list = GameRun.find(w, PlayerList.class);
        Player a = list.joueur[0], b = list.joueur[1];
        // Waits until the game gives one of the two a turn, then stops it so the timers can be
        // driven by hand.
        GameRun.waitFor(() -> a.actif || b.actif);
        g.stop();
        list.RAZScore(true);
        a.timer.raz();
        b.timer.raz();
        // a plays for about 300 ms and b for about 100 ms.
        a.active(true);
        Thread.sleep(300);
        a.active(false);
        b.active(true);
        Thread.sleep(100);
        b.active(false);
        // With one series against none, a is the best and stays highlighted.
        a.incSerie();
        list.fin(0, g.options);
        assertTrue(a.actif);
        assertFalse(b.actif);
        a.active(false);
        // Both now have one series, so the faster b is highlighted.
        b.incSerie();
        list.fin(0, g.options);
        assertTrue(b.actif);
        assertFalse(a.actif);
    }

    @Test
    public void noPlayerSettingsFallBackToOneHuman() throws Exception {
        // Even with the first slot set to no player, the list falls back to a single human.
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("PlayerType1=NONE"), "Auto=True");
        PlayerList list = GameRun.find(w, PlayerList.class);
        assertTrue(list.joueur[0] instanceof HumanPlayer);
        assertEquals(1, list.getPlayerCount());
        // A list made only of NoPlayer entries yields a non-empty error message.
        assertNotEquals("", new NoPlayer().isOK(new Player[] {new NoPlayer(), new NoPlayer()}));
    }
}
