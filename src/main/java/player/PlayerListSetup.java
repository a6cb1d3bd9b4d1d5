/*
 * Shows one PlayerSetup editor per slot of the player list, in a grid over the skin background,
 * with OK and Cancel buttons. Only OK, through actionValidate, writes each editor's new player
 * back into the list and then calls updateProp. isOK tells the caller afterwards whether that
 * happened.
 */
package player;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import mytools.Trad;
import mytools.awt.MyDialog;
import mytools.awt.MyPanel;
import mytools.awt.MySkin;

import zenviTo.Constantes;

/**
 * Dialogue de choix des quatre joueurs.
 */
public class PlayerListSetup extends MyDialog implements Constantes {

  PlayerList list;
  PlayerSetup[] tabSetup;
  /**
   * Stays false on Cancel or when the window is closed, so callers keep the old players.
   */
  boolean isOK;

  public PlayerListSetup(Frame _parent,PlayerList _list,MySkin _skin) {
    super(_parent,Trad.get("PlayerSetupTitle"));
    list=_list;
    isOK=false;
    MyPanel fond=new MyPanel(new BorderLayout(10,10));
    fond.setBackgroundPicture(_skin.getBack());
    MyPanel grille=new MyPanel(new GridLayout(PLAYER_SETUP_GRIDV,PLAYER_SETUP_GRIDH,10,10));
    // One editor per entry of list.joueur; the shared index ties each editor to the slot it
    // replaces.
    tabSetup=new PlayerSetup[list.joueur.length];
    for (int i=0;i<tabSetup.length;i++) {
      tabSetup[i]=new PlayerSetup(list.joueur[i],_skin.getBack());
      grille.add(tabSetup[i]);
    }
    fond.add("Center",grille);
    MyPanel pBt=new MyPanel(new FlowLayout(FlowLayout.RIGHT,10,10));
    fond.add("South",pBt);
    add(fond);
    addButton(Trad.get("_ButtonOK"),BTN_VALIDATE,pBt,"",_skin);
    addButton(Trad.get("_ButtonCancel"),BTN_DEFAULT,pBt,"",_skin);
    pack();
    setCenter();
    setVisible(true);
  }

  public boolean isOK() {
    return isOK;
  }

  public void actionValidate() {
    // Every slot is replaced before updateProp runs, so that call sees the complete new lineup.
    for (int i=0;i<tabSetup.length;i++) list.joueur[i]=tabSetup[i].getNewPlayer();
    list.updateProp();
    isOK=true;
    dispose();
  }
}
