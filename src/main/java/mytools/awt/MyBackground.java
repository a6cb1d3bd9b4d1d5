package mytools.awt;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.net.URL;

import mytools.Tools;

import outils.Msg;

/**
 * Page background made of an optional colour and an optional image, with alignment, scaling by
 * ratio, an offset and a cached lightened copy.
 */
public class MyBackground {
	final static boolean DEBUG = false;

	/**
	 * de repetition
	 */
	public final static int ALIGN_H_MOSAIC = 0;
	public final static int ALIGN_H_CENTER = 1;
	public final static int ALIGN_H_LEFT = 2;
	public final static int ALIGN_H_RIGHT = 3;

	/**
	 * de repetition
	 */
	public final static int ALIGN_V_MOSAIC = 0;
	public final static int ALIGN_V_CENTER = 1;
	public final static int ALIGN_V_TOP = 2;
	public final static int ALIGN_V_BOTTOM = 3;

	public final static String[] ALIGN_H_TEXT = {"MOSAIC", "CENTER", "LEFT", "RIGHT",};

	public final static String[] ALIGN_V_TEXT = {"MOSAIC", "CENTER", "TOP", "BOTTOM",};

	/**
	 * Couleur du fond
	 */
	public Color color;

	/**
	 * Facteur d'etirement de l'image du fond
	 */
	public float ratio;

	/**
	 * Image du fond
	 */
	public Image iBack;

	/**
	 * alignement de l'image
	 */
	private int align;
	private int valign;
	/**
	 * Cache de la version "eclaircie" du fond
	 */
	private MyBackground lightBack;
	/**
	 * Niveau d'eclaircissement
	 */
	public int light;
	/**
	 * Offset en X,Y
	 */
	private Point offset;

	/**
	 * create a new MyBackground
	 *
	 * @param light niveau d'eclaircissement
	 */
	public MyBackground(int light) {
		// Defaults are a centred image at its natural size with no offset.
		align = ALIGN_H_CENTER;
		valign = ALIGN_V_CENTER;
		ratio = 1;
		offset = new Point(0, 0);
		this.light = light;
	}

	public MyBackground(URL url, Frame f, Applet app, int alpha) {
		this(alpha);
		iBack = Tools.getImage(url, app);
		app.prepareImage(iBack, f);
		// Only the horizontal alignment becomes mosaic; the vertical one stays centred.
		align = ALIGN_H_MOSAIC;
	}

	public MyBackground(URL url, MediaTracker mt, int num, Applet app, int alpha) {
		this(alpha);
		Msg.info(this, "Background().url=" + url, null);
		iBack = Tools.getImage(url, app);
		// The image is registered under the caller's ID, so the caller waits on that ID.
		mt.addImage(iBack, num);
	}

	/**
	 * definit l'offset de la position de la surface de dessin
	 *
	 * @param p offset en X,Y
	 */
	public void setOffset(Point p) {
		offset = p;
	}

	/**
	 * Donne une version eclaircie du fond. Utilise ou cree le cache associe
	 *
	 * @param cp la surface a dessiner
	 * @return le fond eclairci
	 */
	public MyBackground getLight(Component cp) {
		// The cache is built once at this instance's own light level; call razLight after changing
		// light or the image.
		if (lightBack == null) lightBack = createLight(cp, light);
		return lightBack;
	}

	/**
	 * Construit une copie du fond
	 *
	 * @param cp la surface a dessiner
	 */
	public MyBackground(Component cp, MyBackground mb) {
		light = mb.light;
		color = mb.color;
		ratio = mb.ratio;
		// The offset Point object is shared with the source, not copied.
		offset = mb.offset;
		setAlign(mb.align, mb.valign);
		if (mb.iBack != null) {
			// A delta of 0 keeps the colours but gives this copy its own image.
			LightFilter lf = new LightFilter(0);
			iBack = lf.getFilteredImage(cp, mb.iBack);
			cp.prepareImage(iBack, cp);
		}

	}

	/**
	 * Donne une version eclaircie (du coefficient voulu) du fond. N'utilise PAS le
	 * cache associe
	 *
	 * @param cp    la surface a dessiner
	 * @param light le coef demande
	 * @return le fond eclairci
	 */
	public MyBackground getLight(Component cp, int light) {
		// Other levels are rebuilt on every call and never cached.
		if (light == this.light) return getLight(cp);
		return createLight(cp, light);
	}

	/**
	 * Invalide le cache de la version eclaircie
	 */
	public void razLight() {
		lightBack = null;
	}

	/**
	 * Ajuste l'image si elle n'a pas pu etre chargee
	 *
	 * @param mt le MediaTracker utilise pour charger l'image
	 */
	public void loaded(MediaTracker mt) {
		if (mt.isErrorID(0)) iBack = null;
	}


	/**
	 * definit le type d'alignement de l'image
	 *
	 * @param h type
	 */
	public void setAlign(int h, int v) {
		align = h;
		valign = v;
	}

	public void setAlign(String h, String v) {
		// Matching ignores case; an unknown name leaves the current alignment unchanged.
		for (int i = 0; i < ALIGN_H_TEXT.length; i++) if (ALIGN_H_TEXT[i].equals(h.toUpperCase())) align = i;
		for (int i = 0; i < ALIGN_V_TEXT.length; i++) if (ALIGN_V_TEXT[i].equals(v.toUpperCase())) valign = i;

	}

