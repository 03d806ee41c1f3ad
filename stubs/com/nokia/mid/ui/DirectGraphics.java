/*
 * Stand-in for the Nokia UI API's DirectGraphics (a device API that no registry serves): the
 * members the game calls, an image drawn with a flip or a rotation.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	int FLIP_HORIZONTAL = 8192;
	int FLIP_VERTICAL = 16384;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
