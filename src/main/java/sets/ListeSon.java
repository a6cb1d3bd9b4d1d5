/*
 * Maps sound names to clips loaded through an applet. play looks in this table, then in the shared
 * EnvEM.listeSons, and plays only when that sound's GamesOption flag is on.
 */
package sets;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;
import java.util.Hashtable;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EnvEM;

public class ListeSon extends Hashtable implements Constantes{
	/*Liste de sons*/
	public void put(String nom,URL u,Applet app){
		AudioClip a=null;
		Msg.info(this,"DefaultSound:"+nom+"="+u, null);
		if (app.getAppletContext() !=null) {
			try {
				a=app.getAudioClip(u);
			} catch (Exception e) {
				a=null;
				Msg.erreur("ListeSon:Page was moved from internet browser window::",e);
			}
		}
		if (a!=null) super.put(nom,a);
	}
	
	public void play(String nom,GamesOption opt){
		AudioClip a=(AudioClip)get(nom);
		if (a==null) a=(AudioClip)EnvEM.listeSons.get(nom);
		if (a!=null) {
			// Names other than the three sound constants never play.
			boolean ok=(nom.equals(SON_OK) && opt.sonOKActif) || (nom.equals(SON_BAD) && opt.sonBadActif) || (nom.equals(SON_END) && opt.sonEndActif);
			if (ok)	a.play();
		}
	}
}
