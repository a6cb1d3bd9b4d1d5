/*
 * Parses HTML text from a URL or a string into one list, in document order, of text runs (Strings)
 * and tags (HTMLTag). A single-pass state machine splits tags from text, collapses whitespace and
 * collects quoted or bare attribute values. Callers then walk the list, as the panel does, or ask
 * it for a tag or for its plain text.
 */
package mytools.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.Vector;

import outils.Msg;

public class HTMLPage
{
	public Vector	page;

	public HTMLPage(URL url) throws IOException
	{
		try (InputStream in = (InputStream) url.getContent())
		{
			InputStreamReader reader = new InputStreamReader(in);
			readPage(reader);
		}
	}

	public HTMLPage(String content, String defaultFont)
	{
		try
		{
			// When given, defaultFont is put in front and a closing </FONT> appended, so it is
			// expected to open a FONT tag; failures go to Msg instead of being thrown.
			if (defaultFont != null)
				content = new StringBuffer(defaultFont).append(content).append("</FONT>").toString();
			StringReader reader = new StringReader(content);
			readPage(reader);
		}
		catch (Exception e)
		{
			Msg.erreur("HTMLPage", e);
		}
	}

	static final int	  IDLE		  = 0;

	static final int	  PARAM		  = 2;

	private void readPage(Reader reader) throws IOException
	{
		StringBuffer data;
		page = new Vector();
		BufferedReader inReader = new BufferedReader(reader);
		int read = 0;
		int lastChar = ' ';
		int delimiter = ' ';
		int state = IDLE;
		// In PARAM state, readTagName holds until the name ends, readTagEnd records a '/' seen
		// there, waitParamValue lets the next '=' turn data into paramName, and waitDelimiter is
		// set while inside quotes opened by delimiter.
		boolean readTagName = false;
		boolean readTagEnd = false;
		boolean waitParamValue = false;
		boolean waitDelimiter = false;
		HTMLTag tag = null;
		String paramName = "";
		data = new StringBuffer();
		while ((read = inReader.read()) != -1)
		{
			char ch = (char) read;
			switch (state)
			{
				case IDLE:
					switch (ch)
					{
						case '<':
							state = PARAM;
							readTagName = true;
							readTagEnd = false;
							waitParamValue = false;
							waitDelimiter = false;
							if (data.length() != 0)
								page.addElement(data.toString());
							data = new StringBuffer();
							break;
						case '\r':
							break;
						// A newline falls through as a space, and a space is kept only if the
						// previous character was not one; since lastChar starts as a space,
						// leading blanks go and any run of spaces and newlines becomes one space.
						case '\n':
							ch = ' ';
						default:
							if (ch != ' ' || lastChar != ' ')
								data.append(ch);
							break;
					}
					break;
				case PARAM:
					switch (ch)
					{
						case '/':
							if (readTagName)
								readTagEnd = true;
							else
								data.append(ch);
							break;
						// Only the same quote character closes a value, the other kind is kept
						// literally, and the quotes themselves are never stored.
						case '"':
						case '\'':
							if (waitDelimiter)
							{
								if (ch == delimiter)
									waitDelimiter = false;
								else
									data.append(ch);
							}
							else
							{
								waitDelimiter = true;
								delimiter = ch;
							}
							break;
						case ' ':
						case '>':
							if (waitDelimiter)
							{
								data.append(ch);
							}
							else
							{
								// The first token becomes the upper-cased tag name and later ones
								// are values of paramName, so a bare attribute without '=' is
								// dropped; for <font color=red>, the space makes FONT, '=' makes
								// "color" the paramName, and '>' adds color=red and emits the tag.
								if (readTagName)
								{
									readTagName = false;
									tag = new HTMLTag(data.toString().toUpperCase(), readTagEnd);
								}
								else
								{
									if (!paramName.equals(""))
										tag.addParam(paramName, data.toString());
									paramName = "";
								}
								waitParamValue = true;
								data = new StringBuffer();
								if (read == '>')
								{
									state = IDLE;
									page.addElement(tag);
								}
							}
							break;
						case '=':
							if (waitParamValue)
							{
								waitParamValue = false;
								paramName = data.toString();
								data = new StringBuffer();
							}
							else
								data.append(ch);
							break;
						case '\r':
							break;
						case '\n':
							break;
						default:
							data.append(ch);
							break;
					}
			}
			lastChar = ch;
		}
		// Text still buffered at end of input is kept as a final String, even from a tag left
		// open.
		if (data.length() != 0)
			page.addElement(data.toString());
	}

	public boolean existsTag(String tagName)
	{
		boolean found = false;
		for (int i = 0; i < page.size() && !found; i++)
		{
			Object obj = page.elementAt(i);
			// Start and end tags both match, and names are stored upper-case, so tagName must be
			// upper-case.
			if (obj instanceof HTMLTag)
				found = ((HTMLTag) obj).name.equals(tagName);
		}
		return found;
	}

	public String getText()
	{
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < page.size(); i++)
		{
			Object obj = page.elementAt(i);
			if (obj instanceof String)
			{
				buff.append((String) obj);
				buff.append(" ");
			}
		}
		return buff.toString();
	}
}
