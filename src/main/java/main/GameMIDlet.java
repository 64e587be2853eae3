/*
 * Entry point of the MIDlet. The constructor stores the running instance for getInstance. startApp
 * builds the GameScreen and starts its loop thread on the first call only, then shows the canvas
 * on every call, so a resume reuses the same canvas.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class GameMIDlet extends MIDlet {

	private static GameMIDlet instance;
	private GameScreen canvas;

	public GameMIDlet() {
		GameMIDlet.instance = this;
	}

	public static GameMIDlet getInstance() {
		return GameMIDlet.instance;
	}

	public void startApp() {
		if (this.canvas == null) {
			this.canvas = new GameScreen(this);
			// the loop starts only once the whole canvas is built
			new Thread(this.canvas).start();
		}
		Display.getDisplay(this).setCurrent(this.canvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		if (this.canvas != null) {
			this.canvas.looping = false;
		}
		this.notifyDestroyed();
	}
}
