package mytools.awt;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * <ul><li>
 * Bouton graphique à 2 images différentes (selon l'état haut ou bas), avec 2
 * couleurs de texte dont une en "relief" et selector de fonte. </li><li>
 * Utilise un préfixe de style "ico-" avec un nom court facilitant le swicth de
 * style entre un bouton unicolore ou iconographique. </li></ul>
 */
public interface MyButtonI {

	/**
	 * BTN_LIGHT is matched against upper-cased style tokens in MyButton.load.
	 */
	public final static String BTN_WIN = "CLASSIC"; // mode bouton visuel Windows

	public final static String BTN_LIGHT = "LIGHT"; // mode bouton simple sans decor

	public final static String BTN_ICO = "ICO"; // prefixe style icono

	/**
	 * Most methods below share their signatures with Component, so subclasses of MyButtonBase get
	 * them from there.
	 */
	public String getFileUp();

	public String getFileDown();

	public String getHtmlColor();

	public String getHtmlColorDown();

	public Point getTextPos();

	public Point getTextDelta();

	public Font getFont();

	public Dimension getPreferredSize();

	public void paint(Graphics g);

	public void repaint();

	public void setCursor(Cursor cur);

	public void setEnabled(boolean b);

	public void setVisible(boolean b);

	public boolean isVisible();


	public void addActionListener(ActionListener al);

	public void removeActionListener(ActionListener al);

	public String getLabel();

	public void setLabel(String lab);

	public void mouseExited(MouseEvent me);

	public void mouseReleased(MouseEvent me);

	public void mouseEntered(MouseEvent me);

	public void mouseClicked(MouseEvent me);

	public void mousePressed(MouseEvent me);

}
