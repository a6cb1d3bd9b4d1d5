/*
 * A horizontal progress bar for work nested in levels. Each begin call splits one step of the
 * level above into equal parts, inc advances a level, and end fills the bar. The filled width is
 * shared state between these calls and paint, and the centred caption shows either an estimated
 * time left or a countdown. begin(1, n) must come first, because it sets the full width as step[0]
 * and starts the clock.
 */
package mytools.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Date;

public class MeterBar extends Canvas {
	final static boolean DEBUG = false;

	/**
	 * step[i] is the pixel width of one unit at level i, and qty[i] is the count of units done
	 * there; index 0 holds the whole bar.
	 */
	double step[];
	int qty[];
	public final static int MODE_TIME = 1; 
	public final static int MODE_GO = 2; 

	
	
	/**
	 * nb is the deepest level used; levels run from 1 to nb, so the arrays get nb + 1 slots.
	 */
	public MeterBar(int nb) {
		size = nb + 1;
		step = new double[size];
		qty = new int[size];
		qty[0] = 0;
		txtDate = "";
		mode = MODE_TIME;
	}

	int value = 0;

	long startTime;

	String txtDate;

	int size;

	Color backColor;

	Color mbColor;

	Color txtColor;
	int mode;
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setColors(Color backColor, Color mbColor, Color txtColor) {
		this.backColor = backColor;
		this.mbColor = mbColor;
		this.txtColor = txtColor;
	}

	public void begin(int niv, int nb) {
		if (niv == 1) {
			step[0] = getSize().width;
			startTime = new Date().getTime();
			txtDate = "";
		}
		// each level splits one step of the previous level into nb parts
		step[niv] = step[niv - 1] / nb;

		qty[niv] = 0;
		value = 0;
		for (int i = 0; i < niv; i++) {
			// The sum is cast back to int by the compound assignment. Level 0 adds nothing,
			// because qty[0] stays 0.
			value += qty[i] * step[i];
		}
		repaint();
	}

	public void end() {
		value = getSize().width;
		if (mode==MODE_TIME){
			txtDate = new StringBuffer("Completed in ").append(formatHeure(new Date().getTime() - startTime)).toString();
		} else {
			txtDate = "GO !";
		}
			repaint();
	}

	public void inc(int niv) {
		qty[niv]++;
		value = 0;
		// With width 200, begin(1,4) and begin(2,5), the steps are 50 and 10; qty 2 and 3 give
		// 2*50+3*10 = 130 px.
		for (int i = 1; i <= niv; i++) {
			value += qty[i] * step[i];
		}
		if (value == 0)
			value = 1;
		if (mode==MODE_TIME){
		// Scales the elapsed time by the share still to fill. With 26000 ms elapsed and 130 of 200
		// px filled, 26000*70/130 = 14000 ms, shown as "00:14".
		long resteMs = (new Date().getTime() - startTime) * (getSize().width - value) / value;
		txtDate = new StringBuffer("Estimate time left: ").append(formatHeure(resteMs)).toString();
		} else {
			// This uses integer division: 5 - 5*130/200 = 5 - 3, which shows "2...".
			txtDate = new StringBuffer(""+(5-5*value/getSize().width)).append("...").toString();
		}
		
		repaint();
	}

	String formatHeure(long time) {
		// Minutes are not wrapped into hours, so 3725000 ms gives "62:05".
		return String.format("%02d:%02d", time / 60000, time / 1000 % 60);
	}

	public void paint(Graphics g) {
		g.setColor(mbColor);
		g.fillRect(0, 0, value, getSize().height);
		g.setColor(backColor);
		g.fillRect(value, 0, getSize().width, getSize().height);
		g.setColor(txtColor);
		g.drawString(txtDate, (getSize().width - g.getFontMetrics().stringWidth(txtDate)) / 2, getSize().height - 2);
	}
}
