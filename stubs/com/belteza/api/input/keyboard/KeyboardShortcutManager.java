// Stand-in for the host program's KeyboardShortcutManager: one shortcut per id.
package com.belteza.api.input.keyboard;

import java.util.HashMap;
import java.util.Map;

public class KeyboardShortcutManager {
	private static final KeyboardShortcutManager INSTANCE = new KeyboardShortcutManager();

	private final Map<String, Shortcut> shortcuts = new HashMap<String, Shortcut>();

	public static KeyboardShortcutManager getInstance() {
		return INSTANCE;
	}

	public synchronized Shortcut syncShortcut(Shortcut shortcut) {
		Shortcut registered = shortcuts.putIfAbsent(shortcut.id, shortcut);
		return registered == null ? shortcut : registered;
	}
}
