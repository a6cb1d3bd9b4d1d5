package mytools.net;

public abstract class TagModifier
{
	/**
	 * Rcupre les infos d'un tag pour modifier le contexte labor
	 * 
	 * @param ctx
	 *            Contexte courant
	 * @param tag
	 *            Balise  interprter
	 */
	public abstract void setContext(HTMLContext ctx, HTMLTag tag);
}
