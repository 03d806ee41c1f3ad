/*
 * Checks that an enemy which finds a rock on the hero's right comes round and strikes from the
 * left, so the hero's right foe index stays -1 while the left one holds sprite slot 18.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FlankTest {
	@Test
	public void withARockOnTheRightTheEnemyComesRoundTheLeft() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		final SP hero = Phone.hero();
		mc.studyIndex = 8;
		// Level 2 has a rock four tiles high at column 24; the hero stands just left of it.
		Phone.goTo(2, 350, 80);
		// A large life keeps the hero standing through up to 20 seconds of waiting.
		hero.obj_life = hero.obj_maxLife = 5000;
		Phone.hold(Phone.LEFT, 60);
		final int x = hero.x;
		Phone.waitFor("an enemy", new Phone.Cond() {
			public boolean ok() throws Exception {
				return Phone.num("zoeticEnemyCount") > 0;
			}
		}, 2000);
		final SP enemy = mc.Sprites[18];
		assertTrue(enemy.x < x);
		Phone.waitFor("the enemy's blow from the left", new Phone.Cond() {
			public boolean ok() {
				return enemy.obj_action == 2;
			}
		}, 20000);
		assertEquals(-1, hero.rightFoeIndex);
		assertEquals(18, hero.leftFoeIndex);
		assertTrue(hero.rightPoint && hero.leftPoint);
	}
}
