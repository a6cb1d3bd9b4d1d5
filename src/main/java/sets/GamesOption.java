/*
 * Holds the game settings: they are read from an EMProperties store when built, edited through
 * public fields by the setup dialog, and written back by updateProp. selectAvailableScenario
 * filters a GameSet's scenarios by difficulty range and mode, or by a fixed scenario key.
 * computeSize then asks calculTailles for the board sizes that fit the screen and picks the one
 * closest to the wanted card count. clone gives the dialog a working copy that shares the same
 * Scenario and properties objects.
 */
package sets;

import java.awt.Component;
import java.awt.List;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Vector;

import mytools.Trad;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EMProperties;
import zenviTo.Licence;

public class GamesOption implements Cloneable,Constantes,Licence{
	static final boolean DEBUG=false;
	public final static int PREVIEW_NONE=0;
	/**
	 * Preview modes are kept negative here; updateProp negates previewMode before storing it, so
	 * PREVIEW_SHORT (-1) is saved as 1.
	 */
	public final static int PREVIEW_SHORT=-1;
	public final static int PREVIEW_LONG=-2;
	public final static int HIDE_NONE=0;
	public final static int HIDE_FAST=1;
	public final static int HIDE_SLOW=2;
	public final static int COORD_NONE=0;
	public final static int COORD_NUM=1;
	public final static int COORD_ALPHA=2;

	public int previewMode;
	public int hideMode;
	public int mode;
	/**
	 * Inclusive difficulty range used to filter scenarios; the constructor sets both ends to the
	 * stored TAG_DIFF value (default 2).
	 */
	int diffMin,diffMax;
	
	int defaultSize;
	boolean advanced;

	public boolean vanish,sonOKActif,sonBadActif,sonEndActif,animActif,animSkin;
	public int backgroundMode;
	public int animSpeed,animDefault;
	int coordMode;
	/**
	 * diff is also the column count computeSize starts from (cardsX=diff); cardsX and cardsY stay
	 * 0 until computeSize finds a board.
	 */
	public int diff,cardsX,cardsY;
	public Scenario scenario;
	/**
	 * Scenario key read under TAG_SCENARIO plus the current language code; when non-null,
	 * selectAvailableScenario accepts only that key.
	 */
	String ScenarioDef;
	String[] availableScenario;

	EMProperties prop;

	public GamesOption(EMProperties p){
		prop=p;
		backgroundMode=p.getBackground();
		previewMode=p.getPreview();
		hideMode=p.getHide();
		mode=p.getGameMode();
		coordMode=p.getCoord();
		defaultSize=p.getInt(EMProperties.TAG_SIZE,4);
		diffMin=p.getInt(EMProperties.TAG_DIFF,2);
		sonOKActif=p.getBoolean(EMProperties.TAG_SOUND_OK);
		sonBadActif=p.getBoolean(EMProperties.TAG_SOUND_BAD);
		sonEndActif=p.getBoolean(EMProperties.TAG_SOUND_END);
		animActif=p.getBoolean(EMProperties.TAG_ANIM_ACTIF);
		animSkin=p.getBoolean(EMProperties.TAG_ANIM_SKIN);
		animSpeed=p.getAnimSpeed();
		String[] anims=p.getTab("Animation",true);
		// Capped at the number of "Animation" entries, so a stored index beyond the list falls
		// back to the last valid count.
		animDefault=Math.min(p.getInt(EMProperties.TAG_ANIM_DEFAULT,0),anims.length);
		diffMax=diffMin;
		diff=diffMin;
		cardsX=0;
		cardsY=0;
		advanced=false;
		ScenarioDef=p.get(EMProperties.TAG_SCENARIO+Trad.get("SYS_CodeLang"));
		vanish=false;
	}

	/*=====================================================================================*/
	public String getCoord(int lastSelection) {
		String ret="";
		switch (coordMode) {
			case GamesOption.COORD_NUM:
			ret=String.valueOf(1+lastSelection);
			break;
			case GamesOption.COORD_ALPHA:
			double l=Math.floor(lastSelection/cardsX);
			ret=String.valueOf((char)(65+(int)l));
			ret=ret+String.valueOf((int)(lastSelection-l*cardsX+1));
			break;
		}
		return ret;
	}

