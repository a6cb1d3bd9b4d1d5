/*
 * Rolls the next image over the current one like a cylinder. The flat next image is laid up to
 * position etape, and the band of rollSize pixels behind it is drawn from remapped next-image
 * columns or rows. initTransition builds the coeffRoll table from rollSize, so setParam must come
 * first, and clean releases the table.
 */
package mytools.anim;

import java.util.Vector;

import mytools.Tools;

public class Roll extends Animator{
  boolean isVertical=false;
  int rollSize=50;//diem
  int[] coeffRoll;

  public void setParam(Vector vParam,int idx,int nParam){
    // Reads rollSize and then the VERTICAL flag, each falling back to its present value.
    rollSize=Tools.getInt(vParam,idx++,rollSize);
    isVertical=Tools.getBoolean(vParam,idx++,"VERTICAL",isVertical);
    isReady=false;
  }

  public void initTransition(int t0,int t1,int t2,boolean dir){
    // Index 0 stays 0. For i from 1 to rollSize the acos argument climbs from 2/rollSize-1 to 1,
    // so the values fall and coeffRoll[rollSize] is 0; with rollSize 50, i 25 gives argument 0 and
    // acos of pi/2.
    coeffRoll=new int[rollSize+1];
    double coeff=PI2/rollSize/2;
    for(int i=1;i<=rollSize;i++){
      coeffRoll[i]=(int)(Math.acos((i/((double)rollSize/2)-1))/coeff);
    }
    super.initTransition(t0,t1,t2,dir);
  }

  public void clean(){
    coeffRoll=null;
    super.clean();
  }

  int getEtapeOptim(){
    if(isVertical)
    return this.hauteur;
    return this.largeur;
  }

  int[] calculTransition(int etape){
    // Step 0 shows only the current image.
    if(etape==0){
      copiePx(0,0,largeur,hauteur,tabImgCourante);
      return null;
    }
    // The rolled band starts rollSize pixels behind the step and can begin off-screen.
    int startPos=etape-rollSize;
    int [] rectEmbla=new int[4];
    rectEmbla[2]=largeur;
    rectEmbla[3]=hauteur;
    if(!isVertical){
      if(etape>0)copiePx(etape,0,etape+steps[2],hauteur,tabImgCourante);
      copiePx(startPos-steps[1],0,etape,hauteur,tabImgSuivante);
      // Band position i takes next-image column startPos+rollSize+coeffRoll[i]; both ends are
      // range-checked here because decalPx does no bounds checks.
      for(int i=1;i<rollSize;i++){
        if(startPos+i>=0&&startPos+i<largeur&&startPos+coeffRoll[i]+rollSize>=0&&startPos+coeffRoll[i]+rollSize<largeur)
        decalPx(startPos+coeffRoll[i]+rollSize,0,1,hauteur,i+startPos,0);
      }
      // The returned array starts as the full frame, and only the band's start and size along the
      // rolling axis are replaced.
      rectEmbla[0]=startPos-steps[1];
      rectEmbla[2]=rollSize+steps[4];
    }else{
      if(etape>0)copiePx(0,etape,largeur,etape+steps[2],tabImgCourante);
      copiePx(0,startPos-steps[1],largeur,etape,tabImgSuivante);
      for(int i=1;i<rollSize;i++){
        if(startPos+i>=0&&startPos+i<hauteur&&startPos+coeffRoll[i]+rollSize>=0&&startPos+coeffRoll[i]+rollSize<hauteur)
        decalPx(0,startPos+coeffRoll[i]+rollSize,largeur,1,0,i+startPos);
      }
      rectEmbla[1]=startPos-steps[1];
      rectEmbla[3]=rollSize+steps[4];
    }
    return rectEmbla;
  }

  // faire un copie de decalage de pix( x,y,l,h)->(dx,dy)
  void decalPx(int minx,int miny,int Cols,int Lignes,int dx,int dy){
    // Copies a Cols by Lignes block of tabImgSuivante from (minx, miny) to (dx, dy) in tabPixels.
    for(int ligne=miny;ligne<miny+Lignes;ligne++){
      int ldp=(ligne-miny+dy)*largeur,
      glp=ligne*largeur;
      for(int col=minx;col<minx+Cols;col++){
        tabPixels[ldp+(col-minx+dx)]=tabImgSuivante[glp+col];
      }
    }
  }

}
