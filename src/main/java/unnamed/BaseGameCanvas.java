/*
 * Runs the frame loop and gathers input. While looping is true, each pass restarts the frame
 * clock, updates, paints through render and waits for that paint to finish. Keys are queued as
 * game codes until pollInput hands them, oldest first, to the screen manager. Pointer events go
 * straight to TouchInput as 1 press, 2 release and 3 drag. Showing and hiding the canvas report
 * states 2 and 1 through notifyState.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public abstract class BaseGameCanvas extends GameCanvas implements Runnable {

	public boolean looping;
	// pressed keys are queued as their game code, released ones as its negation
	private Vector keys = new Vector();

	public BaseGameCanvas(MIDlet midlet) {
		super(false);
		this.setFullScreenMode(true);
		this.looping = true;
	}

	public void run() {
		while (this.looping) {
			GameState.frameClock.start();
			this.updateFrame();
			this.repaint();
			// Blocks until the pending paint is done, so render never overlaps the next
			// updateFrame.
			this.serviceRepaints();
			Thread.yield();
		}
	}

	public abstract void updateFrame();

	public abstract void render(Graphics g);

	public void paint(Graphics g) {
		this.render(g);
	}

	public void onAppStateChanged(int state) {
	}

	public void notifyState(int state) {
		this.onAppStateChanged(state);
	}

	protected void showNotify() {
		this.notifyState(2);
	}

	protected void hideNotify() {
		this.notifyState(1);
	}

	public void resumeCanvas() {
		this.setFullScreenMode(true);
		this.repaint();
	}

	protected void pointerPressed(int x, int y) {
		TouchInput.add(1, x, y);
	}

	protected void pointerReleased(int x, int y) {
		TouchInput.add(2, x, y);
	}

	protected void pointerDragged(int x, int y) {
		TouchInput.add(3, x, y);
	}

	protected void keyPressed(int keyCode) {
		this.keys.addElement(new Integer(this.toGameKey(keyCode)));
	}

	protected void keyReleased(int keyCode) {
		this.keys.addElement(new Integer(-this.toGameKey(keyCode)));
	}

	private int toGameKey(int keyCode) {
		// Digits, * and # drop by 32: '0' (48) becomes 16, '5' (53) becomes 21, '*' (42) becomes
		// 10 and '#' (35) becomes 3. The soft keys -6 and -7 become 27 and 29.
		if ((keyCode >= '0' && keyCode <= '9') || keyCode == '*' || keyCode == '#') {
			return keyCode - 32;
		}
		if (keyCode == -6) {
			return 27;
		}
		if (keyCode == -7) {
			return 29;
		}
		return this.getGameAction(keyCode);
	}

	public void pollInput() {
		while (!this.keys.isEmpty()) {
			int key = ((Integer) this.keys.elementAt(0)).intValue();
			this.keys.removeElementAt(0);
			// A key with no game action maps to 0, so its press and its release both queue 0, and
			// both are dropped here.
			if (key > 0) {
				GameScreen.instance.screens.pressKey(key);
			} else if (key < 0) {
				GameScreen.instance.screens.releaseKey(-key);
			}
		}
	}

	public void clearInput() {
		this.keys.removeAllElements();
		TouchInput.clear();
	}
}
