package sets;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import mytools.Alert;
import mytools.Tools;
import mytools.Trad;
import mytools.awt.MyAlert;
import mytools.awt.MyBackground;
import mytools.awt.MyButtonLoader;
import mytools.util.MyProperties;
import mytools.util.MyStringTokenizer;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.Licence;

/**
Chargement de la planche
en pratique on va suivre les indications du fichier Games.txt (ou Games.dat, ou Planche.pla):
	- les couleurs (fond, polices)
	- les listes images (import)
	- les scenarios (qui vont conditionner le déroulement du jeu).
 */
public class GameSetLoader extends Thread implements Constantes, Licence, MyButtonLoader {
	// CONSTANTES
	final static boolean DEBUG=false;
	// Variables membres
	MediaTracker t ;			
	GameSet planche ;		
	MyProperties prop ;
	Frame parent ;

	/**
	Filtre des fichiers image du répertoire, hors fichiers "z_" (dos, fond...)
	 */
	class FiltreImage implements FilenameFilter {
		/**
		 * Suffixes are matched in lower case, but the prefix test is case-sensitive; once a suffix
		 * matches, isImage stays true.
		 */
		public boolean accept(File dir, String name) {
			boolean isImage = false;
			for (int i=0; i<FIC_IMAGE_SUFFIXES.length; i++) {
				if (isImage || name.toLowerCase().endsWith(FIC_IMAGE_SUFFIXES[i])) isImage = true;
			}
			return isImage && !name.startsWith(FIC_IMAGE_PREFIXE);
		}
	}

	/**
	On va construire une planche à partir de sa description,
	le chargement se fait dans un thread séparé.
	@param w la planche à remplir
	@param fParent the parent frame (si null, les images ne sont pas chargées)
	 */
	public GameSetLoader(GameSet w, Frame fParent) {
		// Fields are set before start(), because run() reads them on the new thread.
		planche = w;
		parent =fParent;
		if (parent!=null) t = new MediaTracker(parent);
		start();
	}

	public void run() { 
		
		// Lower priority so that reading the descriptor and images yields to the interface thread
		// that created the loader.
		setPriority(Thread.MIN_PRIORITY) ;
		int structVersion;

		// Games.txt or Games.dat decides the version; under 500 the older Planche.pla is read
		// instead, and it replaces prop. A return of 0 means none of the three files could be
		// read.
		structVersion = loaderPropFile();   
		if (structVersion < 500) {
			structVersion = loaderPropFileOld();   
		}

		switch(structVersion) {
		// Falls through on purpose: after the error, the v4xx defaults still fill the set.
		case 0:
			Msg.erreur("Can't find any game set desc files for "+planche.urlSet,null);
			// puis valeurs par défaut v4xx
		case 400: 
			loaderPropV4xx(); 
			// t is null when no parent frame was given, so only properties are read and no image
			// is loaded.
			if(t != null) loaderV4xx(); //Charge les cartes de la planche
			break ;
		case 500: 
		case 600: 
		case 610: 
		case 700: 
			loaderPropV5xx(); 
			if(t != null) loaderV5xx(); //Charge les cartes de la planche
			break ;      
		// An unknown version is warned about, then read with the v4xx rules.
		default :
			new MyAlert("Error", Trad.get("GameHelpVersion")+"("+planche.title+")",true);
			loaderPropV4xx(); 
			if(t != null) loaderV4xx();
		}

		// A back image with height 0 or less means it was not found or not decoded.
		if(t != null && planche.iDos.getHeight(parent) <= 0)
				new Alert(parent, "ERROR", Trad.get("ErrorBackCardNo")+" ["
					+ planche.backCard+"]", 8);

		planche.loadCoord(prop.get("game_CoordFont"), parent);

	}

	/** 
	 Determine la version du descripteur
	 **/
	private int loaderPropFile() {

		int structVersion = 400 ;
		prop = new MyProperties();

		try {
			prop.load(planche.urlSet, "Games.txt");
			// A missing key returns "TXT", which fails to parse, so a Games.txt without a numeric
			// STRUCT_VERSION is treated like a missing file and Games.dat is tried. A Games.dat
			// without the key keeps 400.
			structVersion = Integer.parseInt(prop.get("STRUCT_VERSION", "TXT"));
			Msg.debug(this,"GameSetLoader.prop:" + prop.get("STRUCT_VERSION", "TXT") , false);
		} catch (Exception e1) {
			try {
				prop = new MyProperties();
				prop.load(planche.urlSet, "Games.dat");
				structVersion = prop.getInt("STRUCT_VERSION", structVersion);
				
				
			} catch (IOException e2) {
				Msg.info(this,"GameSetLoader.prop:" +
						Tools.getURL(planche.urlSet, "Games.dat") , e2);
			} catch (Exception e2) {
				Msg.erreur("GameSetLoader.run ["+
						Tools.getURL(planche.urlSet, "Games.dat") +"]", e2);
			}
		}	

		Tools.displayExecuteTime(this,"Temps Lit Planche v"+structVersion);
		return structVersion ;

	}
	
