package game;

import java.applet.Applet;
import java.awt.GridLayout;
import java.awt.MediaTracker;
import java.awt.ScrollPane;

import static game.Carte.*;

import mytools.Tools;
import mytools.Trad;
import mytools.awt.MyAlert;
import mytools.awt.MyPanel;
import mytools.awt.WinPopup;
import mytools.net.HTMLPage;
import mytools.util.MeterBar;
import mytools.util.Timer;
import mytools.util.TimerI;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.Licence;
import zenviTo.WEasyMemory;

import player.PlayerList;

import plugins.PluginManager;

import sets.CardDesc;
import sets.DisplayMode;
import sets.GameSet;
import sets.GamesOption;

/**
 *	Disposition des cartes (positionnement horizontal conseille)
 *	Gestion des coups et de l'historique qui permet le calcul de l'intelligence artificielle
 */
public class Game extends MyPanel implements Constantes,Licence,TimerI,Runnable {
	static	final	boolean	DEBUG	= false;
	public	static	final	int	NEXT_NONE	= 0;
	public	static	final	int	NEXT_PLAY	= 1;
	public	static	final	int	NEXT_SCORE	= 2;
	public	static	final	int	NEXT_WAIT	= 3;
	public static final int NEXT_DISPLAY		= 4;
	public GameSet set;
	public Carte[]	tabCarte; // Liste des cartes de la categorie
	public GamesOption options;
	public boolean	enCours;
	public PlayerList joueurs;	// Liste des joueurs
	Carte	carteEndPrev; // For end message display
	int	nbSerieDecouverte;
	History	history; // historique de tous les coups
	Serie	serie;
	Serie	prevSerie; // Serie precedente
	Object	debug;
	WinPopup	floatMsg;
	ScrollPane	scroll;
	WEasyMemory	parent;
	Applet	applet;
	PluginManager	plugs; // plugins associes
	MyAlert	winWait; // Modal dialog wait the first game
	MeterBar	meterBar;
	MediaTracker	tracker;
	Thread	loadThread;
	Timer	tCache;
	public Game(GameSet urlSetCat,GamesOption options,PlayerList joueurs,WEasyMemory parent,Applet applet,MeterBar meterBar) {
		// GridLayout takes rows and then columns. For example, cardsX=4 and cardsY=3 give 12
		// cards.
		super(new GridLayout(options.cardsY,options.cardsX,GAME_SPACEINH,GAME_SPACEINV));
		tabCarte	= new Carte[options.cardsX*options.cardsY]; // Liste des cartes de la categorie
		this.joueurs	= joueurs;
		this.parent	= parent;
		this.set	= urlSetCat;
		this.applet	= applet;
		this.options	= options;
		winWait	= null;
		loadThread	= null;
		//	Distribution des cartes
		DisplayMode textMode=this.options.scenario.textMode;
		CardDesc[] tabImageFile = new CardDesc[tabCarte.length];
		String[] tabID = new String[tabCarte.length];
		// Fills both arrays in grid order. The index p is also the MediaTracker id that Carte
		// uses, and loadPictures relies on that.
		this.options.scenario.dealCards(this.options,this.set,tabImageFile,tabID);
		tracker = new MediaTracker(this);
		for ( int p=0; p<tabCarte.length; p++ )
			tabCarte[p] = new Carte(tabImageFile[p],tabID[p],tracker,p,this.set,this,this.applet);
		for ( int p=0; p<tabCarte.length; p++ )
			add(tabCarte[p]);
		joueurs.RAZScore(options.diff==2);
	}
	/**
	 * 	Declenche la boucle d'execution en mode thread
	 * 	(chargement des images puis debut de partie)
	 */
	public	void	go(MyAlert winWait,MeterBar meterBar) {
		// Ignored while a game is in progress.
		if ( !enCours ) {
			this.meterBar	= meterBar;
			this.winWait	= winWait;
			set.isUsed = true;
			loadThread	= new Thread(this);
			loadThread.start();
		}
	}
	public	void	showSeries(boolean	displayed) {
		int	s;

		for ( int	i = 0; i<tabCarte.length; i++ ) {
			// Cards still in listeCartes are unfound, because serieComplete removes found ones.
			if ( history.listeCartes.containsKey(tabCarte[i]) )
				s	= -STATE_BACK; // Encore dispo
			else
				s	= displayed ? STATE_DISPLAY : STATE_NONE;
			tabCarte[i].affiche(s,false);
			tabCarte[i].setEndCursor();
		}
	}
	/**
	 * Indique si toutes les cartes sont des cartes texte
	 */
	public boolean isTextCards() {
		boolean	isText;

		isText = true;
        for ( int	i = 0; i < tabCarte.length; i++ ) {
			// An empty card array also yields true.
			isText	= isText && !tabCarte[i].desc.htmlCard.equals("");
        }
		return isText;
	}
	/**
	 * 	Arrete la partie en cours.
	 */
	public	void	stop() {
		if ( enCours )
			clean();
		enCours	= false;
		carteEndPrev	= null;
		boolean allHaveHelp = true;
		for ( int p=0; p<tabCarte.length; p++ ) {
			tabCarte[p].setEndCursor();
			allHaveHelp = allHaveHelp && !(tabCarte[p].desc.htmlHelpEnd.equals(""));
		}
		if (allHaveHelp)
			parent.addMsg(Trad.get("GameHelp"),SEP_MESSAGE);// Toutes les cartes ont une aide de fin
	}
	/**
	 * Charge les images puis lance la partie
	 */
	public	void	run() {
		loadThread.setPriority(Thread.MIN_PRIORITY); // Base, laisse tracker prioritaire
		loadPictures();
		enCours	= true;
		serie	= new Serie(options.diff);
		prevSerie	= serie;
		nbSerieDecouverte		= 0;
		String animator = options.getAnimator();
		for ( int	i	= 0;	i < tabCarte.length;	i++	) {
			tabCarte[i].createAnim(animator,options.animSpeed,getUsedBackground().color);
		}
		history	= new History(tabCarte,options);
		try	{
			if ( options.previewMode != GamesOption.PREVIEW_NONE ) {
				//	Affichage de preview
				for ( int	i	= 0;	i < tabCarte.length;	i++	)
					tabCarte[i].carteAffichee	= STATE_DISPLAY;
				//	Force le rafraichissement
				setSize(getSize().width+1, getSize().height+1);
				// 200 ms per card. Long mode triples this and clamps it to 2000..15000 ms;
				// otherwise it is clamped to 800..8000 ms. For 20 cards: normal 4000 ms, long
				// 12000 ms.
				int timePreview = 1000*tabCarte.length/5;
				if ( options.previewMode == GamesOption.PREVIEW_LONG )
					timePreview = Math.max(Math.min(3*timePreview,15000),2000);
				else
					timePreview = Math.max(Math.min(timePreview,8000),800);
				Thread.currentThread().sleep(timePreview);
				for ( int	i	= 0;	i < tabCarte.length;	i++	)
					tabCarte[i].carteAffichee	= STATE_BACK;
				setSize(getSize().width-1, getSize().height-1);
			}
			// Listeners are added only after loading and preview, so no clicks are handled before
			// the game can accept them.
			for ( int	i	= 0;	i < tabCarte.length;	i++	) {
				tabCarte[i].setCursor(cursorHand);
				tabCarte[i].addMouseListener(tabCarte[i]);
			}
			joueurs.firstPlayer(history,serie);
		} catch ( InterruptedException e ) {
			Msg.erreur("Game.run",e);
		}
		loadThread	= null;
	}
	/**
	* Action du clic souris.
	* En cours de partie : retourne la carte si le joueur est humain.
	* Sinon c'est un click informatif (aide de fin).
	*/
	void	clickCarte(Carte carte){
		if ( enCours )
			if ( !carte.isDisplayed()
				&&	joueurs.isHuman() )
				retourneCarte(carte);
			else ;
		else {
			if (carteEndPrev!=null	&& carteEndPrev.sound!=null)
				carteEndPrev.sound.stop();
			carte.action(END);
			carteEndPrev=carte;
		}
	}
	/**
	 * Joue la carte si la partie est en cours.
	 */
	void	play(final Carte find){
		if (enCours)
			retourneCarte(find);
	}
	void	retourneCarte(Carte	choice) {
		// Cancels a pending auto-hide, then hides the previous series, so the timer cannot later
		// hide the series now being played.
		if (tCache!=null)
			tCache.arret();
		prevSerie.cache(options.vanish);
		choice.affiche(STATE_DISPLAY,true);
		serie.add(choice);
		history.addMove(choice);
		//	Traite la fin de serie
		if (serie.isComplete()) {
			prevSerie	= serie;
			serie = new Serie(options.diff);
			joueurs.incEssai(); // Compte toutes les series
			if (prevSerie.isGood()) {
				set.listeSons.play(SON_OK,options);
				joueurs.incSerie(); // Compte les series trouvees
				history.serieComplete(prevSerie.nomDecouvert);
				nbSerieDecouverte++;
				// The game ends when found series × cards per series equals the card count, e.g. 6
				// × 2 = 12.
				if ( nbSerieDecouverte*options.diff==tabCarte.length ) {
					prevSerie.cache(options.vanish);
					finPartie();
					return;
				} else {
					startTimer();
					// After a found series the same player continues; after a miss the turn
					// passes.
					if ( enCours ) //	Le meme joueur rejoue
						joueurs.jouer(history,serie);
				}
			} else {
				set.listeSons.play(SON_BAD,options);
				if ( !enCours )
					return;
				startTimer();
				joueurs.suivant(history,serie);
			}
		} else {
			if ( enCours )
				joueurs.jouer(history,serie); //	Coup suivant
		}
	}
	private	void	startTimer() {
		if ( options.hideMode != GamesOption.HIDE_NONE ) {
			tCache	= new Timer(HIDE_MODE[options.hideMode],"autoHide");
			tCache.setRefresh(this);
			tCache.go();
		}
	}
	/*
	 * Cache automatiquement la serie precedente.
	 */
	public	void	refreshTimer(long	duree)	{
		prevSerie.cache(options.vanish);
		tCache.arret();
	}
	public	void	finPartie() {
		enCours	= false;
		set.listeSons.play(SON_END,options);
		// w*h/10000 is integer division before the round. For example, a 120×150 back gives
		// 18000/10000 = 1.
		double score = 0.0
			+	SCORE_REG_SPE * set.level
			+	SCORE_REG_XY * Math.round(set.iDos.getWidth(this)*set.iDos.getHeight(this)/10000);
		joueurs.fin(score,options);
		// Popups are closed only when the end text mode differs and the game mode was float or
		// fixed.
		if (	options.scenario.endTextMode.mode != options.scenario.textMode.mode
			&&	(	options.scenario.textMode.mode == DisplayMode.MODE_FLOAT
				||	options.scenario.textMode.mode == DisplayMode.MODE_FIXED)) {
			if ( floatMsg != null )
				WinPopup.closeAll();
			parent.removeLeftMsg();
		}
		parent.setMsg("");
		showSeries(true);
		parent.checkHighScore();
	}
	public	void	setDebugMsg(Carte carte){
	}
	void	debugDisplay() {
	}
	/**
	 * 	Lance le chargement des images via mediaTracker
	 * 	Rafraichit regulierement l'affichage
	 */
	void	loadPictures() {
		boolean	allCardsLoaded;
		int	allCardsCounted;

		Tools.displayExecuteTime(null,"Debut run LoadPictures()");
		allCardsLoaded	= false;
		try {
			while (!allCardsLoaded) {
				allCardsCounted	= 0;
				// Every id is checked on each pass, and checkID(i,true) starts its loading. The
				// loop ends only when every id is complete or errored, polling every 300 ms.
				// Errored cards are marked unavailable.
				for ( int	i = 0; i<tabCarte.length; i++ ) { // Appel systematique obligatoire
					if (tracker.checkID(i,true)) { // force le chargement
						allCardsCounted++;
						tabCarte[i].setAvailable(!tracker.isErrorID(i));
					}
				}
				Tools.displayExecuteTime(null,"chargement en cours:"+allCardsCounted+"/"+tabCarte.length);
				allCardsLoaded	= allCardsCounted	==	tabCarte.length;
				if (!allCardsLoaded)
					Thread.currentThread().sleep(300);
			}
		} catch ( InterruptedException e ) {
			Msg.erreur("Cartes.chargeImage",e);
		}
		Tools.displayExecuteTime(null,"Fin   run LoadPictures()");
	}
	/**
	 * Affiche le texte de la carte.
	 */
	public void displayMsg(String htmlMsg, boolean isEnd) {
		DisplayMode	textMode	= (isEnd ? options.scenario.endTextMode : options.scenario.textMode);
		int displayMode = textMode.mode;
		// Every mode other than MODE_NONE is shown at the bottom.
		if ( displayMode	!= DisplayMode.MODE_NONE )
			displayMode	= DisplayMode.MODE_BOTTOM;
		switch (displayMode) {
		case DisplayMode.MODE_NONE:
			break;
		case DisplayMode.MODE_BOTTOM:
			HTMLPage page	= new HTMLPage(htmlMsg,null);
			parent.setMsg(page.getText());
			break;
		}
	}
	/**
	*	Libere les ressources de la partie.
	*/
	public	void	clean() {
		if ( enCours )
			joueurs.stop();
		if ( tCache != null )
			tCache.arret();
		if ( floatMsg != null )
			WinPopup.closeAll();
		if ( meterBar != null )
			meterBar.end();
		if ( winWait != null )
			winWait.dispose();
		if ( loadThread	!= null ) {
			if ( loadThread.isAlive() )
				loadThread.stop();
		}
		if ( plugs != null )
			plugs	= null;
		if ( serie	!= null )
			serie.cache(false);
		if ( prevSerie != null )
			prevSerie.cache(false);
		for ( int	i	= 0;	i < tabCarte.length;	i++	) {
			tabCarte[i].cleanGame();
		}
	}
}
