package mytools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import mytools.Tools;
import mytools.util.MyStringTokenizer;

import outils.Msg;

/******************
	 Toolbar sous forme d'image,
	 Des icônes propres à chaque applette
	 Pour retirer la toolbar, il faut utiliser le mot clef "NO"
 ******************/

public class MyToolbar extends MyPanel {
	static final boolean DEBUG = false;

	public static final String TXT="TXT"; // affichage sous forme de texte
	public static final String NO="NO"; // comme si qu'elle existait pas

	public MyToolbar() {
		setColor(Color.lightGray);
		setVisible(false);
	}

	// images internes

	private Image img=null; // image des icones
	private int sX,sY; // taille des icones

	private int delta; // espace entre deux icones (image)
	int deltaT; // espace entre deux icones (toolbar)
	private String file=TXT; // fichier de graphisme des icones
	Color borderColor,borderColorLight,borderColorDark; // pour les bordures autour des icônes

	// Récupérer les variables privées

	public int getDelta() {
		return delta;
	}

	public int getDeltaT() {
		return deltaT;
	}

	public Color getColor() {
		return borderColor;
	}

	public String getFile() {
		return file;
	}

	public Dimension getIconSize() {
		return new Dimension(sX,sY);
	}

  // Chargement et vérifications
	// on regarde toutes les lignes après la première
	// si les codes couleurs sont positionnés, on les récupèrent
	// si les codes décalages sont positionnés, on les récupèrent

	private void setColor(Color c) {
		borderColor = c;
		borderColorLight = borderColor.brighter().brighter();
		borderColorDark = borderColor.darker().darker();
	}

	public void load(String file,MediaTracker mt,MyButtonLoader loader) {
		MyStringTokenizer st = new MyStringTokenizer(file+";;;;;"/* 5 blancs à la fin */,";");
		this.file = st.nextToken();
		if (this.file.equals(TXT)) {
			// icônes affichées comme du texte
			sX = 16;sY = 16;
			this.file = TXT;
			img = null;
			setVisible(true);
			setLayout(new FlowLayout(FlowLayout.LEFT,deltaT,1)); // on laisse de la place entre les icônes
			return;
		}
		// icônes sous forme d'image

		img = loader.loadImage(this.file);
		sX = st.nextTokenInt(-1);
		sY = st.nextTokenInt(-1);
		delta = st.nextTokenInt(0);
		deltaT = st.nextTokenInt(0);
		setColor(Tools.getColor(st.nextToken(),Color.lightGray)); // couleur de la barre d'outils par défaut
		// ajouter l'image au média tracker
		mt.addImage(img,3);
	}

	/**
	 * erreur de chargement (normalement) on ne peut pas savoir
	 * se met à jour au fur et à mesure
	 */

	public void loaded(MediaTracker mt) {
		if (img==null) return; // barre en texte ou debrayee : rien a charger
		try {
			if (mt.isErrorID(3)) { img=null;Msg.erreur("Error loading Toolbar:",null); return; }
			setVisible(true);
			setLayout(new FlowLayout(FlowLayout.LEFT,0,1));
		} catch (Exception e) {Msg.erreur("Error loading Toolbar:",e);}
	}

  /******************
		 Affichage de l'icône
		 @param id: le numéro de l'icone
		 @param decalage: décalage pour l'affichage Up / Down
		 return R.A.S.
	 ******************/

  public void draw(Graphics g,int id,int decalage,Component src) {
  	if (img==null) { // affichage comme si l'image n'était pas là
  		g.setFont(new Font("TimesRoman",Font.BOLD,15));
  		g.setColor(Color.black);
  		g.drawString(""+id,4+decalage,sY-2+decalage);
  		return ;
  	}
		g.drawImage(img,decalage-1,decalage,
			sX+decalage-1,sY+decalage,
			id*(sX+delta),0,
			id*(sX+delta)+sX,sY,
			src);
  }
}
