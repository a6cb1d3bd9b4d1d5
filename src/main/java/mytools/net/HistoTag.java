/*
 * Keeps a stack of open start tags per name, so an end tag matches the latest one; popping an
 * unknown name throws.
 */
package mytools.net;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Permet de mémoriser l'historique des balises HTML
 *
 */
class HistoTag extends Hashtable
{
	void put(String tag, HTMLTag value)
	{
		if (!containsKey(tag))
			super.put(tag, new Stack());
		((Stack) super.get(tag)).push(value);
	}

	HTMLTag pop(String tag)
	{
		return (HTMLTag) ((Stack) super.get(tag)).pop();
	}
}
