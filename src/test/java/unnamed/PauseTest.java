/*
 * Checks the pause prompt. Hiding and then showing the canvas sets status 1 and a white screen
 * with black text, where keys are ignored until a tap resumes on the map. The second part keeps
 * pushing lastFrameTime 11 s back until the loop sees the gap and raises the prompt again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {

	@Test
	public void hidingPausesAndATapResumes() {
		GameScreen game = Phone.start();
		Phone.toMap();
		game.hideNotify();
		game.showNotify();
		Phone.frames(2);
		assertEquals(1, game.screens.getStatus());
		assertTrue(GameScreen.resumePrompt);
		assertEquals(0xFFFFFF, Phone.pixel(5, 5));
		assertTrue(Phone.shows(0, 140, 180)); // text 61
		Phone.action(Canvas.RIGHT);
		assertEquals(1, game.world.level);
		Phone.tap(120, 240);
		assertFalse(GameScreen.resumePrompt);
		assertEquals(0, game.screens.getStatus());
		assertEquals(2, GameState.gameMode);

		// over 10 s between two frames counts as a pause
		Phone.waitFor(() -> {
			game.lastFrameTime = System.currentTimeMillis() - 11000;
			return GameScreen.resumePrompt;
		});
		assertEquals(1, game.screens.getStatus());
	}
}
