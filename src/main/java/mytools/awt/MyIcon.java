package mytools.awt;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import outils.FramePlus;

// étend le bouton de base de l'applet
// rempli le rectangle avec l'icône indiquée

public class MyIcon extends MyButtonBase {
	static final boolean DEBUG=false;

  // variables membres ********************************************************

  private int id; // numéro de l'icône dans l'autre image
  private MyToolbar tb;
  private boolean isInto;
  private FramePlus parent;
  private String oldMsg;

  // constructeurs ************************************************************

  /**
   * MyIcon constructor
   * création d'une icône
   * @param id: numéro de cette icône
   * @param tb : barre d'outils utilisée
   * @param titre: titre affiché (s'il y a lieu)
   * @param parent : fenêtre parent (pour n'afficher que dans la barre d'état)
   */
  public MyIcon(int id, MyToolbar tb,String titre,FramePlus parent) {
    super(titre);
    this.id = id;
    this.tb = tb;
    dim = tb.getIconSize();
    this.parent = parent;
    oldMsg = "";
  }

  // récupérer les éléments de l'image

  public String getFileUp() {
  	return BTN_ICO;
  }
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

  // position du titre (non utilisé ici)
  public Point getTextPos() {
  	return new Point(0,0);
  }

  // décalage image / bouton enfoncé
  public Point getTextDelta() {
  	return new Point(2,2);
  }

  // affichage *****************************************************************

  public void paint(Graphics g) {
  	super.paint(g);
  	if (!visible) return;
		tb.draw(g,id,(buttonUp?0:1),this);
		if (!buttonUp) {
			// contour autour du bouton
			g.setColor(tb.borderColor);
			g.drawLine(0,0,dim.width,0);
			g.drawLine(0,0,0,dim.height);
			g.setColor(tb.borderColorLight);
			g.drawLine(0,dim.height-1,dim.width,dim.height-1);
			g.drawLine(dim.width-1,0,dim.width-1,dim.height);
		}
		if (isInto && buttonUp) {
			// indique que le curseur de la souris est passé
			g.setColor(tb.borderColor);
			g.drawLine(0,0,dim.width,0);
			g.drawLine(0,0,0,dim.height);
			g.setColor(tb.borderColorDark);
			g.drawLine(0,dim.height-1,dim.width,dim.height-1);
			g.drawLine(dim.width-1,0,dim.width-1,dim.height);
		}
  }

  /**
   * Le curseur de la souris est passé sur le bouton
   * Afficher le titre dans la barre de statut
   */

  public void mouseEntered(MouseEvent evt) {
		oldMsg = parent.getMsg();
		parent.setMsg(label);
		isInto = true;
  	super.mouseEntered(evt);
  	repaint();
  }

  public void mouseExited(MouseEvent evt) {
		isInto = false;
  	super.mouseExited(evt);
  	repaint();
		parent.setMsg(oldMsg);
  }
}
