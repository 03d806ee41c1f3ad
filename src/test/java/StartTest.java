/*
 * Follows the start of the MIDlet: the logo (MainFlag 1) and the menu (2) each have their images
 * loaded. The counter then stops at the blinking start line and again at the music prompt until a
 * key arrives. Last, the six-entry menu cursor wraps at both ends.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
	@Test
	public void logoLoadingBarsThenMenuWithItsPrompts() throws Exception {
		Phone.start();
		Phone.waitFlag("MainFlag", 1, 10000);
		Image[] logo = (Image[]) Phone.get("img_logo");
		assertNotNull(logo[0]);
		assertNotNull(logo[1]);

		Phone.waitFlag("MainFlag", 2, 10000);
		Image[] face = (Image[]) Phone.get("img_face");
		for (int i = 0; i < 13; i++) {
			assertNotNull("img_face " + i, face[i]);
		}
		Image[] sub = (Image[]) Phone.get("img_subMenu");
		for (int i = 0; i < 11; i++) {
			assertNotNull("img_subMenu " + i, sub[i]);
		}
		assertNotNull(Phone.get("img_font"));
		assertNotNull(Phone.get("img_jt"));

		// The "2 yuan" line blinks until a key is pressed.
		Phone.waitFor("the start line", new Phone.Cond() {
			public boolean ok() {
				return MainCanvas.counter >= 17;
			}
		}, 5000);
		// After 1.5 s the counter is still at 29 or lower, so the start line is waiting for a key
		// rather than running on by itself.
		Thread.sleep(1500);
		assertTrue(MainCanvas.counter <= 29);
		Phone.press(Phone.FIRE);
		// The music prompt waits for a soft key; the left one turns music on.
		Phone.waitFor("the music prompt", new Phone.Cond() {
			public boolean ok() {
				return MainCanvas.counter >= 50;
			}
		}, 5000);
		Thread.sleep(1500);
		assertTrue(MainCanvas.counter <= 63);
		Phone.press(Phone.SOFT1);
		// press has already waited about 210 ms, long enough for the game to act on SOFT1.
		assertTrue(Phone.is("hasSound"));
		Phone.toMenu(true);

		// Six entries; the cursor wraps at both ends.
		assertEquals(0, Phone.num("menu_Cursor"));
		// Moving up from entry 0 wraps to 5. The five presses down then go 0, 1, 2, 3 and stop at
		// 4.
		Phone.press(Phone.UP);
		assertEquals(5, Phone.num("menu_Cursor"));
		for (int i = 0; i < 5; i++) {
			Phone.press(Phone.DOWN);
		}
		assertEquals(4, Phone.num("menu_Cursor"));
		Phone.press(Phone.DOWN);
		assertEquals(5, Phone.num("menu_Cursor"));
		Phone.press(Phone.DOWN);
		assertEquals(0, Phone.num("menu_Cursor"));
		assertEquals(2, Phone.num("MainFlag"));
	}
}
