import static org.junit.Assert.*;

import org.junit.Test;

public class QuestTest {
	@Test
	public void firstTasksUpToHaijiasRevival() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		final SP hero = Phone.hero();
		mc.studyIndex = 8;
		SP teacher = mc.Sprites[Phone.num("teacherIndex")];
		// Task 1: the teacher's talk.
		talk(teacher, 0, 10);
		Phone.step(Phone.FIRE, 6);
		assertEquals(1, mc.taskIndex);
		Phone.step(Phone.SOFT2, 0);
		taskScreen();

		// Task 2: open the carry points of the first map and of the eastern one, then report.
		Phone.place(mc.infCarryPoints[0][0] + 5, 145);
		Phone.press(Phone.FIRE);
		assertEquals(1, mc.infCarryPoints[0][2]);
		mc.tchWantSay = false;
		Phone.goTo(5, mc.infCarryPoints[5][0] + 5, 145);
		Phone.press(Phone.FIRE);
		assertEquals(1, mc.infCarryPoints[5][2]);
		assertTrue(mc.tchWantSay);
		Phone.goTo(0, 200, 100);
		talk(mc.Sprites[Phone.num("teacherIndex")], 0, 10);
		Phone.step(Phone.FIRE, 6);
		assertEquals(2, mc.taskIndex);
		Phone.step(Phone.SOFT2, 0);
		taskScreen();

		// Task 3: Haijia, without the Moving Star, can only send the hero back.
		Phone.goTo(4, 1000, 100);
		SP haijia = mc.Sprites[Phone.num("haijiaIndex")];
		talk(haijia, 0, 63);
		mc.tchWantSay = false;
		Phone.step(Phone.FIRE, 52);
		assertEquals(3, mc.taskIndex);
		assertTrue(mc.tchWantSay);
		Phone.step(Phone.SOFT2, 0);
		taskScreen();

		// Task 4: the teacher tells of the Moving Star.
		Phone.goTo(0, 200, 100);
		talk(mc.Sprites[Phone.num("teacherIndex")], 1, 10);
		Phone.step(Phone.FIRE, 6);
		assertEquals(4, mc.taskIndex);
		Phone.step(Phone.SOFT2, 0);
		taskScreen();

		// Task 5: ten red and ten blue stones become the Moving Star; one red short, no trade.
		Phone.between(new Runnable() {
			public void run() {
				mc.items[20].init((byte) 4, (byte) 2);
				mc.items[20].count = 9;
				mc.items[21].init((byte) 5, (byte) 2);
				mc.items[21].count = 12;
			}
		});
		talk(mc.Sprites[Phone.num("teacherIndex")], 1, 6);
		Phone.waitFlag("subMenuCursor", 0, 2000);
		assertEquals(4, mc.taskIndex);
		assertEquals(9, mc.items[20].count);
		assertEquals(12, mc.items[21].count);
		assertEquals(2, mc.items[21].whereIn);
		mc.items[20].count = 10;
		Phone.press(Phone.DOWN);
		Phone.step(Phone.FIRE, 0);
		assertEquals(5, mc.taskIndex);
		assertEquals(-1, mc.items[20].whereIn);
		assertEquals(2, mc.items[21].count);
		assertEquals(8, mc.items[16].type);
		assertEquals(2, mc.items[16].whereIn);
		taskScreen();

		// Task 6: the star, worn as a wand, revives Haijia.
		Phone.heroMenu(1, 19);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		assertEquals(8, mc.items[13].type);
		assertEquals(3, mc.items[13].whereIn);
		Phone.step(Phone.SOFT2, 18);
		Phone.step(Phone.SOFT2, 0);
		Phone.goTo(4, 1000, 100);
		haijia = mc.Sprites[Phone.num("haijiaIndex")];
		assertEquals(0, haijia.obj_action);
		talk(haijia, 0, 53);
		assertEquals(6, mc.taskIndex);
		Phone.step(Phone.FIRE, 52);
		Phone.step(Phone.SOFT2, 0);
		assertEquals(-1, mc.items[13].whereIn);
		Phone.waitFor("Haijia alive", new Phone.Cond() {
			public boolean ok() {
				return Phone.mc.Sprites[3].obj_action == 1;
			}
		}, 1000);
		taskScreen();
		assertEquals(hero, Phone.hero());
	}

	/** Talks to an NPC, once the hero stands still, and chooses an entry of its menu. */
	static void talk(SP npc, int entry, int gameFlag) throws Exception {
		Phone.waitFor("the hero standing", new Phone.Cond() {
			public boolean ok() throws Exception {
				return Phone.hero().obj_action <= 1;
			}
		}, 3000);
		Phone.near(npc);
		Phone.press(Phone.FIRE);
		Phone.waitFor("a menu", new Phone.Cond() {
			public boolean ok() throws Exception {
				return Phone.num("GameFlag") == 6 || Phone.num("GameFlag") == 52;
			}
		}, 2000);
		while (Phone.num("subMenuCursor") != entry) {
			Phone.press(Phone.DOWN);
		}
		Phone.step(Phone.FIRE, gameFlag);
	}

	/** The task screen, from play and back. */
	static void taskScreen() throws Exception {
		Phone.heroMenu(3, 27);
		Thread.sleep(200);
		Phone.step(Phone.FIRE, 18);
		Phone.step(Phone.SOFT2, 0);
	}
}
