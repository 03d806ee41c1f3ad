import static org.junit.Assert.*;

import org.junit.Test;

public class EndGameTest {
	@Test
	public void rightBossStonesBigBossVictoryAndTheTeachersLastSpeech() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		final SP hero = Phone.hero();
		Phone.armed(20, 700);
		mc.taskIndex = 7;
		((boolean[]) Phone.get("bossFettle"))[0] = true;
		// Task 8: the teacher sends the hero east.
		QuestTest.talk(mc.Sprites[Phone.num("teacherIndex")], 1, 10);
		Phone.step(Phone.FIRE, 6);
		assertEquals(8, mc.taskIndex);
		Phone.step(Phone.SOFT2, 0);

		// The right boss on level 5.
		Phone.goTo(5, 1200, 100);
		Phone.hold(Phone.RIGHT, 100);
		Phone.scene(58);
		assertEquals(1, Phone.count(11));
		assertEquals(650, boss(11).obj_life);
		assertEquals(150, boss(11).obj_AP);
		final int experience = hero.obj_experience;
		Phone.fight("the right boss's fall", new Phone.Cond() {
			public boolean ok() throws Exception {
				face();
				return ((boolean[]) Phone.get("bossFettle"))[1];
			}
		}, 120000);
		assertTrue(mc.tchWantSay);
		// Its reward of 2 comes beside the 10 of each foe on this level.
		assertEquals(2, (hero.obj_experience - experience) % 10);
		// Task 9 from the teacher; task 10 for ten green and ten yellow stones.
		Phone.goTo(0, 200, 100);
		QuestTest.talk(mc.Sprites[Phone.num("teacherIndex")], 1, 10);
		Phone.step(Phone.FIRE, 6);
		assertEquals(9, mc.taskIndex);
		Phone.step(Phone.SOFT2, 0);
		Phone.between(new Runnable() {
			public void run() {
				mc.items[20].init((byte) 6, (byte) 2);
				mc.items[20].count = 10;
				mc.items[21].init((byte) 7, (byte) 2);
				mc.items[21].count = 10;
			}
		});
		QuestTest.talk(mc.Sprites[Phone.num("teacherIndex")], 1, 0);
		assertEquals(10, mc.taskIndex);
		boolean star = false;
		for (int i = 16; i < 36; i++) {
			star |= mc.items[i].type == 24 && mc.items[i].whereIn == 2;
		}
		assertTrue(star);
		QuestTest.taskScreen();

		// The big boss on level 8, a second boss in this game.
		Phone.goTo(8, 1200, 100);
		Phone.hold(Phone.RIGHT, 100);
		Phone.scene(51);
		assertEquals(1, Phone.count(5));
		assertEquals(600, boss(5).obj_life);
		assertEquals(200, boss(5).obj_AP);
		// Off its line by an odd gap, the hero standing still is still shot at, though the boss
		// steps 2 px at a time.
		final SP big = boss(5);
		Phone.between(new Runnable() {
			public void run() {
				if ((big.y + big.hit_move_offy - hero.y - hero.hit_move_offy) % 2 == 0) {
					hero.y++;
				}
			}
		});
		Phone.waitFor("the boss's shot", new Phone.Cond() {
			public boolean ok() {
				return big.obj_action == 3;
			}
		}, 10000);
		// Its reward of 22 comes on the frame it falls (the foes it calls give 2 and 20).
		final int[] gain = { 0 };
		Phone.fight("the victory", new Phone.Cond() {
			int last = hero.obj_experience;

			public boolean ok() throws Exception {
				if (Phone.num("GameFlag") == 50) {
					gain[0] = hero.obj_experience - last;
					return true;
				}
				last = hero.obj_experience;
				face();
				return false;
			}
		}, 120000);
		assertTrue("the boss's reward: " + gain[0], gain[0] >= 22);
		Phone.waitFor("the victory's prompt", new Phone.Cond() {
			public boolean ok() {
				return MainCanvas.counter >= 60;
			}
		}, 10000);
		assertTrue(((boolean[]) Phone.get("bossFettle"))[2]);
		Phone.press(Phone.FIRE);
		// Home by the carry beam, to the teacher's last speech.
		Phone.waitFlag("MainFlag", 5, 10000);
		Phone.inPlay();
		assertEquals(0, Phone.num("level"));
		QuestTest.talk(mc.Sprites[Phone.num("teacherIndex")], 1, 10);
		assertEquals(8, Phone.num("indexTeacherSay"));
		Phone.step(Phone.FIRE, 6);
	}

	static SP boss(int type) {
		for (int i = 18; i < 28; i++) {
			if (Phone.mc.Sprites[i].obj_type == type && Phone.mc.Sprites[i].obj_action != -1) {
				return Phone.mc.Sprites[i];
			}
		}
		return null;
	}

	/**
	 * Walks towards the nearest enemy until it is on the screen, where balls fly, steps onto its
	 * line (a boss that has chosen a bone as its target rests off the hero's), and aims at it:
	 * a ball flies from 20 px behind the hero, so one that stands close by is hit facing left.
	 */
	static void face() throws Exception {
		SP e = LeftBossTest.nearest(), hero = Phone.hero();
		int x = e == null ? 100000 : e.x, hx = hero.x;
		if (x > hx + 90 || x < hx - 60) {
			stepTo(x > hx ? Phone.RIGHT : Phone.LEFT);
		}
		int dy = e == null ? 0 : e.y + e.hit_move_offy + e.hit_move_height / 2 - hero.y
				- hero.hit_move_offy - hero.hit_move_height / 2;
		if (Math.abs(dy) > 4) {
			stepTo(dy > 0 ? Phone.DOWN : Phone.UP);
		}
		hero.obj_direction = x >= hero.x + 19;
	}

	/** Lets 5 go, since the hero does not walk while he casts, and holds a key for one step. */
	static void stepTo(int key) throws Exception {
		SP hero = Phone.hero();
		int x = hero.x, y = hero.y;
		Phone.mc.keyReleased(Phone.FIRE);
		Phone.mc.keyPressed(key);
		for (int i = 0; i < 20 && hero.x == x && hero.y == y; i++) {
			Thread.sleep(20);
		}
		Phone.mc.keyReleased(key);
	}
}
