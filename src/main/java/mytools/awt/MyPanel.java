package mytools.awt;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.util.Hashtable;

import mytools.anim.Animator;

/**
 * InfoMator   - class MyPanel
 * Définition d'un panneau de l'application pouvant afficher
 * une image de fond (la sienne ou celle d'un panneau englobant)
 */

public class MyPanel extends Panel {

  // variables properties *****************************************************
  public MyBackground background;

  // constructeurs ************************************************************

  // constructeur par default
  public MyPanel() {
  	super(new FlowLayout());
  }

  // constructeur normal
  public MyPanel(LayoutManager l) {
  	super(l);
  }

  // variables membres ********************************************************
  private boolean isLight=false;
  private Hashtable lstAnimator = new Hashtable(); // liste des animateurs

  // méthodes *****************************************************************

  public void remove(MyButtonI b) {
  	super.remove((Component)b);
  }
  public void add(MyButtonI b) {
  	super.add((Component)b);
  }

  /**
   * Ajouter un composant dans un positionnement donné
   * @param pos : contrainte de positionnement (layout)
   */
  public void add(String pos,MyButtonI b) {
  	super.add(pos,(Component)b);
  }

  /**
   * Définir l'image de fond d'écran
   */

  public void setBackgroundPicture(MyBackground bk) {
  	background = bk;
  }

  // definir si l'on utilise un fond d'écran "light"
  public void setLight(boolean state) {
  	isLight = state;
  }

  /**
   * Tracé de l'image de fond dans un contexte graphique
   */

  public void paint(Graphics g) {
   	MyPanel owner = getBackgroundOwner();
   	boolean light = getLight(owner);
   	if (owner !=null) {
   		if (owner.background!=null)
   			owner.background.draw(owner,this,g,null,light);
   	}
   	super.paint(g);
  }

  // retourne le fond utilisé (si il y en a un)

  public MyBackground getUsedBackground() {
  	MyPanel owner = getBackgroundOwner();
  	if (owner == null) return null;
  	else return owner.background;
  }

	private MyPanel getBackgroundOwner() {
		if (background!=null)
			return this;
		if (getParent() instanceof MyPanel)
			return ((MyPanel)getParent()).getBackgroundOwner();
		return null;
	}

	private boolean getLight(MyPanel owner) {
		if (isLight) return true;
		if (owner!=this)
			if (getParent() instanceof MyPanel)
				return ((MyPanel)getParent()).getLight(owner);
		return false;
	}

  /**
   * Ajouter un animateur à ce panel
   * Tant qu'il y a des animateurs, update ne redessine pas le panel
   * @param a: animateur
   */
  public void addAnimator(Animator a) {
  	lstAnimator.put(a,"");
  }

  public void removeAnimator(Animator a) {
  	lstAnimator.remove(a);
  }

  public void update(Graphics g) {
  	if (lstAnimator.size()==0) super.update(g); // si aucun animateur n'est enregistré
  }
}
