package player;

import java.awt.TextField;

import mytools.Trad;

/**
 * Joueur humain : il joue en cliquant sur les cartes.
 */
public class HumanPlayer extends Player {

  public String getNomSetup() {
    return Trad.get("PlayerHuman");
  }

  /**
   * Unlike computer players, the field shows the human name and stays editable.
   */
  public void setupField(TextField field,String nomHumain) {
    field.setText(nomHumain);
    field.setEditable(true);
  }
}
