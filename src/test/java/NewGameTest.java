/*
 * With billing answering paid, the new-game entry opens a name form, refuses an empty name and
 * takes "Hero", then plays the intro, which soft key 2 skips. Play begins on level 0 with the
 * map-name clue shown, the hero, teacher and merchant in their slots, and the mystery man's and
 * Haijia's slots inactive.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void nameFormIntroLoadingThenPlayOnLevelZero() throws Exception {
		Phone.start();
		Phone.toMenu(false);
		// Paid lets the purchase check pass, so the entry goes on to the name form.
		Phone.mc.tolpay = new Paid();
		Phone.choose(0);
		Phone.waitFor("the name form", new Phone.Cond() {
			public boolean ok() {
				return iApp.display.getCurrent() instanceof Form;
			}
		}, 3000);
		// An empty name keeps the form.
		Phone.mc.commandAction(Phone.mc.okCmd, Phone.mc.inputForm);
		Thread.sleep(300);
		assertSame(Phone.mc.inputForm, iApp.display.getCurrent());
		Phone.mc.text.setString("Hero");
		Phone.mc.commandAction(Phone.mc.okCmd, Phone.mc.inputForm);
		Phone.waitFor("the canvas again", new Phone.Cond() {
			public boolean ok() {
				return iApp.display.getCurrent() == Phone.mc;
			}
		}, 3000);
		assertEquals("Hero", Phone.get("roleName"));

		// The intro runs past the loader's hand-over frame; soft key 2 skips the rest.
		Phone.waitFor("the intro's march", new Phone.Cond() {
			public boolean ok() {
				return MainCanvas.counter >= 60;
			}
		}, 10000);
		// At that frame the canvas is still on the intro, MainFlag 14.
		assertEquals(14, Phone.num("MainFlag"));
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 5, 2000);
		Phone.inPlay();
		// clueOnFlag 1 is the map-name clue, which closes by itself later.
		assertEquals(1, Phone.num("clueOnFlag"));
		assertEquals(0, Phone.num("level"));

		SP[] s = Phone.mc.Sprites;
		SP hero = Phone.hero();
		assertEquals(0, hero.obj_type);
		assertTrue(hero.Visible);
		assertEquals(2, s[Phone.num("teacherIndex")].obj_type);
		assertEquals(13, s[Phone.num("chapmenIndex")].obj_type);
		// An action of -1 marks these slots inactive on this level.
		assertEquals(-1, s[Phone.num("mysterymenIndex")].obj_action);
		assertEquals(-1, s[Phone.num("haijiaIndex")].obj_action);
		// Every sprite slot holds an object, the inactive ones included.
		for (int i = 0; i < s.length; i++) {
			assertNotNull(s[i]);
		}
		// The map-name clue closes after its frames.
		Phone.waitFlag("clueOnFlag", 0, 3000);
	}
}
