package mytools.awt;

import java.awt.Button;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * classe dérivant de Button
 * C'est juste une classe qui "fait comme si" c'était un bouton
 */

public class WinButton extends Button implements MyButtonI {

	public WinButton(String name) {
		super(name);
	}

	/**
	 * @return le mot-clef indiquant qu'on utilise les boutons standards
	 */
	public String getFileUp() {
		return BTN_WIN;
	}

	/**
	 * @return une chaîne vide (ici sans objet)
	 */
	public String getFileDown() {
		return "";
	}

	/**
	 * @return une couleur HTML (inutilisé ici)
	 */
	public String getHtmlColor() {
		return "";
	}

	/**
	 * @return une couleur pour le bouton appuyé (inutilisé ici)
	 */
	public String getHtmlColorDown() {
		return "";
	}

	/**
	 * @return le point origine pour l'affichage du texte (ici sans objet)
	 */
	public Point getTextPos() {
		return new Point(0,0);
	}

	/**
	 * @return le décalage du texte quand le bouton est enfoncé (ici sans objet)
	 */
	public Point getTextDelta() {
		return new Point(2,2);
	}


	// ne pas traiter les évenements
  public void mouseExited(MouseEvent evt) {}
  public void mouseReleased(MouseEvent evt) {}
  public void mouseEntered(MouseEvent evt) {}
  public void mouseClicked(MouseEvent evt) {}
  public void mousePressed(MouseEvent evt) {}
}
