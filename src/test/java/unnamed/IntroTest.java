package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class IntroTest {

	@Test
	public void theTitleAndTheMainMenu() {
		GameScreen game = Phone.start();
		Phone.tap(120, 200);
		Phone.waitFor(() -> IntroScreen.state == 1);
		assertEquals(4, GameState.leftSoftKey);
		// Continue, by keys, does nothing without a save
		Phone.action(Canvas.DOWN);
		// -6 arrives as 27, which chooses the selected item.
		Phone.key(-6);
		assertEquals(0, GameState.gameMode);
		assertEquals(1, GameScreen.selectedItem);
		// New game, by a tap on its line
		Phone.tap(120, 130);
		assertEquals(2, GameState.gameMode);
		assertEquals(1, game.world.level);
		// back on the menu, Continue loads the save
		game.world.level = 3;
		game.world.saveData.save(game.world);
		game.world.level = 1;
		Phone.key(-7);
		assertEquals(1, IntroScreen.state);
		Phone.tap(120, 150);
		assertEquals(2, GameState.gameMode);
		assertEquals(3, game.world.level);
		// Exit ends the MIDlet
		Phone.key(-7);
		// This is a press only: the loop stops, so the frames Phone.tap waits for would never
		// come.
		game.pointerPressed(120, 170);
		Phone.waitFor(() -> !game.looping);
	}
}
