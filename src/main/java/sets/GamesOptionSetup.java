/*
 * Dialog that edits a clone of the current GamesOption, so Cancel leaves the original untouched
 * and OK swaps in the clone and persists it. Mode or difficulty-range changes go to
 * gameOptionChanged, which refilters scenarios and then calls scenarioOptionChanged. That method
 * stores the chosen size and difficulty, rebuilds the per-scenario difficulty list and lets
 * computeSize refill the size list. The Advanced button toggles between one difficulty list and a
 * min/max pair and rebuilds the panels.
 */
package sets;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import mytools.Trad;
import mytools.awt.MyButtonI;
import mytools.awt.MyDialog;
import mytools.awt.MyLabel;
import mytools.awt.MyPanel;
import mytools.awt.MySkin;

import zenviTo.Constantes;
import zenviTo.Licence;

public class GamesOptionSetup extends MyDialog implements  ActionListener,ItemListener,Constantes,Licence {
	static final boolean DEBUG=false;
	GamesOption opt,oldOpt;
	GameSet set;
	String[] idScenario;
	boolean isOK;
	Choice lstMode,lstDiff,lstDiffMin,lstDiffMax,lstScenario;
	MyLabel labScenario;
	TextArea comment;
	List lstSize;
	MyPanel pMy,pMy2;
	MyButtonI bAdvanced;

	public GamesOptionSetup(Frame fParent,GamesOption oldO,GameSet gm,MySkin s) {
		super(fParent,Trad.get("OptionSetupTitle"));
		oldOpt=oldO;
		opt=(GamesOption)oldO.clone();
		set=gm;
		isOK=false;
		lstMode=new Choice();
		lstMode.addItemListener(this);
		lstMode.add(Trad.get("OptionSetupModeId"));
		lstMode.select(0);
		// Only one mode entry exists, so mode is forced to 0 and the list is disabled.
		opt.mode=0;
		lstMode.setEnabled(false);
		lstDiff=new Choice();
		lstDiff.addItemListener(this);
		lstDiffMin=new Choice();
		// Entries "2".."5", so index = difficulty-2; the stored diffMin must lie in 2..5 for the
		// select below to find an entry.
		for (int i=0;i<4;i++) lstDiffMin.add(String.valueOf(i+2));
		lstDiffMin.select(opt.diffMin-2);
		lstDiffMin.addItemListener(this);
		lstDiffMax=new Choice();
		for (int i=0;i<4;i++) lstDiffMax.add(String.valueOf(i+2));
		// Defaults to "5"; in basic mode gameOptionChanged overrides it with diffMin.
		lstDiffMax.select(lstDiffMax.getItemCount()-1);
		lstDiffMax.addItemListener(this);
		labScenario=new MyLabel("",new Font(getFont().getName(),Font.BOLD,16));
		lstScenario =new Choice();
		lstScenario.addItemListener(this);
		comment=new TextArea("",3,30,TextArea.SCROLLBARS_VERTICAL_ONLY);
		comment.setEditable(false);
		lstSize=new List(5);
		lstSize.addItemListener(this);
		pMy=new MyPanel(new BorderLayout(0,0));
		pMy2=new MyPanel(new BorderLayout(10,10));
		pMy.setBackgroundPicture(s.getBack());
		pMy.add("North",new MyLabel(" ",new Dimension(10,10)));
		pMy.add("West",new MyLabel(" ",new Dimension(10,10)));
		pMy.add("East",new MyLabel(" ",new Dimension(10,10)));
		pMy.add("Center",pMy2);
		add(pMy);
		MyPanel pBt=new MyPanel(new FlowLayout(FlowLayout.RIGHT,10,10));
		MyPanel pBt2=new MyPanel(new FlowLayout(FlowLayout.LEFT,10,10));
		Container cBt=new MyPanel(new BorderLayout(0,0));
		pMy.add(cBt,"South");
		cBt.add("West",pBt2);
		cBt.add("East",pBt);
		bAdvanced=s.buttonFactory(Trad.get("OptionSetupAdvanced"));
		pBt2.add("West",bAdvanced);
		addButton (Trad.get("_ButtonOK"),BTN_VALIDATE,pBt,"",s);
		addButton(Trad.get("_ButtonCancel"),BTN_DEFAULT,pBt,"",s);
		bAdvanced.addActionListener(this);
		makePanels();
	}
							  
	/**
	 * Clears and rebuilds the centre panel on every call because advanced mode changes which
	 * controls appear; the same list components are reused. It then recomputes the options,
	 * recentres and shows the dialog again.
	 */
	void makePanels() {
		Font f=new Font(getFont().getName(),Font.BOLD,getFont().getSize());
		pMy2.removeAll();
		Container cM=new MyPanel();
		cM.add(new MyLabel(Trad.get("OptionSetupMode"),f));
		cM.add(lstMode);
		Container cD=new MyPanel();
		if (opt.advanced) {
			cD.add(new MyLabel(Trad.get("OptionSetupDiffADV"),f));
			cD.add(lstDiffMin);
			cD.add(new MyLabel(Trad.get("OptionSetupDiffADV2"),f));
			cD.add(lstDiffMax);
		} else {
			cD.add(new MyLabel(Trad.get("OptionSetupDiff"),f));
			cD.add(lstDiffMin);
		}
		MyPanel pNP=new MyPanel(new BorderLayout(10,10));
		pNP.setLight(true);
		pMy2.add("North",pNP);
		pNP.add("West",cM);
		pNP.add("Center",cD);
		MyPanel pCN=new MyPanel(new FlowLayout(FlowLayout.RIGHT,10,10));
		Container cS=new MyPanel(new BorderLayout(10,10));
		Container pInfo=new MyPanel(new BorderLayout(10,10));
		Container pInfoRight=new MyPanel(new BorderLayout(10,10));
		Container cSizeL=new MyPanel(new BorderLayout(0,0));
		Container pInfoDiff=new MyPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		pCN.setLight(true);
		pMy2.add("Center",pCN);
		pInfoDiff.add(new MyLabel(Trad.get("OptionSetupDiff"),f));
		pInfoDiff.add(lstDiff);
		pCN.add("Center",cS);
		cS.add("Center",pInfo);
		cS.add("East",pInfoRight);
		cSizeL.add("West",new MyLabel(Trad.get("OptionSetupSize"),f));
		cSizeL.add("Center",lstSize);
		pInfoRight.add("Center",cSizeL);
		pInfo.add("North",labScenario);
		pInfo.add("Center",lstScenario);
		pInfo.add("South",comment);
		// Panneau ADVANCED
		if (opt.advanced) {
			// The per-scenario difficulty picker appears only in advanced mode.
			pInfoRight.add("North",pInfoDiff);
		}
		gameOptionChanged();
		setCenter();
		show();		
	}
	
