/*
 * Applet entry point for a memory game. start() either shows one launch button or, when the "Auto"
 * parameter is "True" or "Run", calls actionPerformed(null) at once. actionPerformed calls
 * lancement() when no game exists or WEasyMemory.EMOuvert is false. lancement() replaces any
 * earlier wait dialog and starts a thread whose run() builds the WEasyMemory from the code base
 * URL, then closes the dialog.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import mytools.Tools;
import mytools.awt.MyAlert;
import mytools.util.MeterBar;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.Licence;
import zenviTo.WEasyMemory;

/**
 * * Easy MEMO : jeu de memoire
 */
public final  class EasyMemory extends Applet implements Runnable,ActionListener,Constantes,Licence {
	static	final	boolean	DEBUG	= false;

	Button	btnExecute;
	WEasyMemory	jeu;
	MyAlert	winWait;
	URL	baseURL;
	MeterBar	meterBar;
	
	/**
	 * Init de l'applet
	 */
	public void	start() {
		String	initialMode;
		String btnLabel;

		jeu	= null;
		Msg.init(VERSION,"");

		initialMode	= getParameter("Auto");
		if ( initialMode == null )
			initialMode	= "";
		// The match is exact and case-sensitive, so a missing parameter (turned into "") or "true"
		// gets the button.
		if ( !initialMode.equals("True")
		     &&	!initialMode.equals("Run") ) {
			btnLabel = getParameter("gt");
			// A null or empty "gt" both fall back to the default label.
			if ( btnLabel == null )
				btnLabel = "Easy MEMO";
			if ( btnLabel.equals("") )
				btnLabel = "Easy MEMO";
			btnExecute	= new Button(btnLabel);
			setLayout(new BorderLayout());
			add("Center",	btnExecute);
			btnExecute.addActionListener(this);
		} else
			actionPerformed(null);
	}

	/**
	 * Lancement de l'applet 
	 * (cree le panel, attend les joueurs, les cartes,...)
	 * si on passe par un browser alors getCodeBase donne le chemin de l'applet html
	 * si on passe par l'appletviewer alors getCodeBase donne le point de montage
	 * 	
	 */
	private void lancement()
	{
		baseURL	=	getCodeBase();

		setCursor(cursorWait);
		// A dialog left by an earlier launch is ended and disposed first, so repeated launches do
		// not stack wait windows.
		if ( winWait	!=	null ) {
			if ( meterBar != null )
				meterBar.end();
			winWait.setVisible(false);
			winWait.dispose();
		}
		winWait	= new MyAlert("Please wait...", getParameter("MsgWait"),true);
		meterBar = new MeterBar(1);
		// The bar takes the dialog's preferred width before pack(), so the packed dialog fits the
		// bar.
		meterBar.setSize(winWait.getPreferredSize().width, 30);
		winWait.add("South",meterBar);
		winWait.pack();
		meterBar.setColors(winWait.getBackground(),new Color(0,0,63),Color.white);
		(new Thread(this)).start();
	}

	private URL	getOnlineURL() {
		return null;
	}
	public void	run() {
		try	{
			Msg.info(this,"baseURL   ="+baseURL,null);
			Tools.startExecuteTime();
			// Loading runs on this separate thread while the wait dialog is shown, and the meter
			// bar is passed on to report progress.
			jeu		= new WEasyMemory(baseURL,this,meterBar);
			Tools.displayExecuteTime(this,"Fin Chargement");
		} catch ( Exception	e )	{
			Msg.erreur("Init-Base0="+getCodeBase(),null);
			Msg.erreur("Init-Base1="+baseURL,null);
			e.printStackTrace();
			new MyAlert("ERROR","  FATAL ERROR: contact author!  ",true);
		} finally {
			// This runs whether loading succeeded or threw, so the wait dialog is always closed.
			if ( winWait	!=	null ) {
				if ( meterBar != null )
					meterBar.end();
				winWait.setVisible(false);
				winWait.dispose();
			}
		}
	}
	/**
	 * Construit l'URL de base sur le serveur h (les "*." acceptent le sous-domaine courant),
	 * nulle si la date limite est depassee.
	 */
	private	URL	makeBaseUrl(String h,String subDir,String lastDate) {
		URL	baseURL	= null;
		String	now	= (new	SimpleDateFormat("yyyyMMdd")).format(new Date());

		if (h.startsWith("*.")) {
			String thisH = getCodeBase().getHost();
			Msg.info(this,"h="+thisH+"--"+h,null);
			if (	thisH.endsWith(h.substring(1))
				||	thisH.equals(h.substring(2)))
				h = thisH;
			Msg.info(this,"subdomain="+h,null);
		}
		// The path keeps subDir, then the code base path with its first subDir.length() characters
		// dropped. If that path is shorter, substring throws and baseURL stays null.
		try	{
			// Remplace l'appelant
			baseURL	= new URL("http",h,subDir+getCodeBase().getFile().substring(subDir.length()));
		} catch ( Exception	e ) {
			Msg.erreur("init.url"+h+"/"+subDir,e);
		}
		if ( lastDate != null ) {
			// yyyyMMdd strings sort like dates, so any day after lastDate nulls the URL even when
			// it was built.
			if ( now.compareTo(lastDate) > 0 ) {
				baseURL	=	null;
				Msg.erreur("website closed on "+lastDate+"("+now+")",null);
			}
		}
		return baseURL;
	}

	public	void	actionPerformed(ActionEvent	e) {
		if ( jeu	== null ) {
			lancement();
			return;
		}
		// A click while the game window is still open does nothing.
		if ( !WEasyMemory.EMOuvert )
			lancement();
	}
	public	String	getAppletInfo() {
		return "Easy MEMO v7.10 - (c) Alex Sample";
	}
	public	String[][]	getParameterInfo() {
		String	p[][] =
		{
			{ "Lang"		, "FR/US"		, "Language used in the game" },
			{ "Mode"		, ""		, "Mode : OffLine or domain of online website" },
			{ "MsgWait"	, "String"	, "Waiting message for loading" },
			{ "Auto"		, "False/True/Run"	, "True: open game window without clicking EasyMemo button, Run: like True and start art a game." },
			{ "GameLog"	, "String"	, "Path and page to send game data" },
			{ "GameScore"	, "String"	, "Path and page to send game result" },
			{ "IniFile"	, "String"	, "Path and file for player preference" },
		};
		return p;
	}
}