	/**
	 * super.clone copies fields by reference, so prop, scenario and availableScenario are shared
	 * with the copy; on failure the error is logged and null is returned.
	 */
	public Object clone(){
		try{
			GamesOption t=(GamesOption)(super.clone());
			t.scenario=this.scenario;
			return t;
		}
		catch (CloneNotSupportedException e){
			Msg.info(this,"err="+"",e);
			return null;
		}
	}

	/**
	 * Only TYPE_DIFFERENT scales the score, by 1+level/10 (level 5 gives 1.5); that mode needs
	 * scenario set.
	 */
	public double getCoeffMode() {
		double coef=1.0D;
		if (mode==Scenario.TYPE_DIFFERENT) coef=coef+scenario.level/10.0;
		return coef;
	}

	/**
	 * Empty when animation is off; otherwise the skin's animator if animSkin is set and it is
	 * non-empty, else "BLINK" for index 0 or the property "Animation_<index>".
	 */
	public String getAnimator() {
		String c="";
		if (animActif) {
			if (animSkin) c=scenario.animator;
			if (c.equals("")) {
				if (animDefault==0) {
				c="BLINK";
				} else {
					c=prop.get("Animation_"+animDefault);
				}
			}
		}
		return c;
	}

	/**
	 * TAG_SIZE stores the total cardsX*cardsY, which the constructor reads back as defaultSize,
	 * and TAG_DIFF stores diff, which becomes diffMin next time.
	 */
	public void updateProp() {
			prop.setBoolean(EMProperties.TAG_SOUND_OK,sonOKActif);
			prop.setBoolean(EMProperties.TAG_SOUND_BAD,sonBadActif);
			prop.setBoolean(EMProperties.TAG_SOUND_END,sonEndActif);
			prop.setBoolean(EMProperties.TAG_ANIM_ACTIF,animActif);
			prop.setBoolean(EMProperties.TAG_ANIM_SKIN,animSkin);
			prop.put(EMProperties.TAG_ANIM_DEFAULT,animDefault);
			prop.setAnimSpeed(animSpeed);
			prop.setHide(hideMode);
			prop.setCoord(coordMode);
			prop.setPreview(previewMode*(-1));
			prop.setBackground(backgroundMode);
			prop.setGameMode(mode);
			prop.put(EMProperties.TAG_DIFF,diff);
			prop.put(EMProperties.TAG_SIZE,cardsX*cardsY);	
	}
	
	/**
	 * A scenario qualifies when its [minDiff,maxDiff] overlaps [diffMin,diffMax] (min inside, max
	 * inside, or enclosing, e.g. 2..5 against 3..4) and its type equals mode; a non-null
	 * ScenarioDef replaces that whole test. Order follows the Hashtable's key enumeration; the
	 * array is sized to all scenarios but only the first returned count entries are filled, and
	 * the first one becomes scenario.
	 */
	public int selectAvailableScenario(GameSet gs) {
		boolean flag;
		String key;
		int compteur=0;
		availableScenario=new String[gs.countScenario()];
		Enumeration e=gs.scenarioList.keys();
		while (e.hasMoreElements()){
			key=(String)e.nextElement();
			Scenario s=(Scenario)gs.scenarioList.get(key);
			flag=(s.minDiff>=diffMin) && (s.minDiff<=diffMax);
			flag=flag||((s.maxDiff>=diffMin) && (s.maxDiff<=diffMax));
			flag=flag||((s.minDiff<diffMin) && (s.maxDiff>diffMax));
			flag=flag&&(mode==s.type);
			if (ScenarioDef!=null) {
				flag=ScenarioDef.equals(key);
			}
			if (flag) {
				if (scenario!=null) flag=flag&&(s.title.equals(scenario.title));
				availableScenario[compteur]=key;
				compteur++;
			}
		}
		if (compteur>0) scenario=(Scenario)gs.scenarioList.get(availableScenario[0]);
		return compteur;
	}

