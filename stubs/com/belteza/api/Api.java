// Stand-in for the host program's Api: a toolbar tool's service properties.
package com.belteza.api;

import java.util.Dictionary;
import java.util.Hashtable;

public class Api {
	public static final String TOOLBAR = "toolbar";

	public static Dictionary<String, Object> addToolbarComponent(String toolbar, boolean flag) {
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(TOOLBAR, toolbar);
		return properties;
	}
}
