import static org.junit.Assert.*;

import org.junit.Test;

public class CarryTest {
	@Test
	public void activateOpenTheListAndTeleport() throws Exception {
		Phone.play();
		final MainCanvas mc = Phone.mc;
		Phone.between(new Runnable() {
			public void run() {
				mc.studyIndex = 8;
				mc.infCarryPoints[5][2] = 1;
			}
		});
		// On the carry point of the first map: 5 activates it, 5 again opens the list.
		Phone.place(mc.infCarryPoints[0][0] + 5, 145);
		Phone.press(Phone.FIRE);
		assertEquals(1, mc.infCarryPoints[0][2]);
		assertEquals(5, Phone.num("clueOnFlag"));
		assertEquals(0, Phone.num("GameFlag"));
		Phone.step(Phone.FIRE, 16);
		// Down past this map's own point to the next open one.
		Phone.press(Phone.DOWN);
		assertEquals(0, Phone.num("subMenuCursor"));
		Phone.press(Phone.FIRE);
		assertEquals(16, Phone.num("GameFlag"));
		Phone.press(Phone.DOWN);
		assertEquals(5, Phone.num("subMenuCursor"));
		Phone.step(Phone.FIRE, 17);
		Phone.waitFlag("MainFlag", 5, 5000);
		Phone.inPlay();
		assertEquals(5, Phone.num("level"));
		assertEquals(mc.infCarryPoints[5][0], Phone.hero().x);
		assertEquals(mc.infCarryPoints[5][1] - 30, Phone.hero().y);
	}
}
