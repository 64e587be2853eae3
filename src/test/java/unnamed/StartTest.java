/*
 * Checks the start: loading ends at step 25 on the title with the splash image centred. A running
 * frame then spends the rest of its 70 ms, INTERVAL plus frameLoad, inside the timed paint.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	static GameScreen game;

	@BeforeClass
	public static void start() {
		game = Phone.start();
	}

	@Test
	public void theGameLoadsToItsTitle() {
		assertEquals(25, GameState.loadStep);
		assertFalse(game.splashing);
		assertEquals(0, GameState.gameMode);
		assertEquals(0x1E5AA0, Phone.pixel(120, 160)); // the splash image, centred
	}

	@Test
	public void aRunningFrameSleepsTheRestOf70ms() {
		// a frame measured at 0 ms, or at 100 or more, does not sleep
		Phone.waitFor(() -> {
			// Holding the display's lock, which repaintRequest also takes, keeps paintMs from
			// changing during the check.
			synchronized (Phone.display) {
				if (game.frameLoad <= 0 || game.frameLoad >= 100) {
					return false;
				}
				assertEquals(70, GameScreen.INTERVAL + game.frameLoad);
				assertTrue(Phone.paintMs >= GameScreen.INTERVAL);
				return true;
			}
		});
	}
}
