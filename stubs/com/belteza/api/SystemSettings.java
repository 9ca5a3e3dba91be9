// Stand-in for the host program's SystemSettings: the edition (licence) check answers not professional.
package com.belteza.api;

public class SystemSettings {
	private static boolean professional = false;

	public static boolean isProfessional() {
		return professional;
	}

	/** Only tests call this. */
	public static void setProfessional(boolean value) {
		professional = value;
	}
}
