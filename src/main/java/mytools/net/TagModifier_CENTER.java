/*
 * A start tag centers and saves the old alignment number; its end tag restores it; both force a
 * line break.
 */
package mytools.net;

public class TagModifier_CENTER extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		int al;
		if (tag.params != null)
			al = Integer.parseInt(tag.params.getProperty("align"));
		else
		{
			al = HTMLContext.CENTER;
			tag.addParam("align", String.valueOf(ctx.align));
		}
		ctx.newLine++;
		ctx.align = al;
	}
}
