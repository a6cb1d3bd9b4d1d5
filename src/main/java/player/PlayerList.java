package player;

import game.History;
import game.Serie;

import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import mytools.Tools;
import mytools.awt.MyPanel;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EMProperties;
import zenviTo.InfoScore;
import zenviTo.Licence;

import sets.GamesOption;

/**
 * Panel holding the JOUEUR_NB_MAX player slots. Empty slots hold NoPlayer rather than null, so
 * every loop can call into each entry.
 */
public final class PlayerList extends MyPanel implements Constantes,Licence {

  final static boolean DEBUG=false;

/**
 * Constructeur de la liste
 */
  public PlayerList(EMProperties _eMProp) {
    super(new FlowLayout(FlowLayout.CENTER,5,5));
    eMProp=_eMProp;
    Tools.displayExecuteTime(this,"chargement des classes Player");

    // Property keys and player types are numbered from 1, hence i+1 for slot i.
    for (int i=0;i<joueur.length;i++) {
      switch (eMProp.getPlayerType(i+1)) {
        case PLAYER_HUMAN : // humain
          joueur[i]=new HumanPlayer();
          String tmpNom=eMProp.get(EMProperties.TAG_PLAYER_NAME+(i+1));
          if (tmpNom!=null)        joueur[i].setNom(tmpNom);
          break;
        case PLAYER_EXPERT : // expert
          joueur[i]=new ComputerExpert(); 
          break;
        case PLAYER_STANDARD : // avance
          joueur[i]=new ComputerAdvanced();   
          break;
        case PLAYER_BEGINNER : // debutant
          joueur[i]=new ComputerBeginner(); 
          break;
        case PLAYER_RANDOM : // hasard
          joueur[i]=new ComputerRandom(); 
          break;
        // The teacher slot is built as ComputerExpert, so updateProp saves it back as expert.
        case PLAYER_TEACHER : 
          joueur[i]=new ComputerExpert();    
          break;
        default:
          joueur[i]=new NoPlayer();    
      }
    }

    Tools.displayExecuteTime(this,"creation des joueurs");

    // Controle de cohérence
    String s="";
    // Every slot checks itself against the whole array. Only the last non-empty message is kept,
    // but any one message resets the list.
    for (int i=0;i<joueur.length;i++) {
      String verif=joueur[i].isOK(joueur);
      if (!verif.equals("")) s=verif;
    }
    if (!s.equals("")) {
      // valeures par defaut
      Msg.info(this,"Liste joueurs incohérentes: "+s,null);
      // Fallback is one human in slot 0 with every other slot empty, so at least one real player
      // exists.
      joueur[0]=new HumanPlayer();
      for (int i=1;i<joueur.length;i++) joueur[i]=new NoPlayer();
    }

    // On rajoute les joueurs au panel
    for (int i=0;i<joueur.length;i++) if (!(joueur[i] instanceof NoPlayer)) add(joueur[i]);

  }

  Player[] joueur=new Player[JOUEUR_NB_MAX];
  int numJoueur;
  EMProperties eMProp;

/**
 * Nettoie la session
 */
  public void clean() {
    // On arrete les timers
    for (int i=0;i<joueur.length;i++) joueur[i].timer.arret();
    // After clean the array is null, so no other method may be called on this list.
    joueur=null;
    eMProp=null;
  }

  void updateProp() {
    // Mise a jour
    for (int i=0;i<joueur.length;i++) {
      // The checks run in order and the last match wins. A slot matching none is saved as
      // PLAYER_NO.
      int type=PLAYER_NO;
      if (joueur[i] instanceof HumanPlayer)     type=PLAYER_HUMAN;
      if (joueur[i] instanceof ComputerExpert)  type=PLAYER_EXPERT;
      if (joueur[i] instanceof ComputerAdvanced)    type=PLAYER_STANDARD;
      if (joueur[i] instanceof ComputerBeginner) type=PLAYER_BEGINNER;
      if (joueur[i] instanceof ComputerRandom)   type=PLAYER_RANDOM;
      eMProp.setPlayerType(i+1,type);
      // A null name is stored as an empty string.
      eMProp.put(EMProperties.TAG_PLAYER_NAME+(i+1),(joueur[i].getNom()==null) ? "": joueur[i].getNom());
    }
  }


