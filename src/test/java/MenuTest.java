/*
 * Runs the main menu's help, about and sound entries from a fresh start, reading the canvas's
 * fields by name to check page turns, scrolling, the snake game and the music player.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	@Before
	public void menu() throws Exception {
		Phone.start();
		Phone.toMenu(false);
	}

	@Test
	public void helpPagesScrollAndBack() throws Exception {
		// The first face image is kept to check, by identity, that returning through the loader
		// reuses it.
		Image face = ((Image[]) Phone.get("img_face"))[0];
		Phone.choose(2);
		Phone.waitFlag("MainFlag", 3, 2000);
		// From a known page 0, right goes 0 to 1 and wraps back to 0, and left from 0 wraps to 1,
		// so help has two pages.
		Phone.set("buttonIndex", Integer.valueOf(0));
		Phone.press(Phone.RIGHT);
		assertEquals(1, Phone.num("buttonIndex"));
		Phone.press(Phone.RIGHT);
		assertEquals(0, Phone.num("buttonIndex"));
		Phone.press(Phone.LEFT);
		assertEquals(1, Phone.num("buttonIndex"));
		// Each press moves top by 5, and the asserts pin its range to -100 through 5: a second up
		// stays at 5, and two downs from -95 stop at -100.
		assertEquals(5, Phone.num("top"));
		Phone.press(Phone.DOWN);
		assertEquals(0, Phone.num("top"));
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		assertEquals(5, Phone.num("top"));
		Phone.set("top", Integer.valueOf(-95));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		assertEquals(-100, Phone.num("top"));

		// Leaving help passes through MainFlag 1 before the menu, MainFlag 2.
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 1, 2000);
		Phone.waitFlag("MainFlag", 2, 5000);
		// The menu loader keeps what is loaded already.
		assertSame(face, ((Image[]) Phone.get("img_face"))[0]);
	}

	@Test
	public void aboutPagesAndTheSnakeEatsTheStudioName() throws Exception {
		Phone.choose(3);
		Phone.waitFlag("MainFlag", 4, 2000);
		Phone.set("buttonIndex", Integer.valueOf(0));
		// About has five pages, 0 to 4, and a fifth right press wraps to 0.
		for (int i = 1; i < 5; i++) {
			Phone.press(Phone.RIGHT);
			assertEquals(i, Phone.num("buttonIndex"));
		}
		Phone.press(Phone.RIGHT);
		assertEquals(0, Phone.num("buttonIndex"));

		// Soft key 1 on the about screen sets buttonSelect, which starts the snake game.
		Phone.press(Phone.SOFT1);
		assertTrue(Phone.is("buttonSelect"));
		// A countdown of 70 frames comes first.
		Phone.waitFlag("SnakeFlg", 2, 6000);
		// The snake must eat the first three letters of the first about text in order; the loop
		// fails if the snake leaves the board or 40 seconds pass.
		String name = (String) ((String[]) Phone.get("TXT_ABOUT"))[0];
		long end = System.currentTimeMillis() + 40000;
		while (((StringBuffer) Phone.get("TXT_snake")).length() < 3) {
			assertFalse("the snake ran off the board", Phone.is("snakeOut"));
			assertTrue("the snake is too slow", System.currentTimeMillis() < end);
			steer();
			Thread.sleep(30);
		}
		assertEquals(name.substring(0, 3), Phone.get("TXT_snake").toString());

		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 2, 5000);
		assertFalse(Phone.is("buttonSelect"));
	}

	/** Turns the snake's head towards the food, never straight back and never off the board. */
	private void steer() throws Exception {
		int[][] body = (int[][]) Phone.get("int_about_0");
		// body[0] is the head, as column then row; directions are 0 down, 1 up, 2 left, 3 right,
		// matching the keys array below.
		int col = body[0][0], row = body[0][1];
		int foodRow = Phone.num("eati"), foodCol = Phone.num("eatj");
		int dir = Phone.num("snakeDir");
		int want;
		if (foodCol != col) {
			want = foodCol > col ? 3 : 2;
		} else {
			want = foodRow > row ? 0 : 1;
		}
		// dir ^ 1 is the reverse direction (0 and 1, 2 and 3 swap); in that case, or at an edge,
		// the head turns across its line instead, e.g. moving up (1) in column 1 with food below
		// gives right (3), since 1 < 3.
		if (want == (dir ^ 1) || off(want, row, col)) {
			want = dir < 2 ? (col < 3 ? 3 : 2) : (row < 4 ? 0 : 1);
		}
		if (want != dir) {
			int[] keys = { Phone.DOWN, Phone.UP, Phone.LEFT, Phone.RIGHT };
			// A key is pressed only on a change of direction and held 60 ms before release.
			Phone.mc.keyPressed(keys[want]);
			Thread.sleep(60);
			Phone.mc.keyReleased(keys[want]);
		}
	}

	/**
	 * True when one step in dir would leave the board of rows 0 to 7 and columns 0 to 6.
	 */
	private static boolean off(int dir, int row, int col) {
		return dir == 0 && row == 7 || dir == 1 && row == 0 || dir == 2 && col == 0
				|| dir == 3 && col == 6;
	}

	@Test
	public void soundEntryTurnsMusicOnAndOff() throws Exception {
		// Sound starts off; entry 4 turns it on and starts the rotateMusic player, and FIRE turns
		// both off while the menu stays at MainFlag 2.
		assertFalse(Phone.is("hasSound"));
		Phone.choose(4);
		assertTrue(Phone.is("hasSound"));
		Player music = (Player) Phone.get("rotateMusic");
		assertEquals(Player.STARTED, music.getState());
		Phone.press(Phone.FIRE);
		assertFalse(Phone.is("hasSound"));
		assertTrue(music.getState() != Player.STARTED);
		assertEquals(2, Phone.num("MainFlag"));
	}
}
