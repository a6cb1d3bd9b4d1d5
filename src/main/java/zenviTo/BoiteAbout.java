package zenviTo;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import mytools.Trad;
import mytools.awt.MyBackground;
import mytools.awt.MySkin;

import outils.BoiteModale;

//##################################################
//#                                                #
//#       Classe               BoiteAbout.java     #
//#                                                #
//##################################################
// La boite A propos de ...
//##################################################
public class BoiteAbout extends BoiteModale implements Constantes, Licence, KeyListener{
    
    /**
     * MARGE_COPYRIGHT is used as both the left and the right margin for the small-print licence
     * block only; LARGEUR is the fixed dialog width.
     */
    static final int MARGE_COPYRIGHT=  5;
    static final int LARGEUR        =  500;
    
	/**
	 * Built once in the constructor and drawn first in every paint, so that all text lands on top
	 * of it.
	 */
	MyBackground background;
    
    //----------------------------------------------------------
    // Constructeur
    //----------------------------------------------------------
    public BoiteAbout (Frame f, AppletContext ctx, MySkin backImage) {
        // The window title comes from the translation key "MenuHelpAbout"; the applet context is
        // handed straight to the superclass.
        super (f, Trad.get("MenuHelpAbout"), ctx);
        // The background is derived from the skin's back image at light level BACK_LIGHT (30),
        // with this dialog passed to getLight.
        background  = backImage.getBack().getLight(this, BACK_LIGHT);
        
        // Redefinition
        setSize (LARGEUR, 200);
        // The dialog listens to its own keys so that keyPressed can close it on Escape; setVisible
        // comes after the size and listener are in place.
        addKeyListener(this);
        setVisible(true);
    }
    //----------------------------------------------------------
    public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height) {
		// Bon chargement de l'image
		if ((infoflags & ALLBITS) != 0) {
			// ALLBITS means the image is complete, so a repaint shows it, and returning false
			// stops further notifications.
			repaint();

			return (false);
		}

		// Chargement interrompu
		if ((infoflags & ABORT) != 0)
			return (false);

		// Image erronée
		if ((infoflags & ERROR) != 0)
			return (false);

		// No final flag is set, so loading is still in progress; returning true asks AWT for more
		// updates.
		return (true);
	}
	//----------------------------------------------------------
	// Redefinition de paint
	//----------------------------------------------------------
    public void paint (Graphics g) {
		background.draw(this, this, g, null);
        
        // The vertical margins are taken from the current insets on every paint, because the
        // window decorations decide where text may start.
        setMargesV(getInsets().top, getInsets().bottom);
        g.setFont(new Font("TimesRoman", Font.BOLD, 20));
        g.setColor(Color.red.darker());
        ligneSuivante (g);
        // The version is written straight after the title with no ligneSuivante call in between,
        // using a smaller plain font.
        ecritCentre (g, "Easy MEMO");
        
        g.setColor(Color.red.darker());
        g.setFont(new Font("TimesRoman", Font.PLAIN, 14));
        ecritCentre (g, VERSION);
        
        g.setColor(Color.blue);
        g.setFont(new Font("TimesRoman", Font.BOLD, 14));
        ligneSuivante (g);
        ecritCentre (g, COPYRIGHT);
        
        g.setColor(Color.black);
        g.setFont(new Font("Courier", Font.PLAIN, 12));
        ligneSuivante (g);
        ecritCentre (g, EMAIL);
        
        g.setFont(new Font("Courier", Font.PLAIN, 12));
		// The site address is looked up through TradProtected, so it follows the active language
		// table.
		ajouteURL(g, TradProtected.get("ZSYS_SiteURL"));
        
        // The horizontal margins change to 5 pixels only here, just before the four licence lines
        // in 10-point type.
        setMargesH(MARGE_COPYRIGHT, MARGE_COPYRIGHT);
        g.setColor(Color.black);
        g.setFont (new Font ("TimesRoman", Font.PLAIN, 10));
        ligneSuivante (g);
        // The four licence lines are written back to back with no ligneSuivante between them.
        ecritCentre (g, TradProtected.get("ZSYS_CopyrightLine1"));
        ecritCentre (g, TradProtected.get("ZSYS_CopyrightLine2"));
        ecritCentre (g, TradProtected.get("ZSYS_CopyrightLine3"));
	    ecritCentre (g, TradProtected.get("ZSYS_CopyrightLine4"));
        
        ligneSuivante (g);
        // retaille runs only after every line has been written.
        retaille();
    }
    //---------------------------------------------------
    public void keyTyped(KeyEvent e) {   
    }
    //-----------------------
    public void keyPressed(KeyEvent e)  {
        // Only Escape reacts; every other key is ignored here and in the two empty handlers.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dispose();        
    }
    //-----------------------
    public void keyReleased (KeyEvent e) {
    }
}
