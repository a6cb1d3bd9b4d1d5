/*
 * A DIV without attributes does nothing; otherwise it forces a line break, and a left, center or
 * right align value, in any case, replaces the alignment after the old one is saved for the end
 * tag.
 */
package mytools.net;

public class TagModifier_DIV extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		if (tag.params == null)
			return;
		String str = tag.params.getProperty("align");
		if (str != null)
		{
			String align = str.toUpperCase();
			str = "LEFT";
			if (ctx.align == HTMLContext.CENTER)
				str = "CENTER";
			if (ctx.align == HTMLContext.RIGHT)
				str = "RIGHT";
			tag.addParam("align", str);
			if (align.equals("CENTER"))
				ctx.align = HTMLContext.CENTER;
			if (align.equals("RIGHT"))
				ctx.align = HTMLContext.RIGHT;
			if (align.equals("LEFT"))
				ctx.align = HTMLContext.LEFT;
		}
		ctx.newLine++;
	}
}
