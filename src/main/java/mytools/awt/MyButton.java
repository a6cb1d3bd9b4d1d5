package mytools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;

import mytools.Tools;
import mytools.util.MyStringTokenizer;

import outils.Msg;

/**
 * <ul>
 * <li>
Bouton graphique à 2 images différentes (selon l'état haut ou bas), avec 2
 * couleurs de texte dont une en "relief" et selector de fonte.
 * <li>
Utilise un préfixe de style "ico-" avec un nom court facilitant le swicth
 * de style entre un bouton unicolore ou icon.
 * </ul>
 */
public class MyButton extends MyButtonBase {
	final static boolean DEBUG = false; // constantes

	Color couleur; // rvriencier dans ico
	Color coulDown; // rvriencier dans ico
	Color backColor; // couleur de reserve pour le fond (Web)
	Image imgUp;
	Image imgDown;

	Point posText; // position du texte du bouton

	Point deltaText; // deplacement du texte si btn enfonce
	String fileUp; // image haute si decor
	String fileDown; // image basse si decor
	// ou couleur de backColor web

	Font fontBt; // fonte du bouton si couleur forcee

	public MyButton(String text) {
		super(text);

		// Default is the plain LIGHT style, drawn by drawClassic.
		fileUp = BTN_LIGHT;
		fileDown = "";
		couleur = Color.black;
		coulDown = Color.black;
		backColor = new Color(200, 200, 200);
		dim = new Dimension(120, 20);
		// posText is the text centre: 120x20 gives (60, 9).
		posText = new Point(dim.width / 2, dim.height / 2 - 1);
		deltaText = new Point(1, 1);
		fontBt = null; // fonte par defaut
	}

	public MyButton(String text, MyButton mbtn) {
		super(text, mbtn);

		// Colours, images and the Point objects are shared with mbtn, not copied.
		couleur = mbtn.couleur;
		coulDown = mbtn.coulDown;
		backColor = mbtn.backColor;
		imgUp = mbtn.imgUp;
		imgDown = mbtn.imgDown;
		fileUp = mbtn.fileUp;
		fileDown = mbtn.fileDown;
		posText = mbtn.posText;
		deltaText = mbtn.deltaText;
		fontBt = mbtn.fontBt;
	}

	public String getFileUp() {
		return fileUp;
	}

	public String getFileDown() {
		return fileDown;
	}

	public Point getTextPos() {
		return posText;
	}

	public Point getTextDelta() {
		return deltaText;
	}

	public Font getFont() {
		if (fontBt == null) return super.getFont();
		return fontBt;
	}

	public String getHtmlColor() {
		return Tools.getHtmlColor(couleur);
	}

	public String getHtmlColorDown() {
		return Tools.getHtmlColor(coulDown);
	}


	/**
	 * LIGHT style is "LIGHT;backColor;x;y;dx;dy;colour;colourDown", where the four position tokens
	 * are skipped. An icon style is "up;down;x;y;dx;dy;colour;colourDown;font;style;size".
	 */
	public void load(String s, MediaTracker mt, MyButtonLoader mbl) {
		MyStringTokenizer sok = new MyStringTokenizer(s, ";");
		fileUp = sok.nextToken();
		if (fileUp.toUpperCase().equals(BTN_LIGHT)) { // fond simple
			fileDown = sok.nextToken();
			backColor = Tools.getColor(fileDown, backColor);
			sok.nextToken(); // posTexte
			sok.nextToken();
			sok.nextToken(); // deltaTexte
			sok.nextToken();
			couleur = Tools.getColor(sok.nextToken(), Color.black);
			coulDown = Tools.getColor(sok.nextToken(), Color.black);
			// Stored in canonical case because loaded() compares with equals.
			fileUp = BTN_LIGHT;
		} else { // fond iconographique
			fileDown = sok.nextToken();
			imgUp = mbl.loadImage(fileUp);
			imgDown = mbl.loadImage(fileDown);
			// Tracker IDs 1 and 2 are the ones checked in loaded().
			mt.addImage(imgUp, 1);
			mt.addImage(imgDown, 2);
			// An x of -1 means "centre it" once the image size is known in loaded().
			posText = new Point(sok.nextTokenInt(-1), sok.nextTokenInt(-1));
			deltaText = new Point(sok.nextTokenInt(0), sok.nextTokenInt(0));
			couleur = Tools.getColor(sok.nextToken(), Color.black);
			// The pressed colour defaults to the normal colour.
			coulDown = Tools.getColor(sok.nextToken(), couleur);
			fontBt = new Font(sok.nextToken("Dialog"), Tools.getStyle(sok.nextToken()), sok.nextTokenInt(12));
		}
	}

