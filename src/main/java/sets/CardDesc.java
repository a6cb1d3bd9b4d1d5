package sets;

import mytools.net.HTMLPage;

import outils.Msg;

public class CardDesc implements Cloneable {
	public String imageFile;
	public String soundFile;
	public String htmlCard; //texte HTML a afficher sur la carte, si ce texte est fourni
	public String htmlHelpGame; //Aide a afficher pdt la partie
	public String modeHelpGame; //mode d'affichage de l'aide
	public String htmlHelpEnd; //correction a afficher en fin de partie
	public String modeHelpEnd; //mode d'affichage de ce texte
	public String id;
	
	private HTMLPage carteHtml;
	
	public CardDesc(String id, String imageFile, String soundFile,
		String htmlHelpEnd)
	{
		this.id = id;
		this.imageFile = imageFile;
		this.soundFile = soundFile;
		this.htmlHelpEnd = htmlHelpEnd;
		this.htmlHelpGame = "";
		this.htmlCard = "";
	}
	public HTMLPage getHtmlCard(DisplayMode dm) {
		// An empty htmlCard means the card has no HTML text, so callers get null instead of an
		// empty page.
		if (htmlCard.equals(""))
			return null;

		// The page is rebuilt on each call with the mode's current font, and the field keeps only
		// the last one built.
		carteHtml = new HTMLPage(htmlCard, dm.getFont());
		return carteHtml;
	}
	public CardDesc copy() {
		CardDesc nv = null;
		try {
			// This is a shallow copy: the copy shares every field reference, carteHtml included.
			// Null is returned only if cloning fails.
			nv = (CardDesc) super.clone();
		}
		catch (CloneNotSupportedException e) {
			Msg.info(this, "Copy() failed!", e);
		}
		return nv;
	}	
	public String toString() {
		return (id + "=" + imageFile + "|" + soundFile + "|" + 
			htmlCard + "|" + htmlHelpGame + "|" + modeHelpGame + "|" +
			htmlHelpEnd + "|" + modeHelpEnd);
	}
}
