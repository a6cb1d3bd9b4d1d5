/*
 * Lays out and paints a parsed HTMLPage in a fixed-width area. setContent turns the page into
 * viewList, alternating HTMLContext entries and text, by letting a TagModifier_<name> class edit
 * the current context for each tag. paint wraps words into lineList, and afficheLigne draws each
 * buffered line with its alignment, sharing pt, lineWidth and lineContext; a taller result
 * enlarges dim and a ScrollPane parent.
 */
package mytools.net;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.ScrollPane;
import java.util.Vector;

import mytools.awt.MyPanel;
import mytools.util.MyStringTokenizer;

public class HTMLPanel extends MyPanel
{
	static final boolean	DEBUG		= false;

	public static final int	MARGIN		= 5;

	Vector					viewList;

	Vector					lineList;

	HistoTag				histo;

	Dimension				dim;

	int						lineWidth;

	HTMLContext				lineContext;

	int						margin;

	public HTMLPanel(Dimension dim)
	{
		this(dim, MARGIN);
	}

	public HTMLPanel(Dimension dim, int margin)
	{
		this.dim = dim;
		histo = new HistoTag();
		viewList = new Vector();
		lineList = new Vector();
		this.margin = margin;
	}

	public Dimension getMinimumSize()
	{
		return dim;
	}

	public Dimension getPreferredSize()
	{
		return dim;
	}

	public void setContent(HTMLPage content)
	{
		setContent(content, false);
	}

	public void setContent(HTMLPage content, boolean hasBodyTag)
	{
		// Unless hasBodyTag is true, everything before a BODY start tag is skipped; a BODY end tag
		// stops collection.
		boolean startCounting = hasBodyTag;
		HTMLContext ctx = new HTMLContext(this); // Affichage par défaut, jusqu'à une init possible
		HTMLContext lastCtx = ctx;
		viewList.removeAllElements();
		for (int i = 0; i < content.page.size(); i++)
		{
			Object obj = content.page.elementAt(i);
			if (obj instanceof HTMLTag)
			{
				HTMLTag tag = (HTMLTag) obj;
				if (tag.name.equals("BODY"))
					startCounting = !tag.isEnd;
				if (startCounting)
				{
					TagModifier tm;
					try
					{
						// A tag with no modifier class, or any failure in this block such as an
						// end tag with no stored start, is kept in viewList, where paint ignores
						// it.
						tm = (TagModifier) Class.forName(
								new StringBuffer("mytools.net.TagModifier_").append(tag.name).toString()).newInstance();
						// ctx is null once emitted before text, so later tags edit a fresh copy
						// and emitted entries never change.
						if (ctx == null)
							ctx = new HTMLContext(lastCtx);
						// An end tag is given its matching start tag, whose params the modifier
						// filled with the values to restore.
						if (tag.isEnd)
							tm.setContext(ctx, histo.pop(tag.name));
						else
						{
							tm.setContext(ctx, tag);
							histo.put(tag.name, tag);
						}
					}
					catch (Exception e)
					{
						// Ce tag n'a pas d'effet sur la présentation
						viewList.addElement(tag);
					}
				}
			}
			else if (startCounting)
			{
				if (ctx != null)
				{
					viewList.addElement(ctx);
					lastCtx = ctx;
					ctx = null;
				}
				viewList.addElement(obj);
			}
		}
		repaint();
	}

	private void afficheLigne(Graphics g, Point pt)
	{
		int oldY = pt.y;
		int initX = pt.x;
		HTMLContext ctx = lineContext;
		ctx.setGraphics(g, (initX == margin) ? null : pt);
		switch (ctx.align)
		{
			case HTMLContext.CENTER:
				pt.x = (dim.width - lineWidth) / 2;
				break;
			case HTMLContext.RIGHT:
				pt.x = dim.width - lineWidth;
				break;
			default:
				pt.x = margin;
		}
		int startX = pt.x;
		for (int i = 0; i < lineList.size(); i++)
		{
			if (lineList.elementAt(i) instanceof HTMLContext)
			{
				ctx = (HTMLContext) lineList.elementAt(i);
				// Breaks requested before anything is drawn on the line don't move y.
				ctx.setGraphics(g, (startX == pt.x) ? null : pt);
			}
			else if (lineList.elementAt(i) instanceof String)
			{
				String str = lineList.elementAt(i).toString();
				g.drawString(str, pt.x, pt.y + g.getFontMetrics().getAscent());
				pt.x += g.getFontMetrics().stringWidth(str);
			}
		}
		// If no break moved y, one line height is added, unless a left-aligned line drew nothing.
		if (pt.y == oldY && pt.x != margin)
			pt.y += g.getFontMetrics().getHeight();
		lineList.removeAllElements();
		lineWidth = 0;
		// The next line starts with the last context applied here, so font, colour and alignment
		// carry over.
		lineContext = new HTMLContext(ctx);
		lineContext.newLine = 0;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Point pt = new Point(margin, margin);
		lineList.removeAllElements();
		lineWidth = 0;
		lineContext = new HTMLContext(this); // Affichage par défaut, jusqu'à une init possible
		for (int i = 0; i < viewList.size(); i++)
		{
			if (viewList.elementAt(i) instanceof HTMLContext)
			{
				HTMLContext ctx = (HTMLContext) viewList.elementAt(i);
				lineList.addElement(ctx);
				// A context with pending breaks ends the current line, so the line is flushed with
				// it as its last item.
				if (ctx.setGraphics(g, null))
				{
					afficheLigne(g, pt);
				}
			}
			else if (viewList.elementAt(i) instanceof String)
			{
				String data = viewList.elementAt(i).toString();
				MyStringTokenizer token = new MyStringTokenizer(data, " ");
				while (token.hasMoreToken())
				{
					String str = token.nextToken();
					int strLen = g.getFontMetrics().stringWidth(str);
					// Widths use the font last set on g; with width 200 and margin 5, lineWidth
					// 150 plus a 45-wide word gives 205, so the line is flushed first.
					if (lineWidth + strLen + 2 * margin >= dim.width)
					{
						afficheLigne(g, pt);
					}
					lineWidth += strLen;
					lineList.addElement(str);
					if (token.hasMoreToken())
					{
						str = " ";
						strLen = g.getFontMetrics().stringWidth(str);
						lineWidth += strLen;
						lineList.addElement(str);
					}
				}
			}
		}
		afficheLigne(g, pt);
		// dim is also returned as the preferred size, so growing its height makes the panel
		// taller; a ScrollPane parent is made 50 pixels taller still.
		if (pt.y > dim.height)
		{
			dim.height = pt.y;
			Component comp = getParent();
			if (comp instanceof ScrollPane)
			{
				comp.setSize(comp.getSize().width, dim.height + 50);
				comp.getParent().validate();
			}
		}
	}
}
