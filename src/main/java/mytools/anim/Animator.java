package mytools.anim;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Vector;

import mytools.Tools;
import mytools.awt.MyPanel;

import outils.Msg;

/**
 * Plays transitions between the images in lstImg on one animation thread and draws each frame on
 * comp. Subclasses fill tabPixels in calculTransition for a given increment, and give the highest
 * increment in getEtapeOptim.
 */
abstract public class Animator implements Runnable
{

    final static boolean DEBUG = false;

    /**
     * The loop runs only while this field refers to the running thread. Setting it to null (stop,
     * clean, or end of count) ends the loop after the current frame.
     */
    volatile Thread threadAnim;

    public boolean isAlive()
    { if (threadAnim == null)
	    return false;
	return true;
    }

    /**
     * Largeur de l'image originale, sert à l'autosize
     */
    int largeur = 0, hauteur = 0;

    int tailleImg;

    /**
     * Tableau des pixels de la transition courante
     */
    int[] tabImgCourante;

    int[] tabImgSuivante;

    /**
     * Tableau des pixels en cours d'affichage
     */
    int[] tabPixels;

    /**
     * Image source pour l'affichage de la transition courante
     */
    MemoryImageSource imgSrc;

    /**
     * Image d'affichage de la transition courante
     */
    Image imgTransition;

    /**
     * Compteur d'appel au garbage collector
     */
    int compteGC = 15;

    /*
     * Temps de départ de la synchronisation
     */
    long tpsDepart;

    int numEtape; //Position en cours dans la tranistion complète

    boolean isFlash = false;
    boolean isCleaning = false;


    static final double PI = Math.PI;

    static final double PI2 = 6.2832;

    /**
     * étape nécéssaire pour afficher la transition furtive
     */
    abstract int[] calculTransition(int etape);
    abstract int getEtapeOptim();

    boolean paramMode = true; // Present <> pRevious transitions
    /**
     * A negative count means no limit. run stops when the count reaches 0, and it only counts down
     * from positive values.
     */
    int nbCycle=-1;

    /**
     * Tableau d'incrémentation des transitions si tableau null, prendre le
     * pixel d'une image, puis d'une autre
     */
    int[] tabIncrement;

    /**
     * Clock cycle delay between each frame
     */
    long delaySync = 10L;

    /**
     * Nombre d'étape entre les transitions
     */
    int[] steps;

    /**
     * Composant qui affichera les images
     */
    Component comp;

    /**
     * Vecteur d'images
     */
    Vector lstImg = new Vector();

    /*
     * Indices dans le vecteur de l'image courante et de la prochaine
     */
    int indImgCourante, indImgSuivante;

    /**
     * Indique que les paramètres sont prêts à être affiché
     */
    boolean isReady = false;

    /**
     * Durées des différentes pauses ou transitions
     */
    int tpsPauseAv = 500, tpsPauseAp = 0, tpsAnim = 1000;

    /**
     * Valeurs correspondantes converties en étapes
     */
    int nbPauseAv, nbPauseAp, nbTr;

    /**
     * nb étapes pour réaliser un cycle complet
     */
    int longCycle;

    /*
     * Initialise les variable et memory image source en fonction de la taille
     * du composant
     */
    public void setSize(Component c)
    {  setSize(c.getSize().width, c.getSize().height, c);
    }   
    
    /**
     * Call this before addPic and initTransition, because both size their arrays from tailleImg.
     * It clears isReady so the step tables get rebuilt.
     */
    public void setSize(int l, int h, Component c)
    {  largeur = l;
       hauteur = h;
       comp = c;
       tailleImg = largeur * hauteur;
       tabPixels = new int[tailleImg];
       imgSrc = new MemoryImageSource(largeur, hauteur, tabPixels, 0, largeur);
       // Animated mode lets each newPixels call push the current tabPixels to imgTransition.
       imgSrc.setAnimated(true);
       imgTransition = comp.createImage(imgSrc);
       isReady = false;
    } 

    /**
	A initialiser à la construction, définit le cadencement de l'animation
     */
    public void setSys(int dly, int cptGC)
    {  delaySync = dly;
       compteGC = cptGC;
       isReady = false;
    }

