package player;

import mytools.Trad;

/**
 * Ordinateur qui joue presque au hasard.
 */
public class ComputerRandom extends ComputerPlayer {

  public String getNomSetup() {
    return Trad.get("PlayerRandom");
  }

  /**
   * Moves older than MINI plays are forgotten, see isRemembered.
   */
  int getMemoire() {
    return MINI;
  }
}
