/*
 * Keeps the catalogue of game sets found as subdirectories under the sets URL, mapping each set
 * code to its title, plus the play list of codes to choose from. The constructor parses the set
 * parameter into either all sets or an explicit comma-separated list. refresh reloads the
 * catalogue, prunes the play list and applies the optional filter, and checkCurrent keeps playList
 * and codeSet consistent. setNext picks a random code from the play list and builds its GameSet.
 */
package sets;

import java.applet.Applet;
import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import mytools.Tools;
import mytools.awt.MySkin;
import mytools.util.MeterBar;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EMProperties;
import zenviTo.Licence;

public class SetsList implements Constantes, Licence
{
	Properties sets;
	Vector playList;
	boolean isAllSets;
	boolean isFilter;
		private Hashtable loadedSets;
	private URL urlSets;
	private GameSet set;
	public String codeSet;
	
	
	/**
	 * Accepts only directory entries, since each set is a subdirectory.
	 */
	class FiltrePlanche implements FilenameFilter
	{
		public boolean accept(File r,String nom)
		{
			File f=new File(r,nom);
			if (f.isDirectory())
				return true;
			return false;
		}
	}
	

	public SetsList(EMProperties prop, URL urlParent, String baseUrl)
	{
	  urlSets = Tools.getURL(urlParent, baseUrl);
		playList=new Vector();
		isAllSets=true;
		isFilter=false;
		codeSet="";


        loadedSets=new Hashtable();

	    String param = prop.get(EMProperties.TAG_SET);

	    // The parameter is upper-cased before the comparison, so the all-sets tag matches in any
	    // case.
	    isAllSets=param.toUpperCase().equals(EMProperties.TAG_SET_ALL);
		if (!isAllSets)
		{
			isFilter=prop.getBoolean(EMProperties.TAG_SET_FILTER);
			StringTokenizer st=new StringTokenizer(param,",");
			while(st.hasMoreTokens()) playList.addElement(st.nextToken().trim());
		}

	}


	public void clearList()
	{
	  sets=new Properties();
	}

	public void refresh(Applet applet, MeterBar mBar, Frame parent)
	{
		sets=new Properties();
		  chargeOffline();
		if (mBar!=null) mBar.inc(1);

		if (sets.size()==0)
			Msg.erreur("Can't find any game set",null);


		
		for(int i=playList.size()-1;i>=0;i--)
			if (!sets.containsKey(playList.elementAt(i)))
				playList.removeElementAt(i);

		// The filter runs once: after every set not in the play list is removed from the
		// catalogue, it is switched off.
		if (isFilter)
		{
			isFilter=false;
			Enumeration enumeration=sets.propertyNames();
			while (enumeration.hasMoreElements())
			{
				String code=(String)enumeration.nextElement();
				if (!playList.contains(code))
					sets.remove(code);
			}
		}

		checkCurrent();
	}
  
    void checkCurrent()
    {
        // An empty play list means all sets; in that mode the list is rebuilt from every catalogue
        // code, and a current code no longer listed is cleared so that setNext chooses again.
        if (playList.size()==0)
          isAllSets=true;
        if (isAllSets)
        {
        	playList=new Vector();
        	Enumeration enumeration=sets.propertyNames();
        	while (enumeration.hasMoreElements())
        	{
        		playList.addElement(enumeration.nextElement());
        	}
        }
        	if (!codeSet.equals("") && !playList.contains(codeSet))
        		codeSet="";
    }

	
	public GameSet getSet()
	{
		return set;
	}

	public MySkin getSkin()
	{
		return set.skin;
	}
	
	public String getTitle()
	{
		if (set!=null)
      return set.title;
		return "";
	}

	public void setNext(Applet applet, Frame parent, MeterBar mBar, MySkin skinMain, String infos)
	{
		if (sets.size()==0) 
		  refresh(applet,mBar,parent);
		if (sets.size()==0) return;
			

		
		  // A new code is chosen when no set is loaded, the current one is marked used, or no code
		  // is set.
		  if(set==null || set.isUsed|| codeSet.equals(""))
			{
			  String old=codeSet;
			  int pos=Tools.rnd(0,playList.size()-1);
			  codeSet=(String)playList.elementAt(pos);
			  // avoid picking the same set twice in a row
			  if (!old.equals("")&&old.equals(codeSet)&&playList.size()>1)
			  {
			  	// A repeat steps to the next entry: with [a,b,c] and old code c, picking index 2
			  	// steps to 3, which wraps to a.
			  	pos++;
			    if (pos>=playList.size()) pos=0;
			  	codeSet=(String)playList.elementAt(pos);
			  }
        
        // loadedSets is reset with each new pick, so it holds only the current set.
        loadedSets=new Hashtable();
				set=null;
        
			}

		if (set==null)
		{
     {
		  set=new GameSet(urlSets, codeSet, applet, parent, skinMain, infos);
      loadedSets.put(codeSet,set);
     }
  }
	}

	
	void chargeOnline(Applet applet)
	{

	
	}
	
	void chargeOffline()
	{
		String[] tabRep=null;
		String str=Tools.getChemin(urlSets,"");
			File f=new File(str);
            if (f==null)
            {
              Msg.erreur("ChargeOffLine: File:"+str,null);
            }
            else
            {
              tabRep=f.list(new FiltrePlanche());
            }
            if (tabRep==null)
            {
              Msg.erreur("ChargeOffLine: tabRep:"+f,null);
              // If the directory cannot be listed, the catalogue falls back to the single default
              // set directory.
              tabRep=new String[1];
              tabRep[0]=REP_DEFAULT_SET;
            }

        Tools.displayExecuteTime(this,"");
		for(int i=0;i<tabRep.length;i++)
			try
			{
				
				// Each set is loaded without applet, frame or skin only to read its title; a set
				// that throws is reported and left out of the catalogue.
				GameSet cp=new GameSet(urlSets,tabRep[i],null, null,null, null);
				
				  sets.put(tabRep[i],cp.title);
			}
			catch (Exception ex)
			{
				Msg.erreur("SetsList.chargeOffLine",ex);
			}
				Tools.displayExecuteTime(this,"Temps des titres");
	}
	

	
}
