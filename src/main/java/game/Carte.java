package game;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import mytools.Tools;
import mytools.anim.Animator;
import mytools.net.HTMLPanel;
import mytools.util.Timer;
import mytools.util.TimerI;

import outils.Msg;

import zenviTo.Constantes;

import sets.CardDesc;
import sets.GameSet;

/**
 * Une carte est composee d'une image et d'un son
 * Elle dispose d'un mode d'affichage (carteAffichee):
 * 	Image dos
 * 	Image recto
 * 	rien (espace vide ...)
 * Elle peut declencher une action au click souris.
 * Elle peut etre disponible ou non (image non trouvee).
 */
public class Carte extends Component implements MouseListener,Constantes,TimerI {
	static	final	boolean	DEBUG	= false;
	public CardDesc desc;
	public	Image	img; // img chargee et prete a l'emploi
	public String id;
	public	Image	imgDos;
	AudioClip	sound;
	Game game;
	/**
	 * Cree la carte, charge son image et son son
	 */
	public Carte(CardDesc desc, String id, MediaTracker tracker, int n, GameSet set, Game game, Applet applet) {
		super();
		this.game = game;
		this.desc = desc;
		this.isAvailable=true;
		this.id = id;
		// Arrivee du curseur sur l'image
		setCursor(cursorHand);
		imgDos	= set.iDos; // Identique pour tous
		labDos = game.options.getCoord(n);
		// The tracker id n is the card's index in Game.tabCarte. Game.loadPictures checks and
		// marks availability by that index.
		img	= set.litImage(this.desc.imageFile,tracker,n); // lecture img apres imgDos
		if (	!this.desc.soundFile.equals("") && applet!=null
			) {
			try {
				// A failure leaves sound null, so the card stays silent.
				sound	= applet.getAudioClip(set.urlSet, this.desc.soundFile);
			} catch ( Exception e ) {
				sound=null;
				Msg.erreur("ListeSon:Page was moved from internet browser window::",e);
			}
		}
	}
	int	carteAffichee	= 0;
	Cursor currentCursor;
	
