/*
 * Cross-fades every pixel from the current to the next image through fading.
 */
package mytools.anim;

public class CrossFade extends Animator{

  int getEtapeOptim()
  { return 254;  //Profondeur de la couleur - 1
  }

  int[] calculTransition(int etape)
  { fading(etape, tabPixels);
    return null;
  }
}
