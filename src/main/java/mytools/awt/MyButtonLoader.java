/*
 * Turns an image name into an Image for code that loads button artwork.
 */
package mytools.awt;

import java.awt.Image;

public interface MyButtonLoader {
	public Image loadImage(String name);
}
