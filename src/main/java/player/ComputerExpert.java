package player;

import mytools.Trad;

/**
 * Ordinateur expert, a la plus longue memoire.
 */
public class ComputerExpert extends ComputerPlayer {

  public String getNomSetup() {
    return Trad.get("PlayerExpert");
  }

  /**
   * Moves older than LONG plays are forgotten, see isRemembered.
   */
  int getMemoire() {
    return LONG;
  }
}
