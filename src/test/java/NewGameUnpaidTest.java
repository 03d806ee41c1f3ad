import static org.junit.Assert.*;

import org.junit.Test;

public class NewGameUnpaidTest {
	@Test
	public void newGameAsksTwiceThenEndsTheProgram() throws Exception {
		refusedEndsTheProgram(0);
	}

	/** Chooses a menu entry behind the purchase check with the unpaid stand-in. */
	static void refusedEndsTheProgram(int entry) throws Exception {
		Phone.start();
		Phone.toMenu(false);
		Unpaid tool = new Unpaid();
		Phone.mc.tolpay = tool;
		Phone.choose(entry);
		Phone.ended();
		assertEquals(2, tool.asked);
		assertEquals(2, Phone.num("MainFlag"));
	}

	/** The billing stand-in's own answer, counted. */
	static class Unpaid extends Tool {
		int asked;

		public boolean chargeGame(String url, int n) {
			asked++;
			return super.chargeGame(url, n);
		}
	}
}
