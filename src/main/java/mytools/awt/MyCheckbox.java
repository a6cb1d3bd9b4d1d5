/*
 * A checkbox drawn on top of a MyLabel whose text it keeps. Releasing the mouse toggles a
 * standalone box. Inside a MyCheckboxGroup, a release always selects the box, and the group clears
 * every other member. A single ItemListener hears each state change. Enabling the box registers it
 * as its own mouse listener and paints it black. Disabling removes the listener and paints it
 * light gray.
 */
package mytools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MyCheckbox extends MyLabel implements ItemSelectable, MouseListener {
	private boolean state;
	private MyCheckboxGroup group;
	private ItemListener listener;
	private int id;
	private int viewMode;

	public static final int VIEW_STD = 0;
	public static final int VIEW_3D = 1;

	public MyCheckbox(String label, MyCheckboxGroup group, boolean state, int id) {
		super(label);

		this.state = state;
		this.id = id;
		// Group membership is fixed here, and it decides both the click rule and whether a square
		// or a circle is drawn.
		if (group != null) {
			this.group = group;
			group.add(this);
		}

		// This registers the mouse listener, without which clicks have no effect.
		setEnabled(true);
		setView(VIEW_STD);
	}

	public MyCheckbox(String label, MyCheckboxGroup group, boolean state) {
		this(label, group, state, 0);
	}

	public MyCheckbox(String label, boolean state) {
		this(label, null, state, 0);
	}

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
		// The listener fires on every call, even when the state does not change.
		if (listener != null)
			listener.itemStateChanged(new ItemEvent(this,
					ItemEvent.ITEM_STATE_CHANGED,
					this, this.state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

		// Only a true state makes the group clear the others. Those calls pass false, so they do
		// not trigger it again.
		if ((group != null) && state)
			group.setSelectedCheckbox(this);
		invalidate();
	}

	public void setEnabled(boolean bool) {
		super.setEnabled(bool);
		if (bool) {
			setColor(Color.black);
			// Removing first keeps repeated enabling from registering twice. Otherwise one release
			// would toggle twice and leave the state unchanged.
			removeMouseListener(this);
			addMouseListener(this);
		} else {
			setColor(Color.lightGray);
			removeMouseListener(this);
		}
	}

	/**
	 * @see java.awt.ItemSelectable#addItemListener(java.awt.event.ItemListener)
	 */
	public synchronized void addItemListener(ItemListener listener) {
		// Only one listener is kept, so a new one replaces the old.
		this.listener = listener;
	}

	/**
	 * returns a one-element array holding this checkbox if it is checked,
	 * or null otherwise
	 */
	public Object[] getSelectedObjects() {
		// The array always has length 1, and its element is null when the box is unchecked.
		Object[] result = new Object[1];
		if (state) result[0] = this;
		else result[0] = null;
		return result;
	}

	/**
	 * @see java.awt.ItemSelectable#removeItemListener(java.awt.event.ItemListener)
	 */
	public void removeItemListener(ItemListener il) {
		if (listener == il) this.listener = null;
	}

	public int getId() {
		return id;
	}

	public void setView(int vue) {
		this.viewMode = vue;
	}

	public int getMarginH() {
		// The margin is 5 px of padding, 5 px of gap and the box's width, which is the font size:
		// 12pt gives 22.
		return 5 + 5 + getFont().getSize();
	}

	public void paint(Graphics g) {
		super.paint(g);

		switch (viewMode) {
			case VIEW_STD:
			default:
				drawStd(g);
		}
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mousePressed(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	public void mouseReleased(MouseEvent me) {
		// A grouped box cannot be unchecked by clicking it.
		if (group == null) setState(!state);
		else setState(true);
	}

	private void drawStd(Graphics g) {
		final int size = getFont().getSize();
		if (group == null) {
			// With a 12pt font, the square runs from (5,6) to (16,17), and the cross joins its
			// opposite corners.
			g.drawRect(5, 6, size - 1, size - 1);
			if (state) {
				g.drawLine(5, 6, 5 + size - 1, 5 + size);
				g.drawLine(5, 5 + size, 5 + size - 1, 6);
			}
		} else {
			g.drawOval(5, 5, size, size);
			// With size 12, the dot is 7 px wide and inset 3 px inside the circle.
			if (state) g.fillOval(8, 8, size - 5, size - 5);
		}
	}

	private void draw3D(Graphics g) {
		final int size = getFont().getSize();
		if (group == null) {
			g.drawRect(5, 6, size - 1, size - 1);
			g.setColor(Color.darkGray);
			g.drawLine(6, 7, 5 + size - 2, 7);
			g.drawLine(6, 7, 6, 5 + size - 2);

			g.drawLine(6, 5 + size + 1, 5 + size, 5 + size + 1);
			g.drawLine(5 + size, 7, 5 + size, 5 + size);

			if (state) {
				g.setColor(Color.green);
				g.drawLine(5, 6, 5 + size - 1, 5 + size);
				g.drawLine(5, 5 + size, 5 + size - 1, 6);
			}
		} else {
			g.drawOval(5, 5, size, size);
			if (state) g.fillOval(8, 8, size - 5, size - 5);
		}

	}
}
