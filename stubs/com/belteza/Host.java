// Stand-in for the host program: Felix, the project's viewpoints, the plug-in and the main window.
package com.belteza;

import com.belteza.api.Api;
import com.belteza.api.data.DataObject;
import com.belteza.api.data.ProjectManagerInterface;
import com.belteza.api.data.ToolInterface;
import com.belteza.api.ui.helpers.LayoutHelper;
import com.belteza.presentation.Activator;
import com.belteza.viewpoint.ViewpointObject;

import java.awt.BorderLayout;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public class Host {
	public static BundleContext start(String... viewpointNames) throws Exception {
		Framework framework = new FrameworkFactory().newFramework(
		    Collections.singletonMap(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
		framework.start();
		BundleContext context = framework.getBundleContext();

		final List<DataObject> data = new ArrayList<DataObject>();
		for (String name : viewpointNames) {
			data.add(new ViewpointObject(name));
		}
		context.registerService(ProjectManagerInterface.class, new ProjectManagerInterface() {
			public List<DataObject> getOrderedData() {
				return data;
			}
		}, null);

		new Activator().start(context);
		return context;
	}

	public static void main(String[] args) throws Exception {
		BundleContext context = start(args);
		JToolBar toolbar = new JToolBar();
		for (ServiceReference<ToolInterface> tool : context.getServiceReferences(ToolInterface.class,
		    "(" + Api.TOOLBAR + "=" + LayoutHelper.TOOLBAR_EDIT + ")")) {
			JToggleButton button = new JToggleButton((Action) context.getService(tool));
			button.setFocusable(false);
			toolbar.add(button);
		}

		JFrame frame = new JFrame("Belteza");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(toolbar, BorderLayout.NORTH);
		frame.setSize(640, 480);
		LayoutHelper.mainWindow = frame;
		frame.setVisible(true);
	}
}
