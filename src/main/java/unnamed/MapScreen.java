/*
 * Shows the level map, with GameState.screenState choosing the page: the map of five boxes (4), a
 * list of the levels (2) and a number pad (15). Each page edits world.level, kept between 1 and 5,
 * and setScreenState sets the soft keys for the new page. From the map, FIRE or '5' plays the
 * level on screen 1, and the right soft key goes back to screen 0 without a reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MapScreen extends BaseScreen {

	public static int mode;
	// the five level boxes, then the whole map above the soft-key bar
	public static int[] panelX = { 30, 100, 170, 65, 135, 0 };
	public static int[] panelY = { 70, 70, 70, 150, 150, 0 };
	private static int panelSize = 40;

	public void show(boolean reset) {
		GameState.gameMode = 2;
		MapScreen.mode = 0;
		this.setScreenState(4);
	}

	// 4 the map, 2 the list of levels, 15 the number pad
	private void setScreenState(int state) {
		GameState.screenState = state;
		if (state == 4) {
			this.enterPage(8, 5);
		} else if (state == 2) {
			this.enterPage(4, 9);
		} else {
			this.enterPage(-1, -1);
		}
	}

	private String levelName(int level) {
		return GameScreen.texts.get(7) + " " + level;
	}

	public void paint(Graphics g) {
		this.clear(g);
		if (GameState.screenState == 4) {
			for (int i = 0; i < 5; i++) {
				// The current level's box is filled and its number drawn in black; white is set
				// again after each box.
				if (i + 1 == this.world.level) {
					g.fillRect(panelX[i], panelY[i], panelSize, panelSize);
					g.setColor(0);
				} else {
					g.drawRect(panelX[i], panelY[i], panelSize, panelSize);
				}
				GameScreen.largeFont.drawText(g, String.valueOf(i + 1), panelX[i] + (panelSize >> 1),
						panelY[i] + (panelSize - GameState.lineHeight >> 1), Graphics.TOP | Graphics.HCENTER);
				g.setColor(0xFFFFFF);
			}
		} else if (GameState.screenState == 2) {
			String[] levels = new String[5];
			for (int i = 0; i < 5; i++) {
				levels[i] = this.levelName(i + 1);
			}
			this.paintList(g, levels, 60);
		} else {
			GameScreen.largeFont.drawText(g, this.levelName(this.world.level), GameState.screenWidth >> 1, 100, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public void keyPressed(int key) {
		if (GameState.screenState == 4) {
			if (key == 2 && this.world.level > 1) {
				this.world.level--;
			} else if (key == 5 && this.world.level < 5) {
				this.world.level++;
			} else if (key == 8 || key == 21) {
				GameScreen.instance.screens.show(1, true);
			} else if (key == 27) {
				this.setScreenState(2);
			} else if (key == 29) {
				GameScreen.instance.screens.show(0, false);
			}
		} else if (GameState.screenState == 2) {
			if (key == 29) {
				this.setScreenState(15);
			} else if (this.listKey(key, 5)) {
				this.world.level = GameScreen.selectedItem + 1;
				this.setScreenState(4);
			}
		} else if (GameState.screenState == 15) {
			// Keys '1' to '5' arrive as 17 to 21, so '3' (19) picks level 3. Other digits are
			// ignored, and '#' (3) returns to the map.
			if (key >= 17 && key <= 21) {
				this.world.level = key - 16;
			} else if (key == 3) {
				this.setScreenState(4);
			}
		}
	}
}
