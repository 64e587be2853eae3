/*
 * Walks the save and load page from the level menu. Load without a save keeps the page, and three
 * UPs take the level from 1 to 4 before Save. A fresh SaveData then reads 4 into another
 * GameState, and Load restores level 4 in the level view after the level was set to 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SaveTest {

	@Test
	public void savingAndLoadingTheLevel() {
		GameScreen game = Phone.start();
		Phone.toMap();
		Phone.tap(120, 240);
		Phone.key(-6);
		Phone.tap(120, 150);
		assertEquals(1, GameState.playState);
		// Load game waits for a save
		Phone.action(Canvas.DOWN);
		Phone.action(Canvas.FIRE);
		assertEquals(1, GameState.playState);
		Phone.key(-7);
		Phone.key(-7);
		Phone.action(Canvas.UP);
		Phone.action(Canvas.UP);
		Phone.action(Canvas.UP);
		Phone.key(-6);
		Phone.tap(120, 150);
		Phone.tap(120, 130);
		assertEquals(0, GameState.playState);
		GameState other = new GameState();
		new SaveData().load(other);
		assertEquals(4, other.level);

		game.world.level = 1;
		Phone.tap(120, 150);
		Phone.tap(120, 150);
		assertEquals(2, GameState.playState);
		assertEquals(4, game.world.level);
	}
}
