/*
 * Adds a presentation mode that is set up only when the professional edition is running. Turning
 * the mode on collects the viewpoint objects from the project manager's ordered data and goes to
 * the first one. It also hides all windows and passes a panel with previous and next buttons and a
 * position label to the layout helper. Turning it off restores the windows. The toolbar tool and
 * the keyboard shortcut both switch the mode through the same tool. The switch and both button
 * listeners share the viewpoint list, the current index and the button states, and every switch
 * resets all three.
 */
package com.belteza.presentation;

import com.belteza.api.Api;
import com.belteza.api.Language;
import com.belteza.api.SystemSettings;
import com.belteza.api.data.BasicTool;
import com.belteza.api.data.DataObject;
import com.belteza.api.data.ProjectManagerInterface;
import com.belteza.api.data.ToolInterface;
import com.belteza.api.input.keyboard.KeyboardShortcutManager;
import com.belteza.api.input.keyboard.Shortcut;
import com.belteza.api.input.keyboard.ShortcutKeyCode;
import com.belteza.api.ui.helpers.LayoutHelper;
import com.belteza.viewpoint.ViewpointObject;

import java.awt.BorderLayout;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class Activator implements BundleActivator {
	public static final String LANGUAGE_FILE_NAME = "Show"; //$NON-NLS-1$

	/**
	 * Viewpoints in project order, filled only while the mode is on; currentPosition is a
	 * zero-based index into it that the button listeners keep within 0 to size minus 1.
	 */
	private final ArrayList<ViewpointObject> viewpoints = new ArrayList<ViewpointObject>();
	private int currentPosition = 0;

	/**
	 * The key post-processor reads this static field at event time, so it sees the synced shortcut
	 * that start stores here.
	 */
	private static Shortcut presentationShortcut = new Shortcut("presentation_mode", Language.getTranslatedText(LANGUAGE_FILE_NAME,
	    "presentation_mode"), new ShortcutKeyCode(KeyEvent.VK_SPACE), false, true, true); //$NON-NLS-1$

	private BundleContext context;

	private ShowTool tool;

	private KeyEventPostProcessor keyProcessor;

	private final JPanel buttonPanel = new JPanel(new BorderLayout());

	private final JButton forwardButton = new JButton(Language.getTranslatedText(LANGUAGE_FILE_NAME, "next") + " >>"); //$NON-NLS-1$ //$NON-NLS-2$
	private final JButton previousButton = new JButton("<< " + Language.getTranslatedText(LANGUAGE_FILE_NAME, "previous")); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Built while viewpoints is still empty, so the first text always reports 0 of 0.
	 */
	private final JLabel positionLabel = new JLabel(Language.getTranslatedText(LANGUAGE_FILE_NAME, "none") + " - (0 " //$NON-NLS-1$ //$NON-NLS-2$
	    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "of") + " " + viewpoints.size() + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "viewpoints") + ")"); //$NON-NLS-1$ //$NON-NLS-2$

	@Override
	public void start(BundleContext context) throws Exception {
		// In other editions nothing is registered and context, tool and keyProcessor stay null.
		if (SystemSettings.isProfessional()) {
			this.context = context;
			this.tool = new ShowTool();

			// Returning true consumes the shortcut's key event and turns the tool on. Pressing it
			// while already active runs switchMode again, which jumps back to the first viewpoint.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(this.keyProcessor = new KeyEventPostProcessor() {
				@Override
				public boolean postProcessKeyEvent(KeyEvent e) {
					if (presentationShortcut.isEvent(e)) {
						tool.setActive(true);
						return true;
					} else {
						return false;
					}
				}
			});

			// Replaces the shortcut with the manager's synced version, which the processor above
			// then matches against.
			presentationShortcut = KeyboardShortcutManager.getInstance().syncShortcut(presentationShortcut);

			context.registerService(ToolInterface.class, this.tool,
			    Api.addToolbarComponent(LayoutHelper.TOOLBAR_EDIT, false));

			this.positionLabel.setHorizontalAlignment(SwingConstants.CENTER);
			this.buttonPanel.add(this.forwardButton, BorderLayout.EAST);
			this.buttonPanel.add(this.previousButton, BorderLayout.WEST);
			this.buttonPanel.add(this.positionLabel, BorderLayout.CENTER);
			// The index starts at 0, so there is nothing before it.
			this.previousButton.setEnabled(false);

			this.forwardButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!viewpoints.isEmpty()) {
						// With 3 viewpoints at index 1, a press moves to 2 and goes there, then
						// enables previous. Because 2 equals size minus 1, the check below
						// disables forward.
						if (currentPosition < viewpoints.size() - 1) {
							currentPosition += 1;
							viewpoints.get(currentPosition).goTo();
							previousButton.setEnabled(true);
						}

						// This check runs even when no move happened. With a single viewpoint,
						// forward starts enabled, and the first press only disables it.
						if (currentPosition == viewpoints.size() - 1) {
							forwardButton.setEnabled(false);
						}

						positionLabel.setText(viewpoints.get(currentPosition).getName() + " - (" + (currentPosition + 1) + " " //$NON-NLS-1$ //$NON-NLS-2$
						    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "of") + " " + viewpoints.size() + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "viewpoints") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			});

			this.previousButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!viewpoints.isEmpty()) {
						if (currentPosition > 0) {
							currentPosition -= 1;
							viewpoints.get(currentPosition).goTo();
							forwardButton.setEnabled(true);
						}

						// Mirrors the forward case: reaching index 0 disables previous.
						if (currentPosition <= 0) {
							previousButton.setEnabled(false);
						}

						positionLabel.setText(viewpoints.get(currentPosition).getName() + " - (" + (currentPosition + 1) + " " //$NON-NLS-1$ //$NON-NLS-2$
						    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "of") + " " + viewpoints.size() + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "viewpoints") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			});

		}
	}

	private void switchMode(boolean presentationMode) {
		// The project manager service supplies the ordered data used below.
		ServiceReference sr = this.context.getServiceReference(ProjectManagerInterface.class);
		ProjectManagerInterface projectManager = (ProjectManagerInterface) this.context.getService(sr);
		this.context.ungetService(sr);

		// Reset on every switch. Turning the mode off leaves an empty list, so the isEmpty guards
		// in the listeners make the buttons do nothing.
		this.currentPosition = 0;

		this.viewpoints.clear();
		if (presentationMode) {
			// Keeps only ViewpointObject instances, in the order getOrderedData returns them.
			for (DataObject object : projectManager.getOrderedData()) {
				if (object instanceof ViewpointObject) {
					this.viewpoints.add((ViewpointObject) object);
				}
			}

			if (!viewpoints.isEmpty()) {
				this.viewpoints.get(0).goTo();
				this.positionLabel.setText(viewpoints.get(currentPosition).getName() + " - (" + (currentPosition + 1) + " " //$NON-NLS-1$ //$NON-NLS-2$
				    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "of") + " " + viewpoints.size() + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "viewpoints") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				// With no viewpoints the label shows none and 0 of 0, and forward is disabled
				// further down.
				this.positionLabel.setText(Language.getTranslatedText(LANGUAGE_FILE_NAME, "none") + " - (0 " //$NON-NLS-1$ //$NON-NLS-2$
				    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "of") + " 0 " //$NON-NLS-1$ //$NON-NLS-2$
				    + Language.getTranslatedText(LANGUAGE_FILE_NAME, "viewpoints") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			LayoutHelper.hideAllWindows();
		} else {
			LayoutHelper.restoreAllWindows();
		}

		// The same panel instance is passed whether the mode is turning on or off.
		LayoutHelper.setSystemPanel(presentationMode, this.buttonPanel);

		// Every switch restarts at the first viewpoint. Forward is enabled whenever at least one
		// viewpoint exists.
		this.previousButton.setEnabled(false);
		this.forwardButton.setEnabled(!this.viewpoints.isEmpty());
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Removes the post-processor that start registered.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(this.keyProcessor);
	}

	/**
	 * Tool whose activation state drives the mode. Every setActive call, on or off, lets the base
	 * class record the state first and then runs switchMode.
	 */
	private class ShowTool extends BasicTool {
		public ShowTool() {
			super(Language.getTranslatedText(LANGUAGE_FILE_NAME, "presentation_mode"), new ImageIcon(Activator.class //$NON-NLS-1$ 
			    .getClassLoader().getResource("icons/audience.png")), //$NON-NLS-1$ 
				true, true);
		}

		@Override
		public void setActive(boolean newValue) {
			super.setActive(newValue);
			switchMode(newValue);
		}
	}
}
