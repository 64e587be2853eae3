package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.GameMIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/** Test helper: MicroEmulator's J2SE device with no window, as org.microemu.app.Headless sets it up, at 240 x 320. */
class Phone {

	/** How long the last paint took, in ms. */
	static long paintMs;

	static NoUiDisplayComponent display = new NoUiDisplayComponent() {
		// the screen is never read halfway through a paint
		public synchronized void repaintRequest(int x, int y, int width, int height) {
			// Timed inside the lock, so paintMs covers the whole paint.
			long start = System.nanoTime();
			super.repaintRequest(x, y, width, height);
			paintMs = (System.nanoTime() - start) / 1000000;
		}
	};

	/** Sets the device up; given a MIDlet class name (after any more options), starts it too. */
	static void init(String... more) {
		EmulatorContext context = new EmulatorContext() {
			DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			FontManager fonts = new J2SEFontManager();
			InputMethod input = new J2SEInputMethod();

			public DisplayComponent getDisplayComponent() {
				return display;
			}

			public InputMethod getDeviceInputMethod() {
				return input;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			public InputStream getResourceAsStream(String name) {
				return Phone.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		Common emulator = new Common(context);
		// The extra options come after the defaults, so RotationTest's --resizableDevice 320 240
		// follows the 240 x 320 one.
		List<String> args = new ArrayList<>(Arrays.asList("--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320"));
		args.addAll(Arrays.asList(more));
		emulator.initParams(args,
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		// With a class name the MIDlet is launched; without one only a current MIDlet is set.
		if (more.length > 0) {
			emulator.initMIDlet(true);
		} else {
			// MicroEmulator finds images through the current MIDlet's class
			MIDletBridge.setCurrentMIDlet(new GameMIDlet());
		}
	}

	/** Starts the game and waits for its title page. */
	static GameScreen start() {
		init("main.GameMIDlet");
		return title();
	}

	static GameScreen title() {
		// splashing done, gameMode 0 and IntroScreen.state 4 together mean the title is up.
		waitFor(() -> GameScreen.instance != null && !GameScreen.instance.splashing && GameState.gameMode == 0 && IntroScreen.state == 4);
		frames(2);
		return GameScreen.instance;
	}

	static void waitFor(java.util.function.BooleanSupplier condition) {
		// Polls every 5 ms and fails after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(5);
		}
	}

	/** Waits until the game loop has run n more frames. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each wait starts from the value last seen, so n changes of lastFrameTime count as n
			// frames.
			long last = GameScreen.instance.lastFrameTime;
			waitFor(() -> GameScreen.instance.lastFrameTime != last);
			sleep(2);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {
		}
	}

	/** A tap as the phone reports it: down, then up, each taken on its own frame. */
	static void tap(int x, int y) {
		GameScreen.instance.pointerPressed(x, y);
		GameScreen.instance.pointerReleased(x, y);
		frames(3);
	}

	static void key(int keyCode) {
		GameScreen.instance.keyPressed(keyCode);
		GameScreen.instance.keyReleased(keyCode);
		frames(2);
	}

	/** A key by its game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
	static void action(int gameAction) {
		// The device's own key code for the action is used, so it passes through toGameKey like a
		// real key.
		key(GameScreen.instance.getKeyCode(gameAction));
	}

	/** From the title to the main menu, then New game: the map, at level 1. */
	static void toMap() {
		tap(120, 200);
		waitFor(() -> IntroScreen.state == 1);
		tap(120, 130);
	}

	static void resize(int width, int height) {
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
		frames(3);
	}

	/** What the phone's screen shows now. */
	static int pixel(int x, int y) {
		synchronized (display) {
			// Alpha is masked off, so results compare with plain RGB values.
			return ((BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage()).getRGB(x, y) & 0xFFFFFF;
		}
	}

	/** Whether any pixel of the rows from top to bottom has this colour. */
	static boolean shows(int rgb, int top, int bottom) {
		// One lock covers the whole scan, so every row comes from the same frame; pixel takes the
		// same lock again on this thread, which Java allows.
		synchronized (display) {
			for (int y = top; y < bottom; y++) {
				// Scans across the canvas's own width.
				for (int x = 0; x < GameScreen.instance.getWidth(); x++) {
					if (pixel(x, y) == rgb) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
