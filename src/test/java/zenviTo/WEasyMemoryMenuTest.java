/*
 * Drives the game window's menus and setup dialogs the way a person would, then checks the next
 * game or the changed settings. Helpers find a menu item, button, list or checkbox by label or
 * position and post a built AWT event to it. Posting returns at once, so each test then waits
 * through GameRun.waitFor for the window, the new game or the new option before asserting. Each
 * test opens the game on a fresh copy of the run files, and tearDown closes every window.
 */
package zenviTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.Game;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.ItemSelectable;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import mytools.awt.MyButton;
import mytools.awt.MyCheckbox;

import org.junit.After;
import org.junit.Test;

import player.ComputerExpert;
import player.PlayerListSetup;

import sets.GamesOptionSetup;
import sets.OptionSetup;
import sets.SetsListSetup;

public class WEasyMemoryMenuTest {

    /**
     * Runs after each test, pass or fail, so a window left open cannot be found by the next test's
     * lookup.
     */
    @After
    public void tearDown() {
        GameRun.closeAll();
    }

    /**
     * Looks only at the direct items of each menu, by exact label, and returns null when none
     * matches, which itemSetToFalseIsLeftOut relies on.
     */
    static MenuItem item(WEasyMemory w, String label) {
        MenuBar bar = w.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            Menu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++)
                if (menu.getItem(i).getLabel().equals(label)) return menu.getItem(i);
        }
        return null;
    }

    // Evenement d'une personne, sur le fil AWT
    static void post(Object target, AWTEvent e) {
        // Returns before the event is handled; MenuItem is not a Component, hence the cast in the
        // second branch.
        EventQueue.invokeLater(() -> {
            if (target instanceof Component) ((Component) target).dispatchEvent(e);
            else ((MenuItem) target).dispatchEvent(e);
        });
    }

    static void choose(WEasyMemory w, String label) {
        // The label must exist in the menu bar, since the item found is also the event's source
        // and target.
        MenuItem it = item(w, label);
        post(it, new ActionEvent(it, ActionEvent.ACTION_PERFORMED, label));
    }

    /**
     * Posts to every java.awt.Button with that label; if none matches, nothing is posted and a
     * later wait would time out.
     */
    static void press(Container dialog, String label) {
        for (Button b : GameRun.findAll(dialog, Button.class))
            if (b.getLabel().equals(label)) post(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
    }

    static void select(Component list, int index) {
        // Setting the selection from code fires no item event, so one is posted by hand with the
        // index as the item; any component other than a List or Choice fails the cast.
        if (list instanceof List) ((List) list).select(index);
        else ((Choice) list).select(index);
        post(list, new ItemEvent((ItemSelectable) list, ItemEvent.ITEM_STATE_CHANGED, index, ItemEvent.SELECTED));
    }

    static void tick(Container dialog, String label, int rank) {
        // rank counts from 0 among the checkboxes with the same label, in component order, so rank
        // 1 picks the second one; the box gets a mouse release at (1, 1), not an item event.
        MyCheckbox c = GameRun.findAll(dialog, MyCheckbox.class).stream().filter(b -> b.getLabel().equals(label)).skip(rank).findFirst().get();
        post(c, new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
    }

    static Game nextGame(WEasyMemory w, Game old) throws Exception {
        // Games are compared by reference: the wait ends once the window holds another Game
        // object, and passing null waits for any game at all.
        GameRun.waitFor(() -> GameRun.find(w, Game.class) != old);
        return GameRun.dealt(w);
    }

    @Test
    public void gameOptionsSetTheNextGame() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=Run");
        Game g = GameRun.dealt(w);
        choose(w, "Game options...");
        GamesOptionSetup d = GameRun.waitWindow(GamesOptionSetup.class);
        List sizes = GameRun.find(d, List.class);
        // The last size is chosen and its text kept, as it must read cardsX x cardsY for the next
        // game; the third Choice, left unchanged, gives the expected scenario.
        String size = sizes.getItem(sizes.getItemCount() - 1);
        select(sizes, sizes.getItemCount() - 1);
        String scenario = GameRun.findAll(d, Choice.class).get(2).getSelectedItem();
        press(d, "OK");
        Game next = nextGame(w, g);
        assertEquals(size, next.options.cardsX + " x " + next.options.cardsY);
        assertEquals(scenario, next.options.scenario.title);
        assertEquals(next.options.cardsX * next.options.cardsY, next.tabCarte.length);
    }

    @Test
    public void optionsChangeTheBackgroundAtOnce() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=True");
        choose(w, "Options...");
        OptionSetup d = GameRun.waitWindow(OptionSetup.class);
        tick(d, "None", 0);
        press(d, "OK");
        // The background must change without a new game: the wait is on the window's options, then
        // the picture colour and the Skin property are checked.
        GameRun.waitFor(() -> w.options.backgroundMode == Constantes.BACK_NONE);
        assertNull(w.getBackgroundPicture().color);
        assertEquals("NONE", w.prop.get("Skin"));
    }

    @Test
    public void lightButtonsOfTheSkinArePainted() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("Button=LIGHT;C0C0C0;;;;;000000;000000"), "Auto=True");
        choose(w, "Options...");
        OptionSetup d = GameRun.waitWindow(OptionSetup.class);
        MyButton ok = GameRun.find(d, MyButton.class);
        // The button is painted into an offscreen RGB image; getRGB adds a full alpha byte, hence
        // the leading FF before the colour from the Button line.
        BufferedImage img = new BufferedImage(ok.getWidth(), ok.getHeight(), BufferedImage.TYPE_INT_RGB);
        ok.paint(img.getGraphics());
        assertEquals(0xFFC0C0C0, img.getRGB(2, 2));
    }

    @Test
    public void gameSetsChooseTheSetPlayed() throws Exception {
        File dir = GameRun.copyRunFiles();
        Path sets = dir.toPath().resolve("Program/Sets");
        // A second set is made by copying the sample set with only its US title changed, so the
        // played list holds two sets.
        Path bis = Files.createDirectory(sets.resolve("Felins_bis"));
        for (String f : new String[] {"Cards.txt", "z_dos.gif"}) Files.copy(sets.resolve("Felins_portraits/" + f), bis.resolve(f));
        Files.write(bis.resolve("Games.txt"), new String(Files.readAllBytes(sets.resolve("Felins_portraits/Games.txt")))
            .replace("game_Title_US=Feline portraits", "game_Title_US=Other cats").getBytes());
        WEasyMemory w = GameRun.open(dir, "Auto=True");
        choose(w, "Game sets...");
        SetsListSetup d = GameRun.waitWindow(SetsListSetup.class);
        press(d, "Choose game sets");
        List played = GameRun.find(d, List.class);
        GameRun.waitFor(() -> played.getItemCount() == 2);
        select(played, 0);
        press(d, "<< Remove");
        GameRun.waitFor(() -> played.getItemCount() == 1);
        String kept = played.getItem(0);
        press(d, "OK");
        GameRun.waitFor(() -> !d.isShowing());
        // Two rounds check that the kept set still holds for a later game, not just the first one.
        for (int i = 0; i < 2; i++) {
            choose(w, "Stop");
            choose(w, "New game");
            Game g = nextGame(w, GameRun.find(w, Game.class));
            assertEquals(kept, g.set.title);
            assertEquals("", w.getMsg());
        }
    }

    @Test
    public void playersGiveTheNextGamesPlayers() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=True");
        choose(w, "Players...");
        PlayerListSetup d = GameRun.waitWindow(PlayerListSetup.class);
        Choice computers = GameRun.findAll(d, Choice.class).get(1);
        select(computers, 3);
        tick(d, "Computer", 1);
        GameRun.waitFor(() -> computers.isEnabled());
        press(d, "OK");
        GameRun.waitFor(() -> !d.isShowing());
        choose(w, "New game");
        Game g = nextGame(w, null);
        // The game must use the window's own player list object, not a copy of it.
        assertSame(w.joueurs, g.joueurs);
        assertEquals(2, w.joueurs.getPlayerCount());
        assertTrue(w.joueurs.getComponent(1) instanceof ComputerExpert);
        assertEquals("PERFECT", w.prop.get("PlayerType2"));
    }

    @Test
    public void vanishItemSetsTheOption() throws Exception {
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles(), "Auto=True");
        CheckboxMenuItem vanish = (CheckboxMenuItem) item(w, "Vanish found cards");
        // setState fires no item event, so one is posted by hand.
        vanish.setState(true);
        post(vanish, new ItemEvent(vanish, ItemEvent.ITEM_STATE_CHANGED, vanish, ItemEvent.SELECTED));
        GameRun.waitFor(() -> w.options.vanish);
        assertEquals("TRUE", w.prop.get("VanishMode"));
    }

    @Test
    public void itemSetToFalseIsLeftOut() throws Exception {
        // The extra ini line drops the Players item while the other items stay.
        WEasyMemory w = GameRun.open(GameRun.copyRunFiles("MenuPlayer=FALSE"), "Auto=True");
        assertNull(item(w, "Players..."));
        assertNotNull(item(w, "Game sets..."));
    }
}
