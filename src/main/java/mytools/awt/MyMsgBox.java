package mytools.awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;

import mytools.Trad;

/**
 * InfoMator - MyMsgBox
 */

public class MyMsgBox extends MyDialog {

  // constructeurs ************************************************************

	/**
	 * Msgbox constructor
	 * @param parent : fenêtre parent (la boite par dessus la fenêtre)
	 * @param title : titre de la boite
	 * @param info : information à afficher
	 * @param skin : skin utilisé (pour le bouton)
	 */

	public MyMsgBox(Frame parent,String title,String info,MySkin skin) {
		super(parent,title);

		// panel général
		MyPanel p = new MyPanel(new BorderLayout(0,0));
		p.setBackgroundPicture(skin.getBack().getLight(this));
		add(p);
		// panel pour bouton
		MyPanel pOkBouton = new MyPanel(new FlowLayout());
		p.add("South",pOkBouton);
		addButton(Trad.get("_ButtonOK"),BTN_VALIDATE,pOkBouton,"",skin);

		// affichage information
		Font f = new Font(getFont().getName(),Font.BOLD,getFont().getSize()+2);
		MyLabel area = new MyLabel(info,f);
		if (area.getPreferredSize().width < Toolkit.getDefaultToolkit().getScreenSize().width/2)
			p.add("Center",area);
		else { // texte très grand
			TextArea textArea = new TextArea(info,5,40,TextArea.SCROLLBARS_VERTICAL_ONLY);
			textArea.setFont(f);
			textArea.setEditable(false);
			p.add("Center",textArea);
		}

		pack();
		setCenter();
		show();
	}
}
