package player;

import game.Carte;
import game.History;
import game.HistoryElement;
import game.Serie;

import java.util.Enumeration;
import java.util.Vector;

import mytools.Tools;

/**
 * Joueur ordinateur : choisit ses cartes d'apres les coups dont il se souvient.
 */
abstract class ComputerPlayer extends Player {

/**
 * Nombre de coups dont le joueur se souvient
 */
  abstract int getMemoire();

/**
 * Joue une carte apres une pause que l'on peut suivre
 */
  public void play(final History h,final Serie s) {
    // The pause runs on its own thread so the caller is not blocked, and the chosen card's play()
    // runs on that thread.
    new Thread() {
      public void run() {
        try {
          // An interruption only shortens the pause, and the card is still played.
          Thread.sleep(PLAYER_WAIT);
        } catch (InterruptedException e) {}
        choix(h,s).play();
      }
    }.start();
  }

/**
 * Le coup est-il encore en memoire (carte en jeu, hors de la serie en cours)
 */
  boolean isRemembered(HistoryElement e,History h,Serie s) {
    // A move is kept while fewer than getMemoire() moves have passed. Move 2 seen at move 4 is 2
    // back. The card must also still be in play and outside the current serie.
    return e!=null && h.numCoup-e.numCoup<getMemoire() && h.listeCartes.containsKey(e.carte) && !s.contains(e);
  }

  Carte choix(History h,Serie s) {
    // 1. la suite d'une bonne serie
    if (!s.isEmpty() && s.isGood()) {
      // There may be no recorded moves under this serie name, hence the null check below.
      HistoryElement[] t=h.listeSeries.get(s.nomDecouvert);
      for (int i=0;t!=null&&i<t.length;i++) if (isRemembered(t[i],h,s)) return t[i].carte;
    }
    // 2. une serie entierement en memoire
    Vector connues=new Vector();
    for (Enumeration e=h.listeSeries.elements();e.hasMoreElements();) {
      HistoryElement[] t=(HistoryElement[])e.nextElement();
      int nb=0;
      for (int i=0;i<t.length;i++) {
        if (isRemembered(t[i],h,s)) {
          nb++;
          connues.addElement(t[i].carte);
        }
      }
      // Only for a new serie. The serie counts as known when every one of its cards is remembered,
      // and the last remembered card is played.
      if (s.isEmpty() && nb==s.getSize()) return (Carte)connues.lastElement();
    }
    // 3. une carte inconnue, sinon 4. une carte quelconque
    Vector inconnues=new Vector();
    Vector enJeu=new Vector();
    for (Enumeration e=h.listeCartes.keys();e.hasMoreElements();) {
      Carte c=(Carte)e.nextElement();
      if (s.contains(new HistoryElement(c,0))) continue;
      enJeu.addElement(c);
      if (!connues.contains(c)) inconnues.addElement(c);
    }
    // Unknown cards come first. When every card in play is known, any card in play will do.
    Vector v=inconnues.isEmpty() ? enJeu : inconnues;
    return (Carte)v.elementAt(Tools.rnd(0,v.size()-1));
  }
}