	//Reads old Format file Planche.pla
	private int loaderPropFileOld() {

		int structVersion = 0 ;
		prop = new MyProperties();
		try { prop.load(planche.urlSet, "Planche.pla"); structVersion = 400; }
		catch (Exception e) { Msg.info(this,"loaderPropV4xx"+
									Tools.getURL(planche.urlSet, "Planche.pla") ,e); }
		Tools.displayExecuteTime(this,"Temps Lit Planche v4xx");
		return structVersion ;

	}

	/** 
	 Charge les properties v5xx de la planche.
	 Pas d'images chargées dans cette fonction.
	 **/
	private void loaderPropV5xx() {

		planche.leftMargin = prop.getInt("game_ButtonLeftMargin",5);
		//TODO : prendre en compte ces inits dans le constructeur
		planche.animator = prop.get("game_Animation", "");
		planche.textMode = new DisplayMode(prop.get("game_TextMode", ""));
		planche.endTextMode = new DisplayMode(prop.get("game_EndTextMode", ""));
		// The four empty ";"-separated fields put the card font value in the fifth position of the
		// DisplayMode description.
		planche.cardFont = new DisplayMode(";;;;"+prop.get("game_CardFont", ""));

		planche.endAction = prop.getTab("game_Plugin", false);
		planche.title 		= prop.get(Trad.get("SYS_SetPropertyTitle2"), planche.title);
		// Must follow the line above: the alternate title falls back to the title just read, not
		// the earlier one.
		planche.titleALT 	= prop.get(Trad.get("SYS_SetPropertyTitle2ALT"), planche.title);
		planche.version 	= prop.get("game_Version", "");
		planche.email 	= prop.get("game_Email", "");
		planche.urlWebSite 	= prop.get("game_Website", "");
		planche.author 	= RIGHT+prop.get("game_Author", "");
		planche.level 	= prop.getDouble("game_Level", LEVEL_DEFAULT);
	}

	/**
	Charge les cartes, les sons, les images et les scénarios d'une planche v5xx.
	 */
	private void loaderV5xx() {

		Tools.displayExecuteTime(this,"");
		planche.cardsList = new Hashtable<>();

		// Fallback chain: Cards.txt/Cards.dat, then Images.lst, then every image file in the set
		// directory.
		loaderCardsV5xx();
		if (planche.cardsList.size()==0) loaderCardsV4xx();
		if (planche.cardsList.size()==0) loaderCardsV0xx();
		
		Tools.displayExecuteTime(this,"Temps Liste Image v5xx");

		//SONS
		planche.sonOK  = prop.get("game_SoundOK", "");
		planche.sonBad = prop.get("game_SoundBad", "");
		planche.sonEnd = prop.get("game_SoundEnd", "");

		planche.listeSons = new ListeSon();
		// Only sounds named in the descriptor are registered; an empty name leaves that sound
		// unset.
		if (!planche.sonOK.equals("")) 	
			planche.listeSons.put(SON_OK,Tools.getURL(planche.urlSet, planche.sonOK), planche.applet);
		if (!planche.sonBad.equals("")) 	
			planche.listeSons.put(SON_BAD,Tools.getURL(planche.urlSet, planche.sonBad), planche.applet);
		if (!planche.sonEnd.equals("")) 	
			planche.listeSons.put(SON_END,Tools.getURL(planche.urlSet, planche.sonEnd), planche.applet);

		Tools.displayExecuteTime(this,"Temps sons de la planche v5xx");

		// Dessin et Dos (z_background.jpg ou z_dos.gif)
		planche.backCard = prop.get("game_BackCard", FIC_IMAGE_DOS);
		planche.iDos = Tools.getImage(Tools.getURL(planche.urlSet, planche.backCard), planche.applet);
		// Back card, background and skin images all share tracker id 0, so loading(t) can wait on
		// them as one group.
		t.addImage(planche.iDos, 0);

		loadBackground(prop.get("game_BackgroundAlignH", ""), 
				prop.get("game_BackgroundAlignV", ""),
				prop.getColor("game_BackgroundColor"),
				prop.get("game_BackgroundLight", ""), planche, t);

		planche.skin.loadButton(prop.get("game_Button", ""), t, this);
		planche.skin.loadToolbar(prop.get("game_Toolbar", ""), t , this);
		planche.skin.loading(t);

		Tools.displayExecuteTime(this,"Chargement Images de la planche");

		/*-------------------------- Scénarios ----------------------------
		 * Deux listes : les scénarios dans la langue courante
		 * et ceux des autres langues.
		 */

		String rep;
		planche.scenarioList    = new Hashtable<>();
		planche.scenarioListAlt = new Hashtable<>();
		String lang = Trad.get("SYS_Lang");
		// Scenarios are numbered 1_Lang, 2_Lang… and reading stops at the first missing number.
		// Example: 1_Lang=fr, 2_Lang=en with the current language en gives scenarioList {"2"} and
		// scenarioListAlt {"1"}.
		int i = 1;
		String key = String.valueOf(i);
		while (!(rep = prop.get(key+"_Lang", "")).equals("")) {
			if (rep.equals(lang)) 
				planche.scenarioList.put(key, new Scenario(600, planche, prop, key));
			else planche.scenarioListAlt.put(key, new Scenario(600, planche, prop, key));
			
			key = String.valueOf(++i);
		}
	
		// There is always at least one scenario in the current language, even when none match.
		if (planche.scenarioList.size()==0) 
			planche.scenarioList.put("1", new Scenario(planche));

	}