    public void setFlash(boolean f, int nb)
    { isFlash = f;
      nbCycle = nb;
    }

    /*
     * Ajouter une image au vecteur
     */
    public void addPic(Image img, boolean makeBgFromTransp)
    { int[] ipix = new int[tailleImg];
      // Pixels are grabbed at the size set by setSize, without scaling.
      PixelGrabber pg = new PixelGrabber(img, 0, 0, largeur, hauteur, ipix, 0, largeur);
      
      try {
	    pg.grabPixels();
	  } catch (InterruptedException ignore){}
      
      // bgColor is read now, so it must be set before images are added. Only pixels exactly equal
      // to TRANSP_INT are replaced.
      if (makeBgFromTransp)
      {  //Remplacer les pixel transparente par la couleur background
	     for (int i = 0; i < ipix.length; i++)
		     if (ipix[i] == Animator.TRANSP_INT) ipix[i] = bgColor;
	  }
      
      lstImg.addElement(ipix);
      img = null;
      ipix = null;
    }

    /**
     * Lancer le thread d'animation
     */
    public void start()
    { if (lstImg != null && lstImg.size() > 0)
      {  threadAnim = new Thread(this);
           threadAnim.start();
      }
    }

    public void stop()
    {
	threadAnim = null;
    }

    public void setParam(Vector lstParam, int index, int defaultColor)
    {
    }

    /**
     * Reads parameters in order from ind: class name (within mytools.anim), pause before,
     * transition time, pause after, STRAIGHT, FLASH, cycle count, background color, then the
     * subclass parameters. Durations are scaled by (100 + 30*lvl)/100, so lvl 2 gives 1.6 and lvl
     * -1 gives 0.7.
     */
    public static Animator factory(Component c, int ind, Vector lstParam, int lvl, int defColor)
    {
	if (ind >= lstParam.size())
	    return null;

	int index = ind;
	String strClasse = "";
	Animator a;

	try
	{
	    strClasse = (String) lstParam.elementAt(index++);	    
	    // An empty name gives no animator and no error message.
	    if (strClasse.equals(""))
	    { return null;
	    }	    
	    a = (Animator) Class.forName("mytools.anim." + strClasse).newInstance();
	    a.setSize(c);
	}
	catch (ClassNotFoundException e)
	{   Msg.erreur("Unknown animator: " + strClasse + "  (" + lstParam + ")", null);
	    return null;
	}
	catch (Exception e)
	{   Msg.erreur("error in animator: " + strClasse, e);
	    return null;
	}

	//Calcul du multiplicateur de vitesse de base
	double mult = (double) (100 + lvl * 30) / 100;

	//Initialiser le type de transition et les différentes durées
	a.initTransition((int)(Tools.getInt(lstParam, index++, a.tpsPauseAv) * mult),
					(int)(Tools.getInt(lstParam, index++, a.tpsAnim) * mult),
					(int)(Tools.getInt(lstParam, index++, a.tpsPauseAp) * mult),
					Tools.getBoolean(lstParam, index++, "STRAIGHT", a.paramMode) );

	// The count rises by 2 per lvl above 1. The default -1 stays unlimited at lvl 1 but becomes 1
	// at lvl 2.
	a.setFlash(Tools.getBoolean(lstParam, index++, "FLASH", a.isFlash),
				   Tools.getInt(lstParam, index++, a.nbCycle) + 2 * lvl - 2 );

	a.bgColor = Tools.getIntARGB(lstParam, index++, defColor);

	// This runs after initTransition. Subclasses clear isReady here, so run rebuilds the tables
	// with their own parameters.
	a.setParam(lstParam, index, lvl);

	return a;
    }

    public int bgColor = 0;
    public final static int TRANSP_INT = 0xFF010101;
    public final static Color TRANSP_COLOR = new Color((byte) 1, (byte) 1, (byte) 1);

