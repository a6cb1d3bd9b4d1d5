package mytools.net;

/**
 * Loaded by the name TagModifier_<TAG>, so subclasses need a public no-arg constructor.
 */
public abstract class TagModifier
{
	/**
	 * Récupère les infos d'un tag pour modifier le contexte élaboré
	 * 
	 * @param ctx
	 *            Contexte courant
	 * @param tag
	 *            Balise à interpréter
	 */
	public abstract void setContext(HTMLContext ctx, HTMLTag tag);
}
