/*
 * Holds the members of a radio group and keeps one selection by unchecking every other member when
 * one is selected.
 */
package mytools.awt;

import java.util.Enumeration;
import java.util.Vector;

public class MyCheckboxGroup {
	Vector list = new Vector();

	public void setSelectedCheckbox(MyCheckbox box) {
		Enumeration enume = list.elements();
		while(enume.hasMoreElements()){
			MyCheckbox cb = (MyCheckbox)enume.nextElement();
			if (cb!=box) cb.setState(false);
		}
	}

	public MyCheckbox getSelectedCheckbox() {
		Enumeration enume = list.elements();
		MyCheckbox cb = null;
		while(enume.hasMoreElements()){
			cb = (MyCheckbox)enume.nextElement();
			// Returns the first checked member in the order it was added, or null if none is
			// checked.
			if (cb.getState()) return cb;
		}
		return null;
	}

	void add(MyCheckbox cb){
		list.addElement(cb);
	}

}