  /**
   * Returns null unless exactly one player takes part and that player is human.
   */
  public InfoScore getInfoScore() {
    InfoScore infoScore=null;
    if ((getPlayerCount()==1)&&(courant() instanceof HumanPlayer)) {
      infoScore=new InfoScore();
      infoScore.name=courant().txtNom;
      infoScore.score=courant().score;
      infoScore.temps=courant().txtTimer;
      infoScore.date=(new SimpleDateFormat ("yyyy-MM-dd")).format(new Date());
      setScoreCode(infoScore);
    }
    return infoScore;
  }

  /**
   * 1er joueur avant la partie
   */
  public void firstPlayer(History _history,Serie _serie) {
    courant().active(false);
    // tirage au hazard du premier joueur
    while ((joueur[numJoueur] instanceof NoPlayer)||(Tools.rnd(0,getPlayerCount())!=0)) numJoueur=(numJoueur+1)%joueur.length;
    // Remise à zero du temps
    for (int i=0;i<joueur.length;i++) {
       joueur[i].timer.raz();
    }
    courant().active(true);
    jouer(_history,_serie);
  }


/**
 * Le joueur courant est-il humain
 */
  public boolean isHuman() {
    return (courant() instanceof HumanPlayer);
  }

  Player courant() {
    return joueur[numJoueur];
  }


  /**
   * Passe au suivant, pour continuer la partie
   */
  public void suivant(History _history,Serie _serie) {
    courant().active(false);
    // Wraps past the last slot. The recursion skips empty slots, so at least one real player is
    // needed.
    numJoueur=(numJoueur+1)%joueur.length;
    if (courant() instanceof NoPlayer){
      suivant(_history,_serie);
      return;
    }
    courant().active(true);
    jouer(_history,_serie);
  }

  /**
   * Ajoute le bonus au joueur courant si le nouveau score reste >= essaiInit.
   */
  public void addBonus(long bonus,long essaiInit) {
    long score=courant().score;
    // Example: score 10, bonus -15 and essaiInit 0 give -5, so the bonus is dropped and the score
    // stays 10.
    if (score+bonus>=essaiInit) courant().setScore(score+bonus);
  }

  /**
   * Le joueur joue
   */
  public void jouer(History _history,Serie _serie) {
    courant().play(_history,_serie);
  }

  /**
   * Incremente le nombre d'essai d'un joueur
   */
  public void incEssai() {
    courant().incEssai();
  }

  /**
   * Incremente le nombre de serie d'un joueur
   */
  public void incSerie() {
    courant().incSerie();
  }


  /**
   * On coche la "Stop Horloge" pour le joueur courant
   */
  public void stop() {
    courant().active(false);
  }

  public void go() {
    courant().timer.go();
  }


  /**
   * Fin de partie : met à jour les scores de tous les joueurs et active
   * le ou les gagnants (meilleur score, puis temps le plus court).
   */
  public void fin(double _vainq,GamesOption gamesOption) {
    courant().active(false);
    // Winner rule is highest score first, then the shortest new duration among players with that
    // score. Every player matching both is activated, so ties show several winners.
    long ok=0;
    for (int i=0;i<joueur.length;i++){
      // On met à jour les scores et les durées
      joueur[i].fin(_vainq,gamesOption,(getPlayerCount()==1));
      // On cherche le score max
      ok=Math.max(ok,joueur[i].score);
    }
    // On cherche le temps le plus court pour ce score
    long timer=Long.MAX_VALUE;
    for (int i=0;i<joueur.length;i++) if (ok==joueur[i].score) timer=Math.min(timer,joueur[i].timer.getNewDuree());
    // On affiche le joueur gagnant
    for (int i=0;i<joueur.length;i++) {
      if ((ok==joueur[i].score)&&(timer==joueur[i].timer.getNewDuree())) {
        joueur[i].active(true);
      }
    }
    validate();
    repaint();
  }

