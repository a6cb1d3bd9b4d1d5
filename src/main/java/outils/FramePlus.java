/*
 * A Frame that wraps callers' content in nested panels. fondBord carries the background picture.
 * It holds a centre panel, in which the content panel fond sits with margin labels on the north,
 * east and west, and a bottom strip with a help label. add and removeAll are sent to fond, so
 * callers fill only the content area. When help text is too wide for the label, pressing it opens
 * a borderless popup above the label with the full text, and leaving the label closes the popup.
 */
package outils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import mytools.awt.MyBackground;
import mytools.awt.MyLabel;
import mytools.awt.MyPanel;

/**
 * Frame agrémentée pour applications (::interne)
 */
public class FramePlus extends Frame implements WindowListener {
	final static boolean DEBUG=false;
	 /**
	  * This is the help label. It switches itself between a plain state and an expandable one each
	  * time its text is set.
	  */
	 static class LabelP extends MyLabel implements MouseListener {
		private FramePlus parent;
		Cursor cHand;
		Cursor cDefault;
		Window win;
		/**
		 * Maximum height of the popup, in pixels.
		 */
		int hauteur;
		LabelP(FramePlus parent,int hauteur) {
			super("");
			this.parent = parent;
			cHand=new Cursor(Cursor.HAND_CURSOR);
			cDefault=new Cursor(Cursor.DEFAULT_CURSOR);
			this.hauteur=hauteur;
		}
		
		public void setLabel(String s){
			super.setLabel(s);
			// The listener is removed before it is added so that repeated calls do not stack up
			// duplicate listeners. In the plain state it is only removed.
			if (getFont()!=null && getFontMetrics(getFont()).stringWidth(s)>getSize().width) {
				setCursor(cHand);
				this.removeMouseListener(this);
				this.addMouseListener(this);
			} else {
				setCursor(cDefault);
				this.removeMouseListener(this);
			}
		}

		public Dimension getPreferredSize() {
			// Matches the content panel's width; the height is one font line plus the vertical
			// margins.
			return new Dimension(parent.fond.getPreferredSize().width, getFont().getSize() + getMarginV() * 2);
		}
		
		public void mouseClicked(MouseEvent e) {
		}
		public void mouseReleased(MouseEvent e) {
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
			if (win!=null)
				win.dispose();
		}
		public void mousePressed(MouseEvent e) {
			// The hand cursor marks text that does not fit, so only that opens a popup.
			if (getCursor()==cHand) {
				TextArea tA= new TextArea(getLabel(),10,10,TextArea.SCROLLBARS_NONE);
				tA.setEditable(false);
				tA.setBackground(new Color(255,255,225));
				// Capped at the label's screen y so the popup, placed just above, never starts
				// above the screen top: with hauteur 100 and label at y 60, it is 60 high.
				int hauteurTA=Math.min(hauteur,getLocationOnScreen().y);
				// Only one popup exists at a time; the old one is disposed first.
				if (win!=null)
					win.dispose();
				win=new Window(parent);
				win.add(tA);
				win.setSize(getSize().width,hauteurTA);
				win.setLocation(getLocationOnScreen().x,getLocationOnScreen().y-hauteurTA);
				win.show();
			}
		}
	}

	public MenuBar BarreMenu = new MenuBar();
	private LabelP labAide;
	private MyPanel fondBord;
	private MyPanel fond;
	private MyPanel fondLab;

	/**
	 * FramePlus : constructeur
	 * 
	 * @param texte titre de la fenetre
	 */
	public FramePlus(String texte) {
		// The help popup defaults to 100 px, with no margin.
		this(texte, 100, 0);
	}

	/**
	 * FramePlus : constructeur (avec hauteur aide)
	 * 
	 * @param texte titre de la fenetre
	 * @param hauteur hauteur fenetre d'aide
	 */
	public FramePlus(String texte,int hauteur) {
		this(texte,hauteur, 0);
	}
	
	/**
	 * FramePlus : constructeur (avec hauteur aide et marges)
	 * 
	 * @param titre titre de la fenetre
	 * @param hauteur hauteur fenetre d'aide
	 * @param marge marges de la fenetre
	 */
	
	public FramePlus(String titre,int hauteur, int marge) {
		super(titre);
		// The same size is used for the north, east and west spacer labels, so the content sits
		// marge px in from those sides.
		Dimension marges=new Dimension(marge,marge);
		setLayout(new BorderLayout(0, 0));
		MyPanel fondMilieu=new MyPanel(new BorderLayout(0, 0));
		fondBord=new MyPanel(new BorderLayout(0, 0));
		fond=new MyPanel(new BorderLayout(0, 0));
		fondLab=new MyPanel(new BorderLayout(0, 0));
		labAide=new LabelP(this,hauteur);

		// super.add is needed because this class overrides add to route to fond.
		super.add("Center", fondBord);
		fondMilieu.add("North",new MyLabel("",marges));
		fondMilieu.add("East",new MyLabel("",marges));
		fondMilieu.add("West",new MyLabel("",marges));
		fondMilieu.add("Center",fond);

		fondBord.add("Center", fondMilieu);
		fondBord.add("South", fondLab);
		fondLab.add("South", labAide);

		addWindowListener(this);
		this.setMenuBar(BarreMenu);
	}

	public void removeAll(){
		fond.removeAll();
	}
	public void add(String nom, Container c){
		fond.add(nom,c);
	}

	/**
	 * modifie le fond d'ecran.
	 * 
	 * @param back image de fond
	 */
	public void setBackgroundPicture(MyBackground back) {
		fondBord.setBackgroundPicture(back);
	}
	public MyBackground getBackgroundPicture() {
		return fondBord.background;
	}

	/**
	 * affichage d'un message en bas d'ecran.
	 * 
	 * @param texte message
	 */
	public void setMsg(String texte) {
		// The help strip is lit only while there is text.
		fondLab.setLight(!texte.equals(""));
		labAide.setLabel(texte);
	}

	/**
	 * @return String texte du message d'aide
	 */

	public String getMsg() {
		return labAide.getLabel();
	}

	/**
	 * add message d'aide au message existant
	 * 
	 * @param texte message
	 * @param delim separateur 
	 */
	public void addMsg(String texte,String delim) {
		String s=labAide.getLabel();
		if (s==null) s="";
		// The delimiter goes in only when there is already text, so the first message gets no
		// leading separator.
		if (! s.equals("")) s=new StringBuffer(s).append(delim).toString();
		setMsg(new StringBuffer(s).append(texte).toString());
	}
	public void windowActivated(WindowEvent e) {
	}
	 
	public void windowDeactivated(WindowEvent e) {
	}
	 
	public void windowOpened(WindowEvent e) {
	}
	 
	public void windowIconified(WindowEvent e) {
	}
	 
	public void windowDeiconified(WindowEvent e) {
	}
	 
	public void windowClosed(WindowEvent e) {
	}
	 
	public void windowClosing(WindowEvent e) {
		dispose();

	}
}
