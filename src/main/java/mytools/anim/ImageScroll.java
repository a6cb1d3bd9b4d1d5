/*
 * Scrolls the current image out of the frame while the next image follows it in from the opposite
 * edge, one pixel per step, in one of four directions. calculTransition sets both image positions
 * from the step, and ssIm copies each one, clipped, into tabPixels.
 */
package mytools.anim;

import java.util.Vector;

public class ImageScroll extends Animator{
  public final static int UP=0,DOWN=1,RIGHT=2,LEFT=3;
  int dir=LEFT;

  /**
   * An unrecognized name leaves dir unchanged, and any exception, such as a missing entry or a
   * non-string value, is ignored.
   */
  public void setParam(Vector vParam,int idx,int nParam){
    try{
      String dirS=(String)vParam.elementAt(idx);
      if(dirS.equalsIgnoreCase("UP"))dir=UP;
      if(dirS.equalsIgnoreCase("DOWN"))dir=DOWN;
      if(dirS.equalsIgnoreCase("RIGHT"))dir=RIGHT;
      if(dirS.equalsIgnoreCase("LEFT"))dir=LEFT;
    }catch(Exception ex){

    }
    isReady=false;
  }

  /**
   * One step per pixel along the axis the images move on.
   */
  int getEtapeOptim(){
    if(dir==UP||dir==DOWN)return hauteur;
    return largeur;
  }

  int[] calculTransition(int etape){
      switch(dir){
        case UP:
          ssIm(0,hauteur-etape,tabImgSuivante);
          ssIm(0,-etape,tabImgCourante);
          break;
        case DOWN:
          ssIm(0,etape,tabImgCourante);
          ssIm(0,etape-hauteur,tabImgSuivante);
          break;
        case RIGHT:
          ssIm(etape,0,tabImgCourante);
          ssIm(etape-largeur,0,tabImgSuivante);
          break;
        case LEFT:
          ssIm(largeur-etape,0,tabImgSuivante);
          ssIm(-etape,0,tabImgCourante);
        break;
      }
      return null;
  }

  /**
   * Copies src with its top-left corner at (minx, miny), skipping source columns or rows for a
   * negative position. With width 100, LEFT at step 30 gives the current image h1 30 in columns 0
   * to 69, and the next image at 70 fills 70 to 99.
   */
  void ssIm(int minx,int miny,int[] src){
    if(minx>=largeur||miny>=hauteur)return;
    int h1=0,h2=0;
    if(minx<0){
      h1+=-minx;
      minx=0;
      if(h1>=largeur)return;
    }
    if(miny<0){
      h2+=-miny;
      miny=0;
      if(h2>=hauteur)return;
    }
    if(h1>=largeur||h2>=hauteur)return;
    if(largeur<=0||hauteur<=0)return;
    if(h1<0)h1=0;
    if(h2<0)h2=0;
    int Lignes=hauteur-h2;
    int Cols=largeur-h1;
    if(Cols+minx>=largeur){
      Cols=largeur-minx;
    }
    if(Lignes+miny>=hauteur){
      Lignes=hauteur-miny;
    }

    for(int ligne=0;ligne<Lignes;ligne++){
      int lp=(miny+ligne)*largeur+minx,
      gp=(h2+ligne)*largeur+h1;
      for(int col=0;col<Cols;col++){
        tabPixels[lp+col]=src[gp+col];
      }
    }
  }
}
