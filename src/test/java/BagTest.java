import static org.junit.Assert.*;

import org.junit.Test;

public class BagTest {
	@Test
	public void potionsEquipmentDropsAndTheHeroScreens() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		final SP hero = Phone.hero();
		final Item[] it = mc.items;
		Phone.between(new Runnable() {
			public void run() {
				mc.studyIndex = 8;
				it[16].init((byte) 1, (byte) 2);
				it[16].count = 3;
				it[17].init((byte) 2, (byte) 2);
				it[17].count = 3;
				// A grade-2 wand, and a grade-3 one that needs level 5.
				it[18].init((byte) 9, (byte) 2);
				it[19].init((byte) 13, (byte) 2);
				hero.obj_life = 10;
				hero.obj_blue = 10;
			}
		});
		Phone.step(Phone.SOFT1, 18);
		Phone.press(Phone.RIGHT);
		Phone.step(Phone.FIRE, 19);
		Phone.press(Phone.UP);
		assertEquals(0, Phone.num("subMenuCursor"));
		Phone.press(Phone.FIRE);
		assertEquals(hero.obj_maxLife, hero.obj_life);
		assertEquals(2, it[16].count);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		assertEquals(3, it[13].whereIn);
		assertEquals(9, it[13].type);
		assertEquals(-1, it[18].whereIn);
		Phone.press(Phone.RIGHT);
		Phone.step(Phone.FIRE, 64);
		Phone.step(Phone.FIRE, 19);
		assertEquals(2, it[19].whereIn);
		// Up to the body row; the wand goes back to the bag.
		Phone.press(Phone.UP);
		Phone.press(Phone.LEFT);
		assertEquals(-1, Phone.num("subMenuCursor"));
		Phone.press(Phone.FIRE);
		assertEquals(-1, it[13].whereIn);
		assertEquals(9, it[18].type);
		assertEquals(2, it[18].whereIn);
		// 0 drops the red potions at the hero's feet.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT);
		Phone.press(Phone.LEFT);
		Phone.press('0');
		assertEquals(-1, it[16].whereIn);
		assertEquals(0, it[36].whereIn);
		assertEquals(1, it[36].type);
		assertEquals(2, it[36].count);
		// Leaving the bag sets the maxima from the level and the gear, also past level 100.
		hero.obj_level = 101;
		Phone.step(Phone.SOFT2, 18);
		assertEquals(20 + 100 * 5, hero.obj_maxLife);
		assertEquals(20 + 100 * 5, hero.obj_maxBlue);
		Phone.between(new Runnable() {
			public void run() {
				hero.obj_level = 1;
				mc.setItemAttribute();
			}
		});
		Phone.step(Phone.SOFT2, 0);

		// With the bag full, 5 leaves a stone of a kind it lacks on the floor.
		Phone.between(new Runnable() {
			public void run() {
				for (int i = 16; i < 36; i++) {
					if (it[i].whereIn == -1) {
						it[i].init((byte) 10, (byte) 2);
					}
				}
				it[36].init((byte) 4, (byte) 0);
			}
		});
		Phone.place(it[36].x - 9, it[36].y - 40);
		Phone.press(Phone.FIRE);
		assertEquals(0, it[36].whereIn);
		Phone.between(new Runnable() {
			public void run() {
				for (int i = 16; i < 37; i++) {
					if (it[i].type == 10 || i == 36) {
						it[i].whereIn = -1;
					}
				}
			}
		});

		// 3 drinks a blue potion; 1 finds no red one left.
		Phone.press('3');
		assertEquals(hero.obj_maxBlue, hero.obj_blue);
		assertEquals(2, it[17].count);
		hero.obj_life = 10;
		Phone.press('1');
		assertEquals(10, hero.obj_life);
		assertEquals(6, Phone.num("clueOnFlag"));

		// The attribute, skill and task screens, each back to the hero's menu, which
		// remembers the bag's entry.
		Phone.step(Phone.SOFT1, 18);
		assertEquals(1, Phone.num("subMenuCursor"));
		Phone.press(Phone.LEFT);
		Phone.step(Phone.FIRE, 23);
		Phone.step(Phone.FIRE, 18);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.step(Phone.FIRE, 28);
		Phone.step(Phone.FIRE, 18);
		Phone.press(Phone.RIGHT);
		Phone.step(Phone.FIRE, 27);
		Phone.step(Phone.FIRE, 18);
		Phone.step(Phone.SOFT2, 0);
	}
}
