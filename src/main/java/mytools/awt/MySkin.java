package mytools.awt;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.net.URL;

import outils.FramePlus;
import outils.Msg;

/******************
	 Skin : classe regroupant les caractéristiques de l'applet
	 Cela permet d'avoir un unique formatage de l'applet,
	 avec un style Windows ou un style Amiga par exemple.
 ******************/

public class MySkin {
	static final boolean DEBUG=false;

	public static final int ID_BACK=0,ID_UP=1,ID_DOWN=2,ID_BAR=3;

	// Image de fond d'écran
	private MyBackground back = null;
	// Bouton (les boutons apparaissent en bas du truc)
	private MyButton bouton = null;
	// Toolbar en haut de l'applet
	private MyToolbar tb = new MyToolbar();

	/*****************
		Initialisation à l'aide d'un autre skin
	*****************/

	public MySkin(MySkin S) {
		if (S != null) {
			// Récupérer le fond d'écran
			back = S.getBack();
			// Bouton (les boutons apparaissent en bas du truc)
			bouton = S.bouton;
			// Toolbar en haut de l'applet
			tb = S.tb;
		}
	}

	/*****************
		Définitions interne
	 *****************/

	public MyBackground getBack() {
		return back;
	}

	public MyToolbar getToolbar() {
		return tb;
	}

	public void setBack(MyBackground b) {
		back = b;
	}

	public void setButton(MyButton bt) {
		bouton = bt;
	}

	public MyButtonI buttonFactory(String name) {
		if (bouton==null) return new WinButton(name);
		else return new MyButton(name,bouton);
	}

	public MyButtonI toolbarFactory(int id,String name,FramePlus parent) {
		if (tb==null) return new WinButton(""+id); // icône par défaut
		else return new MyIcon(id,tb,name,parent);
	}

	/*****************
		Charger les images (ne pas y toucher par défaut)
	 *****************/

	public void loadBackground(URL base,MediaTracker mt,Applet a,int nb,Color color) {
		back = new MyBackground(base,mt,ID_BACK,a,nb);
		back.color = color;
		back.setAlign(MyBackground.ALIGN_H_MOSAIC,MyBackground.ALIGN_V_MOSAIC);
	}

	public void loadButton(String file,MediaTracker mt,MyButtonLoader loader) {
		if (file.equals("")) return;
		if (file.toUpperCase().equals(MyButtonI.BTN_WIN)) {
			setButton(null);
			return;
		}
		MyButton b = new MyButton("");
		b.load(file,mt,loader);
		setButton(b);
	}

	public MyToolbar loadToolbar(String file,MediaTracker mt,MyButtonLoader loader) {
		if (tb==null || file.equals(MyToolbar.NO) || ! file.equals(""))
			tb = new MyToolbar(); // toolbar debrayée
		if (file.equals(MyToolbar.NO) || file.equals("")) return tb;
		tb.load(file,mt,loader);
		return tb;
	}

	// attente de la fin du chargement ***************************************

	public void loading(MediaTracker mt) {
		// attendre que tout soit chargé, puis enregistrer les éléments correctement chargés
		try { mt.waitForAll(); }
		catch (Exception e) { Msg.erreur("MySkin.loading:",e); }
		if (bouton!=null) bouton.loaded(mt);
		if (back!=null) back.loaded(mt);
		if (tb!=null) tb.loaded(mt);
	}

  /******************
		 Ajout d'une icône à la barre d'outil
	 ******************/

  public void addIcon(MyPanel p,MyButtonI icon) {
  	p.add(icon);
  	if (tb.deltaT>0) {
  		p.add(new MyLabel("",new Dimension(tb.deltaT,1)));
  	}
  }

  /******************
		Représentation sous forme de chaine (debugage)
	 ******************/

  public String toString() {
  	return "back="+back+" / button="+bouton+" / toolbar="+tb;
  }
}
