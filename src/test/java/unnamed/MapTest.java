package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MapTest {

	@Test
	public void theMapItsListAndTheNumberPad() {
		GameScreen game = Phone.start();
		Phone.toMap();
		Phone.action(Canvas.RIGHT);
		Phone.action(Canvas.RIGHT);
		Phone.action(Canvas.LEFT);
		assertEquals(2, game.world.level);
		// Levels: the list, where a tap on "Level 4" chooses it
		Phone.tap(20, 300);
		assertEquals(2, GameState.screenState);
		// The list starts at y 60, and y 130 falls on its fourth line.
		Phone.tap(120, 130);
		assertEquals(4, GameState.screenState);
		assertEquals(4, game.world.level);
		// Number: the pad; the slot held down is drawn filled
		Phone.tap(20, 300);
		Phone.tap(220, 300);
		assertEquals(15, GameState.screenState);
		game.pointerPressed(96, 173);
		Phone.frames(2);
		assertEquals(0xFFFFFF, Phone.pixel(75, 152));
		game.pointerReleased(96, 173);
		Phone.frames(2);
		assertEquals(0, Phone.pixel(75, 152));
		// The slot at 96,173 set the level to 2, down from 4.
		assertEquals(2, game.world.level);
		// '9' arrives as 25, outside the pad's 17..21.
		Phone.key('9');
		assertEquals(2, game.world.level);
		Phone.tap(179, 283); // #
		assertEquals(4, GameState.screenState);
		// with the soft keys swapped, the left button presses and releases the right key
		Phone.tap(20, 300);
		GameState.swapSoftKeys = true;
		Phone.tap(20, 300);
		GameState.swapSoftKeys = false;
		assertEquals(15, GameState.screenState);
		Phone.tap(179, 283); // #
		// a tap on the map plays the level
		Phone.tap(120, 240);
		assertEquals(1, GameState.gameMode);
		assertEquals(2, GameState.playState);
	}
}
