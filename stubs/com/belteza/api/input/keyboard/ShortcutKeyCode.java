// Stand-in for the host program's ShortcutKeyCode: a shortcut's key.
package com.belteza.api.input.keyboard;

public class ShortcutKeyCode {
	final int keyCode;

	public ShortcutKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}
}
