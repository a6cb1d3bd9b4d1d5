/*
 * A modal dialog that lists nine JVM system properties in two columns: the property name at the
 * left margin and its value at x = COLONNE_2. The constructor sets the title, width and starting
 * height, then shows the dialog. Every paint reads the properties afresh and writes them in three
 * groups of three (Java runtime, operating system, separators), with an espaceV gap between
 * groups, then calls retaille.
 */
package zenviTo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;

import mytools.Trad;

import outils.BoiteModale;

//##################################################
//#                                                #
//#       Classe               BoiteSI.java        #
//#                                                #
//##################################################
// La boite System Infos
//##################################################
public class BoiteSI extends BoiteModale implements Constantes{
    
    /**
     * LARGEUR is the dialog width; the starting height of 100 is set separately in the
     * constructor.
     */
    static final  int LARGEUR        =  400;
    static final  int MARGE_GAUCHE   =  2;
    /**
     * COLONNE_2 (120) is the x position passed to ecritA for every value, so all values line up in
     * one column regardless of the label's length.
     */
    static final  int COLONNE_2      =  120;
    /**
     * TAILLE_SAUT (7) is the vertical gap passed to espaceV between the three groups.
     */
    static final  int TAILLE_SAUT    =  7;
    
    //----------------------------------------------------------
    // Constructeur
    //----------------------------------------------------------
    public BoiteSI (Frame f) {
        // The title comes from the translation key "MenuHelpInfo".
        super (f, Trad.get("MenuHelpInfo"));        
        // Redefinition
        setSize (LARGEUR, 100);
        setVisible(true);
    }
    //----------------------------------------------------------
    // Redefinition de paint
    //----------------------------------------------------------
    public void paint (Graphics g) {
        setMargesV(getInsets().top, getInsets().bottom);
        // The left margin is the left inset plus MARGE_GAUCHE (2), and the right margin is the
        // right inset alone.
        setMargesH(getInsets().left+MARGE_GAUCHE, getInsets().right);
        
        g.setColor(Color.black);
        g.setFont (new Font ("TimesRoman", Font.PLAIN, 14));
        
        ligneSuivante (g);
        ecritGauche(g, "java.version :");
        // Each label is written with ecritGauche and its value is written with ecritA at
        // COLONNE_2, always as a pair in that order.
        ecritA (g, System.getProperty("java.version"), COLONNE_2);
        
        ecritGauche(g, "java.vendor :");
        ecritA (g, System.getProperty("java.vendor"), COLONNE_2);
        
        ecritGauche(g, "java.class.version :");
        ecritA (g, System.getProperty("java.class.version"), COLONNE_2);
        
        // The gap separates the runtime group from the operating-system group; the same gap is
        // used again before the separators.
        espaceV(TAILLE_SAUT);
        ecritGauche(g, "os.name :");
        ecritA (g, System.getProperty("os.name"), COLONNE_2);
        
        ecritGauche(g, "os.arch :");
        ecritA (g, System.getProperty("os.arch"), COLONNE_2);
        
        ecritGauche(g, "os.version :");
        ecritA (g, System.getProperty("os.version"), COLONNE_2);                 

        espaceV(TAILLE_SAUT);
        ecritGauche(g, "file.separator :");
        ecritA (g, System.getProperty("file.separator"), COLONNE_2);    
        
        ecritGauche(g, "path.separator :");
        ecritA (g, System.getProperty("path.separator"), COLONNE_2);    
        
        ecritGauche(g, "line.separator :");
        ecritA (g, System.getProperty("line.separator"), COLONNE_2);    
        
        ligneSuivante (g);        
		// retaille is called only after all nine rows and the final ligneSuivante.
		retaille();
    }
}
