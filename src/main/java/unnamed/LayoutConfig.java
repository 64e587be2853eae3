package unnamed;

/**
 * HudRenderer reads barHeight on every paint, so a change shows on the next frame.
 */
public class LayoutConfig {

	// the height of the soft-key bar at the bottom of the screen
	public static int barHeight = 32;
}
