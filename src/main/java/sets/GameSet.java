/*
 * Holds one complete card set read from the subdirectory named by title under a base URL: card
 * descriptions, scenarios, sounds, display modes and the card back image. The constructor sets the
 * base URL, a copy of the skin, the default back image and empty sounds, then hands itself to a
 * GameSetLoader and waits on it with join. loadCoord parses a label style and computes the label
 * baseline from the back image height. drawBack then paints the back image with that label, so
 * loadCoord must run first.
 */
package sets;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.Hashtable;

import mytools.Tools;
import mytools.awt.MySkin;
import mytools.util.MyStringTokenizer;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EMProperties;

//Jeu de cartes complet
public class GameSet implements Constantes
{
	static final boolean DEBUG=false;
	public boolean isUsed=false; //est-il utilise pour l'etat courant
	public MySkin skin;
	public URL urlSet;
	public Image iDos;
	public double level;
	public Hashtable cardsList;  //Liste de CardDesc
	public DisplayMode cardFont;
	public String title;
	public String animator;
	public int leftMargin;
	public ListeSon listeSons;
	
	String version;
	String email;
	String urlWebSite;
	String author;
	DisplayMode textMode;
	DisplayMode endTextMode;
	String[] endAction;
	Applet applet;
	Hashtable scenarioList; 
	Hashtable scenarioListAlt;
	String sonOK;
	String sonBad;
	String sonEnd;
	String backCard;
	String titleALT;
	Font coordFont;
	int coordAlignH;
	int coordAlignV;
	Color coordColorBack;
	Color coordColor;
	int coordY;
	String defCoord;
	String parCoord;
	//le chargement est fait par un GameSetLoader, attendu ici
	public GameSet(URL url, String title, Applet applet,
		 Frame frame, MySkin skin, String defCoord) 
	{
		this.urlSet = Tools.getURL(url,title+"/");
		this.applet=applet;
		this.title=title;
		this.skin= new MySkin(skin);
		leftMargin=0;//pas d'indentation
		this.defCoord=defCoord;
		backCard=FIC_IMAGE_DOS;
		sonOK=""; sonBad=""; sonEnd="";

		Thread tGo=new GameSetLoader(this, frame);
		try {tGo.join();}catch(Exception e){}
	}
	public int countScenario() {
		// Zero when no scenario list has been loaded.
		return (scenarioList==null) ? 0: scenarioList.size();
	}
    public Image litImage(String st,MediaTracker mt,int num)
    {
        Image ii=Tools.getImage(Tools.getURL(urlSet,st),applet);
        mt.addImage(ii,num);
        return ii;//attendre la fin (mt.waitForAll()/waitForID(num)
    }
    public void drawBack(Component c,Graphics g, String coord) {
        if (iDos!=null) {
            g.drawImage(iDos, 0,0,c);
			if (coord.equals("")) return;
			g.setFont(coordFont);
			int sizeTxt=g.getFontMetrics().stringWidth(coord);
			int sizeImg=iDos.getWidth(c);
			int x;
			int xTxt;

			//alignement horizontal: 0=gauche, 1=centre, 2=droite
			switch (coordAlignH) {
				case ALIGNX_LEFT:
					x=0;
					xTxt=2;
					break;
				case ALIGNX_CENTER:
					// x is the left edge of the label box, 2 pixels left of the text; an image 100
					// wide with text 40 wide gives x=28, text at 30 and a box 44 wide.
					x=(sizeImg-sizeTxt)/2-2;
					xTxt=x+2;
					break;
				case ALIGNX_RIGHT:
					// With the same sizes, 100-40-4 gives x=56, so the 44-wide box ends at the
					// image edge.
					x=sizeImg-sizeTxt-4;
					xTxt=x+2;
					break;
				default:
					x=0;
					xTxt=2;
			}
			
			if (coordColorBack!=null) {
				g.setColor(coordColorBack);
				g.fillRect(x, coordY-g.getFontMetrics().getAscent(),
					sizeTxt+4,
					g.getFontMetrics().getAscent()+g.getFontMetrics().getDescent());
			}
			g.setColor(coordColor);			
			g.drawString(coord, xTxt, coordY);
		}
	}
	void loadCoord(String coord, Component c) {
		Msg.debug(this,"loadCoord.debut="+coord+" /"+defCoord, false);
		// parCoord keeps the value passed in, null included, before the default spec replaces it.
		parCoord=coord;
		if (coord==null) {
			coord=defCoord;
		}
		if (coord==null) return; //rep par defaut inconnue: return
		// Spec order: horizontal align; vertical align; background colour; font name; style; size
		// (12 by default); text colour.
		MyStringTokenizer mst=new MyStringTokenizer(coord, ";");
		
		coordAlignH=EMProperties.getAlignX(mst.nextToken());
		coordAlignV=EMProperties.getAlignY(mst.nextToken());
		coordColorBack=Tools.getColor(mst.nextToken(), null);
		coordFont=new Font(mst.nextToken(), Tools.getStyle(mst.nextToken()), mst.nextTokenInt(12));
		coordColor=Tools.getColor(mst.nextToken(), null);

		coordY=0;
		// coordY is a baseline: the ascent puts the text top at the image top, centre averages the
		// image height and the ascent, and bottom lifts the descent off the image bottom; without
		// a component it stays 0.
		if (c!=null) {
			//alignement vertical: 0=haut, 1=milieu, 2=bas
			switch (coordAlignV) {
				case ALIGNY_TOP:
					coordY=
						c.getFontMetrics(coordFont).getAscent();
					return;
				case ALIGNY_CENTER:
					coordY=(iDos.getHeight(c)+
						c.getFontMetrics(coordFont).getAscent())/2;
					return;
				case ALIGNY_BOTTOM:
					coordY=iDos.getHeight(c)-
						c.getFontMetrics(coordFont).getDescent();
					return;
			}
		}
	}
	public void addStatData(StringBuffer bf) {
		String st=urlSet.getFile();
		// For /sets/animals/ this gives sets/animals, so the last segment animals is appended,
		// followed by a + separator.
		if (st.endsWith("/")) st=st.substring(1, st.length()-1);
		bf.append(st.substring(st.lastIndexOf("/")+1));
		bf.append("+");
	}
   public String toString(){
		return String.valueOf(urlSet);
   }
}
