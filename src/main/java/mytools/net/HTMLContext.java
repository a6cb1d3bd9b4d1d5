/*
 * Holds the drawing state for a run of HTML text: font, colour, alignment and a count of pending
 * line breaks. Tag modifiers edit it during layout, and the panel applies it to a Graphics before
 * drawing the text that follows.
 */
package mytools.net;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;

public class HTMLContext
{
	public static final int LEFT = 0;

	public static final int CENTER = 1;

	public static final int RIGHT = 3;

	Font font;

	Color color;

	int align;

	int newLine;

	public HTMLContext(Component c)
	{
		if (c.getParent() == null)
		{
			font = new Font("Serif", Font.PLAIN, 12);
			color = Color.black;
		}
		else
		{
			font = c.getParent().getFont();
			color = c.getParent().getForeground();
		}
		align = LEFT;
		newLine = 0;
	}

	public HTMLContext(HTMLContext ctx)
	{
		font = ctx.font;
		color = ctx.color;
		align = ctx.align;
		// A copy inherits the style but never the pending breaks.
		newLine = 0;
	}

	boolean setGraphics(Graphics g, Point pt)
	{
		g.setFont(font);
		g.setColor(color);
		// Moves pt down by one font height per pending break, and returns whether any break is
		// pending.
		if (newLine != 0 && pt != null)
		{
			pt.y += newLine * g.getFontMetrics().getHeight();
		}
		if (newLine == 0)
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		return new StringBuffer("[").append(font).append(" - ").append(color).append(" nl=").append(newLine)
				.append(" align=").append(align).append("]").toString();
	}
}
