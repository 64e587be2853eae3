/*
 * Holds screens by id, each with an optional timer, and passes painting and key input to the
 * current one. init must run before register, and show must run before paint draws anything.
 * Status goes from 2 to running on the first show. pause and resume switch between running and
 * paused; a paused screen still paints, but it neither updates nor receives keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScreenManager {

	private BaseScreen[] screens;
	private FrameTimer[] timers;
	private GameState world;
	private int current;
	// 0 running, 1 paused, 2 nothing shown yet
	private int status;

	public void init(int count, GameState world) {
		this.screens = new BaseScreen[count];
		this.timers = new FrameTimer[count];
		this.world = world;
		this.current = -1;
		this.status = 2;
	}

	public void register(int id, BaseScreen screen, FrameTimer timer) {
		// Each screen gets the shared game state when it is registered.
		screen.world = this.world;
		this.screens[id] = screen;
		this.timers[id] = timer;
	}

	public void show(int id, boolean reset) {
		this.current = id;
		if (this.status == 2) {
			this.status = 0;
		}
		this.screens[id].show(reset);
	}

	public void paint(Graphics g) {
		if (this.current < 0) {
			return;
		}
		BaseScreen screen = this.screens[this.current];
		FrameTimer timer = this.timers[this.current];
		if (this.status == 0) {
			// a screen with a timer is updated on its beat, the others every frame
			if (timer == null) {
				screen.update();
			} else if (timer.enabled && timer.elapsed() >= timer.delay) {
				screen.update();
				if (timer.repeat) {
					timer.start();
				} else {
					timer.enabled = false;
				}
			}
		}
		screen.paint(g);
		// The HUD and the touch controls are drawn over every screen.
		GameScreen.hud.paint(g);
		GameScreen.instance.touchControls.paint(g);
	}

	public void pressKey(int key) {
		if (this.status == 0) {
			this.screens[this.current].keyPressed(key);
		}
	}

	public void releaseKey(int key) {
		if (this.status == 0) {
			this.screens[this.current].keyReleased(key);
		}
	}

	public void pause() {
		if (this.status == 0) {
			this.status = 1;
		}
	}

	public void resume() {
		if (this.status == 1) {
			this.status = 0;
		}
	}

	public int getStatus() {
		return this.status;
	}
}
