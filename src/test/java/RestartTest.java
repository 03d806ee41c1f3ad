import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class RestartTest {
	@Test
	public void exitWithSaveRestartTheMidletAndContinue() throws Exception {
		Phone.play();
		SaveLoadTest.set(Phone.mc, Phone.hero());
		// Leaving play asks whether to save first: yes, into the list's slot.
		SaveLoadTest.systemMenuEntry(4);
		Phone.waitFlag("GameFlag", 24, 2000);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 9, 2000);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 11, 2000);
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 1, 2000);
		Phone.toMenu(false);
		Phone.choose(5);
		Phone.ended();

		// The same phone starts the MIDlet again; the slot is read from the record store.
		final MainCanvas old = Phone.mc;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		Phone.waitFor("a new canvas", new Phone.Cond() {
			public boolean ok() {
				return iApp.display.getCurrent() instanceof MainCanvas
						&& iApp.display.getCurrent() != old;
			}
		}, 10000);
		Phone.mc = (MainCanvas) iApp.display.getCurrent();
		Phone.toMenu(false);
		Phone.mc.tolpay = new Paid();
		// The list opened from the menu goes back to the menu.
		Phone.choose(1);
		Phone.waitFlag("MainFlag", 7, 2000);
		Phone.press(Phone.SOFT2);
		Phone.waitFlag("MainFlag", 1, 2000);
		Phone.toMenu(false);
		Phone.choose(1);
		Phone.waitFlag("MainFlag", 7, 2000);
		int slot = Phone.num("subMenuCursor");
		while (((int[][]) Phone.get("GameSave"))[slot][0] == 0) {
			Phone.press(Phone.DOWN);
			slot = Phone.num("subMenuCursor");
		}
		Phone.press(Phone.SOFT1);
		Phone.waitFlag("MainFlag", 5, 2000);
		Phone.inPlay();
		SaveLoadTest.restored(Phone.mc, Phone.hero());
	}
}