    /*
     * Affichage des images par transition
     */
    public void run()
    {
	// Current direction. In flash mode it flips at each cycle end, while paramMode keeps the
	// starting direction.
	boolean isVrai = paramMode;
	// Records how far the frame got; it is shown in the error message.
	int e = -10;
	try
	{
	    //Si les paramètres n'ont pas été définis (par l'initialisation et la consultation de la liste d'images)
	    if (!isReady) initTransition(tpsPauseAv, tpsAnim, tpsPauseAp, paramMode);
	    e++;

	    if (paramMode) {
	    	// Starting at longCycle makes the first nextTransition wrap to step 0 on images 0 and
	    	// 1.
	    	indImgCourante = -1;
	    	indImgSuivante = 0;
	    	numEtape = longCycle;
	    }
	    else {
		    // The first prevTransition wraps to longCycle-1 and moves the indices back to the last
		    // image and image 0.
		    indImgCourante = 0;
		    indImgSuivante = 1;
		    numEtape = 0;
	    }

	    if (threadAnim != null)
		  threadAnim.setPriority(Thread.MIN_PRIORITY);

	    e++;

	    // Recherche parent
	    Component tmpParent = comp.getParent();
	    if (tmpParent instanceof MyPanel)
		  // Ajoute l'animator
		  ((MyPanel)tmpParent).addAnimator(this);

	    e++;

	    Graphics g = null;
	    tpsDepart = System.currentTimeMillis();
	    int nbCycleLoc=nbCycle;
	    int cpt = 0;

	    while (threadAnim == Thread.currentThread())
	    {
        e=0;
		if (isVrai)
		  nextTransition();
		else
		  prevTransition();

		// On the last counted cycle, stop as soon as the pause after the transition starts
		// (backwards: the pause before) instead of waiting for the cycle end.
		e++; //1

		//Calcul du nombre de cycles
		if (nbCycleLoc == 1 && ((isVrai && numEtape > longCycle - nbPauseAp)
				   || ((!isVrai) && numEtape < nbPauseAv ) ))
		  nbCycleLoc = 0;

		e++;

		// Forward steps run 0..longCycle-1. Backward steps run longCycle-1 down to 1, because 0
		// wraps.
		if ((isVrai && (numEtape >= longCycle - 1))
		 || (!isVrai && numEtape == 1))
		{  if (nbCycleLoc > 0)
		       nbCycleLoc--;

		   if (isFlash) isVrai = !isVrai;
		}

		e++;
		// While comp is invalid, the frame is computed but not drawn.
		if (comp == null || !comp.isValid()) //Changement de fenêtre
		  g = null; //pour être sûr que g sera null certain que ce n'est pas null au paint
		else
		{ g = comp.getGraphics(); g.drawImage(imgTransition, 0, 0, comp); g.dispose(); }

		e++;

		// With compteGC 15, the first gc runs on the second frame and then every 17 frames, since
		// cpt counts down through 0 and -1.
		if (cpt-- < 0)
		{   System.gc();
		    cpt = compteGC;
		}

		e++;
		attente();

		e++;
		if (nbCycleLoc == 0 )
		    threadAnim = null;
	    }

	    // Reached only when the loop ends without an exception. Otherwise the panel keeps the
	    // animator and nothing is repainted.
	    e=20;
	    // enlever l'animator
	    if (tmpParent instanceof MyPanel)
		  ((MyPanel)tmpParent).removeAnimator(this);

	    e++;
	    // Repeindre
	    if (   comp != null
		&& tmpParent != null)
	    {
		// The component and its parent paint themselves over the last transition frame.
		Graphics gr = comp.getGraphics();
		comp.paint(gr);
		gr.dispose();
		gr = tmpParent.getGraphics();
		if (gr != null) { tmpParent.paint(gr); gr.dispose(); }
	    }

	    e++;
	}
	catch (Exception ex)
	{   Msg.info(this, "err="+e+"-mode="+isVrai+"-TH="+threadAnim, ex);
	}

        // Releasing happens here on the animation thread, after the loop, so arrays are not nulled
        // while a frame is being computed.
        if (isCleaning)
	    doClean();
    }

    public void clean()
    {
	threadAnim = null;
	isCleaning = true;
    }

