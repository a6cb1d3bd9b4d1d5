/*
 * Wipes to the next image with an angular sweep: initTransition gives each pixel of a centred disc
 * a rate set only by its angle, and calculTransition multiplies that rate by the step to get the
 * pixel's blend weight. Pixels whose coefficient stays -1 show bgColor at every step.
 */
package mytools.anim;

public class ClockWipe extends Animator
{
    int[] coeffImg;

    int getEtapeOptim()
    {
	return 256; // Profondeur de la couleur
    }

    public void initTransition(int t0, int t1, int t2, boolean dir)
    {
	int cote = Math.min(largeur, hauteur);
	int demiCote = cote/2;
	int[] tabCos = new int[cote];
	// Rates fall from 65536 at the last index to about 256 at index 0; with cote 100, a=99 gives
	// i=253.45 and j=258, stored at index 0.
	for (int a = 0; a < cote; a++)
	{
	    double i = (double)(a*255)/cote + 1.0;
	    // On part de 256. Tiens, une idée. On met un int 24 bits entier pour gérer la vitesse de la transition
	    int j = (int)(256.0/i*256.0);
	    tabCos[cote-a-1] = j; // Le vrai a plus grand converti dans la compo faible de convCos
	}
	coeffImg = new int[tailleImg];
	for (int i=0; i<tailleImg; i++)
	    coeffImg[i] = -1;

	int startX = (largeur-cote)/2; if (startX < 0) startX = 0;
	int startY = (hauteur-cote)/2; if (startY < 0) startY = 0;

	for (int y=0; y<hauteur; y++)
	    for (int x=0; x<largeur; x++)
	    {
		int yy = y-demiCote;
		int xx = x-demiCote;
		double i = (int)Math.sqrt(yy*yy+xx*xx);
		double a = Math.atan2(yy, xx);
		int iint = (int)(2*i);
		// The atan2 angle, in -PI..PI, maps xw to about 0..cote, while radii with 2*i above
		// hauteur-1 make yw negative and stay outside the disc.
		int aint = (int)(a*cote/PI2);
		int yw = hauteur-iint-1;
		int xw = aint+demiCote;
		if (x >= hauteur || y >= largeur || yw < 0 || yw >= hauteur || xw < 0 || xw >= cote)
		    continue;

		// Row and column take x and y swapped, shifted by startY and startX to centre the square
		// of side cote.
		coeffImg[(x+startY)*largeur+startX+y] = tabCos[xw];
	    }
	    
	super.initTransition(t0, t1, t2, dir);
    }

    public void clean()
    {
	coeffImg = null;
	super.clean();
    }
    
    int[] calculTransition(int etape)
    {
	int ind = 0;
	for (int y=0; y<hauteur; y++)
	    for (int x=0; x<largeur; x++)
	    {
		int coeff1 = coeffImg[ind];

		if (coeff1 == -1)
		    tabPixels[ind] = bgColor;
		else
		{
		  // Worked case: rate 512 at step 128 gives 256, clamped to 255, so that pixel already
		  // shows the next image, while a rate near 256 reaches 255 only at the last step.
		  int coeff2 = (coeff1*etape) >> 8;
		  if (coeff2 > 255) coeff2 = 255;

		  int a0 = (tabImgCourante[ind] >> 24) & 0xFF;
		  int a1 = (tabImgSuivante[ind] >> 24) & 0xFF;
		  if (a0 < a1) a1 = a0;

		  int r0 = (tabImgCourante[ind] >> 16) & 0xFF;
		  int r1 = (tabImgSuivante[ind] >> 16) & 0xFF;
		  r0 = r0 + (((r1 - r0) * coeff2) >> 8);
	      
		  int g0 = (tabImgCourante[ind] >> 8) & 0xFF;
		  int g1 = (tabImgSuivante[ind] >> 8) & 0xFF;
		  g0 = g0 + (((g1 - g0) * coeff2) >> 8);
		    
		  int b0 = tabImgCourante[ind] & 0xFF;
		  int b1 = tabImgSuivante[ind] & 0xFF;
		  b0 = b0 + (((b1 - b0) * coeff2) >> 8);
	      
	    //Regrouper les composantes en couleur
	    tabPixels[ind] = (a1 << 24) | (r0 << 16) | (g0 << 8) | b0 ;
		}
		
		ind++;
	    }

	return null;
    }
}
