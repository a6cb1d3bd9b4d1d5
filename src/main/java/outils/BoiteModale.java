/*
 * A modal dialog that callers lay out themselves from paint code. A vertical cursor,
 * positionCurseurY, starts at the top margin. Each ecritGauche, ecritCentre or ajouteURL call
 * moves it down one font size before drawing, and retaille then sets the height to the cursor plus
 * the bottom margin and centres the dialog on the screen. ajouteURL also records the link's
 * bounding box and adds mouse listeners. Moving over the box shows a hand cursor, and clicking
 * opens the URL through the AppletContext. Closing the window disposes the dialog.
 */
package outils;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

public class BoiteModale
	extends Dialog
	implements WindowListener, MouseListener, MouseMotionListener {

	/**
	 * This is the baseline y of the last line drawn; the text methods read it and move it.
	 */
	int positionCurseurY;
	int margeGauche, margeDroite, margeBas;
	AppletContext aContexte;
	URL url;
	Rectangle positionURL;

	Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
	Cursor cursorHand = new Cursor(Cursor.HAND_CURSOR);

	public BoiteModale(Frame parent, String text) {
		super(parent, text, true);
		addWindowListener(this);
		centrage();
		setResizable(false);
	}

	/**
	 * Only this constructor sets aContexte, which mouseClicked needs to open a link.
	 */
	public BoiteModale(Frame parent, String text, AppletContext contexte) {
		this(parent, text);
		aContexte = contexte;
		setCursor(cursorDefault);

	}

	
	public void centrage() {
		setLocation(
			(getToolkit().getScreenSize().width - getSize().width) / 2,
			(getToolkit().getScreenSize().height - getSize().height) / 2);
	}

	public void setMargesH(int gauche, int droite) {
		margeGauche = gauche;
		margeDroite = droite;
	}

	public void setMargesV(int haut, int bas) {
		positionCurseurY = haut;
		margeBas = bas;
	}

	public void setMaxV(int hauteur) {
		// Raises the cursor to at least hauteur, for example below a picture drawn apart from
		// these methods.
		positionCurseurY=Math.max(positionCurseurY,hauteur);
	}
		
	public void ecritGauche(Graphics g, String text) {
		ligneSuivante(g);
		g.drawString(text, margeGauche, positionCurseurY);
	}

	/**
	 * Draws at the current baseline without moving down, so it can follow text on the same line.
	 */
	public void ecritA(Graphics g, String text, int x) {
		g.drawString(text, x, positionCurseurY);
	}

	public void ecritCentre(Graphics g, String text) {
		if (text == null)
			return;
		// Empty or null text uses no line space.
		if (text.equals(""))
			return;
		ligneSuivante(g);
		// This centres within the space right of the left margin: with width 300, margin 20 and
		// text 100, x = 20 + (300-20-100)/2 = 110.
		g.drawString(
			text,
			margeGauche
				+ (getSize().width
					- margeGauche
					- g.getFontMetrics().stringWidth(text))
					/ 2,
			positionCurseurY);
	}

	public void ligneSuivante(Graphics g) {
		positionCurseurY += g.getFont().getSize();
	}

	public void espaceV(int taille) {
		positionCurseurY += taille;
	}

	public void retaille() {
		// Call this after all lines are written, because the height comes from the final cursor.
		setSize(getSize().width, positionCurseurY + margeBas);
		centrage();
	}

	public void ajouteURL(Graphics g, String text) {
		g.setColor(Color.blue);
		ligneSuivante(g);
		int entr = margeGauche
					+ (getSize().width
						- margeGauche
						- g.getFontMetrics().stringWidth(text))
						/ 2;
		// The box covers the text from baseline minus font height plus 2, and it is 2 px taller,
		// so it takes in the underline.
		positionURL= new Rectangle(entr,2+positionCurseurY-g.getFontMetrics().getHeight(),g.getFontMetrics().stringWidth(text),g.getFontMetrics().getHeight()+2);
		g.drawString(
			text,
			entr,
			positionCurseurY);

		
		// Moves 2 px below the baseline for the underline; later lines start from there.
		positionCurseurY+=2;
		g.drawLine(entr,positionCurseurY,entr+positionURL.getSize().width,positionCurseurY);
		try {
			url = new URL(text);
			// The listeners are added only when the text parses as a URL, so positionURL is always
			// set before they fire.
			addMouseListener(this);
			addMouseMotionListener(this);
		} catch (Exception e) {
			Msg.erreur("BoiteModale.ajouteURL",e);
		}
	}

	
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		if (positionURL.contains(e.getPoint())) {
			// "_TOP" asks the browser context to show the page in the whole window.
			aContexte.showDocument(url, "_TOP");
		}
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		if (positionURL.contains(e.getPoint())) {
			setCursor(cursorHand);
		} else {
			setCursor(cursorDefault);
		}
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}
	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
		dispose();
	}

}
