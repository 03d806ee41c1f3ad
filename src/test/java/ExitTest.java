/*
 * Starts the program, reaches the main menu with the iApp MIDlet running, and checks that entry 5
 * ends it.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void lastEntryEndsTheProgram() throws Exception {
		Phone.start();
		Phone.toMenu(true);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof iApp);
		Phone.choose(5);
		Phone.ended();
	}
}
