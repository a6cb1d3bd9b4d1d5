/*
 * Cross-fades the two images into preCalc, then shifts each pixel vertically by a wave set by its
 * distance from the centre. The wave rises, then settles, as the step advances. setParam may
 * change amplitude and frequency, which also set the step count, and clears isReady so the tables
 * are rebuilt.
 */
package mytools.anim;

import java.util.Vector;

import mytools.Tools;

public class CrossRipple extends Animator
{
  final static boolean DEBUG = false;

  //Amplitude max de l'onde en pixel
  int amplitude = 40;

  //Fréquence des vagues
  int frequency = 20;

  int[] preCalc;

  public void setParam(Vector lstParam, int i, int defColor)
  {
    amplitude = Tools.getInt(lstParam, i++, amplitude);
    frequency = Tools.getInt(lstParam, i++, frequency);
    isReady = false;
  }

  /*
   * retourner le nombre d'étape optimal qui sera en fait +1 pour que le fondu couvre les limites
   */
  int getEtapeOptim()
  {  return amplitude - 1;
  }

  int[] tabSqr, tabCos;
  public void initTransition(int t0, int t1, int t2, boolean dir)
  {
    preCalc = new int[tailleImg];
    tabSqr = new int[tailleImg];
    tabCos = new int[Math.max(largeur, hauteur)];

    for (int y=0; y<hauteur; y++)
      for (int x=0; x<largeur; x++)
         tabSqr[y*largeur+x] = (int)Math.sqrt(y*y+x*x);

    tabCos2 = new int[amplitude];
    // Triangle envelope: with amplitude 40, entries rise 0..19, peak at 20 on index 20 and fall to
    // 1 at index 39, so steps 0..amplitude-1 stay in range.
    for (int i=0; i<amplitude/2; i++)
	    tabCos2[i] = i;

    for (int i=amplitude/2; i<amplitude; i++)
      tabCos2[i] = amplitude - i;

    super.initTransition(t0, t1, t2, dir);
  }

  int[] tabCos2;

  public void clean()
  {
    preCalc = null;
    tabSqr = null;
    tabCos = null;
    tabCos2 = null;

    super.clean();
  }

  int[] calculTransition(int etape)
  {  for (int j=0; j<tabCos.length; j++)
     {
       // Wave height for distance j, with frequency in degrees per pixel: step 20, frequency 20
       // and j=25 give 20*sin(100°), about 19 pixels.
       tabCos[j] = (int)(tabCos2[etape] * Math.sin((frequency * (j-etape) * PI)/180.0d));
     }

    fading(etape, preCalc);

    int x2 = (largeur >> 1);
    int y2 = (hauteur >> 1);
    int indImgSrc, indImgIgd = 0;
    for (int y=0; y<hauteur; y++)
    {
      for (int x=0; x<largeur; x++)
      {
        int x3 = Math.abs(x-x2);
        int y3 = Math.abs(y-y2);

        int ind = tabSqr[y3*largeur+x3];

        //récupérer un patrom d'eau en fonction de la distance au point M
        indImgSrc = (y + tabCos[ind]);
        if (indImgSrc > hauteur-1) indImgSrc = hauteur - 1;
        if (indImgSrc < 0) indImgSrc = 0;

          tabPixels[indImgIgd++] = preCalc[x + (indImgSrc * largeur)];
      }
    }

    return null;
  }
}
