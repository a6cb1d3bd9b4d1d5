package mytools.awt;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Surface s'etalant à la taille fournie a la creation
 */

public class MyCanvas extends Component {

	private Dimension dim;

	/**
	 * create a new MyCanvas
	 *
	 * @param hc largeur desiree
	 * @param vc hauteur desiree
	 */
	public MyCanvas(int hc, int vc) {
		dim = new Dimension(hc, vc);
	}

	public Dimension getPreferredSize() {
		return dim;
	}

	public Dimension getMaximumSize() {
		return dim;
	}

	public Dimension getMinimumSize() {
		return dim;
	}

	/**
	 * Always returns the fixed size, whatever a layout has set; the object returned is shared.
	 */
	public Dimension getSize() {
		return dim;
	}

	/**
	 * Redéfinit la dimension du canvas
	 */
	public void setSizeMy(int h, int v) {
		// A new Dimension keeps sizes handed out earlier unchanged; invalidate makes the layout
		// ask for the size again.
		dim = new Dimension(h, v);
		invalidate();

	}

}