	//TODO : simplifier l'écriture
	public Image loadImage(String n) {
		// Button and toolbar images are resolved relative to the set URL.
		URL url = Tools.getURL(planche.urlSet, n);
		Msg.info(this,"loadImage:"+url, null);
		return Tools.getImage(url, planche.applet);
	}

	private void loaderPropV4xx() {
		planche.animator = "";
		planche.textMode = new DisplayMode(0);
		planche.endTextMode = new DisplayMode(1);
		
		planche.cardFont = new DisplayMode(0);
		planche.endAction = new String[0];
		
		planche.title 		= prop.get(Trad.get("SYS_SetPropertyTitle"), planche.title);
		planche.titleALT 	= prop.get(Trad.get("SYS_SetPropertyTitleALT"), planche.title);
		planche.level 	= prop.getDouble("Specialisation", LEVEL_DEFAULT);
		planche.version 	= prop.get("Version", "");
		planche.email 	= prop.get("Email", "");
		planche.urlWebSite 	= prop.get("Website", "");
		planche.author 	= RIGHT+prop.get("Auteur", "");
	}
	/** 
	Charge les cartes, les sons et les images d'une planche v4xx,
	avec un seul scénario.
	 */
	void loaderV4xx() {

		Tools.displayExecuteTime(this,"");
		planche.cardsList = new Hashtable<>();

		loaderCardsV4xx();
		if (planche.cardsList.size()==0) loaderCardsV0xx();
		
		Tools.displayExecuteTime(this,"Temps Liste Image v4xx");

		//SONS
		planche.sonOK  = prop.get("SonOK", "");
		planche.sonBad = prop.get("SonBad", "");
		planche.sonEnd = prop.get("SonEnd", "");

		planche.listeSons = new ListeSon();
		if (!planche.sonOK.equals("")) 	
			planche.listeSons.put(SON_OK,Tools.getURL(planche.urlSet, planche.sonOK), planche.applet);
		if (!planche.sonBad.equals("")) 	
			planche.listeSons.put(SON_BAD,Tools.getURL(planche.urlSet, planche.sonBad), planche.applet);
		if (!planche.sonEnd.equals("")) 	
			planche.listeSons.put(SON_END,Tools.getURL(planche.urlSet, planche.sonEnd), planche.applet);

		Tools.displayExecuteTime(this,"Temps sons de la planche v4xx");

		// Dessin et Dos (z_background.jpg ou z_dos.gif)
		planche.backCard = FIC_IMAGE_DOS;
		planche.iDos = Tools.getImage(Tools.getURL(planche.urlSet, FIC_IMAGE_DOS), planche.applet);
		t.addImage(planche.iDos, 0);

		loadBackground(prop.get("BackgroundAlignH", ""), 
				prop.get("BackgroundAlignV", ""),
				prop.getColor("BackgroundColor"),
				prop.get("BackgroundLight", ""), planche, t);

		Tools.displayExecuteTime(this,"");
		planche.skin.loading(t);

		Tools.displayExecuteTime(this,"Temps Charge Images de la planche");

		//Scénario unique en v4xx
		planche.scenarioList = new Hashtable<>();
		planche.scenarioList.put("1",new Scenario(planche));

	}

