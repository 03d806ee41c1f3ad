import static org.junit.Assert.*;

import org.junit.Test;

public class MoveTest {
	@Test
	public void keysMoveTheHeroTheMapScrollsAndTheEdgeAsksForTheNextMap() throws Exception {
		Phone.play();
		final SP hero = Phone.hero();
		// The first key of a new game shows the tutorial's first note.
		Phone.press(Phone.RIGHT);
		Phone.waitFlag("GameFlag", 29, 1000);
		Phone.press(Phone.FIRE);
		Phone.waitFlag("GameFlag", 0, 1000);
		Phone.between(new Runnable() {
			public void run() {
				Phone.mc.studyIndex = 8;
			}
		});

		int x = hero.x, mapX = Phone.map().getX();
		Phone.hold(Phone.RIGHT, 600);
		assertTrue(hero.x > x);
		assertTrue("the map scrolls", Phone.map().getX() < mapX);
		x = hero.x;
		Phone.hold('4', 300);
		assertTrue(hero.x < x);
		int y = hero.y;
		Phone.hold(Phone.DOWN, 300);
		assertTrue(hero.y > y);
		// The wall at the top of the path stops the hero.
		Phone.hold('2', 1500);
		assertTrue(hero.y < y);
		assertEquals(40, hero.y);
		assertEquals(0, Phone.num("GameFlag"));

		// The right edge of the first map leads on only once the first task is given.
		Phone.between(new Runnable() {
			public void run() {
				hero.x = 650;
			}
		});
		Phone.hold('6', 400);
		assertEquals(0, Phone.num("GameFlag"));
		Phone.mc.taskIndex = 1;
		Phone.hold('6', 200);
		Phone.waitFlag("GameFlag", 13, 1000);
		Phone.press(Phone.SOFT2);
		assertEquals(0, Phone.num("GameFlag"));
		Phone.hold('6', 200);
		Phone.waitFlag("GameFlag", 13, 1000);
		Phone.press(Phone.FIRE);
		Phone.inPlay();
		assertEquals(1, Phone.num("level"));
		assertEquals(30, hero.x);
		assertEquals(100, hero.y);
		assertTrue(hero.obj_direction);
	}
}
