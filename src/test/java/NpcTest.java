import static org.junit.Assert.*;

import org.junit.Test;

public class NpcTest {
	@Test
	public void teacherTeachesMerchantTradesMysteryManAndHaijiaTalk() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		SP teacher = mc.Sprites[Phone.num("teacherIndex")];
		// The tutorial: its first note, then a note when the hero reaches the teacher.
		Phone.step(Phone.DOWN, 29);
		Phone.step(Phone.FIRE, 0);
		Phone.near(teacher);
		Phone.waitFlag("GameFlag", 30, 1000);
		Phone.step(Phone.FIRE, 0);
		// The teacher's talk gives the first task; leaving her teaches fire.
		Phone.near(teacher);
		Phone.step(Phone.FIRE, 6);
		Phone.step(Phone.FIRE, 10);
		Phone.step(Phone.FIRE, 6);
		assertEquals(1, mc.taskIndex);
		Phone.step(Phone.SOFT2, 31);
		assertTrue(mc.proSkill[0]);
		assertEquals(1, mc.proShotType);
		Phone.step(Phone.FIRE, 32);
		Phone.step(Phone.FIRE, 0);
		assertEquals(4, mc.studyIndex);

		// With both carry points of the task open, the teacher gives the second task.
		mc.infCarryPoints[0][2] = 1;
		mc.infCarryPoints[5][2] = 1;
		Phone.near(teacher);
		Phone.step(Phone.FIRE, 6);
		Phone.step(Phone.FIRE, 10);
		assertEquals(2, Phone.num("indexTeacherSay"));
		Phone.step(Phone.FIRE, 6);
		assertEquals(2, mc.taskIndex);
		Phone.step(Phone.SOFT2, 0);
		// The east end of the first map shows the next note; then she teaches toxin.
		Phone.mc.keyPressed(Phone.RIGHT);
		try {
			Phone.waitFlag("GameFlag", 33, 10000);
		} finally {
			Phone.mc.keyReleased(Phone.RIGHT);
		}
		Phone.step(Phone.FIRE, 0);
		Phone.near(teacher);
		Phone.step(Phone.FIRE, 6);
		Phone.step(Phone.SOFT2, 34);
		assertTrue(mc.proSkill[1]);
		Phone.step(Phone.FIRE, 0);

		// The merchant: talk, his shop, and the free top-up.
		Phone.near(mc.Sprites[Phone.num("chapmenIndex")]);
		Phone.step(Phone.FIRE, 59);
		Phone.step(Phone.FIRE, 60);
		Phone.step(Phone.FIRE, 59);
		Phone.press(Phone.DOWN);
		Phone.step(Phone.FIRE, 9);
		assertEquals(14, mc.items[0].type);
		assertEquals(1, mc.items[0].whereIn);
		Phone.step(Phone.SOFT2, 0);
		Phone.near(mc.Sprites[Phone.num("chapmenIndex")]);
		Phone.step(Phone.FIRE, 59);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		int money = Phone.hero().obj_money;
		Phone.step(Phone.FIRE, 127);
		Phone.step(Phone.SOFT1, 59);
		assertEquals(money + 50000, Phone.hero().obj_money);
		Phone.step(Phone.SOFT2, 0);

		// The mystery man on level 1.
		Phone.goTo(1, 100, 100);
		Phone.near(mc.Sprites[Phone.num("mysterymenIndex")]);
		Phone.step(Phone.FIRE, 61);
		Phone.step(Phone.FIRE, 62);
		Phone.step(Phone.FIRE, 61);
		Phone.step(Phone.SOFT2, 0);

		// Haijia on level 4.
		Phone.goTo(4, 100, 100);
		Phone.near(mc.Sprites[Phone.num("haijiaIndex")]);
		Phone.step(Phone.FIRE, 52);
		Phone.step(Phone.SOFT2, 0);
	}
}
