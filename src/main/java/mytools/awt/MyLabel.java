package mytools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * InfoMator - MyLabel
 * affichage de texte (à la place d'un Label)
 */

public class MyLabel extends Component {

  // variables properties *****************************************************
  private String label;
  private Color color,colorCur;
  private Font font;
  private Dimension dim;
  private int align; // 0 = à gauche, 1 = centré
	static final int DEFAULT_MARGIN=5; // marge si la dimension n'est pas spécifié

  // constructeurs ************************************************************

  /**
   * @param s : libellé à afficher
   */
  public MyLabel(String s) {
  	if (s==null) label="";
  	else label = s;
  	color = Color.black;
  	colorCur = color;
  	align = 0;
  }

  /**
	 * @param s: libellé à afficher
	 * @param f: police de caractères utilisée
	 */
  public MyLabel(String s,Font f) {
  	this(s);
  	font = f;
  }

  public MyLabel(String s,Dimension d) {
  	this(s);
  	dim = d;
  }

  public MyLabel(String s,Dimension d,Font f,Color c) {
  	this(s);
  	this.dim = d;
  	this.font = f;
  	this.color = c;
  	colorCur = color;
  }

  // méthodes *****************************************************************

  /**
   * Changer la couleur du texte
   */

  public void setColor(Color c) {
  	color = c;
  	colorCur = c;
  	invalidate();
  }

  /**
   * Changer le libellé
   * @param s: nouveau libellé
   */
  public void setLabel(String s) {
  	label = s;
  	invalidate();
  }

  /**
   * changer les dimensions
   */

  public void setDimension(Dimension d) {
  	dim = d;
  	invalidate();
  }

  /**
   * choisir le mode d'alignement
   * @param i: 0 (à gauche) ou 1 (centré)
   */
  public void setAlignment(int i) {
  	align = i;
  	invalidate();
  }

  /**
   * Choisir une police d'affichage
   * @param f: Police utilisée (null si on utilise la police du composant englobant)
   */

  public void setFont(Font f) {
  	font =f;
  	invalidate();
  }

  /**
   * récupère la police de caractères utilisée
   * @return la police choisie (peut etre null)
   */
  public Font getFont() {
  	if (font==null) return super.getFont();
  	else return font;
  }

  /**
   * @return le libellé actuel
   */
  public String getLabel() {
  	return label;
  }


  /**
   * Active / désactive le label
   * @param state: true = active
   */

  public void setEnabled(boolean state) {
  	colorCur = state?color:Color.lightGray;
  	invalidate();
  }

  /******************
   * Récalcule la dimension souhaité (si il n'y a pas de layout)
   *
   ******************/

  public void invalidate() {
  	super.invalidate();
  	boolean wasVisible = isVisible();
  	setVisible(false);
  	setVisible(wasVisible);
  }

  public Dimension getPreferredSize() {
  	if (dim==null) { // si il n'y a pas de taille prédéfinie
  		// retourne la taille du texte plus une marge
  		return new Dimension(getFontMetrics(getFont()).stringWidth(label)+getMarginH()*2,getFont().getSize()+getMarginV()*2);
  	}
  	else return dim;
  }

  public void paint(Graphics g) {
  	int deltaX = getMarginH();
  	if (align==1)
  		deltaX = (getSize().width-getFontMetrics(getFont()).stringWidth(label))/2; // centrage suivant x
  	g.setFont(getFont());
  	g.setColor(colorCur);
  	g.drawString(label,deltaX,getFontMetrics(getFont()).getAscent()+getMarginV());
  }

  /**
   * largeur de la marge (horizontale)
   * peut etre surchargé par une classe derivée
   */

  public int getMarginH() {
  	return DEFAULT_MARGIN;
  }

  /**
   * hauteur de la marge (verticale)
   * peut etre surchargé par une classe derivée
   */

  public int getMarginV() {
  	return DEFAULT_MARGIN;
  }
}