  /**
   * On met a jour les statitiques
   */
  public void addStatData(StringBuffer out) {
    // Each slot adds its name then "+", and non-humans are prefixed with "=". A human X and a
    // computer Y give "X+=Y+". Empty slots are written too.
    for (int i=0;i<joueur.length;i++) { 
      if (!(joueur[i] instanceof HumanPlayer)) out.append("=");
      out.append(joueur[i].txtNom);
      out.append("+");
    }
  }


//////////////////////////////////////////////////////////////////////////
//
//  CODAGE DES INFORMATIONS SCORE
//
////////////////////////////////////////////////////////////////////////////
    
    private void setScoreCode(InfoScore infoScore) {
      // Builds infoScore.code: each field is turned into letters by getCrypt, a checksum is added,
      // then four 5-character columns are interleaved.
      int rG=Tools.rnd(0,9999);
      String txtScore=  getCrypt(String.valueOf(infoScore.score),7,"00000000");
      String txtDay= getCrypt((new SimpleDateFormat ("D")).format(new Date()),13,"000");
      String txtFct=    getCrypt(String.valueOf(rG),0,"0000");
      String txtVers=   getCrypt("1",3,"0");
      String dixieme= txtScore+txtDay+txtFct+txtVers;
      int    size=0;
      // Running sum of char codes kept below 100 so it fits the "00" format. After the first
      // letter it is 65..90; adding another letter gives at most 180, and minus 99 leaves at most
      // 81.
      for (int i=0;i<dixieme.length();i++) {
        size=size+(int)dixieme.charAt(i);
        if (size>99) size=size-99;
      }
      String txtSize=   getCrypt(String.valueOf(size),17,"00");
      String cScore0="";
      String cScore1="";
      // Score letters at positions 6,4,2,0 go to cScore0 and positions 1,3,5,7 go to cScore1. This
      // needs txtScore to be exactly 8 letters, that is, a score of at most 8 digits.
      for (int i=7;i>0;i=i-2) cScore0+=txtScore.substring(i-1,i);
      for (int i=2;i<9;i=i+2) cScore1+=txtScore.substring(i-1,i);
      txtScore=cScore0+" ";
      txtFct  =txtFct  +txtVers;
      txtDay  =txtDay  +txtSize;
      cScore1+=" ";
      StringBuffer codeS=new StringBuffer();
      // txtFct (4+1), txtDay (3+2), txtScore and cScore1 (4 + space) are all 5 long. The loop
      // emits 20 characters, and trim drops the two trailing spaces, leaving 18.
      for (int i=0;i<txtFct.length();i++) {
        codeS.append(txtFct.charAt(i));
        codeS.append(txtDay.charAt(i));
        codeS.append(txtScore.charAt(i));
        codeS.append(cScore1.charAt(i));
      }
      String code=codeS.toString().trim();
      infoScore.code=code;
    }


    /**
     * Crypte txt, valeur correspond a un offset possible, et format le format de sortie.
     */
    private String getCrypt(String txt,int valeur,String format) {
      // Zero-pads the integer to the pattern width, then maps each digit d to 'A'+(d+valeur)%26.
      // Example: "42" with "0000" and offset 0 gives "AAEC". txt must parse as an int, or
      // NumberFormatException propagates.
      String out=(new DecimalFormat(format)).format(Integer.parseInt(txt),new StringBuffer(),new FieldPosition(0)).toString();
      StringBuffer outBuf=new StringBuffer();
      for (int i=0;i<out.length();i++) outBuf.append((char)(65+(out.charAt(i)-'0'+valeur)%26));
      return outBuf.toString();
    }

  /**
   * On met a zero les scores
   */
  public void RAZScore(boolean RAZ) {
    for(int i=0;i<joueur.length;i++)
      joueur[i].RAZScore(RAZ);
  }

  /**
   * retourne le nombre de joueur
   */
  public int getPlayerCount() {
    int ok=0;
    for (int i=0;i<joueur.length;i++) {
      if (!(joueur[i] instanceof NoPlayer)) ok++;
    }
    return ok;
  }


}
