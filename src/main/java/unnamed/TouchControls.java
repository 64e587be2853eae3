package unnamed;

import javax.microedition.lcdui.Graphics;

// the number pad of the map's screen state 15
public class TouchControls {

	public TouchControls(GameScreen screen) {
	}

	public void paint(Graphics g) {
		if (GameState.screenState != 15) {
			return;
		}
		// the pad's slots stand together in the button table, from gridSlot1 to gridSlotHash
		for (int i = GameScreen.gridSlot1; i <= GameScreen.gridSlotHash; i++) {
			int x = GameScreen.buttonX[i];
			int y = GameScreen.buttonY[i];
			// A slot is drawn filled only while a touch holds it.
			boolean pressed = GameScreen.slotSelected && GameScreen.selectedSlot == i;
			g.setColor(0xFFFFFF);
			if (pressed) {
				g.fillRect(x, y, GameScreen.slotWidth, GameScreen.slotHeight);
				g.setColor(0);
			} else {
				g.drawRect(x, y, GameScreen.slotWidth, GameScreen.slotHeight);
			}
			// The last slot reads "#", gridSlot0 reads "0", and the rest read their offset from
			// gridSlot1 plus one, so gridSlot1 + 4 reads "5".
			String label = i == GameScreen.gridSlotHash ? "#" : i == GameScreen.gridSlot0 ? "0" : String.valueOf(i - GameScreen.gridSlot1 + 1);
			GameScreen.largeFont.drawText(g, label, x + (GameScreen.slotWidth >> 1),
					y + (GameScreen.slotHeight - GameState.lineHeight >> 1), Graphics.TOP | Graphics.HCENTER);
		}
	}
}
