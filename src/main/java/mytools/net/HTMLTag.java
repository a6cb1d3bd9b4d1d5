/*
 * One parsed tag: upper-case name, end flag and lazily made attributes with lower-cased keys;
 * re-adding a key overwrites it, which modifiers use to save state for the end tag.
 */
package mytools.net;

import java.util.Properties;

public class HTMLTag
{
	public String		name;

	public boolean		isEnd;

	public Properties	params;

	public HTMLTag(String name, boolean isEnd)
	{
		this.name = name.toUpperCase();
		this.isEnd = isEnd;
	}

	public void addParam(String varName, String varValue)
	{
		if (params == null)
			params = new Properties();
		params.put(varName.toLowerCase(), varValue);
	}

	public String toString()
	{
		return new StringBuffer("<").append(isEnd ? "/" : "").append(name).append(
				(params == null) ? "" : new StringBuffer(" ").append(params).toString()).append(">").toString();
	}
}
