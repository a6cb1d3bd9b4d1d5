/*
 * Brightens or darkens an image by adding one signed offset to each pixel's red, green and blue
 * channels, clamped to 0..255, and always makes the pixel fully opaque.
 */
package mytools.awt;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class LightFilter extends RGBImageFilter {
	int delta;

	public LightFilter(int delta) {
		this.delta = delta;
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		int rs = (rgb & 0xff0000) >> 16;
		int gs = (rgb & 0xff00) >> 8;
		int bs = (rgb & 0xff);
		rs += delta;
		gs += delta;
		bs += delta;
		// Any sum outside 0..255 sets bits above the low byte: 250+10=260 (0x104) becomes 255, and
		// a negative sum becomes 0.
		if ((rs & 0xff00) != 0) rs = (rs < 0) ? 0 : 0xff;
		if ((gs & 0xff00) != 0) gs = (gs < 0) ? 0 : 0xff;
		if ((bs & 0xff00) != 0) bs = (bs < 0) ? 0 : 0xff;
		return 0xff000000 | (rs << 16) | (gs << 8) | (bs);
	}

	public Image getFilteredImage(Component c, Image img) {
		return c.createImage(new FilteredImageSource(img.getSource(), this));
	}
}
