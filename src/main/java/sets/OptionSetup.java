/*
 * Builds an options dialog that edits a clone of a GamesOption through AWT widgets for sounds,
 * table background, hand preview, card hiding, coordinates and animations. The constructor lays
 * out every panel, preselects each widget from the clone, and registers the dialog as item
 * listener on all of them. It then calls itemStateChanged once, so the clone and the enabled state
 * of the animation controls match the widgets before the dialog is shown. Each later widget change
 * rewrites the whole clone from the widgets. Validating makes get return the clone and sets isOK;
 * until then get returns the option passed in.
 */
package sets;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import mytools.Trad;
import mytools.awt.MyCheckbox;
import mytools.awt.MyCheckboxGroup;
import mytools.awt.MyDialog;
import mytools.awt.MyLabel;
import mytools.awt.MyPanel;
import mytools.awt.MySkin;
import mytools.util.MyStringTokenizer;

import zenviTo.Constantes;
import zenviTo.EMProperties;

/**
 * Constantes supplies the unqualified BACK_ ids and button codes; implementing ItemListener lets
 * one handler serve every checkbox and choice list.
 */
public class OptionSetup extends MyDialog
	implements Constantes, ItemListener
{
	static final boolean DEBUG = false;

	// configuration
	GamesOption opt; // configuration modifiée
	/**
	 * Holds the reference handed to the constructor and is what get returns; actionValidate
	 * repoints it at opt, so callers see the edited copy only after validation.
	 */
	GamesOption oldOpt; // configuration à modifier
	/**
	 * Set to true only in actionValidate, so the caller can tell validation apart from any other
	 * way the dialog closed.
	 */
	boolean isOK;

	// composants sonores
	MyCheckbox[] soundList;

	// Gestion des fonds de la table de jeu
	MyCheckboxGroup gBack;
	/**
	 * itemStateChanged copies each group's selected checkbox id into the matching mode field, so
	 * every group must hold a selection before that handler first runs.
	 */
	MyCheckboxGroup gPreview;
	MyCheckboxGroup gHide;
	MyCheckboxGroup gCoord;

	// les choix
	MyCheckbox cbAnim;
	/**
	 * These are kept as fields because itemStateChanged enables cbSkin, both choice lists and
	 * their labels only while cbAnim is checked.
	 */
	MyCheckbox cbSkin;

	/**
	 * Index 0 is the built-in blink entry and index i+1 is the i-th entry of the Animation table,
	 * so getSelectedIndex maps straight onto opt.animDefault.
	 */
	Choice lstDef;
	/**
	 * Items are added in the order fast, normal, slow, so animSpeed values 0, 1 and 2 select them
	 * in that order.
	 */
	Choice lstSpeed;
	MyLabel lDef, lSpeed;

	public OptionSetup (Frame parent, GamesOption option, MySkin skin)
	{
		super (parent, Trad.get ("OptionTitle"));

		// Copie de sauvegarde
		oldOpt = option;
		// All edits go to this clone; the option passed in stays what get returns until
		// validation.
		opt = (GamesOption) oldOpt.clone ();
		isOK = false;

		Font fBold = new Font (getFont ().getName (), Font.BOLD, getFont ().getSize ());
		// The title font is the dialog font in bold and 4 points larger, so a 12-point dialog font
		// gives 16-point titles.
		Font fTitle = new Font (getFont ().getName (), Font.BOLD, getFont ().getSize () +4);

		//////////////////////////////////////////////////////////////////////////
		// Options pour le son
		//////////////////////////////////////////////////////////////////////////
		MyPanel pSon = new MyPanel (new BorderLayout (10, 10));
		Container cSon = new MyPanel (new GridLayout (3, 1, 10, 0));
		Container cSonTitre = new MyPanel (new FlowLayout (FlowLayout.CENTER, 10, 0));

		pSon.setLight (true);
		cSonTitre.add (new MyLabel (Trad.get ("MenuOptionSound"), fTitle));
		pSon.add ("North", cSonTitre);

		pSon.add ("Center", cSon);

		soundList = new MyCheckbox [3];
		// The sound boxes are independent toggles rather than a group, and each starts from the
		// matching flag in the clone.
		soundList [0] = new MyCheckbox (Trad.get ("MenuOptionSoundOK"), opt.sonOKActif);
		soundList [1] = new MyCheckbox (Trad.get ("MenuOptionSoundBad"), opt.sonBadActif);
		soundList [2] = new MyCheckbox (Trad.get ("MenuOptionSoundEnd"), opt.sonEndActif);

		for (int i=0; i<soundList.length; i++)
		{
			soundList[i].setView (1);
			soundList[i].setFont (fBold);
			// The whole sound section is greyed out when TAG_MENU_SOUND is false; itemStateChanged
			// still reads the flags back from these boxes.
			soundList[i].setEnabled (opt.prop.getBoolean (EMProperties.TAG_MENU_SOUND));
			cSon.add (soundList [i]);
		}

		//////////////////////////////////////////////////////////////////////////
		// Options pour le fond de table
		//////////////////////////////////////////////////////////////////////////
		MyPanel pBack = new MyPanel (new BorderLayout (10, 10));
		Container cBack = new MyPanel (new GridLayout (3, 1, 10, 0));
		Container cBackTitre = new MyPanel (new FlowLayout (FlowLayout.CENTER, 10, 0));

		pBack.setLight (true);
		cBackTitre.add (new MyLabel (Trad.get ("MenuOptionBackground"), fTitle));
		pBack.add ("North", cBackTitre);

		pBack.add ("Center", cBack);

		// The last constructor argument of each box is the id that itemStateChanged copies into
		// backgroundMode.
		gBack = new MyCheckboxGroup ();
		MyCheckbox cbBack[] = new MyCheckbox[3];
		cbBack[0] = new MyCheckbox (Trad.get ("MenuOptionBackgroundNo"), gBack, false, BACK_NONE);
		cbBack[1] = new MyCheckbox (Trad.get ("MenuOptionBackgroundDefault"), gBack, false, BACK_DEFAULT);
		cbBack[2] = new MyCheckbox (Trad.get ("MenuOptionBackgroundSet"), gBack, false, BACK_SET);

		for (int i=0; i<cbBack.length; i++)
		{
			cbBack[i].setFont (fBold);
			cbBack[i].setEnabled (opt.prop.getBoolean (EMProperties.TAG_MENU_BACK));
			cBack.add (cbBack[i]);
		}

		// backgroundMode is used directly as an array index, so it must lie in 0..2 in the order
		// the boxes were created; any other value throws ArrayIndexOutOfBoundsException.
		cbBack[opt.backgroundMode].setState (true);

		//////////////////////////////////////////////////////////////////////////
		// Options pour l'aperçu de la main
		//////////////////////////////////////////////////////////////////////////
		MyPanel pPreview = new MyPanel (new BorderLayout (10, 10));
		Container cPreview = new MyPanel (new GridLayout (3, 1, 10, 0));
		Container cPreviewTitre = new MyPanel (new FlowLayout (FlowLayout.CENTER, 10, 0));

		pPreview.setLight (true);
		cPreviewTitre.add (new MyLabel (Trad.get ("MenuOptionPreview"), fTitle));
		pPreview.add ("North", cPreviewTitre);

		pPreview.add ("Center", cPreview);

		gPreview = new MyCheckboxGroup ();
		MyCheckbox cbPreview[] = new MyCheckbox[3];
		cbPreview[0] = new MyCheckbox (Trad.get ("MenuOptionPreviewNo"), gPreview, false, GamesOption.PREVIEW_NONE);
		cbPreview[1] = new MyCheckbox (Trad.get ("MenuOptionPreviewShort"), gPreview, false, GamesOption.PREVIEW_SHORT);
		cbPreview[2] = new MyCheckbox (Trad.get ("MenuOptionPreviewLong"), gPreview, false, GamesOption.PREVIEW_LONG);

		for (int i=0; i<cbPreview.length; i++)
		{
			cbPreview[i].setFont (fBold);
			cbPreview[i].setEnabled (opt.prop.getBoolean (EMProperties.TAG_MENU_PREVIEW));
			cPreview.add (cbPreview[i]);
		}

		// Unlike the other groups, the preview mode is mapped to an index explicitly:
		// PREVIEW_SHORT gives 1, PREVIEW_LONG gives 2, and any other value falls back to the first
		// box.
		int j = 0;
		if (oldOpt.previewMode==GamesOption.PREVIEW_SHORT) j = 1;
		if (oldOpt.previewMode==GamesOption.PREVIEW_LONG) j = 2;
		cbPreview[j].setState (true);

		//////////////////////////////////////////////////////////////////////////
		// Options pour les animations
		//////////////////////////////////////////////////////////////////////////
		MyPanel pAnim = new MyPanel (new BorderLayout (10, 10));
		Container cAnim = new MyPanel (new GridLayout (5, 1, 10, 10));
		Container cAnimTitre = new MyPanel (new FlowLayout (FlowLayout.CENTER, 10, 0));

		pAnim.setLight (true);
		cAnimTitre.add (new MyLabel (Trad.get ("MenuOptionAnim"), fTitle));
		pAnim.add ("North", cAnimTitre);

		pAnim.add ("Center", cAnim);

		cbAnim = new MyCheckbox (Trad.get ("MenuOptionAnimActive"), opt.animActif);
		cbSkin = new MyCheckbox (Trad.get ("MenuOptionAnimSkin"), opt.animSkin);

		Container c1 = new MyPanel (new BorderLayout (10, 10));
		Container c2 = new MyPanel (new BorderLayout (10, 10));

		lDef = new MyLabel (Trad.get ("MenuOptionAnimDefaut"));
		lSpeed = new MyLabel (Trad.get ("MenuOptionAnimSpeed"));
		lstDef = new Choice ();
		lstSpeed = new Choice ();

		c1.add ("West", lDef);
		c1.add ("Center", lstDef);
		c2.add ("West", lSpeed);
		c2.add ("Center", lstSpeed);

		cbAnim.setFont (fBold);
		cbSkin.setFont (fBold);
		lDef.setFont (fBold);
		lSpeed.setFont (fBold);

		cAnim.add (cbAnim);
		cAnim.add (cbSkin);
		cAnim.add (c1);
		cAnim.add (c2);

		lstSpeed.add (Trad.get ("MenuOptionAnimSpeedFast"));
		lstSpeed.add (Trad.get ("MenuOptionAnimSpeedNormal"));
		lstSpeed.add (Trad.get ("MenuOptionAnimSpeedSlow"));
		// animSpeed is used as the selected index, so it must be 0..2 to match the three items
		// just added.
		lstSpeed.select (opt.animSpeed);

		lstDef.add (Trad.get ("MenuOptionAnimBlink"));
		// Only the first ';'-separated token of each Animation entry is shown. It is looked up
		// under the MenuOptionAnim_ key, with the raw token as fallback: a token X shows the
		// translation of MenuOptionAnim_X, or X itself when there is none.
		String lst[] = opt.prop.getTab ("Animation", true);
		for (int i=0; i<lst.length; i++)
		{
		    String r = new MyStringTokenizer (lst[i], ";").nextToken ();
		    r = Trad.getDef ("MenuOptionAnim_" +r, r);
		    lstDef.add (r);
		}
		// animDefault indexes this list, where 0 is blink and the table entries follow.
		lstDef.select (opt.animDefault);

		//////////////////////////////////////////////////////////////////////////
		// Options pour la mise à l'envers des cartes
		//////////////////////////////////////////////////////////////////////////
		MyPanel pHide = new MyPanel (new BorderLayout (10, 10));
		Container cHide = new MyPanel (new GridLayout (3, 1, 10, 0));
		Container cHideTitre = new MyPanel (new FlowLayout (FlowLayout.CENTER, 10, 0));

		pHide.setLight (true);
		cHideTitre.add (new MyLabel (Trad.get ("MenuOptionHide"), fTitle));
		pHide.add ("North", cHideTitre);

		pHide.add ("Center", cHide);

		gHide = new MyCheckboxGroup ();
		MyCheckbox cbHide[] = new MyCheckbox[3];
		cbHide[0] = new MyCheckbox (Trad.get ("MenuOptionHideNo"), gHide, false, GamesOption.HIDE_NONE);
		cbHide[1] = new MyCheckbox (Trad.get ("MenuOptionHideFast"), gHide, false, GamesOption.HIDE_FAST);
		cbHide[2] = new MyCheckbox (Trad.get ("MenuOptionHideSlow"), gHide, false, GamesOption.HIDE_SLOW);

		for (int i=0; i<cbHide.length; i++)
		{
			cbHide[i].setFont (fBold);
			cbHide[i].setEnabled (opt.prop.getBoolean (EMProperties.TAG_MENU_HIDE));
			cHide.add (cbHide[i]);
		}

		// hideMode indexes the boxes directly, so it must be 0..2 in creation order.
		cbHide[opt.hideMode].setState (true);

		//////////////////////////////////////////////////////////////////////////
		// Options pour l'affichage des coordonnées
		//////////////////////////////////////////////////////////////////////////
		MyPanel pCoord = new MyPanel (new BorderLayout (10, 10));
		Container cCoord = new MyPanel (new GridLayout (3, 1, 10, 0));
		Container cCoordTitre = new MyPanel (new FlowLayout (FlowLayout.CENTER, 10, 0));

		pCoord.setLight (true);
		cCoordTitre.add (new MyLabel (Trad.get ("MenuOptionCoord"), fTitle));
		pCoord.add ("North", cCoordTitre);

		pCoord.add ("Center", cCoord);

		gCoord = new MyCheckboxGroup ();
		MyCheckbox cbCoord[] = new MyCheckbox[3];
		cbCoord[0] = new MyCheckbox (Trad.get ("MenuOptionCoordNo"), gCoord, false, GamesOption.COORD_NONE);
		cbCoord[1] = new MyCheckbox (Trad.get ("MenuOptionCoordNum"), gCoord, false, GamesOption.COORD_NUM);
		cbCoord[2] = new MyCheckbox (Trad.get ("MenuOptionCoordAlpha"), gCoord, false, GamesOption.COORD_ALPHA);

		for (int i=0; i<cbCoord.length; i++)
		{
			cbCoord[i].setFont (fBold);
			cbCoord[i].setEnabled (opt.prop.getBoolean (EMProperties.TAG_MENU_COORD));
			cCoord.add (cbCoord[i]);
		}

		// coordMode also indexes the boxes directly and must be 0..2.
		cbCoord[opt.coordMode].setState (true);

		//////////////////////////////////////////////////////////////////////////
		// Assemblage
		//////////////////////////////////////////////////////////////////////////

		MyPanel pFondGeneral = new MyPanel (new BorderLayout (10, 10));
		Container cFondGeneral = new MyPanel (new FlowLayout (FlowLayout.LEFT, 10, 10));
		Container cPrincipal = new MyPanel (new BorderLayout (10, 10));
		Container cRight = new MyPanel (new BorderLayout (10, 10));
		// Two rows of three cells take the five option panels row by row; the animation panel sits
		// on its own in the east column.
		Container cLeft = new MyPanel (new GridLayout (2, 3, 10, 10));
		// Only the outer panel carries the skin's background picture.
		pFondGeneral.setBackgroundPicture (skin.getBack ());
		cLeft.add (pSon);
		cLeft.add (pBack);
		cLeft.add (pPreview);
		cLeft.add (pHide);
		cLeft.add (pCoord);

		cPrincipal.add ("Center", cLeft);
		cPrincipal.add ("East", cRight);
		cRight.add ("North", pAnim);

		cFondGeneral.add (cPrincipal);
		pFondGeneral.add ("Center", cFondGeneral);
		add (pFondGeneral);

		//////////////////////////////////////////////////////////////////////////
		// évènements
		//////////////////////////////////////////////////////////////////////////
		for (int i=0; i<soundList.length; i++) soundList [i].addItemListener (this);
		for (int i=0; i<cbBack.length; i++) cbBack[i].addItemListener (this);
		for (int i=0; i<cbPreview.length; i++) cbPreview[i].addItemListener (this);
		for (int i=0; i<cbHide.length; i++) cbHide[i].addItemListener (this);
		for (int i=0; i<cbCoord.length; i++) cbCoord[i].addItemListener (this);
		cbAnim.addItemListener (this);
		cbSkin.addItemListener (this);
		lstSpeed.addItemListener (this);
		lstDef.addItemListener (this);
		// Passing null works because the handler never reads its argument. This first call copies
		// every initial widget state into opt and sets the enabled state of the animation
		// controls.
		itemStateChanged (null);

		//////////////////////////////////////////////////////////////////////////
		// Zone de boutons
		//////////////////////////////////////////////////////////////////////////
		MyPanel pButtonPanel = new MyPanel (new FlowLayout (FlowLayout.RIGHT, 10, 10));
		// The buttons are added before pack, so pack sizes the dialog with them included.
		pFondGeneral.add (pButtonPanel, "South");

		addButton (Trad.get ("_ButtonOK"), BTN_VALIDATE,  pButtonPanel, "", skin);
		addButton (Trad.get ("_ButtonCancel"), BTN_DEFAULT,  pButtonPanel, "", skin);

		pack ();
		setCenter ();
		show ();
	}

	/**
	 * Returns the original option until actionValidate runs, then the edited clone.
	 */
	public GamesOption get () { return oldOpt; }
	public boolean isOK () { return isOK; }

	//////////////////////////////////////////////////////////////////////////
	// Evènements
	//////////////////////////////////////////////////////////////////////////
	public void actionValidate ()
	{
		// Repointing oldOpt is what publishes the edits through get; updateProp runs on the clone
		// only on this path.
		oldOpt = opt;
		isOK = true;
		opt.updateProp ();
		dispose ();
	}

	/**
	 * Rebuilds every edited field of opt from the widgets on any event, whichever widget fired, so
	 * the event argument is ignored and may be null.
	 */
	public void itemStateChanged (ItemEvent ie)
	{
		// changer le son
		opt.sonOKActif = soundList [0].getState ();
		opt.sonBadActif = soundList [1].getState ();
		opt.sonEndActif = soundList [2].getState ();

		// animations
		opt.animActif = cbAnim.getState ();
		opt.animSkin = cbSkin.getState ();
		opt.animSpeed = lstSpeed.getSelectedIndex ();
		opt.animDefault = lstDef.getSelectedIndex ();

		// chargement du fond de la table de jeu
		opt.backgroundMode = gBack.getSelectedCheckbox ().getId ();
		opt.hideMode = gHide.getSelectedCheckbox ().getId ();
		opt.previewMode = gPreview.getSelectedCheckbox ().getId ();

		// chargement des coordonnées
		opt.coordMode = gCoord.getSelectedCheckbox ().getId ();


		// The animation sub-options follow cbAnim. Unchecking it disables them but leaves their
		// last values in opt.
		cbSkin.setEnabled (opt.animActif);
		lstDef.setEnabled (opt.animActif);
		lstSpeed.setEnabled (opt.animActif);
		lDef.setEnabled (opt.animActif);
		lSpeed.setEnabled (opt.animActif);
	}
}
