package mytools.net;

import java.awt.Font;

public class TagModifier_I extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		int change;
		if (tag.params != null)
			change = -2;
		else
		{
			change = 2;
			tag.addParam("style", "italic");
		}
		ctx.font = new Font(ctx.font.getName(), ctx.font.getStyle() + change, ctx.font.getSize());
	}
}