	/**
	 * Ajuste le bouton si une ou plusieurs image(s) du bouton n'ont pas pu etre
	 * chargées
	 */
	public void loaded(MediaTracker mt) {
		if (fileUp.equals(BTN_LIGHT)) return; // si pas de decor
		try {
			if (mt.isErrorID(1) || mt.isErrorID(2)) {
				// Clearing imgUp alone is enough to trigger the fallback below.
				imgUp = null;
				Msg.erreur("Error loading Button:", null);
			}
		} catch (Exception e) {
			Msg.erreur("Error loading Button:", e);
		}
		// Any missing image falls back to the plain look and default size, since paint uses
		// drawClassic when imgUp is null.
		if (imgUp == null || imgDown == null) {
			imgUp = null;
			couleur = Color.black;
			coulDown = Color.black;
			dim = new Dimension(120, 20);
			posText = new Point(dim.width / 2, dim.height / 2 - 1);
			deltaText = new Point(1, 1);
		} else {
			dim = new Dimension(imgUp.getWidth(this), imgUp.getHeight(this));
			if (posText.x == -1) posText = new Point(dim.width / 2, dim.height / 2 - 1);
		}
	}

	/**
	 * Dessine le bouton.
	 *
	 * @param g le contexte graphique
	 */
	public void paint(Graphics g) {

		super.paint(g);
		if (!visible) return;
		if (label == null) return;
		// calcul des positions à partir du centre
		if (fontBt != null) g.setFont(fontBt);

		// Centres the label on posText, with half the ascent as the vertical offset.
		int xl = posText.x - getFontMetrics(getFont()).stringWidth(label) / 2;
		int yl = posText.y + getFontMetrics(getFont()).getAscent() / 2;

		if (imgUp == null) {
			drawClassic(g);
		} else { // draw bitmap
			Image img = buttonUp ? imgUp : imgDown;
			g.drawImage(img, 0, 0, this);
		}
		// draw text posTexte is mouse out, or deltaText is mouse down
		g.setColor(buttonUp ? couleur : coulDown);
		// When pressed, the text is shifted by deltaText.
		g.drawString(label, xl + (buttonUp ? 0 : deltaText.x), yl + (buttonUp ? 0 : deltaText.y));
	}

	/**
	 * dessine le bouton en fond pour le mode Web
	 */
	private void drawClassic(Graphics g) {
		g.setColor(backColor);
		g.fillRect(0, 0, getSize().width, getSize().height);

		// Light top-left and dark bottom-right edges when up, swapped when pressed, to look
		// sunken.
		g.setColor(buttonUp ? backColor.brighter().brighter() : backColor.darker().darker().darker());
		g.drawLine(0, 0, getSize().width, 0);
		g.drawLine(0, 0, 0, getSize().height);

		g.setColor(buttonUp ? backColor.darker().darker().darker() : backColor.brighter().brighter());
		g.drawLine(0, getSize().height - 1, getSize().width, getSize().height - 1);
		g.drawLine(getSize().width - 1, 0, getSize().width - 1, getSize().height);
	}

	public String toString() {
		return fileUp;
	}
}
