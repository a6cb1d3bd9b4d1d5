package game;

import java.util.Enumeration;

import zenviTo.Constantes;

import sets.GamesOption;

/**
 * 	Historique des coups. History cree par Game.
 * 	Une table indexee par carte donne le numero du dernier coup associe a cette carte.
 * 	Une table des series donne les coups joues par serie.
 */
public class History implements Constantes {
	/**
	 * Creation d'un historique vierge à partir du jeu
	 */
	public History(Carte[] jeu, GamesOption	options) {
		// Every card starts with move number previewMode. With a preview, every card is also
		// entered into the series table at that number.
		listeCartes	= new HistoryCards(jeu,options.previewMode);
		numCoup	= 0;
		diff	= options.diff;
		if ( options.previewMode	!= GamesOption.PREVIEW_NONE ) {
			Enumeration enumeration = listeCartes.keys();
			while (enumeration.hasMoreElements())
				listeSeries.put((Carte)enumeration.nextElement(),options.previewMode,diff);
		}
	}
	public HistorySeries listeSeries=new HistorySeries();
	public HistoryCards	listeCartes;
	public int	numCoup; // Numero du dernier coup joue
	int	diff; // Nombre de cartes par serie
	/**
	 * Enregistre un coup.
	 */
	void addMove(Carte carte) {
		// Incremented before recording, so the first move is numbered 1.
		numCoup++;
		listeSeries.put(carte,numCoup,diff);
		listeCartes.put(carte,numCoup);
	}
	/**
	 * Retire de l'historique les cartes de la serie decouverte.
	 */
	void serieComplete(String	nomSerie){
		HistoryElement[]	digest	= listeSeries.get(nomSerie);
        for ( int	i = 0; i<digest.length; i++ ) {
			// Found cards leave listeCartes, which marks them as no longer in play.
			listeCartes.remove(digest[i].carte); // On efface les decouvertes
        }
		listeSeries.remove(nomSerie);
	}
}
