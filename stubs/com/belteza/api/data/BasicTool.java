// Stand-in for the host program's BasicTool: a toolbar action, selected while the tool is active.
package com.belteza.api.data;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class BasicTool extends AbstractAction implements ToolInterface {
	public BasicTool(String name, Icon icon, boolean first, boolean second) {
		super(name, icon);
		putValue(SELECTED_KEY, false);
	}

	public void setActive(boolean active) {
		putValue(SELECTED_KEY, active);
	}

	public void actionPerformed(ActionEvent e) {
		setActive(Boolean.TRUE.equals(getValue(SELECTED_KEY)));
	}
}