    public void doClean()
    {
	// S'assurer que le Thread soit bel et bien mort
	threadAnim = null;
	isCleaning = true;

	// lstImg becomes null, so a later start does nothing.
	imgTransition.flush();
	imgSrc = null;
	steps = null;
	lstImg = null;
	comp = null;
	tabIncrement = null;
	tabPixels = null;
	tabImgCourante = null;
	tabImgSuivante = null;

	System.gc();
    }

    /**
     * Keeps frames about delaySync ms apart: delaySync 10 and 4 ms of work sleeps 6 ms, and 15 ms
     * of work sleeps 1 ms (never 0).
     */
    synchronized void attente()
    {
	Thread.yield();
	if (comp != null)
	  comp.getToolkit().sync();

	//Définir précisément le tps d'attente
	long delay = delaySync - (System.currentTimeMillis() - tpsDepart);
	if (delay < 1) delay = 1;

	try
	{  Thread.sleep(delay);
	} catch (InterruptedException ignore){};
	
	// Taken after the sleep, so the next delay counts only frame work and drawing.
	tpsDepart = System.currentTimeMillis();
    }

    /**
     * Initier les paramètres de la transition
     * @param tpsPav temps de la pause avant la transition
     * @param tpsAnim durée de la transition
     * @param tpsPap durée de la pause après la transition
     */
    public void initTransition(int tpsPav, int tpsAnim, int tpsPap, boolean paramMode)
    { tpsPauseAv = tpsPav;
      tpsPauseAp = tpsPap;
      this.tpsAnim = tpsAnim;
      this.paramMode = paramMode;

      //Conversion en nb d'étape
      nbPauseAv = (int) Math.ceil((double) tpsPav / delaySync);
      nbPauseAp = (int) Math.ceil((double) tpsPap / delaySync);
      nbTr = (int) (tpsAnim / delaySync);

      // Increment per step; for CrossFade over 1000 ms that is 254*10/1000 = 2.54.
      double s = ((double) getEtapeOptim()) * delaySync / tpsAnim ;
      
      steps = new int[5];
      for (int i = 0; i < steps.length; i++)
	    steps[i] = (int)Math.ceil(i * s);

      longCycle = nbPauseAv + nbTr + nbPauseAp;
      tabIncrement = new int[longCycle];

      //Définir les incréments correspondants pour la transition
      for (int i = 0; i < nbPauseAv; i++)
	      tabIncrement[i] = 0;

      // With 50+100+0 steps, steps 50..148 ramp from 0 to 248 and step 149 gets 254.
      for (int i = nbPauseAv; i < nbPauseAv + nbTr - 1; i++)
	      tabIncrement[i] = (int) ((i - nbPauseAv) * s);
      
      for (int i = nbPauseAv + nbTr - 1; i < longCycle; i++)
	      tabIncrement[i] = getEtapeOptim();

      //pas d'image par défaut définir selon le nombre d'image du vecteur à la dernière étape
      tabImgCourante = new int[tailleImg];
      // Both stay blank until the first wrap loads images from lstImg.
      tabImgSuivante = new int[tailleImg];
      isReady = true;
    }

    void preCalcul()
    {
    }

    void prevTransition()
    {
	numEtape--;
	// A NullPointerException, for example after doClean released the arrays, is logged and the
	// frame is skipped.
	try
	{
	    if (numEtape<=0 && lstImg != null)
	    {
		// Définir les indices dans le vecteur de la nouvelle image
		numEtape = longCycle - 1;
		indImgCourante--;
		indImgSuivante--;

		if (indImgCourante < 0)
		  indImgCourante = lstImg.size()-1;

		if (indImgSuivante < 0)
		  indImgSuivante = lstImg.size()-1;

		tabImgCourante = (int[]) lstImg.elementAt(indImgCourante);
		tabImgSuivante = (int[]) lstImg.elementAt(indImgSuivante);

		preCalcul();
	    }

	    // Recompute only when the increment differs from the neighbouring step, so pause frames
	    // keep the last pixels. A non-null dim gives x, y, width and height of the changed area.
	    if (numEtape == (longCycle - 1) || (tabIncrement[numEtape] != tabIncrement[numEtape + 1]))
	    {   int[] dim = calculTransition(tabIncrement[numEtape]);

		if (dim == null)
		{   imgSrc.newPixels();
		} else
		{   imgSrc.newPixels(dim[0], dim[1], dim[2], dim[3]);
		}
		dim = null;
	    }
    }
    catch(NullPointerException e)
    {   Msg.info(this, "Arret trop rapide", e);
    }	
  }

