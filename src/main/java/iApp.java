import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. It creates the game canvas once, which starts the game
 * thread, and shows it; the canvas calls destroyApp on exit and then notifyDestroyed.
 */
public class iApp extends MIDlet {
	static Display display;
	MainCanvas mc;

	protected void startApp() {
		display = Display.getDisplay(this);
		if (mc == null) {
			mc = new MainCanvas(this);
		}
		display.setCurrent(mc);
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
