/*
 * Each BR adds one pending break, one font height when painted.
 */
package mytools.net;

public class TagModifier_BR extends TagModifier
{
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
		ctx.newLine++;
	}
}
