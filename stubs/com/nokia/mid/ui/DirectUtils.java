/*
 * Stand-in for the Nokia UI API's DirectUtils (a device API that no registry serves): it hands out
 * a DirectGraphics that draws through the given Graphics, so its clip applies, turning the Nokia
 * manipulation (counter-clockwise degrees, or a flip) into a MIDP 2.0 drawRegion transform.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {
	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform(manipulation), x, y, anchor);
			}
		};
	}

	static int transform(int manipulation) {
		switch (manipulation) {
		case 90:
			return Sprite.TRANS_ROT270;
		case 180:
			return Sprite.TRANS_ROT180;
		case 270:
			return Sprite.TRANS_ROT90;
		case DirectGraphics.FLIP_HORIZONTAL:
			return Sprite.TRANS_MIRROR;
		case DirectGraphics.FLIP_VERTICAL:
			return Sprite.TRANS_MIRROR_ROT180;
		default:
			return Sprite.TRANS_NONE;
		}
	}
}
