import static org.junit.Assert.*;

import org.junit.Test;

public class LevelsTest {
	@Test
	public void everyLevelIsReachedThroughItsEdgesAndCaves() throws Exception {
		Phone.play();
		Phone.between(new Runnable() {
			public void run() {
				Phone.mc.taskIndex = 2;
				Phone.mc.studyIndex = 8;
			}
		});
		// A map change keeps the hero and the pets, and renews every other slot.
		SP hero = Phone.hero();
		SP pet = Phone.mc.Sprites[5];
		SP teacher = Phone.mc.Sprites[0];
		cross(Phone.RIGHT, 13, 1, 30, 100);
		assertSame(hero, Phone.hero());
		assertSame(pet, Phone.mc.Sprites[5]);
		assertNotSame(teacher, Phone.mc.Sprites[0]);
		assertEquals(-1, Phone.mc.Sprites[0].obj_action);
		assertEquals(14, Phone.mc.Sprites[Phone.num("mysterymenIndex")].obj_type);

		cross(Phone.RIGHT, 44, 5, 30, 100);
		cross(Phone.LEFT, 40, 1, 1580, 100);
		// Level 1 sends the hero to its own width less 20; the first step on the narrower map
		// puts him at its right end.
		cross(Phone.LEFT, 15, 0, 1580, 100);
		Phone.waitFor("the hero at the right end", new Phone.Cond() {
			public boolean ok() throws Exception {
				return Phone.hero().x == 700;
			}
		}, 1000);
		cross(Phone.LEFT, 36, 3, 1580, 100);
		cross(Phone.LEFT, 39, 4, 1580, 100);
		assertEquals(3, Phone.mc.Sprites[Phone.num("haijiaIndex")].obj_type);
		cave(94 * 16 - 8, 54, 9);
		cross(Phone.LEFT, 55, 4, 1500, 60);
		cross(Phone.RIGHT, 46, 3, 30, 100);
		cross(Phone.RIGHT, 37, 0, 30, 100);
		cave(38 * 16 - 8, 14, 2);
		// Level 2 has a rock in column 24. Further east, column 96 takes its place in the map's
		// drawing buffer and is drawn empty, not with the rock.
		Phone.place(96 * 16, 100);
		Thread.sleep(200);
		int[] rgb = new int[1];
		TiledLayer.bgImg.getRGB(rgb, 0, 1, 8, 7 * 16 + 8, 1, 1);
		assertEquals(0, rgb[0] & 0xFFFFFF);
		cross(Phone.RIGHT, 45, 6, 30, 100);
		cross(Phone.RIGHT, 47, 7, 30, 100);
		cross(Phone.RIGHT, 48, 8, 30, 100);
	}

	/** Walks off an edge of the map, answers yes, and checks the arrival. */
	private void cross(final int key, int dialog, int level, int x, int y) throws Exception {
		final SP hero = Phone.hero();
		final int w = Phone.map().getW();
		Phone.between(new Runnable() {
			public void run() {
				hero.x = key == Phone.RIGHT ? w - 40 : 5;
				hero.y = 100;
			}
		});
		hold(key, dialog);
		arrive(level, x, y);
	}

	/** Presses up in front of a cave, answers yes, and checks the arrival. */
	private void cave(final int x, int dialog, int level) throws Exception {
		final SP hero = Phone.hero();
		Phone.between(new Runnable() {
			public void run() {
				hero.x = x;
				hero.y = 60;
			}
		});
		hold(Phone.UP, dialog);
		arrive(level, 30, 100);
	}

	private void hold(int key, int dialog) throws Exception {
		Phone.mc.keyPressed(key);
		try {
			Phone.waitFlag("GameFlag", dialog, 2000);
		} finally {
			Phone.mc.keyReleased(key);
		}
		Phone.press(Phone.FIRE);
	}

	private void arrive(int level, int x, int y) throws Exception {
		Phone.waitFlag("MainFlag", 5, 2000);
		Phone.inPlay();
		assertEquals(level, Phone.num("level"));
		assertEquals(x, Phone.hero().x);
		assertEquals(y, Phone.hero().y);
	}
}
