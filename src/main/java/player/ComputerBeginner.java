package player;

import mytools.Trad;

/**
 * Ordinateur debutant, a memoire courte.
 */
public class ComputerBeginner extends ComputerPlayer {

  public String getNomSetup() {
    return Trad.get("PlayerBeginner");
  }

  /**
   * Moves older than COURT plays are forgotten, see isRemembered.
   */
  int getMemoire() {
    return COURT;
  }
}
