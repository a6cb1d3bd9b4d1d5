package player;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import mytools.Trad;
import mytools.awt.MyBackground;
import mytools.awt.MyCheckbox;
import mytools.awt.MyCheckboxGroup;
import mytools.awt.MyLabel;
import mytools.awt.MyPanel;

import zenviTo.Constantes;
import zenviTo.Licence;

/**
 * Panel editing one player slot. A radio group picks none, human or computer, and a Choice picks
 * the computer level.
 */
class PlayerSetup extends MyPanel implements ItemListener,Constantes,Licence {

  final static boolean DEBUG=false;

  private static final int MAX_PLAYER_TYPE=3; // MAX pour checkbox
  private static final int MAX_PLAYER_ORDI=4; // MAX pour ordi
  private static final int TYPE_HUMAN=0;
  private static final int TYPE_ORDI=1;
  private static final int TYPE_NONE=2;

  // Classe d'intelligence artificiel
  private static final int ORDI_TEACH=4;
  private static final int ORDI_EXPERT=3;
  private static final int ORDI_ADV=2;
  private static final int ORDI_BEGIN=1;
  private static final int ORDI_RANDOM=0;

  TextField tNom;
  MyLabel   lNom;

  /**
   * Keeps the typed human name while the radio is on computer or none, so it can be restored.
   */
  String nomHumain; // garde le pseudo humain saisi en memoire
  Player newPlayer;

  MyCheckbox    [] tabCase;
   /**
    * Panneau de configuration d'un joueur
    */
   PlayerSetup(Player _P,MyBackground _back) {
     super(new BorderLayout());
     if (_back!=null) backColor=_back.color;
     else             backColor=Color.lightGray;
     setBackground(backColor);
     setBackgroundPicture(_back);
     MyPanel paneNord=new MyPanel();
     lNom=new MyLabel(Trad.get("PlayerSetupName"));
     lNom.setFont(new Font("Dialog",Font.BOLD,14));
     tNom=new TextField(_P.getNom(),PLAYER_SETUP_LENGTH);
     paneNord.add(lNom);
     paneNord.add(tNom);
     add("North",paneNord);
     tabCase=new MyCheckbox[MAX_PLAYER_TYPE];
     cbGroupeType=new MyCheckboxGroup();
     // On met les joueurs dans l'ordre
     MyPanel paneCenter=new MyPanel(new GridLayout(tabCase.length,1,0,0));
     MyPanel paneCent1=new MyPanel(new FlowLayout(FlowLayout.CENTER,0,0));
     tabCase[TYPE_NONE]=new MyCheckbox(new NoPlayer().getNomSetup(),cbGroupeType,false);
     tabCase[TYPE_HUMAN]=new MyCheckbox(new HumanPlayer().getNomSetup(),cbGroupeType,false);
     tabCase[TYPE_ORDI]=new MyCheckbox(Trad.get("PlayerComputer"),cbGroupeType,false);
     Font fontPlayerSetup= new Font("Dialog",Font.BOLD,12);
     for (int i=0;i<tabCase.length;i++) {
       tabCase[i].setFont(fontPlayerSetup);
       tabCase[i].addItemListener(this);
       paneCenter.add(tabCase[i]);
     }
     paneCent1.add(paneCenter);
     add("Center",paneCent1);
     add("South",new MyLabel(""));
    // liste des type de joueurs de l'ordinateur
    lstOrdi=new Choice();
      // On met les joueurs dans l'ordre
    tabOrdi[ORDI_EXPERT]=new ComputerExpert();
    tabOrdi[ORDI_ADV]=new ComputerAdvanced();
    tabOrdi[ORDI_BEGIN]=new ComputerBeginner();
    tabOrdi[ORDI_RANDOM]=new ComputerRandom();
    // Choice positions equal tabOrdi indexes only while every entry is non-null, and setup() uses
    // getSelectedIndex as that index. The list order is random, beginner, advanced, expert.
    for (int i=0;i<tabOrdi.length;i++)        
       if (tabOrdi[i]!=null) lstOrdi.add(tabOrdi[i].getNomSetup());
    lstOrdi.addItemListener(this);
    paneCent1.add(lstOrdi);
    // On recupere le nom de joueur humain
    if ((_P instanceof HumanPlayer)||(_P instanceof NoPlayer)) nomHumain=_P.getNom();
    newPlayer=_P;
    setup(_P);
   }

  // tableaux d'IA
  Player [] tabOrdi=new Player[MAX_PLAYER_ORDI];
  Color backColor;

  private Choice lstOrdi;
/**
 * Le nouveau joueur (ce n'est pas forcement le meme suivant les saisies)
 */
  Player getNewPlayer() {
    // An empty slot carries the remembered human name instead of the field text.
    if (newPlayer instanceof NoPlayer) newPlayer.setNom(nomHumain);
    else                               newPlayer.setNom(tNom.getText());
    return newPlayer;
  }

  private MyCheckboxGroup cbGroupeType;

/**
 * On a clique sur un joueur
 */
  public void itemStateChanged(ItemEvent e) {
    setup();
  } // itemStateChanged

/**
 * Lit le nom du joueur, construit la classe du joueur et configure l'affichage
 */
  void setup() {
    // Saved before newPlayer is replaced, otherwise the typed name would be lost when switching
    // type.
    if (newPlayer instanceof HumanPlayer) nomHumain=tNom.getText();
    // si on a clique sur la ligne "aucun joueur"
    if (cbGroupeType.getSelectedCheckbox()==tabCase[TYPE_NONE]){
      newPlayer=new NoPlayer();
      tNom.requestFocus();
      lstOrdi.setEnabled(false);
    }
    // si on a clique sur la ligne "humain"
    if (cbGroupeType.getSelectedCheckbox()==tabCase[TYPE_HUMAN]){
      newPlayer=new HumanPlayer();
      lstOrdi.setEnabled(false);
      tNom.requestFocus();
    }
    // si on a clique sur la ligne "ordinateur"
    if (cbGroupeType.getSelectedCheckbox()==tabCase[TYPE_ORDI]){
      lstOrdi.setEnabled(true);
      lstOrdi.requestFocus();
      // Returns the instance held in tabOrdi, so reselecting a level gives back the same object.
      newPlayer=tabOrdi[lstOrdi.getSelectedIndex()];
    }
    newPlayer.setupField(tNom,nomHumain);
    validate();
  } // setup


  /**
   * On met par defaut sur le joueur
   */
  void setup(Player _player) {
    int index=TYPE_ORDI;
    if (_player instanceof HumanPlayer) index=TYPE_HUMAN;
    if (_player instanceof NoPlayer)    index=TYPE_NONE;
    if (index==TYPE_ORDI) {
      // selection dans la liste 
      for (int i=0;i<tabOrdi.length;i++) {
        // Matched by class name. When no class matches, the Choice keeps its current selection.
        if (_player.getClass().getName().equals(tabOrdi[i].getClass().getName())) {
           lstOrdi.select(i);
        }
      }
    } 
    tabCase[index].setState(true);
    setup();
  }

  }
