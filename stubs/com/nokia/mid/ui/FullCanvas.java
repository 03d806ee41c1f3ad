/*
 * Stand-in for the Nokia UI API's FullCanvas (a device API that no registry serves), written from
 * its callers: a Canvas that covers the whole screen. MicroEmulator delivers the key codes the game
 * expects: -1..-4 arrows, -5 centre, -6/-7 soft keys, digits, '*' and '#'.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
