/*
 * Dialog for choosing which game sets are played, showing set titles in two multi-select lists:
 * sets to play on the left and the rest on the right. loadLists fills both from the SetsList
 * catalogue, the buttons move selected or all titles between them, and the auto toggle puts every
 * title in play and locks the manual buttons. On OK, actionValidate turns the played titles back
 * into set codes and writes them, with the auto flag, into the SetsList before closing.
 */
package sets;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import mytools.Trad;
import mytools.awt.MyButtonI;
import mytools.awt.MyDialog;
import mytools.awt.MyLabel;
import mytools.awt.MyPanel;
import mytools.awt.MySkin;
import mytools.util.Sort;

import zenviTo.Constantes;
import zenviTo.Licence;

public class SetsListSetup extends MyDialog implements ActionListener,Constantes,Licence
{
	java.awt.List playList;
	java.awt.List restList;
	boolean isAllSets;

	SetsList sets;

	MyButtonI bSelect;
	MyButtonI bSelectAll;
	MyButtonI bRemove;
	MyButtonI bRemoveAll;
	MyButtonI bAuto;



	MyButtonI bRefresh;

	public SetsListSetup(Frame parent,SetsList setsList,MySkin skinMain,Applet applet)
	{
		super(parent,Trad.get("SetSetupTitle"));
		MyPanel p0=new MyPanel(new BorderLayout());
		p0.setBackgroundPicture(skinMain.getBack());
		add("Center",p0);

		// The catalogue is loaded first if it is empty, since the lists below are built from it.
		if (setsList.sets.size()==0) 
		  setsList.refresh(applet, null, parent);

		sets=setsList;
		// The auto flag is a local copy, so toggling it has no effect on the SetsList until OK.
		isAllSets=setsList.isAllSets;
		MyPanel pLeft=new MyPanel(new GridLayout(7,1));
		
		
		
		bSelect=skinMain.buttonFactory(Trad.get("_ButtonSelect"));
		bSelectAll=skinMain.buttonFactory(Trad.get("_ButtonSelectAll"));
		bRemove=skinMain.buttonFactory(Trad.get("_ButtonRemove"));
		bRemoveAll=skinMain.buttonFactory(Trad.get("_ButtonRemoveAll"));
		bAuto=skinMain.buttonFactory(Trad.get("SetSetupAuto"));

		
		bSelect.addActionListener(this);
		bRemove.addActionListener(this);
		bSelectAll.addActionListener(this);
		bRemoveAll.addActionListener(this);
		bAuto.addActionListener(this);
		
		pLeft.add(bSelect);
		pLeft.add(bSelectAll);
		pLeft.add(new MyLabel(""));
		pLeft.add(bRemove);
		pLeft.add(bRemoveAll);
		pLeft.add(new MyLabel(""));
		pLeft.add(bAuto);

		
    Font fa= new Font(parent.getFont().getName(),Font.BOLD,parent.getFont().getSize());
		
    
		MyLabel mPlay;
		MyPanel pPlay=new MyPanel(new BorderLayout());
		playList=new java.awt.List(20,true);
		mPlay=new MyLabel(Trad.get("SetSetupPlay"));
		mPlay.setFont(fa);
		pPlay.add("North",mPlay);		
		pPlay.add("Center",playList);

		MyLabel mRest;
		MyPanel pRest=new MyPanel(new BorderLayout());
		restList=new java.awt.List(20,true);
		mRest=new MyLabel(Trad.get("SetSetupRest"));
		mRest.setFont(fa);
		pRest.add("North",mRest);		
		pRest.add("Center",restList);
		


		MyPanel pm2=new MyPanel(new FlowLayout(FlowLayout.CENTER,5,5));
		pm2.setLight(true);
		p0.add("Center",pm2);
		pm2.add(pPlay);
		pm2.add(pLeft);
		pm2.add(pRest);


		MyPanel pb2=new MyPanel(new FlowLayout(FlowLayout.RIGHT,10,10));
		p0.add(pb2,"South");

		


		bRefresh=skinMain.buttonFactory(Trad.get("MenuOptionSetRefresh"));
		bRefresh.setVisible(true);
		pb2.add(bRefresh);


		addButton(Trad.get("_ButtonOK"),BTN_VALIDATE,pb2,"",skinMain);
		addButton(Trad.get("_ButtonCancel"),BTN_DEFAULT,pb2,"",skinMain);

		bRefresh.addActionListener(this);

		loadLists();
		setAuto();
		
    setCenter();
		show();
	}

