/*
 * Leaves the context unchanged, so BODY is consumed, not kept as a tag.
 */
package mytools.net;

public class TagModifier_BODY extends TagModifier
{
	/**
	 * @see TagModifier#setContext
	 */
	public void setContext(HTMLContext ctx, HTMLTag tag)
	{
	}
}
