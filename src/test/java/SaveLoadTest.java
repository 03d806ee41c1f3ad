/*
 * Drives the save list end to end through the phone's keys: a game is set up, saved into an empty
 * slot, saved over that slot after a refused and then accepted prompt, and loaded back. The loaded
 * state is then checked field by field. set and restored form a pair that RestartTest also uses:
 * whatever set writes, restored expects back. systemMenuEntry reaches the system menu (GameFlag 2)
 * from play through the hero menu's fifth entry.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SaveLoadTest {
	@Test
	public void saveOverwriteAndLoadFromTheSystemMenu() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		set(mc, Phone.hero());
		// Save into an empty slot: the list opens on the third.
		systemMenuEntry(2);
		Phone.waitFlag("MainFlag", 9, 2000);
		assertEquals(2, Phone.num("subMenuCursor"));
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 11, 2000);
		// A slot counts as taken when its first cell is non-zero: after the save, slot 2 reads 3
		// and slot 0 is still 0.
		int[][] save = (int[][]) Phone.get("GameSave");
		assertEquals(3, save[2][0]);
		assertEquals(0, save[0][0]);
		Phone.press(Phone.SOFT1);
		Phone.inPlay();
		// The slot is taken now: saving there asks first; no goes back to the list.
		systemMenuEntry(2);
		Phone.waitFlag("MainFlag", 9, 2000);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 10, 2000);
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 9, 2000);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 10, 2000);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 11, 2000);
		Phone.press(Phone.SOFT2);
		Phone.inPlay();

		// Load: the list opened from play goes back to play.
		systemMenuEntry(3);
		Phone.waitFlag("GameFlag", 25, 2000);
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 7, 2000);
		Phone.press(Phone.SOFT2);
		Phone.inPlay();
		// The hero is changed after the save, so the final load has to bring the saved values back
		// for restored to pass.
		Phone.hero().obj_money = 5;
		Phone.hero().obj_level = 1;
		Phone.hero().obj_maxExperience = 10;
		mc.taskIndex = 0;
		systemMenuEntry(3);
		Phone.waitFlag("GameFlag", 25, 2000);
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 7, 2000);
		// An empty slot cannot be loaded.
		assertEquals(0, Phone.num("subMenuCursor"));
		Phone.press(Phone.SOFT1);
		// The list ignores SOFT1 on an empty slot: 300 ms later it still shows MainFlag 7.
		Thread.sleep(300);
		assertEquals(7, Phone.num("MainFlag"));
		// Two presses move the cursor from slot 0 to slot 2, the only filled slot.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 5, 2000);
		Phone.inPlay();
		restored(mc, Phone.hero());
	}

	/** A game to save: a level-3 hero with gear, potions, stones, skills and progress. */
	static void set(final MainCanvas mc, final SP hero) throws Exception {
		// The writes run with the game loop held, so no frame sees a half-set hero.
		Phone.between(new Runnable() {
			public void run() {
				hero.obj_level = 3;
				hero.obj_money = 1234;
				hero.obj_experience = 50;
				hero.obj_maxExperience = 190;
				mc.items[13].init((byte) 9, (byte) 3);
				mc.items[16].init((byte) 1, (byte) 2);
				mc.items[16].count = 5;
				mc.items[17].init((byte) 4, (byte) 2);
				mc.items[17].count = 12;
				mc.items[20].init((byte) 10, (byte) 2);
				mc.infCarryPoints[0][2] = 1;
				mc.infCarryPoints[5][2] = 1;
				mc.proSkill[0] = true;
				mc.proSkill[1] = true;
				mc.taskIndex = 4;
				mc.studyIndex = 6;
			}
		});
		// bossFettle is set through reflection rather than as a plain field like the others.
		Phone.set("bossFettle", new boolean[] { true, false, false });
	}

	/** Everything the save holds is back, on the first map. */
	static void restored(MainCanvas mc, SP hero) throws Exception {
		assertEquals(0, Phone.num("level"));
		assertEquals(3, hero.obj_level);
		// The expected value works out to 10 + 60 + 120 = 190, the same maxExperience that set
		// writes.
		assertEquals(10 + 10 * (4 + 2) + 10 * (9 + 3), hero.obj_maxExperience);
		assertEquals(1234, hero.obj_money);
		assertEquals(50, hero.obj_experience);
		assertEquals(hero.obj_maxLife, hero.obj_life);
		// With level 3 the base is 20 + 15 = 35, plus the life that the worn gear gives.
		assertEquals(20 + 3 * 5 + mc.item_HP, hero.obj_maxLife);
		assertEquals(9, mc.items[13].type);
		assertEquals(3, mc.items[13].whereIn);
		assertEquals(-1, mc.items[12].whereIn);
		assertEquals(1, mc.items[16].type);
		assertEquals(5, mc.items[16].count);
		assertEquals(4, mc.items[17].type);
		assertEquals(12, mc.items[17].count);
		assertEquals(10, mc.items[20].type);
		assertEquals(2, mc.items[20].whereIn);
		assertEquals(-1, mc.items[18].whereIn);
		assertEquals(1, mc.infCarryPoints[0][2]);
		assertEquals(1, mc.infCarryPoints[5][2]);
		assertEquals(0, mc.infCarryPoints[4][2]);
		assertTrue(mc.proSkill[0] && mc.proSkill[1] && !mc.proSkill[2]);
		assertEquals(1, mc.proShotType);
		assertEquals(4, mc.taskIndex);
		assertEquals(6, mc.studyIndex);
		boolean[] boss = (boolean[]) Phone.get("bossFettle");
		assertTrue(boss[0] && !boss[1] && !boss[2]);
	}

	/** An entry of the system menu, from play. */
	static void systemMenuEntry(int entry) throws Exception {
		Phone.heroMenu(4, 2);
		while (Phone.num("subMenuCursor") != entry) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.FIRE);
	}
}