	void setAuto()
	{
		// Switching to auto moves every title into the play list; switching back to manual leaves
		// them there for the user to remove.
		if (isAllSets) moveAll(restList,playList);
		
		restList.setBackground(isAllSets?Color.gray:Color.white);

		bSelect.setEnabled(!isAllSets);
		bRemove.setEnabled(!isAllSets);
		bSelectAll.setEnabled(!isAllSets);
		bRemoveAll.setEnabled(!isAllSets);
		bAuto.setLabel(Trad.get(isAllSets?"SetSetupManual":"SetSetupAuto"));

		validate();
		pack();
	}


	void loadLists()
	{
		Enumeration enumeration=sets.sets.propertyNames();
		playList.removeAll();
		restList.removeAll();
		while (enumeration.hasMoreElements())
		{
			String code=(String)enumeration.nextElement();
			String str=sets.sets.getProperty(code);
			// Titles, not codes, are shown; which list a title goes to depends on whether its code
			// is in the SetsList play list.
			if (sets.playList.contains(code))
				playList.add(str);
			else
				restList.add(str);
		}
		Sort.sort(playList);
		Sort.sort(restList);
	}

	void move(List src,List cible)
	{
		String[] ptabStr=src.getSelectedItems();
		for(int i=0;i<ptabStr.length;i++)
		{
			cible.add(ptabStr[i]);
			// Items are removed by text, which takes out the first matching entry.
			src.remove(ptabStr[i]);
		}
		Sort.sort(cible);
	}
	void moveAll(List src,List cible)
	{
		String[] ptabStr=src.getItems();
		for(int i=0;i<ptabStr.length;i++)
		{
			cible.add(ptabStr[i]);
		}
		src.removeAll();
		Sort.sort(cible);
	}

	public void actionValidate()
	{
		// map displayed titles back to set codes
		Hashtable codes=new Properties();
		Enumeration enumeration=sets.sets.propertyNames();
		while (enumeration.hasMoreElements())
		{
			String code=(String)enumeration.nextElement();
			String str=sets.sets.getProperty(code);
			// When two sets share a title, the later code in the enumeration overwrites the
			// earlier, so only one of them can be played.
			codes.put(str,code);
		}
		sets.playList.removeAllElements();
		String[] ptabStr=playList.getItems();
		for(int i=0;i<ptabStr.length;i++)
			sets.playList.addElement(codes.get(ptabStr[i]));
		// checkCurrent then expands an empty or auto list to every set and clears a current code
		// that was removed.
		sets.isAllSets=isAllSets;
		sets.checkCurrent();
		dispose();
	}

	public void actionPerformed(ActionEvent ev)
	{
		if (ev.getSource()==bSelect) move(restList,playList);
		
		if (ev.getSource()==bRemove) move(playList,restList);

		if (ev.getSource()==bSelectAll) moveAll(restList,playList);
		
		if (ev.getSource()==bRemoveAll) moveAll(playList,restList);
		
		if (ev.getSource()==bAuto)
		{
			isAllSets=!isAllSets;
			setAuto();
		}
		
		if (ev.getSource()==bRefresh)
		{
			// Refresh rebuilds the catalogue with null applet, meter and frame, then reloads both
			// lists from the SetsList play list.
			sets.refresh(null,null,null);
			loadLists();
		}
		
		// Every event, whichever button sent it, is also passed on to the MyDialog handler.
		super.actionPerformed(ev);
	}

}
