import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class FightTest {
	@Test
	public void fireKillsAnEnemyItDropsLootAndBonesRiseAsAPet() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		final SP hero = Phone.hero();
		Phone.between(new Runnable() {
			public void run() {
				mc.studyIndex = 8;
				mc.proSkill[0] = mc.proSkill[1] = mc.proSkill[2] = true;
				mc.proShotType = 1;
			}
		});
		Phone.goTo(1, 100, 100);
		Phone.between(new Runnable() {
			public void run() {
				hero.obj_life = hero.obj_maxLife = 900;
				hero.obj_blue = hero.obj_maxBlue = 900;
				hero.obj_experience = hero.obj_maxExperience;
			}
		});
		Phone.hold(Phone.RIGHT, 100);
		assertTrue("an enemy comes", Phone.num("zoeticEnemyCount") > 0);
		final SP enemy = mc.Sprites[18];
		// * switches to toxin, which poisons the enemy; * again back to fire.
		Phone.press('*');
		assertEquals(2, mc.proShotType);
		mc.keyPressed(Phone.FIRE);
		try {
			Phone.waitFor("the poison", new Phone.Cond() {
				public boolean ok() {
					return enemy.enemy_hasToxicosis;
				}
			}, 20000);
		} finally {
			mc.keyReleased(Phone.FIRE);
		}
		Phone.press('*');
		assertEquals(1, mc.proShotType);
		// A ball that has flown a while stops on the enemy in its impact: fire shows it for
		// several frames, toxin stops there too instead of flying through.
		ballHits(enemy, 14, 1, 10);
		Thread.sleep(100);
		assertEquals(10, mc.Sprites[8].obj_action);
		ballHits(enemy, 13, 2, 11);

		// Facing the enemy, 5 held shoots fire until it falls.
		final SP pet = mc.Sprites[5];
		final int money = hero.obj_money, experience = hero.obj_experience;
		Phone.set("rd", new Random(2));
		mc.keyPressed(Phone.FIRE);
		try {
			Phone.waitFor("the enemy's bones", new Phone.Cond() {
				public boolean ok() {
					return pet.obj_action == 7;
				}
			}, 30000);
		} finally {
			mc.keyReleased(Phone.FIRE);
		}
		assertEquals(0, Phone.num("zoeticEnemyCount"));
		assertEquals(experience + 5, hero.obj_experience);
		assertEquals(2, hero.obj_level);
		assertEquals(1, Phone.num("baobaoBoneCount"));

		// It dropped money; 5 on it picks it up.
		final Item loot = mc.items[36];
		assertEquals(0, loot.whereIn);
		assertEquals(3, loot.type);
		Phone.place(loot.x - 9, loot.y - 40);
		// A press while the last cast plays is not taken.
		Phone.waitFor("the cast's end", new Phone.Cond() {
			public boolean ok() {
				return hero.obj_action != 3;
			}
		}, 2000);
		Phone.press(Phone.FIRE);
		assertEquals(-1, loot.whereIn);
		assertEquals(money + loot.count, hero.obj_money);

		// # raises the bones as a pet, which goes for the next enemy; the hero's life stays
		// within its maximum.
		hero.obj_life = hero.obj_maxLife;
		Phone.press('#');
		Phone.waitFlag("zoeticBaobaoCount", 1, 2000);
		assertEquals(hero.obj_maxLife, hero.obj_life);
		assertEquals(0, Phone.num("baobaoBoneCount"));
		Phone.hold(Phone.RIGHT, 400);
		Phone.waitFor("the pet at an enemy", new Phone.Cond() {
			public boolean ok() {
				return pet.obj_action == 11 || pet.obj_action == 5;
			}
		}, 15000);
	}

	/**
	 * Sends the first ball slot at the enemy as the hero's attack does, as if it had flown ten
	 * frames already, and waits for its impact action.
	 */
	private static void ballHits(final SP enemy, final int action, final int shotType,
			final int impact)
			throws Exception {
		final SP ball = Phone.mc.Sprites[8];
		// The hero steps up to the enemy, so that both stay well inside the screen.
		Phone.place(enemy.x - 40, Phone.hero().y);
		Phone.between(new Runnable() {
			public void run() {
				ball.obj_action = (byte) action;
				ball.shotType = (byte) shotType;
				ball.obj_counter = 10;
				ball.obj_speed_x = 14;
				ball.hit_move_offy = 38;
				ball.hit_move_width = 14;
				ball.hit_move_height = 10;
				ball.setDirection(true);
				// One step of 14 px right, with the box 33 px ahead, lands on the enemy's box.
				ball.setPosition(enemy.x + enemy.hit_move_offx - 47,
						enemy.y + enemy.hit_move_offy - 38);
			}
		});
		Phone.waitFor("the ball's impact", new Phone.Cond() {
			public boolean ok() {
				return ball.obj_action == impact;
			}
		}, 2000);
	}
}
