/*
 * Choosing menu entry 1 unpaid asks billing twice, then ends the program.
 */
import org.junit.Test;

public class ContinueUnpaidTest {
	@Test
	public void continueAsksTwiceThenEndsTheProgram() throws Exception {
		NewGameUnpaidTest.refusedEndsTheProgram(1);
	}
}
