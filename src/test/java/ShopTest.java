import static org.junit.Assert.*;

import org.junit.Test;

public class ShopTest {
	@Test
	public void buyRefusedForWantOfMoneyAndSell() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		Phone.between(new Runnable() {
			public void run() {
				mc.taskIndex = 2;
				mc.studyIndex = 8;
			}
		});
		SP hero = Phone.hero();
		Phone.near(mc.Sprites[Phone.num("teacherIndex")]);
		Phone.step(Phone.FIRE, 6);
		Phone.step(Phone.FIRE, 9);
		// Up to the shop's first row: a red potion at 50.
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.UP);
		}
		assertEquals(-3, Phone.num("subMenuCursor"));
		assertEquals(200, hero.obj_money);
		Phone.step(Phone.SOFT1, 20);
		Phone.step(Phone.SOFT1, 9);
		Phone.step(Phone.SOFT1, 20);
		Phone.step(Phone.SOFT1, 9);
		Item bag = mc.items[16];
		assertEquals(1, bag.type);
		assertEquals(2, bag.count);
		assertEquals(2, bag.whereIn);
		assertEquals(100, hero.obj_money);

		hero.obj_money = 10;
		Phone.step(Phone.SOFT1, 21);
		Phone.step(Phone.FIRE, 125);
		Phone.step(Phone.SOFT2, 9);
		assertEquals(10, hero.obj_money);
		assertEquals(2, bag.count);

		// Down to the bag's first row and sell the potions for a quarter of their price.
		for (int i = 0; i < 3; i++) {
			Phone.press(Phone.DOWN);
		}
		Phone.step(Phone.SOFT1, 22);
		Phone.step(Phone.SOFT1, 9);
		assertEquals(10 + 50 * 2 / 4, hero.obj_money);
		assertEquals(-1, bag.whereIn);
		Phone.step(Phone.SOFT2, 0);
	}
}
