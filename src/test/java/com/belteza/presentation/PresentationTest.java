/*
 * Tests the presentation tool that the plug-in's Activator offers once Host has started a Felix
 * framework with named viewpoints. Tests switch the professional edition on, fetch the tool
 * service, activate it and read the bottom panel that LayoutHelper holds: the previous button on
 * the west, a label in the center and the next button on the east. The stubs keep their state in
 * static fields, so reset runs after every test to put it back to defaults.
 */
package com.belteza.presentation;

import static java.awt.BorderLayout.*;
import static org.junit.Assert.*;

import com.belteza.Host;
import com.belteza.api.Api;
import com.belteza.api.SystemSettings;
import com.belteza.api.data.ProjectManagerInterface;
import com.belteza.api.data.ToolInterface;
import com.belteza.api.ui.helpers.LayoutHelper;
import com.belteza.viewpoint.ViewpointObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class PresentationTest {
	@After
	public void reset() {
		// Without this, a professional flag, hidden windows or a changed key handler from one test
		// would carry into the next; passing null installs a new default focus manager.
		SystemSettings.setProfessional(false);
		LayoutHelper.restoreAllWindows();
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
	}

	private static ToolInterface tool(BundleContext context) {
		return context.getService(context.getServiceReference(ToolInterface.class));
	}

	private static Component part(String where) {
		// The panel is null while the tool is inactive, so calling this then throws a
		// NullPointerException.
		return ((BorderLayout) LayoutHelper.systemPanel.getLayout()).getLayoutComponent(where);
	}

	private static void click(String where) {
		((JButton) part(where)).doClick();
	}

	/**
	 * Sends a plain KEY_PRESSED space with no modifiers straight to the current manager, which is
	 * what the stub Shortcut.isEvent matches.
	 */
	private static void pressSpace() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(
		    new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
	}

	/**
	 * For example, the first of three viewpoints gives previous disabled and next enabled.
	 */
	private static void assertShown(String camera, String label, boolean previous, boolean next) {
		assertEquals(camera, ViewpointObject.camera.getName());
		assertEquals(label, ((JLabel) part(CENTER)).getText());
		assertEquals(previous, part(WEST).isEnabled());
		assertEquals(next, part(EAST).isEnabled());
	}

	@Test
	public void offersTheToolOnTheProfessionalEditionOnly() throws Exception {
		assertNull(Host.start("Front").getServiceReference(ToolInterface.class));
		SystemSettings.setProfessional(true);
		// With the stub constants this builds the filter "(toolbar=edit)".
		String edit = "(" + Api.TOOLBAR + "=" + LayoutHelper.TOOLBAR_EDIT + ")";
		assertEquals(1, Host.start("Front").getServiceReferences(ToolInterface.class, edit).size());
	}

	@Test
	public void entersStepsThroughAndLeaves() throws Exception {
		SystemSettings.setProfessional(true);
		ToolInterface tool = tool(Host.start("Front", "Side", "Top"));
		tool.setActive(true);
		assertTrue(LayoutHelper.windowsHidden);
		assertShown("Front", "Front - (1 of 3 viewpoints)", false, true);
		click(EAST);
		assertShown("Side", "Side - (2 of 3 viewpoints)", true, true);
		click(EAST);
		assertShown("Top", "Top - (3 of 3 viewpoints)", true, false);
		// Two steps back lead from Top to Front.
		click(WEST);
		click(WEST);
		assertShown("Front", "Front - (1 of 3 viewpoints)", false, true);
		tool.setActive(false);
		assertFalse(LayoutHelper.windowsHidden);
		assertNull(LayoutHelper.systemPanel);
	}

	@Test
	public void aProjectWithoutViewpointsHasNoNext() throws Exception {
		SystemSettings.setProfessional(true);
		BundleContext context = Host.start("Front");
		tool(context).setActive(true);
		// The stub hands out its own list, so clearing it empties the project before the second
		// activation reads it again; the camera stays on Front from the first activation.
		context.getService(context.getServiceReference(ProjectManagerInterface.class)).getOrderedData().clear();
		tool(context).setActive(true);
		assertShown("Front", "None - (0 of 0 viewpoints)", false, false);
	}

	@Test
	public void spaceEntersPresentationModeUntilStopped() throws Exception {
		// Host.start runs while the edition is off, and the final assertion shows that its
		// Activator does not react to space; only the Activator started here can be stopped.
		BundleContext context = Host.start("Front", "Side");
		SystemSettings.setProfessional(true);
		Activator activator = new Activator();
		activator.start(context);
		pressSpace();
		assertTrue(LayoutHelper.windowsHidden);
		assertShown("Front", "Front - (1 of 2 viewpoints)", false, true);
		// Restoring first means the last assertion shows that the second space did nothing.
		LayoutHelper.restoreAllWindows();
		activator.stop(context);
		pressSpace();
		assertFalse(LayoutHelper.windowsHidden);
	}
}
