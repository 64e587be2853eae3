package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

	public GameState world;

	public abstract void show(boolean reset);

	public void update() {
	}

	public abstract void paint(Graphics g);

	public abstract void keyPressed(int key);

	public void keyReleased(int key) {
	}

	// a new page: its soft keys (text ids, -1 for none), and its list starts at the top
	protected void enterPage(int leftSoftKey, int rightSoftKey) {
		GameState.leftSoftKey = leftSoftKey;
		GameState.rightSoftKey = rightSoftKey;
		GameScreen.selectedItem = 0;
	}

	// draws the list from y down, records where each item stands for touch, and marks the selected one
	protected void paintList(Graphics g, String[] items, int y) {
		// Rebuilt on every paint, so it always has one entry per item last drawn.
		GameScreen.listY = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			GameScreen.listY[i] = y + i * GameScreen.listItemHeight;
			if (i == GameScreen.selectedItem) {
				g.setColor(0x3060C0);
				g.fillRect(GameScreen.listX, GameScreen.listY[i], GameScreen.listItemWidth, GameScreen.listItemHeight);
			}
			g.setColor(0xFFFFFF);
			// The text starts (item height - line height) / 2 below the item top: 30-high items
			// with 12-pixel lines start it 9 down.
			GameScreen.largeFont.drawText(g, items[i], GameState.screenWidth >> 1,
					GameScreen.listY[i] + (GameScreen.listItemHeight - GameState.lineHeight >> 1), Graphics.TOP | Graphics.HCENTER);
		}
	}

	// UP and DOWN move the selection over count items; true when the selected item is chosen
	protected boolean listKey(int key, int count) {
		if (key == 1) {
			// Adding count keeps the remainder non-negative: from item 0 of 3, UP gives 2. count
			// must be above 0.
			GameScreen.selectedItem = (GameScreen.selectedItem + count - 1) % count;
		} else if (key == 6) {
			GameScreen.selectedItem = (GameScreen.selectedItem + 1) % count;
		}
		// 8 is FIRE, 21 the '5' key and 27 code -6, as toGameKey maps them.
		return key == 8 || key == 21 || key == 27;
	}

	protected void clear(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
		g.setColor(0xFFFFFF);
	}
}
