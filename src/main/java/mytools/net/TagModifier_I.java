/*
 * Works like the bold modifier for Font.ITALIC: the start tag adds ITALIC and marks itself, and
 * the end tag subtracts it.
 */
package mytools.net;

import java.awt.Font;

public class TagModifier_I extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		int change;
		if (tag.params != null)
			change = -Font.ITALIC;
		else
		{
			change = Font.ITALIC;
			tag.addParam("style", "italic");
		}
		ctx.font = new Font(ctx.font.getName(), ctx.font.getStyle() + change, ctx.font.getSize());
	}
}
