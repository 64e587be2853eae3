/*
 * Shows the title page and the main menu. show sets game mode 0 and opens the title (state 4) on
 * reset, otherwise the menu (state 1). Any key on the title only marks it as leaving, and the next
 * update opens the menu. On the menu, the chosen item starts a new game, continues from the save
 * or ends the game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class IntroScreen extends BaseScreen {

	// 4 the title, 10 leaving it, 1 the main menu
	public static int state;

	public void show(boolean reset) {
		GameState.gameMode = 0;
		GameState.screenState = 0;
		if (reset) {
			IntroScreen.state = 4;
			this.enterPage(-1, -1);
		} else {
			IntroScreen.state = 1;
			this.enterPage(4, -1);
		}
	}

	public void update() {
		if (IntroScreen.state == 10) {
			IntroScreen.state = 1;
			this.enterPage(4, -1);
		}
	}

	public void paint(Graphics g) {
		this.clear(g);
		if (IntroScreen.state == 1) {
			this.paintList(g, new String[] { GameScreen.texts.get(1), GameScreen.texts.get(2),
					GameScreen.texts.get(3) }, 120);
		} else {
			g.drawImage(GameScreen.splashImage, GameState.screenWidth >> 1, GameState.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
			GameScreen.largeFont.drawText(g, GameScreen.texts.get(0), GameState.screenWidth >> 1,
					(GameState.screenHeight >> 1) + 90, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public void keyPressed(int key) {
		if (IntroScreen.state == 4) {
			IntroScreen.state = 10;
		} else if (IntroScreen.state == 1 && this.listKey(key, 3)) {
			// Continue does nothing without a save, and both ways of starting show screen 2 with a
			// reset.
			switch (GameScreen.selectedItem) {
			case 0:
				this.world.level = 1;
				GameScreen.instance.screens.show(2, true);
				break;
			case 1:
				if (this.world.saveData.exists()) {
					this.world.saveData.load(this.world);
					GameScreen.instance.screens.show(2, true);
				}
				break;
			case 2:
				GameScreen.destroy();
				break;
			}
		}
	}
}
