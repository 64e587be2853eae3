package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LevelTest {

	@Test
	public void theLevelItsMenuHelpAndQuit() {
		GameScreen game = Phone.start();
		Phone.toMap();
		// On the map, a tap plays the level.
		Phone.tap(120, 240);
		Phone.action(Canvas.UP);
		Phone.action(Canvas.UP);
		// 1 + 1 + 1 - 1 = 2.
		Phone.action(Canvas.DOWN);
		assertEquals(2, game.world.level);
		Phone.key(-6);
		assertEquals(0, GameState.playState);
		// Help: two pages
		Phone.tap(120, 130);
		assertEquals(5, GameState.playState);
		Phone.action(Canvas.RIGHT);
		assertEquals(1, LevelScreen.helpPage);
		Phone.action(Canvas.LEFT);
		assertEquals(0, LevelScreen.helpPage);
		Phone.key(-7);
		// Quit: # and No stay, * leaves for the map
		Phone.tap(120, 170);
		assertEquals(7, GameState.playState);
		Phone.key('#');
		assertEquals(0, GameState.playState);
		Phone.tap(120, 170);
		Phone.action(Canvas.DOWN);
		Phone.key('5'); // No: 5 chooses in a list, as FIRE does
		assertEquals(0, GameState.playState);
		Phone.tap(120, 170);
		Phone.key('*');
		assertEquals(2, GameState.gameMode);
		// and the list's Yes too
		Phone.tap(120, 240);
		Phone.key(-6);
		Phone.tap(120, 170);
		// The quit list starts at y 140, so y 150 falls on Yes.
		Phone.tap(120, 150);
		assertEquals(2, GameState.gameMode);
	}
}