  void nextTransition()
  {
      numEtape++;
      try 
      {
      // Both indices advance in a circle; with one image, both point to it.
      if (numEtape >= longCycle && lstImg != null)
      {     // Définir les indices dans le vecteur de la nouvelle image
	      numEtape = 0;
	      indImgCourante = (indImgCourante + 1) % lstImg.size();
	      indImgSuivante = (indImgSuivante + 1) % lstImg.size();
	      
	      tabImgCourante = (int[]) lstImg.elementAt(indImgCourante);
	      tabImgSuivante = (int[]) lstImg.elementAt(indImgSuivante);
	      
	      preCalcul();
      }

      // Step 0 always recomputes because the image pair is new.
      if (numEtape == 0 || (tabIncrement[numEtape] != tabIncrement[numEtape - 1]))
      {     int[] dim = calculTransition(tabIncrement[numEtape]);
	      
	      if (dim == null)
	      {   imgSrc.newPixels();
	      } else
	      {
	      imgSrc.newPixels(dim[0], dim[1], dim[2], dim[3]);
	      }
	      dim = null;
	} 
    }
    catch(NullPointerException e) 
    {   Msg.info(this, "Arret trop rapide", e);
    }
}
            
    /**
     * Remplacer un bloc dans le tableau d'affichage par celui dans le tableau
     * donné
     * @param xMin indice en x du coin sup gauche inclu
     * @param yMin
     * @param xMax coin inf droit exclu
     * @param yMax
     * @param  pix contient le contenu à copier
     */
	void copiePx(int xMin, int yMin, int xMax, int yMax, int[] pix)
	{
	    // Clipped to the image. pix must share tabPixels' row width largeur.
	    if (xMin < 0) xMin = 0;
	    if (yMin < 0) yMin = 0;
	    if (xMax > largeur) xMax = largeur;
	    if (yMax > hauteur) yMax = hauteur;

	    for (int ligne = yMin * largeur; ligne < yMax * largeur; ligne += largeur)
		for (int k = ligne + xMin; k < ligne + xMax; k++)
		    tabPixels[k] = pix[k];
	}

	/**
	 * Fondu enchaîné entre l'image courante et la suivante
	 * @param step étape de la transition
	 * @param tabPix reçoit les pixels résultants
	 */
	void fading(int step, int[] tabPix)
	{
	    // Weight out of 256. For CrossFade, step 254 gives 254, so a channel going 0 to 255 ends
	    // at 253.
	    int coeff1 = step * 255 / (getEtapeOptim() + 1);

	    for (int j = 0; j < tailleImg; j++)
	    {
		int val0 = (tabImgCourante[j] >> 24) & 0xFF;
		int val1 = (tabImgSuivante[j] >> 24) & 0xFF;
		val0 = val0 + (((val1 - val0) * coeff1) >> 8);
	      
		int r0 = (tabImgCourante[j] >> 16) & 0xFF;
		int r1 = (tabImgSuivante[j] >> 16) & 0xFF;
		r0 = r0 + (((r1 - r0) * coeff1) >> 8);
	      
		int g0 = (tabImgCourante[j] >> 8) & 0xFF;
		int g1 = (tabImgSuivante[j] >> 8) & 0xFF;
		g0 = g0 + (((g1 - g0) * coeff1) >> 8);
		    
		int b0 = tabImgCourante[j] & 0xFF;
		int b1 = tabImgSuivante[j] & 0xFF;
		b0 = b0 + (((b1 - b0) * coeff1) >> 8);
	      
		//Regrouper les composantes en couleur
		tabPix[j] = (val0 << 24) | (r0 << 16) | (g0 << 8) | b0 ;
	    } 
	}
 
}
