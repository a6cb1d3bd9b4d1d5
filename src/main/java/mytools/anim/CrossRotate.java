/*
 * Cross-fades the two images into preCalc and draws that blend rotated about the centre, one
 * degree per step and a full turn over 360 steps. Pixels that no source pixel covers get bgColor.
 */
package mytools.anim;

import java.util.Vector;

import mytools.Tools;

public class CrossRotate extends Animator
{
    boolean isClockWise = true;

    int[] tabCos, tabSin, preCalc;

    int getEtapeOptim()
    {  return 360;
    }

    public void setParam(Vector lstParam, int i, int defColor)
    { isClockWise = Tools.getBoolean(lstParam, i++, "CLOCKWISE", isClockWise);
      isReady = false;
    }

    public void initTransition(int t0, int t1, int t2, boolean dir)
    { preCalc = new int[tailleImg];
      //angle de rotation
      tabCos = new int[getEtapeOptim()+1];
      tabSin = new int[getEtapeOptim()+1];

      for (int j=0; j<tabCos.length; j++)
      { //Matrice de rotation
        // CLOCKWISE reverses the table order; either way steps 0 and 360 hold angle 0 or 360, so
        // the blend starts and ends unrotated.
        int i = (isClockWise)?tabCos.length-j-1:j;
        // Values are scaled by 255 but later divided by 256 with >>8, so rotated offsets shrink
        // slightly.
        tabCos[i] = (int)(255*Math.cos((PI/180.0d) * j));
        tabSin[i] = (int)(255*Math.sin((PI/180.0d) * j));
      }
      super.initTransition(t0, t1, t2, dir);
    }

    public void clean()
    { tabCos = null;
      tabSin = null;
      preCalc = null;
      super.clean();
    }

    int[] calculTransition(int etape)
    { fading(etape, preCalc);

      int x2 = (largeur >> 1);
      int y2 = (hauteur >> 1);
      int y3;

      int indImgIgd = 0;
      for (int y=0; y<hauteur; y++)
      { y3 = (y - y2);
        int tmpY1 = (y3 * tabSin[etape]) >> 8;
        int tmpY2 = (y3 * tabCos[etape]) >> 8;

        int indImgSrc = 0;
        for (int x=0; x<largeur; x++)
        { //Matrice de rotation
          int x3 = (x - x2);
          // Each output pixel finds its source by rotating its offset from the centre: at 90
          // degrees unreversed, cos is 0 and sin is 255, so offset (10,0) reads source (0,9).
          indImgSrc = (x3 * tabCos[etape]) >> 8;
          indImgSrc = indImgSrc - tmpY1;
          int indImgSrc2 = (x3 * tabSin[etape]) >> 8;
          indImgSrc2 = indImgSrc2 + tmpY2;

          if (indImgSrc >= -x2 && indImgSrc < x2 && indImgSrc2 >= -y2 && indImgSrc2 < y2)
          {  tabPixels[indImgIgd++] = preCalc[x2 + indImgSrc + ((y2 + indImgSrc2) * largeur)];
          }
          else {
            tabPixels[indImgIgd++] = bgColor;
          }
        }
      }
      return null;
    }
}
