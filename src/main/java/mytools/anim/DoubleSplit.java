/*
 * Animates a transition by cutting the frame into four quadrants that slide along the diagonals,
 * either outward from the center or back toward it, with an optional cross-fade. initTransition
 * precomputes one offset pair per step in decX and decY, and calculTransition needs them to exist.
 * getEtapeOptim takes the step count from those tables, and clean drops them. Each
 * calculTransition first fills tabPixels with a base image, then ssDSplit draws each quadrant at
 * its shifted place.
 */
package mytools.anim;

import java.util.Vector;

import mytools.Tools;

public class DoubleSplit extends Animator{
  boolean isFade=true,isOut=false;
  int miLargeur,miHauteur,
  diag;//diagonal
  /**
   * Per-step quadrant offsets along the half-diagonal, with diag entries each, filled by
   * initTransition.
   */
  int[] decX,decY;

  public void setParam(Vector vParam,int idx,int nParam){
    isFade=Tools.getBoolean(vParam,idx++,"FADE",isFade);
    isOut=Tools.getBoolean(vParam,idx++,"OUT",isOut);
    isReady=false;
  }

  /**
   * Steps run from 0 to diag-1, so each step indexes decX and decY directly.
   */
  int getEtapeOptim(){
    return decX.length-1;
  }


  public void initTransition(int t0,int t1,int t2,boolean dir){
    miLargeur=largeur>>1;
    miHauteur=hauteur>>1;
    // dirX and dirY form a unit vector from the center toward a corner; with a half size of 3 by
    // 4, dist is 5 and the vector is 0.6, 0.8.
    double dist=Math.sqrt(miLargeur*miLargeur+miHauteur*miHauteur),
    dirX=miLargeur/dist,
    dirY=miHauteur/dist;
    diag=(int)Math.ceil(dist);
    decX=new int[diag];
    decY=new int[diag];
    double dx=0,dy=0;
    // Out mode accumulates offsets outward from near zero, so for the 3 by 4 case the first
    // entries are (0,0), then (1,1). Otherwise the offsets are subtracted from the half size and
    // shrink, starting at (3,4), then (2,3).
    if(isOut){
      for(int i=0;i<diag;i++){
        dx+=dirX;
        dy+=dirY;
        decX[i]=(int)dx;
        decY[i]=(int)dy;
      }
    }else{
      for(int i=0;i<diag;i++){
        dx+=dirX;
        dy+=dirY;
        decX[i]=miLargeur-(int)dx;
        decY[i]=miHauteur-(int)dy;
      }
    }
    super.initTransition(t0,t1,t2,dir);
  }

  public void clean(){
    decX=decY=null;
    super.clean();
  }

  int[] calculTransition(int etape){
      if(isOut){
        for(int p=0;p<largeur*hauteur;p++){
          tabPixels[p]=tabImgSuivante[p];
        }
      }else{
        for(int p=0;p<largeur*hauteur;p++){
          tabPixels[p]=tabImgCourante[p];
        }
      }
      int [] src1,src2;
      // Quadrants are taken from src2 and faded toward src1; fade or out mode moves the current
      // image, otherwise the next one moves.
      if(isFade||isOut){
        src1=tabImgSuivante;
        src2=tabImgCourante;
      }else{
        src1=tabImgCourante;
        src2=tabImgSuivante;
      }
      // Each call moves one quadrant of src2 away from its corner by the step's offset; for
      // example, the top-left one moves up by decY and left by decX.
      ssDSplit(src1,src2,etape,-decX[etape],-decY[etape],0,0,miLargeur-1,miHauteur-1);
      ssDSplit(src1,src2,etape,decX[etape]+miLargeur,-decY[etape],miLargeur,0,largeur-1,miHauteur-1);
      ssDSplit(src1,src2,etape,-decX[etape],decY[etape]+miHauteur,0,miHauteur,miLargeur-1,hauteur-1);
      ssDSplit(src1,src2,etape,decX[etape]+miLargeur,decY[etape]+miHauteur,miLargeur,miHauteur,largeur-1,hauteur-1);
      return null;
  }


  void ssDSplit(int[] src1,int[] src2,int etape,int x,int y,int minx,int miny,int maxx, int maxy){
    // A destination off the left or top edge is clipped by advancing the source rectangle by the
    // same amount and starting at column or row 0.
    if(x>=largeur||y>=hauteur){
      return;
    }
    if(x<0){
      minx+=-x;
      x=0;
      if(minx>maxx)return;
    }
    if(y<0){
      miny+=-y;
      y=0;
      if(miny>maxy)return;
    }
    if(minx>=largeur||miny>=hauteur){
      return;
    }
    if(maxx<0||maxy<0){
      return;
    }
    if(minx<0)minx=0;
    if(miny<0)miny=0;
    if(maxx>=largeur)maxx=largeur-1;
    if(maxy>=hauteur)maxy=hauteur-1;


    // The copy size is the source rectangle, trimmed so the destination stays inside the frame.
    int Lignes=maxy-miny+1;
    int Cols=maxx-minx+1;
    if(Cols+x>=largeur){
      Cols=largeur-x;
    }
    if(Lignes+y>=hauteur){
      Lignes=hauteur-y;
    }

    if(isFade){
      // alpha rises from 0 to just under 255 because etape stays below diag. Each channel becomes
      // src2 + ((src1 - src2) * alpha >> 8), so 200 and 100 with alpha 128 gives 150, and the
      // output is forced opaque.
      int alpha=(255*etape)/diag,rb,rs,gb,gs,bb,bs;
      for(int ligne=0;ligne<Lignes;ligne++){
        int lp=(y+ligne)*largeur+x,
        gp=(miny+ligne)*largeur+minx;
        for(int col=0;col<Cols;col++){
          rb=src2[gp+col];
          bb=(rb&0xff);
          gb=(rb>>8)&0xff;
          rb=(rb>>16)&0xff;

          rs=src1[lp+col];
          bs=(rs&0xff);
          gs=(rs>>8)&0xff;
          rs=(rs>>16)&0xff;
          tabPixels[lp+col]=0xff000000|((rb+(((rs-rb)*alpha)>>8))<<16)|((gb+(((gs-gb)*alpha)>>8))<<8)|(bb+(((bs-bb)*alpha)>>8));
        }
      }
    }else{
      for(int ligne=0;ligne<Lignes;ligne++){
        int lp=(y+ligne)*largeur+x,
        gp=(miny+ligne)*largeur+minx;
        for(int col=0;col<Cols;col++){
          tabPixels[lp+col]=src2[gp+col];
        }
      }
    }
  }
}
