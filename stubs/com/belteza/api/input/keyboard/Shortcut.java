// Stand-in for the host program's Shortcut: a key pressed with no modifier.
package com.belteza.api.input.keyboard;

import java.awt.event.KeyEvent;

public class Shortcut {
	final String id;
	private final ShortcutKeyCode key;

	public Shortcut(String id, String name, ShortcutKeyCode key, boolean first, boolean second, boolean third) {
		this.id = id;
		this.key = key;
	}

	public boolean isEvent(KeyEvent e) {
		return e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == key.keyCode && e.getModifiersEx() == 0;
	}
}
