/*
 * A large blue label that acts as the play button, and starts a new game on the owning window when
 * pressed. It keeps the cursor it should show in currentCursor: setCursor records and applies a
 * cursor, mouseExited saves the current cursor and shows the default one, and mouseEntered
 * restores the saved cursor. Pressing the label records the default cursor before calling
 * parent.newGame.
 */
package zenviTo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import mytools.awt.MyLabel;

//##################################################
//#                                                #
//#       Classe               ButtonPlay.java     #
//#                                                #
//##################################################
// Définit le bouton au centre de l'écran.
// Permet de jouer
// Version MyLabel
//##################################################
public class ButtonPlay extends MyLabel implements Constantes, MouseListener {
    
    /**
     * The owning window; mousePressed calls its newGame method.
     */
    WEasyMemory parent;
    /**
     * This is the cursor that mouseEntered restores. Only setCursor and mouseExited change it.
     */
    Cursor currentCursor;
    
    //------------------------------------------
    // Constructeur
    //------------------------------------------
    public ButtonPlay (WEasyMemory parent, String msg) {
        super(msg);
        
        this.parent = parent;
        setFont(new Font ("Serif", Font.BOLD, 24));
        setCursor(cursorHand);
        setColor (Color.blue);
        addMouseListener(this);
    }
    //------------------------------------------
    // Mémorise et applique le curseur
    //------------------------------------------
    public void setCursor(Cursor c) {
        // The cursor is recorded before being applied, so that a later mouseEntered brings back
        // this cursor and not the default one.
        currentCursor = c;
        super.setCursor(c);
    }
    //------------------------------------------
    public void mouseExited (MouseEvent e) {
        // super.setCursor bypasses the override, so the saved value stays the button's own cursor
        // while the default cursor is shown.
        currentCursor = this.getCursor();
        super.setCursor(cursorDefault);
    }
    public void mouseReleased (MouseEvent e) {}    
    //------------------------------------------
    // Rend la main au curseur
    //------------------------------------------
    public void mouseEntered (MouseEvent e) {
        super.setCursor(currentCursor);
    }    
    public void mouseClicked (MouseEvent e) {}
    public void mouseDragged (MouseEvent e) {}     
    public void mouseMoved (MouseEvent e)   {} 
    //------------------------------------------
    // Lance le jeu quand on appuie sur le bouton
    //------------------------------------------
    public void mousePressed (MouseEvent e) {
        // The default cursor is recorded here, so after a press the hand cursor stays off. In
        // sequence, a press records the default, mouseExited saves the default, and mouseEntered
        // then restores the default.
        setCursor(cursorDefault);
        parent.newGame();
    }
}
