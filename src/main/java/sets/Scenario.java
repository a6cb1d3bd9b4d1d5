/*
 * Holds one game scenario: title, level, begin and end screens, display modes, and the groups of
 * card keys that are dealt together. The four-argument constructor reads properties under a prefix
 * and inherits from the GameSet whatever is left blank, while the one-argument constructor and
 * out-of-range numbers take the GameSet defaults through std. dealCards then marks random groups
 * as used and places option.diff cards from each of them into free slots of the grid.
 */
package sets;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import mytools.util.MyProperties;
import mytools.util.MyStringTokenizer;

public class Scenario
{
  /**
   * Identical deals one key for a whole group; different deals distinct members of the group while
   * more than one remains.
   */
  public final static int TYPE_IDENTICAL=0;
  public final static int TYPE_DIFFERENT=1;

  static final boolean DEBUG=false;
  public String title; 
  public double level;
  public int tempBegin;
  public String htmlBegin;
  public String modeBegin;
  
  public int type;
  public int size;
  public int minDiff;
  public int maxDiff;

  public int tempEnd;
  public String htmlEnd;
  public String modeEnd;
  public DisplayMode textMode;
  public DisplayMode endTextMode;
  public String[] endAction;
  public String animator;
  public DisplayMode cardFont;

  /**
   * Each element is a Vector of card key Strings taken from gameSet.cardsList.
   */
  public Vector groupList=new Vector();
  
  public Scenario(GameSet ref)
  {
    htmlBegin="";
    std(ref);
  }
  
  public Scenario(int num,GameSet gameSet,MyProperties prop, String pref)
  {
    // Only scenario numbers from 500 to 700 inclusive read their own properties; any other number
    // just copies the GameSet defaults.
    if (num<500 || num>700)
    {
      std(gameSet);
      return;
    }

    String buf;

    title=prop.get(pref+"_Title",""); 
    if (title.equals(""))
      title=gameSet.title;
    
    // A level of 0.0, which is also the default when the key is missing, is treated as unset and
    // inherited from the GameSet.
    level = prop.getDouble(pref+"_Level",0.0d);
    if (level==0.0d)
      level=gameSet.level;
    
      
    
    buf = prop.get(pref+"_Type","");
      type=-1;
      // Only the word Different, in any case, selects TYPE_DIFFERENT; any other or missing value
      // ends as TYPE_IDENTICAL.
      if (buf.equalsIgnoreCase("Different")) type=TYPE_DIFFERENT;
      if (type==-1)
      {
        type=TYPE_IDENTICAL;
      }
     
    MyStringTokenizer par1;
		par1 = new MyStringTokenizer(prop.get(pref+"_Begin",""),";") ;
		tempBegin=par1.nextTokenInt(0);
		htmlBegin=par1.nextToken();
		modeBegin=par1.nextToken();

		par1 = new MyStringTokenizer(prop.get(pref+"_End",""),";") ;
		tempEnd=par1.nextTokenInt(0);
		htmlEnd=par1.nextToken();
		modeEnd=par1.nextToken();

        
		par1 = new MyStringTokenizer(prop.get(pref+"_Diff",""),";") ;
		minDiff=par1.nextTokenInt(2);
		maxDiff=par1.nextTokenInt(5);

		animator=prop.get(pref+"_Animation","");
		if (animator.equals(""))
		  animator=gameSet.animator;		

		buf=prop.get(pref+"_TextMode","");
		if (buf.equals("")) 
		  textMode=gameSet.textMode;
		else 
		  textMode=new DisplayMode(buf);

		buf=prop.get(pref+"_EndTextMode","");
		if (buf.equals("")) 
      endTextMode=gameSet.endTextMode;
		else 
		  endTextMode=new DisplayMode(buf);
      
		buf=prop.get(pref+"_CardFont","");
		if (buf.equals("")) 
		  cardFont=gameSet.cardFont;
		else
		  cardFont=new DisplayMode(";;;;" + buf);

		    
		endAction=prop.getTab(pref+"_Plugin",false);
		if (endAction.length==0) 
		  endAction=gameSet.endAction;

    int ni=0;
           
       size=prop.getInt(pref+"_Size",0);       
                                               
    // Groups come from _GR_1, _GR_2 and onward, stopping at the first missing index; each value
    // holds semicolon-separated card keys.
    for(int i=1;!(buf=prop.get(pref+"_GR_"+i,"")).equals("");i++)      
    { 
      Vector gr=new Vector(); 
      par1=new MyStringTokenizer(buf,";");       
      while (par1.hasMoreToken())
    		gr.addElement(par1.nextToken());	      
      groupList.addElement(gr);
      ni=i;
    }


    // no group defined: one group per card
    if (ni==0 && buf.equals(""))
    {
      createDefaultGroups(gameSet);
    }
  }