	public boolean isAvailable;
	boolean	isBlink;
	private HTMLPanel pHtml;
	/**
	 * Statut de la carte : affichage dos, recto ou blanc.
	 */
	public	static	final	int	STATE_BACK	= 0;
	public	static	final	int	STATE_DISPLAY	= 1;
	public	static	final	int	STATE_NONE	= 2;
	public static final int GAME=0;
	public static final int END=1;
	Animator	anim;
	Timer	tBlink;
	int	nbBlink;
	private String labDos;
	void	createAnim(String aniDesc, int animSpeed, Color kBgColor) {
		Vector	animDescLine;
		int	kBg	= 0;

		isBlink	= aniDesc.equals("BLINK");
		if ( !isBlink ) {
        	animDescLine	= Tools.getVector(aniDesc,";");
			if ( kBgColor != null )
				kBg	= kBgColor.getRGB();
			anim	= Animator.factory(this,GAME,animDescLine,animSpeed, kBg);
			if ( anim	!= null ) {
				Graphics	gCarte;
				Graphics	gCarteImg;

				// Image du dos
				Image	carte	= createImage(getSize().width, getSize().height);
				gCarte	= carte.getGraphics();
				gCarte.setColor(Animator.TRANSP_COLOR);
				gCarte.fillRect(0, 0, getSize().width, getSize().height);
				gCarte.drawImage(imgDos, 0, 0, this);
				anim.addPic(carte, true);
				// Image du recto
				Image	carteImg	= createImage(getSize().width, getSize().height);
				gCarteImg	= carteImg.getGraphics();
				gCarteImg.setColor(Animator.TRANSP_COLOR);
				gCarteImg.fillRect(0, 0, getSize().width, getSize().height);
				drawCard(gCarteImg);
				anim.addPic(carteImg, true);
				gCarte.dispose();
				gCarteImg.dispose();
				carte.flush();
				carteImg.flush();
			}
		}
	}
	/**
	 * The check uses nbBlink before the decrement. Starting from 6, the values 6, 3 and 0 blank
	 * the card and 5, 4, 2 and 1 show it. The timer stops after the seventh tick, which leaves
	 * STATE_NONE.
	 */
	public void refreshTimer(long duration) {
		if (nbBlink--%3==0)
			carteAffichee=STATE_NONE;
		else
			carteAffichee=STATE_DISPLAY;
		repaint();
		if ( nbBlink<0 )
			tBlink.arret();
	}
	/**
	  * Memorise le curseur courant.
	  */
	public void setCursor(Cursor cursor) {
		currentCursor	= cursor;
		super.setCursor(cursor);
	}
	void cleanGame() {
		if ( anim != null )
			anim.clean();
		if ( tBlink	!= null )
			tBlink.arret();
	}
	public	Dimension	getPreferredSize() {
		return	new Dimension(imgDos.getWidth(this),imgDos.getHeight(this));
	}
	/**
	 * 	attribut carte disponible
	 */
	public	void	setAvailable(boolean dispo) {
		isAvailable	= dispo;
	}
	/**
	 *	Renvoi vrai si la carte s'affiche a l'ecran.
	 */
	public	boolean	isDisplayed() {
		// STATE_NONE also counts as displayed, so blanked cards ignore game clicks.
		if ( carteAffichee == STATE_BACK )
			return false;
		return true;
	}
	/**
	* Relaie le coup au jeu.
	*/
	public	void	play() {
		game.play(this);
	}
	void	setEndCursor() {
		if ( !isDisplayed() || desc.htmlHelpEnd.equals("") ) {
			setCursor(cursorDefault);
		} else
			setCursor(cursorHand);
	}
	/**
	* Dessine le recto de la carte (image et/ou texte html).
	*/
	public void drawCard(Graphics g) {
		if ( !desc.imageFile.equals("") ) {
			if (isAvailable) {
				g.drawImage(	img,
							(getSize().width-img.getWidth(this))/2,
							(getSize().height-img.getHeight(this))/2,
							this);
			} else {
				g.setColor(Color.red);
				g.drawLine(0,0,getSize().width,getSize().height);
				g.drawLine(0,getSize().height,getSize().width,0);
				g.setFont(PLAYER_FNT1);
				g.drawString(desc.imageFile,0,10);
				g.drawString("Not found",0,25);
			}
		}
		if ( !desc.htmlCard.equals("") ) {
			// Built once, on the first draw; later changes to the HTML are not picked up.
			if ( pHtml == null ) {
				pHtml = new HTMLPanel(getPreferredSize());
				pHtml.setContent(desc.getHtmlCard(game.options.scenario.cardFont),true);
			}
			pHtml.paint(g);
		}
	}
	/**
	 * 	dessin de la carte si l'animation n'a actuellement lieu
	 */
	public	void	paint(Graphics g) {
		// While the animation runs it does its own drawing.
		if ( anim != null	&&	anim.isAlive() )
			return;
		super.paint(g);
		switch (carteAffichee) {
		case	STATE_BACK:
			game.set.drawBack(this,g,labDos);
			break;
		case	STATE_DISPLAY:
			drawCard(g);
			break;
		}
	}
	public	void	mouseExited(MouseEvent e){
		currentCursor	= getCursor();
		super.setCursor(cursorDefault);
	}
	public	void	mouseReleased(MouseEvent e){}
	/**
	 * 	Entree de la souris sur la carte
	 */
	public	void	mouseEntered(MouseEvent e){
		super.setCursor(currentCursor);
		if (game != null)
			game.setDebugMsg(this);
	}
	public	void	mouseClicked(MouseEvent e){}
	public	void	mouseDragged(MouseEvent e){}
	public	void	mouseMoved(MouseEvent e){}
	/**
	* 	Click
	* 	Envoi au panel parent l'evenement
	*/
	public void mousePressed(MouseEvent e) {
		if (game != null)
			game.clickCarte(this);
	}
	/**
	 * Affiche (au sens d'en lancer l'affichage) la carte et declanche l'action associee.
	 */
	public void affiche(int carteAffichee, boolean isGame) {
		// Stops any running animation, blink and sound before the state changes, so they cannot
		// overwrite the new display.
		if ( anim != null )
			anim.stop();
		if ( tBlink != null )
			tBlink.arret();
		if ( sound != null )
			sound.stop();
		this.carteAffichee	= carteAffichee;
		// STATE_BACK is 0, so -STATE_BACK equals STATE_BACK. Only face-down cards get the hand
		// cursor.
		setCursor((carteAffichee == -STATE_BACK) ? cursorHand : cursorDefault);
		Graphics gGame	= game.getGraphics();
		game.paint(gGame);
		gGame.dispose();
		if (isGame)
			action(GAME);
		if (game != null)
			if (isGame) {
				if ( anim == null ) {
					if ( isBlink ) {
						// Each repeat takes three timer ticks: one blank and two shown.
						nbBlink	= BLINK_REPEAT[game.options.animSpeed] * 3;
						tBlink	= new Timer(BLINK_TIME[game.options.animSpeed], "carte "+id);
						tBlink.setRefresh(this);
						tBlink.go();
					}
				} else
					anim.start();
			}
	}
	/**
	 * Execute l'action associee a la carte: jouer son, afficher son texte.
	 */
	void action(int gameOrEnd) {
		String	userMsg;

		userMsg =	(gameOrEnd==GAME?desc.htmlHelpGame:desc.htmlHelpEnd);
		// Face-down cards give no message or sound. The sound is stopped first so it restarts from
		// the beginning.
		if ( isDisplayed() ) {
			game.displayMsg(userMsg,gameOrEnd==END);
			if (sound!=null) {
				sound.stop();
				sound.play();
			}
		}
	}
	public	String	toString() {
		return	"Img=["
				+	desc.id
				+	"==>"
				+	img.getWidth(this)
				+	"x"
				+	img.getHeight(this)
				+	"]";
	}
}