	/**
	 * Difficulty is index+2 and diff restarts at diffMin; in advanced mode diffMax is raised to at
	 * least diffMin (min 4, max 3 gives 4 and reselects "4"), in basic mode it equals diffMin. The
	 * label shows matching/total scenarios, e.g. "3/7".
	 */
	void gameOptionChanged() {
		opt.mode=lstMode.getSelectedIndex();
		opt.diffMin=lstDiffMin.getSelectedIndex()+2;
		opt.diff=opt.diffMin;
		if (opt.advanced) {
			opt.diffMax=Math.max(opt.diffMin, lstDiffMax.getSelectedIndex()+2);
		} else {
			opt.diffMax=opt.diffMin;
		}
		lstDiffMax.select(opt.diffMax-2);
		lstScenario.removeAll();
		int s=opt.selectAvailableScenario(set);
		int res=0;
		for (int i=0;i<s;i++) {
			Scenario a;
			a=(Scenario)set.scenarioList.get(opt.availableScenario[i]);
			if (a.title.equals(opt.scenario.title) ) res=i;
			lstScenario.add(a.title);
		}
		labScenario.setLabel(Trad.get("OptionSetupScenario")+" "+s+"/"+set.countScenario());
		if (lstScenario.getItemCount()>0) lstScenario.select(res);
		scenarioOptionChanged();
	}

	/**
	 * The current size and difficulty selections are read before their lists are cleared and
	 * refilled below. The difficulty list is the overlap of [diffMin,diffMax] with the scenario's
	 * range (2..5 and 3..4 give "3","4"); the previous diff is reselected if present. Without a
	 * scenario, OK is disabled and the text and sizes are cleared; validate and pack resize the
	 * dialog to the new contents.
	 */
	void scenarioOptionChanged() {
		if (lstSize.getItemCount()!=0) {
			String se=lstSize.getSelectedItem();
			opt.cardsX=Integer.parseInt(se.substring(0,se.indexOf(" x")));
			opt.cardsY=Integer.parseInt(se.substring(se.indexOf("x ")+2));
		}
		if (lstDiff.getItemCount()!=0) {
			opt.diff=Integer.parseInt(lstDiff.getSelectedItem());
		}
		int se=lstScenario.getSelectedIndex();
		if (se>=0) opt.scenario=(Scenario)set.scenarioList.get(opt.availableScenario[se]);
			else {
			opt.scenario=null;
		}
		lstDiff.removeAll();
		if (opt.scenario!=null) {
			validateEnabled(true);
			comment.setText(opt.scenario.htmlBegin);
			for (int t=Math.max(opt.diffMin,opt.scenario.minDiff);t<=Math.min(opt.diffMax,opt.scenario.maxDiff);t++) {
			lstDiff.add(String.valueOf(t));
			}
			for (int t=0;t<lstDiff.getItemCount();t++) {
				if (lstDiff.getItem(t).equals(String.valueOf(opt.diff))) lstDiff.select(t);
			}
			opt.diff=Integer.parseInt(lstDiff.getSelectedItem());
			opt.computeSize(set,opt.scenario,lstSize,this);
		} else {
			validateEnabled(false);
			comment.setText("");
			lstSize.removeAll();
		}
		validate();
		pack();
	}

	public GamesOption get() {
		return oldOpt;
	}

	public boolean isOK () {
		return isOK;
	}

	/**
	 * Replaces oldOpt with the edited copy so get returns it, saves it to the properties and
	 * closes the dialog.
	 */
	public void actionValidate (){
		oldOpt=opt;
		isOK=true;
		opt.updateProp();
		dispose();
	}

	/**
	 * Every event is also passed on to MyDialog's handler after the Advanced toggle.
	 */
	public void actionPerformed (ActionEvent evt) {
		if (evt.getSource()==bAdvanced) {
			opt.advanced=!opt.advanced;
			bAdvanced.setLabel(opt.advanced?Trad.get("OptionSetupBasic"):Trad.get("OptionSetupAdvanced"));	
			makePanels();
		}
	  super.actionPerformed(evt);
	}

  /**
   * Mode and range lists redo the scenario filter; difficulty, scenario and size lists only
   * refresh the selected scenario.
   */
  public void itemStateChanged(ItemEvent evt){
		if(evt.getSource()==lstMode) gameOptionChanged();
		if(evt.getSource()==lstDiffMin) gameOptionChanged();
		if(evt.getSource()==lstDiffMax) gameOptionChanged();
		if(evt.getSource()==lstDiff) scenarioOptionChanged();
		if(evt.getSource()==lstScenario) scenarioOptionChanged();
		if(evt.getSource()==lstSize) scenarioOptionChanged();
	}
}
