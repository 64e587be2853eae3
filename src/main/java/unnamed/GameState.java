/*
 * Keeps the game's shared settings in static fields: load and screen steps, soft key texts, screen
 * and font sizes, and a frame clock. Each instance holds the save data and current level, which
 * setup() resets for a new game.
 */
package unnamed;

public class GameState {

	public static int loadStep;
	public static int screenState;
	public static int gameMode;
	public static int playState;
	// soft keys hold text ids, -1 for none
	public static int leftSoftKey;
	public static int rightSoftKey;
	public static short screenWidth;
	public static short screenHeight;
	public static byte fontHeight;
	public static byte lineHeight;
	public static boolean swapSoftKeys;
	/**
	 * Starts timing when the class is loaded.
	 */
	public static FrameTimer frameClock = new FrameTimer();

	public SaveData saveData;
	public int level;

	public void setup() {
		this.saveData = new SaveData();
		GameScreen.listY = new int[0];
		GameState.leftSoftKey = -1;
		GameState.rightSoftKey = -1;
		// A new game begins at level 1.
		this.level = 1;
	}
}
