/*
 * Turns a page from the right: the next image is revealed column by column, and over it a strip of
 * the current image is drawn bent along a cosine curve and shaded by the angle.
 */
package mytools.anim;

public class PageFlip extends Animator{

  /**
   * Twice the width, so the fold keeps moving after the background is fully replaced.
   */
  int getEtapeOptim(){
    return largeur*2;
  }

  int[] calculTransition(int etape){
    // the background split is clamped, the folding page keeps the raw step
    int etapeFond=etape;
    if(etapeFond>=largeur)etapeFond=largeur;
    int c;
    for(int l=0,p=0;l<hauteur;l++){
      for(int colD=0;colD<largeur;colD++,p++){
        // Columns up to largeur-1-etapeFond keep the current image; once etapeFond reaches
        // largeur, that bound is -1 and every column shows the next image.
        if(colD<=largeur-1-etapeFond)
        tabPixels[p]=tabImgCourante[p];
        else
        tabPixels[p]=tabImgSuivante[p];
      }
    }
    int mx=largeur>>1,my,mpi=(int)(Math.PI*largeur),x2,y2,maxx=0,maxy=0;//mx debut moitier , mpi fin moitier
    double arad;
    for(int r=0;r<mpi;r++){
      my=0;
      arad=(-r*2.0)/largeur;
      // dir is a brightness factor from 0 to 256; at 256 each channel comes out unchanged after
      // the multiply and the shift right by 8.
      int dir=(int)(256*Math.abs(Math.cos(arad))),
      sinArad=(int)(mx*Math.sin(arad)),
      cosArad=(int)(mx*Math.cos(arad));
      for(int rd=0;rd<hauteur;rd++){
        my=cosArad+rd-mx;
        x2=largeur-1-(etape-r);
        y2=largeur-1-(sinArad+etape);
        if(x2>=0&&y2>=0&&x2<largeur&&y2<largeur&&my<hauteur&&my>=0){
          c=tabImgCourante[x2+rd*largeur];
          tabPixels[y2+my*largeur]=0xff000000|(((((c>>16)&0xff)*dir)>>8)<<16)|(((((c>>8)&0xff)*dir)>>8)<<8)|((c&0xff)*dir)>>8;
          maxx=Math.max(y2,maxx);
          maxy=Math.max(my,maxy);
        }
      }

    }
    // Indices 0 and 1 stay 0, while 2 and 3 hold the largest written column and row plus steps[3].
    int [] r=new int[4];
    r[2]=maxx+steps[3];
    r[3]=maxy+steps[3];
    return r;
  }

}