	private void loaderCardsV5xx() {

		Msg.debug(this,"loaderCardsV5xx.debut", false);

		Properties propTXT = new Properties();
		Properties propDAT = new Properties();

		URL urlTXT, urlDAT;

		try {
			//on va essayer de lire le fichier txt
			urlTXT = Tools.getURL(planche.urlSet, "Cards.txt");
			try (InputStream in = urlTXT.openStream()) { propTXT.load(in); }
			Msg.debug(this,"urlTXT="+Tools.getURL(planche.urlSet, "Cards.txt"), false);
			Msg.debug(this,"propTXT="+propTXT, false);

			//on vérifie absolument la présence du numéro
			Integer.parseInt(propTXT.getProperty("STRUCT_VERSION"));

		} catch (Exception e1) {
			try {
				//txt ne fonctionne pas
				Msg.info(this,"GameSetLoader.loaderCardsV5xx-txt", e1);

				//sinon on va essayer de lire le fichier dat
				urlDAT = Tools.getURL(planche.urlSet, "Cards.dat");
				try (InputStream in = urlDAT.openStream()) { propDAT.load(in); }
				Msg.debug(this,"urlDAT="+Tools.getURL(planche.urlSet, "Cards.dat"), false);
				Msg.debug(this,"propDAT2="+propDAT, false);
				propTXT = propDAT;
				Msg.debug(this,"propDAT="+propTXT, false);

			} catch (Exception e2) {
				Msg.info(this,"GameSetLoader.loaderCardsV5xx-dat", e2);
				// Leaves cardsList empty so the caller falls back to Images.lst.
				return ;
			}
		}

		try {
			//boucle propre à version 5xx
			String structVersion = propTXT.getProperty("STRUCT_VERSION");
			Msg.debug(this,"loaderCardsV5xx.version="+structVersion, false);
			
			// Any other version leaves the list empty and sends the caller to the next fallback.
			if (".500.600.610.700.".indexOf(structVersion) == -1) return ;
			// on retire la version de la liste des cartes
			propTXT.remove("STRUCT_VERSION");

			Enumeration e = propTXT.keys();
			while (e.hasMoreElements()) {
				// chaque élément est la clef
				String key = (String)e.nextElement();

				// description =
				//   CardFileName;CardName;HtmlCard;
				//   DescrHelpGame;DispModeHelpGame;
				//   DescrHelpEnd;DispModeHelpEnd
				MyStringTokenizer t2 = new MyStringTokenizer(propTXT.getProperty(key), ";");

				String CardFileName = t2.nextToken();
				String CardName = t2.nextToken();

				CardDesc newCard = new CardDesc(key, CardFileName, CardName,"");

				newCard.htmlCard = t2.nextToken();
				newCard.htmlHelpGame = t2.nextToken();
				newCard.modeHelpGame = t2.nextToken();
				newCard.htmlHelpEnd = t2.nextToken();
				newCard.modeHelpEnd = t2.nextToken();

				//ajout fiche vers listing des fiches
				planche.cardsList.put(key, newCard);    
			} // while

		} catch (Exception ex) {
			// Cards added before a bad entry stay in the list.
			Msg.erreur("GameSetLoader.loaderCardsV5xx", ex);
		} // catch

	}

	/**
	lecture d'une liste propertie CardFileName=CardLabel
	 */
	void loaderCardsV4xx() {
		try {
			// Local Properties: the descriptor in the prop field is left unchanged.
			Properties prop = new Properties();
			URL url = Tools.getURL(planche.urlSet, "Images.lst");
			try (InputStream in = url.openStream()) { prop.load(in); }
			
			Enumeration e = prop.keys();
			while (e.hasMoreElements()) {
				// chaque élément est la clef
				String key = (String)e.nextElement();
				// Key and value are joined, then split on "/". The first token becomes the label
				// and map key; the second, or the third when SYS_CardNameColumn is COL3, becomes
				// the last CardDesc argument.
				String desc = key + " " + prop.getProperty(key);
				MyStringTokenizer t2 = new MyStringTokenizer(desc, "/");
				String cardLabel = t2.nextToken().trim();
				String cardFileName = t2.nextToken();
				// colonne du nom de carte selon la traduction
				if (Trad.get("SYS_CardNameColumn").equals("COL3")) {
					cardFileName = t2.nextToken();
				}
				//ajout fiche vers listing des fiches
				planche.cardsList.put(cardLabel, new CardDesc(cardLabel,cardLabel,"",cardFileName));
			} // while 
		} catch (java.io.FileNotFoundException e1) {
			// A missing Images.lst is normal and only logged as information.
			Msg.info(this,"GameSetLoader.loaderCardsV4xx", e1);
		} catch (Exception e2) { Msg.erreur("GameSetLoader.loaderCardsV4xx", e2); }
	}

