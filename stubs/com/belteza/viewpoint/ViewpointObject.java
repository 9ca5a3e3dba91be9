// Stand-in for the host program's viewpoint: goTo moves the camera to it.
package com.belteza.viewpoint;

import com.belteza.api.data.DataObject;

public class ViewpointObject implements DataObject {
	public static ViewpointObject camera;

	private final String name;

	public ViewpointObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void goTo() {
		camera = this;
		System.out.println("Camera: " + name);
	}
}
