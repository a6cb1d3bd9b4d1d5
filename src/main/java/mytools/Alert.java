package mytools;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * fenetre de dialogue Alert
 * 
 * Alert(owner,title,text,What) title = titre de l'alerte text = texte de l'alerte What = actions possibles (addition de
 * plusieurs composantes public static final int
 */
public class Alert extends Dialog implements WindowListener, ActionListener
{
    /**
     * Flags are powers of two so What can be a sum of them, e.g. YES + NO = 6.
     */
    public static final int CANCEL = 1;
    public static final int NO = 2;
    public static final int YES = 4;
    public static final int OK = 8;

    int value;
    int defaultValue;

    public Alert(Frame owner, String title, String text, int What)
    {
        // The dialog is modal, so setVisible(true) blocks until dispose and getChoice is
        // meaningful once the constructor returns.
        super(owner, title, true);

        this.addWindowListener(this);
        int reste = What;

        // au centre, on met le texte
        this.add("Center", new Label(text));

        Panel panBoutton = new Panel(new FlowLayout(FlowLayout.RIGHT));

        Button buttonCurrent = null;

        // Flags are taken from largest to smallest, so each test sees only what is left. Buttons
        // appear as OK, Yes, No, Cancel, and defaultValue ends as the smallest flag offered, e.g.
        // What = 6 gives Yes and No with default NO.
        if (reste >= OK)
        {
            buttonCurrent = new Button(Trad.get("_ButtonOK"));
            defaultValue = OK;
            reste -= OK;
            panBoutton.add(buttonCurrent);
            buttonCurrent.addActionListener(this);
        }
        if (reste >= YES)
        {
            buttonCurrent = new Button(Trad.get("_ButtonYes"));
            defaultValue = YES;
            reste -= YES;
            panBoutton.add(buttonCurrent);
            buttonCurrent.addActionListener(this);
        }
        if (reste >= NO)
        {
            buttonCurrent = new Button(Trad.get("_ButtonNo"));
            defaultValue = NO;
            reste -= NO;
            panBoutton.add(buttonCurrent);
            buttonCurrent.addActionListener(this);
        }
        if (reste >= CANCEL)
        {
            buttonCurrent = new Button(Trad.get("_ButtonCancel"));
            defaultValue = CANCEL;
            reste -= CANCEL;
            panBoutton.add(buttonCurrent);
            buttonCurrent.addActionListener(this);
        }

        // dans le sud, on met des boutons predefinis
        this.add("South", panBoutton);

        this.setResizable(false);
        // pack comes before setLocation so getSize already holds the final size used for centring.
        this.pack();
        // centre la fenetre une fois sa taille connue
        this.setLocation((this.getToolkit().getScreenSize().width - this.getSize().width) / 2,
                        (this.getToolkit().getScreenSize().height - this.getSize().height) / 2);
        this.setVisible(true);
    }

    public int getChoice()
    {
        // methode permettant de resupperer la valeur du bouton activé */
        return value;
    }

     /************************************************************************
     * cette classe s'occupe du traitement des boutons initialise la valeur de sortie
     **************************************************************************/
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The choice is read back from the label, so the four translated labels must all differ.
        // If none matches, value stays 0.
        Button b = (Button) e.getSource();
        String text = b.getLabel();

        if (text.equals(Trad.get("_ButtonOK")))
            value = OK;
        if (text.equals(Trad.get("_ButtonYes")))
            value = YES;
        if (text.equals(Trad.get("_ButtonNo")))
            value = NO;
        if (text.equals(Trad.get("_ButtonCancel")))
            value = CANCEL;
        this.dispose();
    }

    /*****************************
     * les ecouteurs d'evennements ** qui ne servent a rien **
     *****************************
     */
    @Override
    public void windowActivated(WindowEvent e) { }
    @Override
    public void windowDeactivated(WindowEvent e) { }
    @Override
    public void windowOpened(WindowEvent e) { }
    @Override
    public void windowIconified(WindowEvent e) { }
    @Override
    public void windowDeiconified(WindowEvent e) { }
    @Override
    public void windowClosed(WindowEvent e) { }

    /**
     * lorsque la fenetre est fermee a partir de la croix de windows on simule l'appui du bouton le plus petit
     */
    @Override
    public void windowClosing(WindowEvent e)
    {
        // choix par defaut
        this.value = this.defaultValue;
        // Closing ends the modal wait with defaultValue, which is 0 if What offered no button.
        this.dispose();
    }
}
