/*
 * Shows the level view and its in-game menus, keyed on GameState.playState: the view (2), where UP
 * and DOWN change the level between 1 and 5; the menu (0); save and load (1); two help pages (5);
 * and the quit question (7). setPlayState makes every state change in this class, and it also sets
 * the soft keys from the tables and puts the list selection back at the top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LevelScreen extends BaseScreen {

	// the soft keys of each play state: 0 menu, 1 save / load, 2 the level, 5 help, 7 quit
	private static int[] leftSoftKeys = { 4, 4, 6, -1, -1, -1, -1, 4 };
	private static int[] rightSoftKeys = { 5, 5, -1, -1, -1, 5, -1, -1 };
	/**
	 * Holds 0 or 1. Text 19 + helpPage is shown, and each choice made in the menu sets it back to
	 * 0.
	 */
	static int helpPage;

	public void show(boolean reset) {
		GameState.gameMode = 1;
		GameState.screenState = 0;
		this.setPlayState(2);
	}

	private void setPlayState(int state) {
		GameState.playState = state;
		this.enterPage(leftSoftKeys[state], rightSoftKeys[state]);
	}

	private String[] texts(int[] ids) {
		String[] items = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			items[i] = GameScreen.texts.get(ids[i]);
		}
		return items;
	}

	public void paint(Graphics g) {
		this.clear(g);
		int centreX = GameState.screenWidth >> 1;
		String title = GameScreen.texts.get(7) + " " + this.world.level;
		switch (GameState.playState) {
		case 2:
			GameScreen.largeFont.drawText(g, title, centreX, GameState.screenHeight - GameState.lineHeight >> 1, Graphics.TOP | Graphics.HCENTER);
			break;
		case 0:
			GameScreen.largeFont.drawText(g, title, centreX, 50, Graphics.TOP | Graphics.HCENTER);
			this.paintList(g, this.texts(new int[] { 10, 11, 12, 13 }), 100);
			break;
		case 1:
			this.paintList(g, this.texts(new int[] { 14, 15 }), 120);
			break;
		case 5:
			GameScreen.largeFont.drawText(g, GameScreen.texts.get(19 + LevelScreen.helpPage), centreX, 140, Graphics.TOP | Graphics.HCENTER);
			GameScreen.largeFont.drawText(g, (LevelScreen.helpPage + 1) + "/2", centreX, 170, Graphics.TOP | Graphics.HCENTER);
			break;
		case 7:
			GameScreen.largeFont.drawText(g, GameScreen.texts.get(16), centreX, 110, Graphics.TOP | Graphics.HCENTER);
			this.paintList(g, this.texts(new int[] { 17, 18 }), 140);
			break;
		}
	}

	public void keyPressed(int key) {
		switch (GameState.playState) {
		case 2:
			if (key == 1 && this.world.level < 5) {
				this.world.level++;
			} else if (key == 6 && this.world.level > 1) {
				this.world.level--;
			} else if (key == 27) {
				this.setPlayState(0);
			}
			break;
		case 0:
			if (key == 29) {
				this.setPlayState(2);
			} else if (this.listKey(key, 4)) {
				LevelScreen.helpPage = 0;
				// Menu items 0 to 3 lead to the level view, help, save and load, and the quit
				// question.
				this.setPlayState(new int[] { 2, 5, 1, 7 }[GameScreen.selectedItem]);
			}
			break;
		case 1:
			if (key == 29) {
				this.setPlayState(0);
			} else if (this.listKey(key, 2)) {
				if (GameScreen.selectedItem == 0) {
					this.world.saveData.save(this.world);
					this.setPlayState(0);
				} else if (this.world.saveData.exists()) {
					this.world.saveData.load(this.world);
					this.setPlayState(2);
				}
			}
			break;
		case 5:
			if (key == 2) {
				LevelScreen.helpPage = 0;
			} else if (key == 5) {
				LevelScreen.helpPage = 1;
			} else if (key == 29) {
				this.setPlayState(0);
			}
			break;
		case 7:
			// listKey runs first so that UP and DOWN still move over Yes and No. '*' (10) or Yes
			// leaves for screen 2 without a reset; '#' (3) or No returns to the menu.
			boolean chosen = this.listKey(key, 2);
			if (key == 10 || (chosen && GameScreen.selectedItem == 0)) {
				GameScreen.instance.screens.show(2, false);
			} else if (key == 3 || chosen) {
				this.setPlayState(0);
			}
			break;
		}
	}
}
