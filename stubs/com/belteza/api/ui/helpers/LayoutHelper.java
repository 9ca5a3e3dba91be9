// Stand-in for the host program's LayoutHelper: hidden tool windows, and the main window's bottom panel.
package com.belteza.api.ui.helpers;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class LayoutHelper {
	public static final String TOOLBAR_EDIT = "edit";

	public static boolean windowsHidden;
	public static JPanel systemPanel;
	public static JFrame mainWindow;

	public static void hideAllWindows() {
		windowsHidden = true;
	}

	public static void restoreAllWindows() {
		windowsHidden = false;
	}

	public static void setSystemPanel(boolean show, JPanel panel) {
		systemPanel = show ? panel : null;
		if (mainWindow != null) {
			if (show) {
				mainWindow.add(panel, BorderLayout.SOUTH);
			} else {
				mainWindow.remove(panel);
			}
			mainWindow.revalidate();
			mainWindow.repaint();
		}
	}
}
