/*
 * Shows an about box for a GameSet: the card-back image at top left, then title, version and
 * author, then sections summarising sounds, scenarios and cards. It adds contact lines and, for
 * sets using advanced scenario features, four tip lines. The constructor computes every summary
 * string once from the set. paint only places them with text helpers inherited from BoiteModale,
 * resetting margins before each section. imageUpdate repaints once the image has fully loaded, and
 * Escape disposes the box.
 */
package sets;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import mytools.Trad;
import mytools.awt.MyBackground;

import outils.BoiteModale;

import zenviTo.Constantes;
import zenviTo.Licence;

public class PlancheAbout extends BoiteModale
    implements Constantes, Licence, KeyListener
{
	/**
	 * The card-back image; its width sets the text margin and its height feeds setMaxV in paint.
	 */
	Image image;
	MyBackground background;
	int nbImages;
	/**
	 * Built once in the constructor as width, " x ", height, for example "80 x 120".
	 */
	String tailleImage;
	String son;
	GameSet set;
	String cardSounds;
	String cardComment;
	/**
	 * Summary strings built by getScenarioDiff, one per scenario type.
	 */
	String scenarioId;
	String scenarioDiff;
	Font fTitre, fTexte;
	/**
	 * Set in the constructor and read by paint to decide whether the four tip lines are drawn.
	 */
	boolean isPro;

	/**
	 * Initial dialog width in pixels, passed to setSize.
	 */
	final static int LARGEUR = 400;
	/**
	 * Gap around the image; doubled (MARGIN<<1 = 10) when reserving the image column.
	 */
	final static int MARGIN = 5;
	/**
	 * Added to the image height in the setMaxV call before each statistics section.
	 */
	final static int STAT_MARGIN_V = 25;
	/**
	 * Indent passed to setMargesH for the detail lines under each section heading.
	 */
	final static int STAT_MARGIN_H = 30;

//////////////////////////////////////////////////////////////////////////////
// PlancheAbout()
//	constructeur
//////////////////////////////////////////////////////////////////////////////

	public PlancheAbout (Frame f, GameSet s, AppletContext c)
	{
		super (f, Trad.get ("SetAboutTitle"), c);

		// créer le fond
		if (s.skin!=null)
		    if (s.skin.getBack ()!=null)
			background = s.skin.getBack ().getLight (this);

		// récupérer les polices
		fTitre = new Font ("Courier", Font.BOLD, 12);
		fTexte = new Font ("Courier", Font.PLAIN, 12);

		set = s;
		image = s.iDos;
		// The card count that the per-card sound and help counts below are compared against.
		nbImages = set.cardsList.size ();
		// prendre les informations sur la taille des images
		tailleImage = new StringBuffer (String.valueOf (image.getWidth (this)))
		    .append (" x ").append (image.getHeight (this)).toString();

		// prendre les informations sur le nombre d'images associés à des sons
		int ns = 0, nc = 0;
		// ns counts cards with a sound file, and nc counts cards with end or in-game help text; an
		// empty string means absent.
		for (Enumeration e = set.cardsList.keys (); e.hasMoreElements ();)
		{
			CardDesc desc = (CardDesc) set.cardsList.get (e.nextElement ());
			if (! desc.soundFile.equals (""))
					ns++;
			if (! desc.htmlHelpEnd.equals ("") || ! desc.htmlHelpGame.equals (""))
				nc++;
		}
		cardSounds = Trad.get ("SetAboutNone");
		// The count becomes none when it is 0, all when it equals the card count, and "n / total"
		// otherwise, for example 7 out of 20 gives "7 / 20". With an empty card list the count
		// equals nbImages, so it reports all.
		if (ns==nbImages)
			cardSounds = Trad.get ("SetAboutAll");
		else if (ns!=0)
			cardSounds = new StringBuffer (String.valueOf (ns)).append (" / ")
				.append (nbImages).toString ();

		cardComment = Trad.get ("SetAboutNone");
		if (nc==nbImages)
			cardComment = Trad.get ("SetAboutAll");
		else if (nc!=0)
			cardComment = new StringBuffer (String.valueOf (nc)).append (" / ")
				.append (nbImages).toString ();

		// prendre les informations sur le nombre de sons
		switch (set.listeSons.size ())
		{
			// Three sounds count as complete: 2 sounds give "2 / 3", and any count other than 0 or
			// 3 uses that form.
			case 0: son = Trad.get ("SetAboutNone"); break;
			case 3: son = Trad.get ("SetAboutAll"); break;
			default: son = new StringBuffer (String.valueOf (set.listeSons.size ()))
						.append (" / 3").toString (); break;
		}

		scenarioId = getScenarioDiff (Scenario.TYPE_IDENTICAL);
		scenarioDiff = getScenarioDiff (Scenario.TYPE_DIFFERENT);

		// déterminer s'il s'agit d'une planche Pro ou non
		isPro = false;

		// rechercher s'il y a des scénarios non indémontrables
		for (Enumeration e = set.scenarioList.keys (); e.hasMoreElements () && ! isPro;)
		{
			// The loop condition stops at the first scenario that sets isPro.
			Scenario sc = (Scenario) set.scenarioList.get (e.nextElement ());
			// A set counts as Pro if any scenario is TYPE_DIFFERENT, shows its text or end text in
			// float or fixed mode, or has at least one end action.
			isPro = isPro || sc.type == Scenario.TYPE_DIFFERENT;
			isPro = isPro || sc.textMode.mode == DisplayMode.MODE_FLOAT;
			isPro = isPro || sc.textMode.mode == DisplayMode.MODE_FIXED;
			isPro = isPro || sc.endTextMode.mode == DisplayMode.MODE_FLOAT;
			isPro = isPro || sc.endTextMode.mode == DisplayMode.MODE_FIXED;
			isPro = isPro || sc.endAction.length > 0;
		}

		// Afficher la boite de dialogue
		addKeyListener (this);
		// The box starts at 400 by 100 pixels.
		setSize (LARGEUR, 100);
		show ();
	}

//////////////////////////////////////////////////////////////////////////////
// getScenarioDiff()
//	calcule la description de la difficulté du scénario
//////////////////////////////////////////////////////////////////////////////

	String getScenarioDiff (int type)
	{
		// prendre les informations sur le nombre de scénario
		int minDiff = 5;
		// Starting the minimum at 5 and the maximum at 2 clamps the reported range. A scenario
		// spanning 3..4 reports 3 to 4, one spanning 6..7 reports 5 to 7, and one spanning 1..1
		// reports 1 to 2.
		int maxDiff = 2;
		int nb = 0;
		for (Enumeration e = set.scenarioList.keys (); e.hasMoreElements ();)
		{
			Scenario sc = (Scenario) set.scenarioList.get (e.nextElement ());
			if (sc.type==type)
			{
				nb++;
				minDiff = Math.min (minDiff, sc.minDiff);
				maxDiff = Math.max (maxDiff, sc.maxDiff);
			}
		}

		if (nb==0)
			return Trad.get ("SetAboutNone");

		// The result is the count, two spaces, then the translated from and to words around the
		// range; two matching scenarios spanning 1..4 give "2  (" + from + " 1 " + to + " 4)".
		return new StringBuffer (String.valueOf (nb)).append ("  (")
			.append (Trad.get ("SetAboutScenarioFrom")).append (" ").append (minDiff)
			.append (" ").append (Trad.get ("SetAboutScenarioTo")).append (" ")
			.append (maxDiff).append (")").toString ();
	}

//////////////////////////////////////////////////////////////////////////////
// imageUpdate()
//	spécifie que l'on ne peut réaliser l'affichage tant que l'image n'est pas prêtes
//////////////////////////////////////////////////////////////////////////////

	public boolean imageUpdate (Image img, int infoflags,
			int x, int y, int width, int height)
	{
		// ALLBITS means the image has fully loaded: repaint so paint draws it, and return false to
		// stop further notifications.
		if ((infoflags & ALLBITS) != 0)
		{
			repaint ();
			return false;
		}
		// Abort and error also end notifications, without a repaint.
		if ((infoflags & ABORT) != 0)
			return false;

		if ((infoflags & ERROR) != 0)
			return false;

		// Any partial state keeps this observer receiving updates.
		return true;
	}

//////////////////////////////////////////////////////////////////////////////
// paint()
//	dessine le contenu de la boîte
//////////////////////////////////////////////////////////////////////////////

    public void paint (Graphics g)
    {
		// recharger le fond
		if (background!=null) background.draw (this, this, g, null);

		// gérer les marges gauches pour avoir la place de l'image
		setMargesV (getInsets ().top, getInsets ().bottom);
		// The text starts to the right of the image at its width plus twice MARGIN, so an 80-pixel
		// image gives 90.
		setMargesH (image.getWidth (this) +(MARGIN<<1), MARGIN);

		// Afficher l'image
		if (image!=null)
			g.drawImage (image, getInsets ().left +MARGIN, getInsets ().top +MARGIN, this);

		// Affichage du titre, de la version et de l'auteur
		g.setColor (Color.red.darker ());
		g.setFont (new Font ("TimesRoman", Font.BOLD, 20));
		ecritCentre (g, set.title);
		g.setFont (new Font ("TimesRoman", Font.PLAIN, 14));
		ecritCentre (g, set.version);
		g.setColor (Color.blue);
		g.setFont (new Font ("TimesRoman", Font.BOLD, 14));
		ligneSuivante (g);
		ecritCentre (g, set.author);

		// Affichage des données techniques du jeu
		setMargesH (getInsets ().left +MARGIN, 0);
		// Each section resets the margin to the left inset plus MARGIN for its heading, then
		// indents to STAT_MARGIN_H for its detail lines.
		setMaxV (image.getHeight (this) +STAT_MARGIN_V);
		g.setColor (Color.black);
		g.setFont (fTitre);
		ligneSuivante (g);
		ecritGauche (g, Trad.get ("SetAboutGame"));
		setMargesH (STAT_MARGIN_H,0);
		g.setFont (fTexte);
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutGameSound")))
			.append (" ").append (son).toString ());

		// Affichage des données techniques du scénario
		setMargesH (getInsets ().left +MARGIN, 0);
		setMaxV (image.getHeight (this) +STAT_MARGIN_V);
		g.setColor (Color.black);
		g.setFont (fTitre);
		ligneSuivante (g);
		ecritGauche (g, Trad.get ("SetAboutScenario"));
		setMargesH (STAT_MARGIN_H,0);
		g.setFont (fTexte);
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutScenarioId")))
			.append (" ").append (scenarioId).toString ());
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutScenarioDiff")))
			.append (" ").append (scenarioDiff).toString ());


		// Affichage des données techniques des images
		setMargesH (getInsets ().left +MARGIN, 0);
		setMaxV (image.getHeight (this) +STAT_MARGIN_V);
		g.setColor (Color.black);
		g.setFont (fTitre);
		ligneSuivante (g);
		ecritGauche (g, Trad.get ("SetAboutCards"));
		setMargesH (STAT_MARGIN_H,0);
		g.setFont (fTexte);
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutCardsSize")))
			.append (" ").append (tailleImage).toString ());
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutCardsQty")))
			.append (" ").append (nbImages).toString ());
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutCardsSound")))
			.append (" ").append (cardSounds).toString ());
		ecritGauche (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutCardsComment")))
			.append (" ").append (cardComment).toString ());

		// Affichage des diverses informations
		ligneSuivante (g);
		// The email and website lines appear only when non-empty, centred with both margins
		// cleared.
		if (! set.email.equals (""))
		{
			setMargesH (0, 0);
			ecritCentre (g, new StringBuffer (String.valueOf (Trad.get ("SetAboutEmail")))
				.append (" : ").append (set.email).toString ());
		}

		if (! set.urlWebSite.equals (""))
		{
			setMargesH (0, 0);
			ajouteURL (g, set.urlWebSite);
		}

		// Affichage des notes pour les boîtiers Pro
		ligneSuivante (g);
		// The tips are drawn only for Pro sets, in dark red and in the heading font.
		if (isPro)
		{
			setMargesH (getInsets ().left +MARGIN, 0);
			g.setColor (Color.red.darker ().darker ());
			g.setFont (fTitre);
			ecritCentre (g, Trad.get ("SetAboutTip1"));
			ecritCentre (g, Trad.get ("SetAboutTip2"));
			ecritCentre (g, Trad.get ("SetAboutTip3"));
			ecritCentre (g, Trad.get ("SetAboutTip4"));
			ligneSuivante (g);
		}

		// retaille is called last, after every line has been placed.
		retaille ();
    }

	////////////////////////////////////////////////////////////////////////
	// Clavier : Echap ferme la boîte
	////////////////////////////////////////////////////////////////////////

	public void keyTyped (KeyEvent e) {}
	public void keyPressed (KeyEvent e)
	{
	    // Escape closes the box; every other key is ignored.
	    if (e.getKeyCode ()==KeyEvent.VK_ESCAPE) dispose ();
	}
	public void keyReleased (KeyEvent e) {}
}
