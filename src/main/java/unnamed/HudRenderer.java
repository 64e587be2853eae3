/*
 * Paints the soft-key bar along the bottom of the screen: a dark strip with the left and right
 * soft keys' texts 4 pixels in from each edge, each left out when its id is -1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// the soft-key bar at the bottom of the screen
public class HudRenderer {

	public HudRenderer(GameScreen screen) {
	}

	public void paint(Graphics g) {
		int top = GameState.screenHeight - LayoutConfig.barHeight;
		// Subtraction binds before the shift, so the text is centred: with barHeight 32 and
		// lineHeight 12, y is top + 10.
		int y = top + (LayoutConfig.barHeight - GameState.lineHeight >> 1);
		g.setColor(0x202020);
		g.fillRect(0, top, GameState.screenWidth, LayoutConfig.barHeight);
		g.setColor(0xFFFFFF);
		if (GameState.leftSoftKey != -1) {
			GameScreen.largeFont.drawText(g, GameScreen.texts.get(GameState.leftSoftKey), 4, y, Graphics.TOP | Graphics.LEFT);
		}
		if (GameState.rightSoftKey != -1) {
			GameScreen.largeFont.drawText(g, GameScreen.texts.get(GameState.rightSoftKey), GameState.screenWidth - 4, y, Graphics.TOP | Graphics.RIGHT);
		}
	}
}
