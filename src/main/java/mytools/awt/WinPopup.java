package mytools.awt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class WinPopup extends Frame implements WindowListener {
	static int nextPos=0; // pour afficher les fenêtres en cascades
	static Vector winList = new Vector();

	// fermer toutes les fenêtres ouvertes

	public static void closeAll() {
		// parcours à l'envers : dispose retire la fenêtre de la liste
		for (int i=winList.size()-1;i>=0;i--)
			((WinPopup)winList.elementAt(i)).dispose();
		winList.removeAllElements();
		nextPos = 0;
	}

	// redéfinir remove qui ferme la fenêtre si le contenu est vide

	public void remove(Component c) {
		super.remove(c);
		if (getComponentCount()==0) dispose();
	}

	public WinPopup(String title,Panel contenu) {
		this(title);
		add(contenu);
		pack();
		if (nextPos+getSize().height >getToolkit().getScreenSize().height) nextPos = 0;
  	setLocation(getToolkit().getScreenSize().width-getSize().width,nextPos);

  	nextPos += getSize().height;
  	show();
	}

	public WinPopup(String title) {
		super(title);
		addWindowListener(this);
		winList.addElement(this);
	}

  public void windowActivated(WindowEvent evt) {}
  public void windowDeactivated(WindowEvent evt) {}
  public void windowOpened(WindowEvent evt) {}
  public void windowIconified(WindowEvent evt) {}
  public void windowDeiconified(WindowEvent evt) {}
  public void windowClosed(WindowEvent evt) {}

  public void windowClosing(WindowEvent evt) {
  	dispose();
  }

  public void dispose() {
  	winList.removeElement(this);
  	if (winList.size() == 0) nextPos = 0;
  	super.dispose();
  }
}
