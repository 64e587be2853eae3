/*
 * Checks that the game needs a screen 240 wide. On a 320 x 240 screen it sets offScreen, shows two
 * white lines and keeps loadStep at 0 until the screen turns back to 240 x 320. Turning the screen
 * mid-game pauses with status 1; turning it back leaves the resume prompt, and a tap returns to
 * the title.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RotationTest {

	@Test
	public void aScreenNot240WideAsksToBeRotated() {
		Phone.init("--resizableDevice", "320", "240", "main.GameMIDlet");
		// before the font exists: the two fixed lines, and loading waits
		Phone.waitFor(() -> Phone.display.getDisplayImage() != null && Phone.shows(0xFFFFFF, 100, 140));
		Phone.frames(5);
		assertTrue(GameScreen.offScreen);
		assertEquals(0, GameState.loadStep);
		Phone.resize(240, 320);
		GameScreen game = Phone.title();

		Phone.resize(320, 240);
		assertEquals(1, game.screens.getStatus());
		assertTrue(Phone.shows(0xFFFFFF, 100, 140)); // texts 84 and 85
		Phone.resize(240, 320);
		assertFalse(GameScreen.offScreen);
		assertTrue(GameScreen.resumePrompt);
		Phone.tap(120, 160);
		assertEquals(0, game.screens.getStatus());
		assertEquals(4, IntroScreen.state);
	}
}