	public int getAlignH() {
		return align;
	}

	public int getAlignV() {
		return valign;
	}

	/**
	 * Dessine le fond
	 *
	 * @param container surface a dessiner
	 * @param g         contexte d'affichage
	 * @param mb        fond secondaire utilise si celui-ci est vide
	 */
	public void draw(Component container, Component cp, Graphics g, MyBackground mb) {
		// The fallback is used only when this background has neither colour nor image; it is drawn
		// with a null fallback, so the chain stops there.
		if (color != null || iBack != null || mb == null) {
			// le fond de la page est en principal
			if (cp.isVisible()) realDraw(container, cp, g);
		} else // le fond de la page est en secondaire
			mb.draw(container, cp, g, null);
	}

	/**
	 * Dessine le fond
	 *
	 * @param container surface a dessiner
	 * @param g         contexte d'affichage
	 * @param mb        fond secondaire utilise si celui-ci est vide
	 * @param light     dessine la version eclaircie
	 */
	public void draw(Component container, Component cp, Graphics g, MyBackground mb, boolean light) {
		if (color != null || iBack != null || mb == null) {
			// le fond de la page est en principal
			if (cp.isVisible()) realDraw(container, cp, g, light);
		} else // le fond de la page est en secondaire
			mb.draw(container, cp, g, null, light);
	}

	/**
	 * Dessine le fond proprement dit
	 *
	 * @param cp la surface a dessiner
	 * @param g  le contexte d'affichage
	 */
	private void realDraw(Component container, Component cp, Graphics g) {
		realDraw(container, cp, g, false);
	}

	private void realDraw(Component container, Component cp, Graphics g, boolean light) {
		Image img;
		if (light)
			img = getLight(container).iBack;
		else
			img = iBack;
		int cp_wid = cp.getSize().width;
		int cp_hei = cp.getSize().height;
		// The area to cover is the container grown by the offset.
		int c_wid = container.getSize().width + offset.x;
		int c_hei = container.getSize().height + offset.y;
		int yt, ytx, xt, xtx;

		xt = ytx = xtx = yt = 0;

		// fond unique
		if (color != null && (align != ALIGN_H_MOSAIC || iBack == null)) {
			g.setColor(light ? getLight(container).color : color);
			g.fillRect(0, 0, cp_wid, cp_hei);
		}
		// si le fond est inutile
		if (img == null) return;
		// si a repeter
		if (img != null && img.getWidth(container) != -1) {
			int width = Math.round(img.getWidth(cp) * ratio);
			int height = Math.round(img.getHeight(cp) * ratio);
			switch (align) {
				case ALIGN_H_MOSAIC:
					xt = 0;
					// Mosaic loops from 0 up to the area size, e.g. width 30 in a 100-pixel area
					// draws at 0, 30, 60 and 90.
					xtx = c_wid;
					break;
				case ALIGN_H_CENTER:
					xt = (c_wid - width) / 2;
					// Equal start and end give a single iteration of the loop below.
					xtx = xt;
					break;
				case ALIGN_H_LEFT:
					xtx = xt = 0;
					break;
				case ALIGN_H_RIGHT:
					xt = c_wid - width;
					xtx = xt;
					break;
			}
			switch (valign) {
				case ALIGN_V_MOSAIC:
					yt = 0;
					ytx = c_hei;
					break;
				case ALIGN_V_CENTER:
					yt = (c_hei - height) / 2;
					ytx = yt;
					break;
				case ALIGN_V_TOP:
					yt = 0;
					ytx = yt;
					break;
				case ALIGN_V_BOTTOM:
					yt = c_hei - height;
					ytx = yt;
					break;
			}
			// getLocationOnScreen throws this when a component is not showing; drawing then stops
			// quietly.
			try {
				for (int x = xt; x <= xtx; x += width)
					for (int y = yt; y <= ytx; y += height) {
						// Moves container coordinates into cp's own coordinates through their
						// screen positions.
						int lx = x - cp.getLocationOnScreen().x + container.getLocationOnScreen().x - offset.x;
						int ly = y - cp.getLocationOnScreen().y + container.getLocationOnScreen().y - offset.y;

						// The whole source image is scaled into a width by height cell.
						g.drawImage(img, lx, ly, lx + width, ly + height, 0, 0, img.getWidth(cp), img.getHeight(cp), cp);
					}
			} catch (IllegalComponentStateException icse) {
			}
		}
	}

	/**
	 * Cree une version eclaircie par un coef donne
	 *
	 * @param cp    la surface a dessiner
	 * @param alpha le coef d'eclaircissement
	 * @return le fond eclairci
	 */
	public MyBackground createLight(Component cp, int alpha) {
		MyBackground mb = new MyBackground(cp, this);
		if (iBack != null) {
			LightFilter lf = new LightFilter(alpha);
			mb.iBack = lf.getFilteredImage(cp, iBack);
			cp.prepareImage(mb.iBack, cp);
		}
		if (color == null) mb.color = color;
		else {
			// Each channel is clamped to 0..255, e.g. red 240 with alpha 30 gives 255.
			int bb = Math.min(Math.max(color.getBlue() + alpha, 0), 255);
			int bg = Math.min(Math.max(color.getGreen() + alpha, 0), 255);
			int br = Math.min(Math.max(color.getRed() + alpha, 0), 255);
			mb.color = new Color(br, bg, bb);

		}

		return mb;
	}
}
