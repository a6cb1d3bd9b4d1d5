/*
 * A start tag adds Font.BOLD and marks itself; its end tag gets that marked start tag and
 * subtracts BOLD.
 */
package mytools.net;

import java.awt.Font;

public class TagModifier_B extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		int change;
		if (tag.params != null)
			change = -Font.BOLD;
		else
		{
			change = Font.BOLD;
			tag.addParam("style", "bold");
		}
		ctx.font = new Font(ctx.font.getName(), ctx.font.getStyle() + change, ctx.font.getSize());
	}
}