  public void dealCards(GamesOption option,GameSet gameSet,CardDesc[] tabCD,String[] tabGR)
  {
    Random rnd=new Random(System.currentTimeMillis());

    boolean[] tabUsed=new boolean[groupList.size()];

    for (int i=0;i<tabUsed.length;i++)
      tabUsed[i]=false;


    // Picks cardsX*cardsY/diff groups, e.g. a 4x5 grid with diff 2 gives 10; a pick that is
    // already taken moves on to the next free group, wrapping around.
    for (int i=0;i<option.cardsX*option.cardsY/option.diff;i++)
    {
      int p1=Math.abs(rnd.nextInt())%tabUsed.length;
      int p0=-1;
      while (tabUsed[p1] && p1!=p0)
      {
        if (p0==-1) p0=p1;
        p1=(p1+1)%tabUsed.length;
      }
      tabUsed[p1]=true;
    }

    String key="";

    for (int i=0;i<tabUsed.length;i++)
      if (tabUsed[i])
      {
        // The group is cloned so TYPE_DIFFERENT can remove drawn keys without altering groupList.
        Vector subGroup=(Vector)((Vector)groupList.elementAt(i)).clone();
        if (type==TYPE_IDENTICAL)
          key=(String)subGroup.elementAt(Math.abs(rnd.nextInt())%subGroup.size());
        for (int j=0;j<option.diff;j++)
        {
          int compt=0;
          int p1;
          // After three random misses the search jumps a third of the array ahead and scans
          // forward: with length 12, slot 5 restarts at 9.
          do
          {
            p1=Math.abs(rnd.nextInt())%tabCD.length;
            compt++;
          }
          while (tabCD[p1]!=null && compt<3);
          
          int p0=-1;
          if (tabCD[p1]!=null) p1=(p1+tabCD.length/3)%tabCD.length;
          while (tabCD[p1]!=null && p1!=p0)
          {
            if (p0==-1) p0=p1;
            p1=(p1+1)%tabCD.length;
          }
          
          if (type==TYPE_DIFFERENT)
          {
            int rr=Math.abs(rnd.nextInt())%subGroup.size(); 
            key=(String)subGroup.elementAt(rr);
            if (subGroup.size()>1) subGroup.removeElementAt(rr);
          }

          tabCD[p1]=(CardDesc)gameSet.cardsList.get(key);
          
          // tabGR holds the groupList index as text, so cards sharing a value came from the same
          // group.
          tabGR[p1]=String.valueOf(i);
        }
      }

  }
    
  void std(GameSet ref)
  {
    title=ref.title;
    level=ref.level;
    minDiff=2;
    maxDiff=5;
    type=TYPE_IDENTICAL;
    textMode=ref.textMode;
    endTextMode=ref.endTextMode;
    cardFont=ref.cardFont;
    endAction=ref.endAction;
    animator=ref.animator;
    createDefaultGroups(ref);
  }
  
  void createDefaultGroups(GameSet ref)
  {
    Enumeration enumeration=ref.cardsList.keys();
    while (enumeration.hasMoreElements())
    {
      Vector gr=new Vector(); 
      gr.addElement(enumeration.nextElement());
      groupList.addElement(gr);
    }
  }


  
}
