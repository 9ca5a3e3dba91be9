// Stand-in for the host program's Language: a plug-in's language file, read from the class path.
package com.belteza.api;

import java.util.ResourceBundle;

public class Language {
	public static String getTranslatedText(String file, String key) {
		return ResourceBundle.getBundle(file).getString(key);
	}
}
