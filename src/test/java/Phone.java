import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet in MicroEmulator (headless, in this JVM, once), presses its
 * keys and reads the state the canvas keeps. Surefire gives every test class a JVM of its own.
 */
public class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6,
			SOFT2 = -7;

	static MainCanvas mc;

	public interface Cond {
		boolean ok() throws Exception;
	}

	static MainCanvas start() throws Exception {
		if (mc == null) {
			Thread t = new Thread() {
				public void run() {
					Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
							"iApp" });
				}
			};
			t.setDaemon(true);
			t.start();
			waitFor("the game canvas", new Cond() {
				public boolean ok() {
					return iApp.display != null && iApp.display.getCurrent() instanceof MainCanvas;
				}
			}, 30000);
			mc = (MainCanvas) iApp.display.getCurrent();
		}
		return mc;
	}

	static void waitFor(String what, Cond c, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (MainFlag "
						+ get("MainFlag") + ", GameFlag " + get("GameFlag") + ", counter "
						+ MainCanvas.counter + ", isRun " + MainCanvas.isRun + ", showing "
						+ iApp.display.getCurrent() + ", game thread at " + where() + ")");
			}
			Thread.sleep(20);
		}
	}

	/** Where the game thread is, for a timeout's message. */
	static String where() throws Exception {
		StackTraceElement[] st = ((Thread) get("thread")).getStackTrace();
		return st.length > 0 ? st[0].toString() : "its end";
	}

	static void waitFlag(final String field, final int value, long ms) throws Exception {
		waitFor(field + " " + value, new Cond() {
			public boolean ok() throws Exception {
				return num(field) == value;
			}
		}, ms);
	}

	/** Holds a key for three frames, so the game sees it once, then lets it go. */
	static void press(int key) throws Exception {
		mc.keyPressed(key);
		Thread.sleep(150);
		mc.keyReleased(key);
		Thread.sleep(60);
	}

	static void hold(int key, long ms) throws Exception {
		mc.keyPressed(key);
		Thread.sleep(ms);
		mc.keyReleased(key);
	}

	static Field field(String name) throws Exception {
		Field f = MainCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object get(String name) throws Exception {
		return field(name).get(mc);
	}

	static int num(String name) throws Exception {
		return ((Number) get(name)).intValue();
	}

	static boolean is(String name) throws Exception {
		return ((Boolean) get(name)).booleanValue();
	}

	static void set(String name, Object value) throws Exception {
		field(name).set(mc, value);
	}

	static Object call(String name, Class[] types, Object[] args) throws Exception {
		Method m = MainCanvas.class.getDeclaredMethod(name, types);
		m.setAccessible(true);
		return m.invoke(mc, args);
	}

	/** From the logo or any menu return: past the "2 yuan" line and the music prompt, to the menu. */
	static void toMenu(boolean music) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (num("MainFlag") != 2 || MainCanvas.counter < 70) {
			int c = MainCanvas.counter;
			if (num("MainFlag") == 2 && c >= 17 && c <= 27) {
				press(SOFT2);
			} else if (num("MainFlag") == 2 && c >= 50 && c <= 61) {
				press(music ? SOFT1 : SOFT2);
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no menu: MainFlag " + num("MainFlag") + ", counter " + c);
			}
			Thread.sleep(20);
		}
	}

	/** A paid New Game: the name form cancelled, the intro skipped, on to play on level 0. */
	static MainCanvas play() throws Exception {
		start();
		toMenu(false);
		mc.tolpay = new Paid();
		choose(0);
		waitFor("the name form", new Cond() {
			public boolean ok() {
				return iApp.display.getCurrent() == mc.inputForm && mc.inputForm != null;
			}
		}, 3000);
		mc.commandAction(mc.cancelCmd, mc.inputForm);
		waitFor("the intro", new Cond() {
			public boolean ok() throws Exception {
				return iApp.display.getCurrent() == mc && num("MainFlag") == 14
						&& MainCanvas.counter > 2;
			}
		}, 5000);
		press(SOFT2);
		inPlay();
		return mc;
	}

	/** Waits for play with no dialog: after the loader, the ready bars and the map-name clue. */
	static void inPlay() throws Exception {
		waitFor("play", new Cond() {
			public boolean ok() throws Exception {
				return num("MainFlag") == 8 && num("GameFlag") == 0;
			}
		}, 15000);
	}

	static SP hero() throws Exception {
		return mc.Sprites[num("proIndex")];
	}

	/** Puts the hero's feet on an NPC's feet, close enough to talk. */
	static void near(SP npc) throws Exception {
		place(npc.x - 13, npc.y - 40);
	}

	/** Puts the hero at a place on the map and scrolls the map to him, as a map load does. */
	static void place(final int x, final int y) throws Exception {
		final SP hero = hero();
		final Map map = map();
		between(new Runnable() {
			public void run() {
				hero.x = x;
				hero.y = y;
				map.setPosition_X(Math.max(Math.min(0, 78 - x), MainCanvas.SCREEN_W - map.getW()), false);
			}
		});
	}

	/** Presses a key and waits for the GameFlag it leads to. */
	static void step(int key, int gameFlag) throws Exception {
		press(key);
		waitFlag("GameFlag", gameFlag, 2000);
	}

	/** Sets out for a level the way a map exit does, and waits for play there. */
	static void goTo(final int level, final int x, final int y) throws Exception {
		between(new Runnable() {
			public void run() {
				mc.GOTOMAP(level, x, y, true);
			}
		});
		inPlay();
	}

	/**
	 * The best gear of each kind on the hero, and fire strong enough to take the given life a
	 * hit, so that bosses fall in a test's time.
	 */
	static void armed(final int level, final int hit) throws Exception {
		final SP hero = hero();
		between(new Runnable() {
			public void run() {
				mc.studyIndex = 8;
				mc.proSkill[0] = true;
				mc.proShotType = 1;
				hero.obj_level = level;
				hero.obj_experience = 0;
				hero.obj_maxExperience = 1000000;
				mc.items[12].init((byte) 26, (byte) 3);
				mc.items[13].init((byte) 25, (byte) 3);
				mc.items[14].init((byte) 28, (byte) 3);
				mc.items[15].init((byte) 27, (byte) 3);
				mc.setItemAttribute();
				mc.pro_fireHurtValue = 5 + hit * 5 - mc.item_fireHurtValue;
				hero.obj_life = hero.obj_maxLife = 5000;
				hero.obj_blue = hero.obj_maxBlue = 5000;
			}
		});
	}

	/** Live sprites of one kind. */
	static int count(int type) {
		int n = 0;
		for (int i = 0; i < mc.Sprites.length; i++) {
			if (mc.Sprites[i].obj_type == type && mc.Sprites[i].obj_action != -1) {
				n++;
			}
		}
		return n;
	}

	/** Plays a boss's scene through, pressing soft key 2 while it waits at one of its lines. */
	static void scene(int gameFlag) throws Exception {
		waitFlag("GameFlag", gameFlag, 2000);
		long end = System.currentTimeMillis() + 30000;
		while (num("GameFlag") == gameFlag) {
			assertTrue("the scene ends", System.currentTimeMillis() < end);
			int c = MainCanvas.counter;
			if (c >= 31 && c < 51 || c >= 87 && c < 97 || c >= 159 && c < 171) {
				press(SOFT2);
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Presses 5 again and again until a condition holds: picking up a drop under the hero's feet
	 * uses up a press, as on the phone.
	 */
	static void fight(String what, final Cond c, long ms) throws Exception {
		try {
			waitFor(what, new Cond() {
				public boolean ok() throws Exception {
					mc.keyPressed(FIRE);
					return c.ok();
				}
			}, ms);
		} finally {
			mc.keyReleased(FIRE);
		}
	}

	/** From play: the hero's menu (left soft key), one of its entries, and the screen it opens. */
	static void heroMenu(int entry, int gameFlag) throws Exception {
		step(SOFT1, 18);
		while (num("subMenuCursor") != entry) {
			press(RIGHT);
		}
		step(FIRE, gameFlag);
	}

	static Map map() throws Exception {
		return (Map) get("map");
	}

	/** Runs a test's set-up between two frames, with the game loop held. */
	static void between(Runnable r) throws Exception {
		MainCanvas.isRun = false;
		Thread.sleep(120);
		try {
			r.run();
		} finally {
			MainCanvas.isRun = true;
		}
	}

	/** The game thread has ended and the phone has taken the MIDlet down (notifyDestroyed). */
	static void ended() throws Exception {
		waitFor("the end of the program", new Cond() {
			public boolean ok() throws Exception {
				return !((Thread) get("thread")).isAlive()
						&& !(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof iApp);
			}
		}, 5000);
		assertFalse(is("key_Running"));
	}

	/** Moves the main menu cursor to an entry and chooses it. */
	static void choose(int entry) throws Exception {
		while (num("menu_Cursor") != entry) {
			press(DOWN);
		}
		press(FIRE);
	}
}
