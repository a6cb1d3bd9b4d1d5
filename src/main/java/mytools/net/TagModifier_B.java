package mytools.net;

import java.awt.Font;

public class TagModifier_B extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		int change;
		if (tag.params != null)
			change = -1;
		else
		{
			change = 1;
			tag.addParam("style", "bold");
		}
		ctx.font = new Font(ctx.font.getName(), ctx.font.getStyle() + change, ctx.font.getSize());
	}
}
