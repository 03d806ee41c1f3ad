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
		Phone.press(Phone.FIRE);
		assertEquals(-1, loot.whereIn);
		assertEquals(money + loot.count, hero.obj_money);

		// # raises the bones as a pet, which goes for the next enemy.
		Phone.press('#');
		Phone.waitFlag("zoeticBaobaoCount", 1, 2000);
		assertEquals(0, Phone.num("baobaoBoneCount"));
		Phone.hold(Phone.RIGHT, 400);
		Phone.waitFor("the pet at an enemy", new Phone.Cond() {
			public boolean ok() {
				return pet.obj_action == 11 || pet.obj_action == 5;
			}
		}, 15000);
	}
}
