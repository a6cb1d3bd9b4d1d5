package player;

import mytools.Trad;

/**
 * Ordinateur avance, a memoire moyenne.
 */
public class ComputerAdvanced extends ComputerPlayer {

  public String getNomSetup() {
    return Trad.get("PlayerAdvanced");
  }

  /**
   * Moves older than MEDIUM plays are forgotten, see isRemembered.
   */
  int getMemoire() {
    return MEDIUM;
  }
}
