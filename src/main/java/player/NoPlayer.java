package player;

import java.awt.TextField;

import mytools.Trad;

/**
 * Place vide de la liste des joueurs.
 */
public class NoPlayer extends Player {

  public String getNomSetup() {
    return Trad.get("PlayerNone");
  }

  /**
   * An empty slot shows no name and cannot be edited.
   */
  public void setupField(TextField field,String nomHumain) {
    field.setText("");
    field.setEditable(false);
  }
}
