package mytools.awt;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import zenviTo.Constantes;

/**
 * Component-based button that fires an ActionEvent when the left button is released over it while
 * pressed.
 */
public abstract class MyButtonBase extends Component implements MyButtonI, MouseListener, Constantes // constantes
{
	final static boolean DEBUG = false; // constantes

	String label; // label du bouton
	boolean visible; // bouton visible ou non
	boolean buttonUp; // position base du bouton => non enfonce
	// evntlnr du bouton
	Vector vAction;

	// dimension du bouton en pixels
	Dimension dim;

	// curseur en saisie
	Cursor cur;

	public MyButtonBase(String lab) {
		label = lab;
		visible = true;
		buttonUp = true;
		vAction = new Vector();
		dim = new Dimension(120, 20);
		addMouseListener(this);
	}

	public MyButtonBase(String lab, MyButtonBase mbtn) {
		this(lab);
		// The Dimension object is shared with mbtn.
		dim = mbtn.dim;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String lab) {
		label = lab;
	}

	/**
	 * fourni les dimensions du bouton
	 *
	 * @return dimension du bouton
	 */
	public Dimension getPreferredSize() {
		return dim;
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	/**
	 * ajoute un ecouteur sur le bouton
	 *
	 * @param al
	 */
	public void addActionListener(ActionListener al) {
		vAction.addElement(al);
	}

	/**
	 * enleve l'ecouteur du bouton
	 */
	public void removeActionListener(ActionListener al) {
		vAction.removeElement(al);
	}


	/**
	 * Souris quitte la zone du bouton
	 *
	 * @param me evenement
	 */
	public void mouseExited(MouseEvent me) {
		// cur was saved on entry, so this restores the cursor the component had before.
		setCursor(cur);
		buttonUp = true;
		repaint();
	}


	/**
	 * relache la souris: verifie si doit droper.
	 *
	 * @param me
	 */
	public void mouseReleased(MouseEvent me) {
		// Releases without the left button are ignored.
		if ((me.getModifiers() & InputEvent.BUTTON1_MASK) <= 0) return;
		// Releasing outside the button clears the pressed state, so no action is fired below.
		if (!contains(me.getPoint())) {
			buttonUp = true;
			repaint();
		}

		if (!buttonUp) {
			buttonUp = true;
			repaint();
			this.validate();
			me.consume();
			// Each listener gets a new event with an empty command string.
			for (int i = 0; i < vAction.size(); i++)
				((ActionListener) vAction.elementAt(i)).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
		}
	}

	/**
	 * Souris entre dans la zone du bouton
	 */
	public void mouseEntered(MouseEvent me) {
		cur = getCursor();
		setCursor(Constantes.cursorHand);
		// Coming back in with the left button held shows the pressed state again, so releasing
		// inside still fires.
		if ((me.getModifiers() & InputEvent.BUTTON1_MASK) > 0) {
			buttonUp = false;
			repaint();
		}
	}

	public void mouseClicked(MouseEvent me) {
		buttonUp = true;
		repaint();
	}

	public void mousePressed(MouseEvent me) {
		if ((me.getModifiers() & InputEvent.BUTTON1_MASK) > 0) {
			buttonUp = false;
			repaint();
		}
	}

	public abstract String getFileUp();

	public abstract String getFileDown();

	public abstract String getHtmlColor();

	public abstract String getHtmlColorDown();

	public abstract Point getTextPos();

	public abstract Point getTextDelta();

}