	/**
	 * Wanted count is ceil(size/diff) rows of diff columns, e.g. size 10, diff 3 gives 3 x 4 = 12,
	 * or defaultSize when size is 0. Each "cols x rows" entry is scored by how far its area is
	 * from that; only scores below max(wanted, groups*diff) can win. A fixed-size scenario leaves
	 * only the chosen entry; an empty list resets the board to 0 x 0. With sc null,
	 * availableScenario[0] must exist.
	 */
	public void computeSize(GameSet gs,Scenario sc,List lst,Component c) {
		Scenario s;
		String st;
		int compt,lstSelect,best;
		
		if (sc==null) {
			s=(Scenario)gs.scenarioList.get(availableScenario[0]);
		} else {
			s=sc;
		}
		Vector v=calculTailles(gs,s,c);
		compt=0;
		if (s.size != 0) {
			cardsX=diff;
			cardsY=s.size/cardsX+(s.size%cardsX==0?0:1);
		}
		if (cardsX*cardsY==0) {
			cardsX=diff;
			cardsY=defaultSize/cardsX+(defaultSize%cardsX==0?0:1);
		}
		lst.removeAll();
		lstSelect=0;
		best=Math.max(cardsX*cardsY,s.groupList.size()*diff);
		for (int i=0;i<v.size();i++) {
			st=v.elementAt(i).toString();
			lst.add(st);
			compt++;
			int sx=Integer.parseInt(st.substring(0,st.indexOf(" x")));
			int sy=Integer.parseInt(st.substring(st.indexOf("x ")+2));
			compt=Math.abs(sx*sy-cardsX*cardsY);
			if (compt<best){
				lstSelect=i;
				best=compt;
			}
		}
		if (lst.getItemCount() != 0) {
			lst.select(lstSelect);
			st=v.elementAt(lstSelect).toString();
			cardsX=Integer.parseInt(st.substring(0,st.indexOf(" x")));
			cardsY=Integer.parseInt(st.substring(st.indexOf("x ")+2));
			if (s.size != 0) {
				lst.removeAll();
				lst.add(st);
				lst.select(0);
			}
		} else {
			cardsX=0;
			cardsY=0;
		}
	}

	/**
	 * Columns and rows that fit are the screen size plus the deltas, divided by the card back size
	 * plus spacing. Each total n=test*diff (test from 2) is tried; the last divisor up to sqrt(n)
	 * that fits wins, so the most square shape is kept with columns as the larger side. E.g. diff
	 * 2, test 6, 8 columns by 5 rows: d=2 gives 6 x 2, then d=3 gives "4 x 3". sols holds each
	 * entry's total card count at the same index.
	 */
	Vector calculTailles (GameSet gs,Scenario sc,Component c){
		int rx=Toolkit.getDefaultToolkit().getScreenSize().width+ECRAN_DELTA_X;
		int ry=Toolkit.getDefaultToolkit().getScreenSize().height+ECRAN_DELTA_Y;
		int width=rx/(gs.iDos.getWidth(c)+GAME_SPACEINH);
		int height=ry/(gs.iDos.getHeight(c)+GAME_SPACEINV);
		int maxSize=Math.min(diff*sc.groupList.size(),width*height);
		Vector result = new Vector();
		int[] sols=new int[maxSize];
		int test=2;
		while(test<=maxSize/diff){
			int x0=0;
			for(int d=1;d<=Math.sqrt(test*diff);d++){
				if ((test*diff)%d==0){
					if (d<=height && ((test*diff)/d)<=width){
						x0=(test*diff)/d;
					}
					else if (d<=width && ((test*diff)/d)<=height){
						x0=d;
					}
				}
			}
			if (x0!=0){
				result.addElement(String.valueOf(x0)+" x "+String.valueOf((test*diff)/x0));
				sols[result.size()-1]=test*diff;
			}
			test=test+1;
		}
		// While over TAILLE_NB_MAX, removes the entry from index 2 up to the one before last whose
		// total is closest to the previous one, passing over entries equal to the scenario's size,
		// then shifts sols left to stay aligned.
		while (result.size()>TAILLE_NB_MAX) {
			int smin=2;
			for(int i=2;i<result.size()-1;i++) {
				if (sols[i]-sols[i-1]<sols[smin]-sols[smin-1]&&(sols[i]!=sc.size)) smin=i;
			}
			result.removeElementAt(smin);
			for(int i=smin;i<result.size()-1;i++) {
				sols[i]=sols[i+1];
			}
		}
		return result;
	}
}
