import static org.junit.Assert.*;

import org.junit.Test;

public class LeftBossTest {
	@Test
	public void theLeftBossComesOnlyAtItsTaskOncePerVisitAndSplits() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		final SP hero = Phone.hero();
		Phone.armed(20, 150);
		// Before its task, its marker brings no one.
		mc.taskIndex = 5;
		Phone.goTo(4, 400, 100);
		Phone.hold(Phone.LEFT, 200);
		assertEquals(0, Phone.count(10));
		assertEquals(0, Phone.num("GameFlag"));

		mc.taskIndex = 6;
		Phone.goTo(4, 400, 100);
		Phone.hold(Phone.LEFT, 100);
		Phone.scene(57);
		assertEquals(1, Phone.count(10));
		SP boss = null;
		for (int i = 18; i < 28; i++) {
			if (mc.Sprites[i].obj_type == 10) {
				boss = mc.Sprites[i];
			}
		}
		assertEquals(200, boss.obj_life);
		assertEquals(120, boss.obj_AP);
		// Once a visit: walking past its marker again brings no second one.
		Phone.hold(Phone.RIGHT, 300);
		Phone.hold(Phone.LEFT, 300);
		assertEquals(1, Phone.count(10));

		// Below half its life it splits in two; task 7 comes when the last one falls.
		final int experience = hero.obj_experience;
		final int[] most = { 0 };
		Phone.fight("the boss's fall", new Phone.Cond() {
			public boolean ok() throws Exception {
				most[0] = Math.max(most[0], Phone.count(10));
				EndGameTest.face();
				return Phone.mc.taskIndex == 7;
			}
		}, 90000);
		// The falling boss and its two halves.
		assertEquals(3, most[0]);
		assertTrue(((boolean[]) Phone.get("bossFettle"))[0]);
		// Its reward of 2 comes beside the 10 of each foe on this level.
		assertEquals(2, (hero.obj_experience - experience) % 10);
	}

	static SP nearest() throws Exception {
		SP best = null;
		int x = Phone.hero().x;
		for (int i = 18; i < 28; i++) {
			SP s = Phone.mc.Sprites[i];
			if (s.obj_action != -1 && s.obj_life > 0
					&& (best == null || Math.abs(s.x - x) < Math.abs(best.x - x))) {
				best = s;
			}
		}
		return best;
	}
}