	/** 
	Compte sur un environnement idéal
	pour charger par défaut les objets image du répertoire 
	 */
	void loaderCardsV0xx() {

		Msg.debug(this,"loaderCardsV0xx.debut", false);

		String[] l;
		File filehandle= new File(Tools.getChemin(planche.urlSet, ""));
		// list() returns null when the path is not a readable directory; the set then has no
		// cards.
		l = filehandle.list(new FiltreImage());

		//on remet à jour le tableau des cartes
		if (l!=null) for (int i=0; i<l.length ; i++) {
			planche.cardsList.put(l[i], new CardDesc(l[i],l[i],"",""));
		} // for
		Msg.debug(this,"loaderCardsV0xx.fin="+(l!=null ? l.length : 0), false);
	}

	// FONCTION COMMUNE LECTURE DESCRIPTEUR

	/**
	Charge le fond de la planche : image z_Background.jpg alignée,
	ou seulement une couleur.
	Clefs du descripteur (préfixées par game_ en v5xx)
	<li>BackgroundAlignH=
	<li>BackgroundAlignV=
	<li>BackgroundLight=
	<li>BackgroundColor=
	 */
	public static void loadBackground(
			String imgAlignH, 
			String imgAlignV,
			Color col,
			String light,
			GameSet planche,
			MediaTracker t
			) {
		int gAlignH = MyBackground.ALIGN_H_MOSAIC;
		int gAlignV = MyBackground.ALIGN_V_MOSAIC;
		int gLight = BACK_LIGHT;
		try {
			// An empty or non-numeric light value keeps BACK_LIGHT.
			if (!light.equals("")) gLight = Integer.parseInt(light);
		} catch (NumberFormatException e) {
			gLight = BACK_LIGHT; Msg.erreur("PlancheAbout.light="+light, e);
		}

		MyBackground back = null;
		// The background image is used only when a horizontal alignment is given; unmatched
		// alignment texts keep the mosaic layout, and a vertical alignment alone is ignored.
		if (!imgAlignH.equals("")) {
			back = new MyBackground(Tools.getURL(planche.urlSet, FIC_IMAGE_BACK), t, 0, planche.applet, gLight);
			if (imgAlignH.equals(MyBackground.ALIGN_H_TEXT[MyBackground.ALIGN_H_LEFT]))  gAlignH = MyBackground.ALIGN_H_LEFT;
			if (imgAlignH.equals(MyBackground.ALIGN_H_TEXT[MyBackground.ALIGN_H_RIGHT]))  gAlignH = MyBackground.ALIGN_H_RIGHT;
			if (imgAlignH.equals(MyBackground.ALIGN_H_TEXT[MyBackground.ALIGN_H_CENTER])) gAlignH = MyBackground.ALIGN_H_CENTER;
			if (imgAlignV.equals(MyBackground.ALIGN_V_TEXT[MyBackground.ALIGN_V_TOP]))  gAlignV = MyBackground.ALIGN_V_TOP;
			if (imgAlignV.equals(MyBackground.ALIGN_V_TEXT[MyBackground.ALIGN_V_BOTTOM])) gAlignV = MyBackground.ALIGN_V_BOTTOM;
			if (imgAlignV.equals(MyBackground.ALIGN_V_TEXT[MyBackground.ALIGN_V_CENTER])) gAlignV = MyBackground.ALIGN_V_CENTER;
			back.setAlign(gAlignH, gAlignV);
		}
		if (back == null) {
			// With no image, a background is created only when a color is given.
			if (col != null) back = new MyBackground(gLight);
		}
		if (back != null) back.color = col;

		// The skin keeps its previous background when neither an image nor a color is set.
		if (back != null) planche.skin.setBack(back);

	}
}
