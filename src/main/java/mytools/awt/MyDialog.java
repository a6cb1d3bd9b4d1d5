package mytools.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * InfoMator (plus simplement MyDialog)
 */

public class MyDialog extends Dialog implements WindowListener, ActionListener {

	public static final int BTN_DEFAULT = 0;
	public static final int BTN_VALIDATE = 1;

	private static final Cursor cursorHand= new Cursor(Cursor.HAND_CURSOR);

  // variables membres ********************************************************
	private MyButtonI bDefault, bValidate;

  // constructeurs ************************************************************

  /**
	 * Constructeur
	 */
	public MyDialog(Frame parent,String titre) {
		super(parent,titre,true);

		addWindowListener(this);
		setResizable(false);
	}

	// méthodes *****************************************************************
	// centrage de la fenêtre par rapport à l'écran

  public void setCenter() {
  	setLocation((getToolkit().getScreenSize().width-getSize().width)/2,(getToolkit().getScreenSize().height-getSize().height)/2);
  }

  /**
   * définit un nouveau bouton
   * @param name: titre du bouton
   * @param buttonKind: nature du bouton
   * @param p: panel ou ajouter le bouton
   * @param constraints: contraintes (layout)
   */

  public void addButton(String name,int buttonKind,Container p,String constraints) {
  	addButton(name,buttonKind,p,constraints,new MySkin(null));
  }

  /**
   * définit un nouveau bouton
   */

  public void addButton(String name,int buttonKind,Container p,String constraints,MySkin skin) {
  	MyButtonI b = skin.buttonFactory(name);

  	b.setCursor(cursorHand);
  	if (constraints.equals("")) p.add((Component)b);
  	else p.add((Component)b,constraints);
  	b.addActionListener(this);
  	switch(buttonKind) {
  		case BTN_DEFAULT:bDefault = b;return;
  		case BTN_VALIDATE:bValidate = b;return;
  	}
  }

	/**
	 * Action associée au bouton par défaut
	 */
	public void actionDefault() {dispose();}

	/******************
		Activation / Desactivation du bouton de validation
	 ******************/

	public void validateEnabled(boolean state) {
		if (bValidate != null)
			bValidate.setEnabled(state);
	}

	/**
	 * Action associée au bouton "Valider"
	 */

	public void actionValidate() {
		dispose();
	}

  // traitement des images et du rafraichissement *****************************
  public boolean imageUpdate(Image img,int flags,int x,int y,int w,int h) {
    // retourne : true si le chargement de l'image n'est pas terminé
    //            false si le chargement de l"image à échoué ou aboutit
    if ((flags & ALLBITS) != 0) {
      repaint();
      return false;
    }
    if ((flags & (ABORT|ERROR)) != 0)
      return false;
    return true;
  }

  /**
   * recoit les evenements-boutons
   */

	public void actionPerformed(ActionEvent evt) {

		if (evt.getSource() == bDefault)
			actionDefault();
		if (evt.getSource() == bValidate)
			actionValidate();
	}

	// traitement des événéments de la fenêtre **********************************

  public void windowActivated(WindowEvent evt) {}
  public void windowDeactivated(WindowEvent evt) {}
  public void windowOpened(WindowEvent evt) {}
  public void windowIconified(WindowEvent evt) {}
  public void windowDeiconified(WindowEvent evt) {}
  public void windowClosed(WindowEvent evt) {}

	public void windowClosing(WindowEvent evt) {
		actionDefault();
	}
}
