/*
 * Drives pause and resume during play: soft key 2 toggles GameFlag 1, and hiding the canvas behind
 * another screen pauses play and stops MainCanvas.counter until the canvas returns. It then uses
 * the system menu's back and sound entries, kills and revives the hero, and leaves through the
 * last system entry to the main menu.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {
	@Test
	public void pauseHideSystemMenuDeathAndExitToTheMenu() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		mc.studyIndex = 8;
		Phone.step(Phone.SOFT2, 1);
		// Still 1 after 300 ms shows the pause holds across frames.
		Thread.sleep(300);
		assertEquals(1, Phone.num("GameFlag"));
		Phone.step(Phone.SOFT2, 0);

		// The phone hides the canvas: play pauses and the game loop waits.
		iApp.display.setCurrent(new Form("call"));
		Phone.waitFlag("GameFlag", 1, 3000);
		// The first wait lets a frame in progress end before counter is sampled; no change over
		// the next 300 ms shows the loop waits.
		Thread.sleep(150);
		int counter = MainCanvas.counter;
		Thread.sleep(300);
		assertEquals(counter, MainCanvas.counter);
		iApp.display.setCurrent(mc);
		Phone.waitFor("the loop again", new Phone.Cond() {
			public boolean ok() {
				return MainCanvas.counter != 0 && iApp.display.getCurrent() == Phone.mc;
			}
		}, 3000);
		Thread.sleep(300);
		assertTrue(MainCanvas.counter != counter);
		Phone.step(Phone.SOFT2, 0);

		// The system menu: back, sound.
		Phone.heroMenu(4, 2);
		Phone.step(Phone.FIRE, 0);
		Phone.heroMenu(4, 2);
		// Sound is the second entry; FIRE flips hasSound from whatever it was.
		boolean sound = Phone.is("hasSound");
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(!sound, Phone.is("hasSound"));
		// Soft key 2 backs out to the hero's menu, GameFlag 18, then to play.
		Phone.step(Phone.SOFT2, 18);
		Phone.step(Phone.SOFT2, 0);

		// Death, and its revive screen.
		Phone.between(new Runnable() {
			public void run() {
				try {
					Phone.hero().obj_life = 0;
					Phone.hero().obj_action = 5;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// The revive screen is GameFlag 3; soft key 1 there brings the hero back with 100 life at
		// MainFlag 8.
		Phone.waitFlag("GameFlag", 3, 2000);
		Phone.step(Phone.SOFT1, 0);
		assertEquals(100, Phone.hero().obj_life);
		assertEquals(8, Phone.num("MainFlag"));

		// The system menu's last entry leaves for the main menu, here without saving.
		Phone.heroMenu(4, 2);
		// Down presses move the cursor to entry 4, the last.
		while (Phone.num("subMenuCursor") != 4) {
			Phone.press(Phone.DOWN);
		}
		// FIRE there opens GameFlag 24, where soft key 2 leaves without saving through MainFlag 1
		// to the menu.
		Phone.step(Phone.FIRE, 24);
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 1, 2000);
		Phone.toMenu(false);
	}
}
