package player;

import game.History;
import game.Serie;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.TextField;

import mytools.util.Timer;
import mytools.util.TimerI;

import zenviTo.Constantes;

import sets.GamesOption;

/**
 * Joueur : nom, score, horloge, et son affichage dans la liste des joueurs.
 */
public abstract class Player extends Component implements Constantes,TimerI {

  public long score;
  public String txtNom;   // nom affiche
  public String txtTimer; // horloge mm:ss
  public Timer timer;

  String nom;      // nom saisi (peut etre vide)
  int essai;       // series tentees
  int serie;       // series trouvees
  boolean actif;   // c'est son tour
  boolean fini;    // partie terminee : l'horloge ne repart plus

  Player() {
    txtTimer="00:00";
    // txtNom starts as the type label until a name is set.
    setNom(null);
    timer=new Timer(PLAYER_REFRESH,"player");
    timer.setRefresh(this);
  }

/**
 * Libelle du type de joueur
 */
  public abstract String getNomSetup();

  public void setNom(String _nom) {
    nom=_nom;
    // A null or empty name falls back to the label of the player type.
    txtNom=(nom==null||nom.equals("")) ? getNomSetup() : nom;
    repaint();
  }

  public String getNom() {
    return nom;
  }

/**
 * Champ du nom dans PlayerSetup : par defaut un ordinateur, libelle non modifiable
 */
  public void setupField(TextField field,String nomHumain) {
    field.setText(getNomSetup());
    field.setEditable(false);
  }

/**
 * "" si la liste contient au moins un vrai joueur
 */
  public String isOK(Player[] list) {
    // Only the list is checked, not this player. Any slot that is not a NoPlayer is enough.
    for (int i=0;i<list.length;i++) if (!(list[i] instanceof NoPlayer)) return "";
    return "no player";
  }

/**
 * Tour du joueur (un humain joue en cliquant)
 */
  public void play(History h,Serie s) {
  }

  public void active(boolean on) {
    actif=on;
    // Once fin() has run, the clock stays stopped even if the player becomes active again.
    if (!fini) {
      if (on) timer.go();
      else    timer.pause();
    }
    repaint();
  }

  public void incEssai() {
    essai++;
  }

  public void incSerie() {
    serie++;
    score++;
    repaint();
  }

  public void RAZScore(boolean raz) {
    essai=0;
    serie=0;
    if (raz) score=0;
    fini=false;
    repaint();
  }

  public void setScore(long _score) {
    score=_score;
    repaint();
  }

/**
 * Fin de partie : arret de l'horloge, score calcule si le joueur est seul
 */
  public void fin(double vainq,GamesOption opt,boolean solo) {
    timer.pause();
    fini=true;
    if (solo) {
      // The expected value grows with the number of cards and with difficulty above 2. Otherwise
      // the score is left as counted by incSerie.
      double expected=SCORE_REG_TAILLE1+SCORE_REG_TAILLE2*opt.cardsX*opt.cardsY+SCORE_REG_DIFF*(opt.diff-2)+vainq;
      // At least one try is counted, so zero tries gives score 0, not a division by zero. With 4
      // series in 5 tries, an expected value of 18.4 and a combined coefficient of 30: 30*18.4*4/5
      // = 441.6, rounded to 442.
      score=Math.round(SCORE_COEFF*opt.getCoeffMode()*expected*serie/Math.max(1,essai));
    }
    repaint();
  }

  public void refreshTimer(long duree) {
    // duree is in milliseconds: 754000 gives "12:34". Minutes are not capped, so one hour shows
    // "60:00".
    txtTimer=String.format("%02d:%02d",duree/60000,duree/1000%60);
    repaint();
  }

  public Dimension getPreferredSize() {
    // Width is measured in PLAYER_FNT1, the active font, so highlighting never clips the name or
    // the clock.
    int w=Math.max(getFontMetrics(PLAYER_FNT1).stringWidth(txtNom),getFontMetrics(PLAYER_FNT1).stringWidth("00:00"));
    return new Dimension(w+2*PLAYER_MARGIN,PLAYER_DIM_Y);
  }

  public void paint(Graphics g) {
    if (actif) {
      Color c=getParent().getBackground();
      // Each channel of the parent's background is lightened by PLAYER_LIGHT, capped at 255.
      g.setColor(new Color(Math.min(c.getRed()+PLAYER_LIGHT,255),Math.min(c.getGreen()+PLAYER_LIGHT,255),Math.min(c.getBlue()+PLAYER_LIGHT,255)));
      g.fillRect(0,0,getSize().width-1,getSize().height-1);
      g.setColor(Color.black);
      g.drawRect(0,0,getSize().width-1,getSize().height-1);
    }
    g.setFont(actif ? PLAYER_FNT1 : PLAYER_FNT);
    g.setColor(Color.black);
    g.drawString(txtNom,PLAYER_MARGIN,PLAYER_NAME_Y);
    g.drawString(String.valueOf(score),PLAYER_MARGIN,PLAYER_SCORE_Y);
    g.drawString(txtTimer,PLAYER_MARGIN,PLAYER_TIME_Y);
  }
}
