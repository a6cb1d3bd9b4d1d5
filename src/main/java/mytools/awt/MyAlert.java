/*
 * Shows a titled frame with one centred label, sized to that label and placed in the middle of the
 * screen. It is made visible only when show is true, and closing it disposes only this window.
 */
package mytools.awt;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Fenetre d'information (message au centre), centree a l'ecran.
 */
public class MyAlert extends Frame {

	public MyAlert(String title, String message, boolean show) {
		super(title);
		setLayout(new BorderLayout());
		add("Center", new Label(message, Label.CENTER));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		// Needs the size computed by pack. For a 1024 pixel wide screen and a 200 pixel wide
		// window, x is (1024-200)/2 = 412.
		setLocation((getToolkit().getScreenSize().width-getSize().width)/2,(getToolkit().getScreenSize().height-getSize().height)/2);
		if (show)
			setVisible(true);
	}
}
