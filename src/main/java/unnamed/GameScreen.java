/*
 * Runs the game canvas: it shows a progress splash while loading in small steps, then hands
 * painting to a ScreenManager and turns touches into key presses and releases for it. While
 * splashing, each render call runs initialize for the current GameState.loadStep and then advances
 * the step, so loading spreads over 25 frames. updateFrame reports pause and resume codes when
 * frames stall or the width leaves 240 pixels, and passes touch events to handleTouchDown or
 * handleTouchUp. Those handlers test the touch point against static button rectangles set by
 * layoutButtons and pick key codes from GameState's mode fields.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import main.GameMIDlet;

public class GameScreen extends BaseGameCanvas {

	private MusicPlayer music;
	public static BitmapFont largeFont;

	public ScreenManager screens;
	public GameState world;
	private boolean running;
	private boolean loaded;
	private boolean pauseOnFocusLoss;
	public static boolean resumePrompt;
	public static boolean wasPaused;
	public static Glyph[] spriteSheetA;
	public static Glyph[] spriteSheetB;
	public static Glyph[] fontSheet;
	public static TextTable texts;
	public static HudRenderer hud;

	int loadPercent;
	boolean splashing;
	public static GameScreen instance;

	public TouchControls touchControls;
	public static boolean offScreen;
	public static boolean sizeChanged;
	private Image logoA;
	private Image logoB;
	long startTime;
	long lastFrameTime;
	FrameTimer frameTimer;
	public static byte initPhase;
	public static Image splashImage;

	/**
	 * Sets the state render depends on: loadStep 0 starts the stepwise load, and splashing routes
	 * render to initialize until the bar completes.
	 */
	public GameScreen(MIDlet midlet) {
		super(midlet);
		GameScreen.instance = this;
		this.splashing = true;
		this.pauseOnFocusLoss = true;
		GameScreen.wasPaused = false;
		GameState.loadStep = 0;
		GameScreen.initPhase = 1;
	}

	@Override
	public void onAppStateChanged(int state) {
		switch (state) {
		case 0:
			break;
		case 1:
			// Code 1 pauses: music is stopped and disabled, and unless the splash is running or
			// screenState is 16 the screens pause and the resume prompt is raised, except when the
			// manager's status is 2.
			if (this.music != null) {
				this.music.setTrack(-1);
				this.music.setEnabled(false);
			}
			if (!this.splashing && GameState.screenState != 16) {
				this.screens.pause();
			}
			if (this.pauseOnFocusLoss && !this.splashing
					&& GameState.screenState != 16) {
				resumePrompt = true;
				if (this.screens.getStatus() == 2) {
					resumePrompt = false;
				}
			}
			break;
		case 2:
			// Code 2 resumes the canvas, but the screens resume only if no prompt is pending;
			// otherwise the next tap on the prompt resumes them in handleTouchDown.
			this.resumeCanvas();
			if (!resumePrompt && !this.splashing
					&& GameState.screenState != 16) {
				this.screens.resume();
			}
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			// Code 5 re-enables music without choosing a track.
			if (this.music != null) {
				this.music.setEnabled(true);
			}
			break;
		}
		super.onAppStateChanged(state);
	}

	@Override
	public void updateFrame() {
		this.startTime = System.currentTimeMillis();
		// a long gap between frames is treated as a pause followed by a resume
		if (this.startTime - this.lastFrameTime > 10000L && this.lastFrameTime != 0L) {
			// Codes 1 and 2 are the pause and resume cases of onAppStateChanged; the gap is
			// measured from the end of the last update, and the first frame is exempt because
			// lastFrameTime is still 0.
			this.notifyState(1);
			this.notifyState(2);
		}
		int currentWidth = getWidth();
		// The game runs only at a width of 240. State 1 is reported once when the width changes
		// away from that, and state 2 plus an input clear once when it returns.
		if (240 != currentWidth) {
			if (!offScreen) {
				sizeChanged = true;
				this.notifyState(1);
			}
			offScreen = true;
			sizeChanged = true;
		} else {
			if (offScreen) {
				this.notifyState(2);
				this.clearInput();
			}
			offScreen = false;
			sizeChanged = false;
		}

		// Input is polled only while running at full width; with screenState 16, pending input is
		// cleared instead.
		if (running && 240 == currentWidth) {
			if (GameState.screenState != 16) {
				this.pollInput();
				if (TouchInput.hasEvent()) {
					this.touchKind = TouchInput.getKind();
					// Type 1 is a press; types 2 and 3 both go to the release handler, and
					// touchAction is reset after each.
					switch (TouchInput.getType()) {
					case 1:
						this.touchX = TouchInput.getX();
						this.touchY = TouchInput.getY();
						this.handleTouchDown(this.touchX, this.touchY);
						this.touchAction = 0;
						break;
					case 2:
						this.touchX = TouchInput.getX();
						this.touchY = TouchInput.getY();
						this.handleTouchUp(this.touchX, this.touchY);
						this.touchAction = 0;
						break;
					case 3:
						this.touchX = TouchInput.getX();
						this.touchY = TouchInput.getY();
						this.handleTouchUp(this.touchX, this.touchY);
						this.touchAction = 0;
						break;
					}
				}
			} else {
				this.clearInput();
			}

		}
		// Stamped after the frame's work; the stall check at the next call compares against it.
		this.lastFrameTime = System.currentTimeMillis();
	}

	/**
	 * Each block is keyed to one loadStep value and render advances the step after every call, so
	 * each block runs once as the step passes it. The order carries dependencies: world and screen
	 * manager (4) before world.setup (7) and registration (9), the font sheet (5) before the font
	 * (6), and the frame timer (8) before it is registered.
	 */
	public void initialize() {
		// Screen size is stored first so layoutButtons at step 6 can place buttons from it.
		GameState.screenWidth = (short) this.getWidth();
		GameState.screenHeight = (short) this.getHeight();

		if (GameState.loadStep == 4) {
			GameScreen.resumePrompt = false;
			this.world = new GameState();
			this.screens = new ScreenManager();
			this.screens.init(5, this.world);
		}
		if (GameState.loadStep == 5) {
			GameScreen.fontSheet = ResourceLoader.loadGlyphs(2048);
			GameScreen.spriteSheetA = ResourceLoader.loadGlyphs(2050);
			GameScreen.spriteSheetB = ResourceLoader.loadGlyphs(2049);
		}
		// The first setGlyphs unpacks the sheet and clears its marker, so the second call and the
		// later ones in render leave it unchanged; both height fields get the same font height,
		// narrowed to byte.
		if (GameState.loadStep == 6) {
			(GameScreen.largeFont = new BitmapFont()).setGlyphs(GameScreen.fontSheet);
			GameState.fontHeight = (byte) GameScreen.largeFont.getHeight();
			largeFont.setGlyphs(GameScreen.fontSheet);
			GameState.lineHeight = (byte) GameScreen.largeFont.getHeight();
			TouchInput.setEnabled(true);
			TouchInput.setDragEnabled(false);
			layoutButtons();
		}
		if (GameState.loadStep == 7) {
			GameScreen.hud = new HudRenderer(this);
			this.world.setup();
			this.touchControls = new TouchControls(this);
		}
		// Repeats every 70 ms, the same budget render sleeps toward.
		if (GameState.loadStep == 8) {
			(this.frameTimer = new FrameTimer()).enabled = true;
			this.frameTimer.repeat = true;
			this.frameTimer.delay = 70L;
		}

		if (GameState.loadStep == 9) {
			this.screens.register(0, new IntroScreen(), this.frameTimer);
			this.screens.register(1, new LevelScreen(), null);
			this.screens.register(2, new MapScreen(), null);
		}
		if (GameState.loadStep == 11) {
			// Shows screen 0 and sets running, which enables input in updateFrame and, with loaded
			// false, painting in render.
			this.screens.show(0, true);
			GameState.gameMode = 0;
			this.loaded = false;
			this.running = true;
		}

		// While initPhase is 1, the splash image is fetched once and ResourceLoader.update runs on
		// every splash frame.
		if (GameScreen.initPhase == 1) {
			if (splashImage == null) {
				GameScreen.splashImage = ResourceLoader.getImage(0x7400);
			}
			ResourceLoader.update();
		}
	}

	public static int INTERVAL = 0;
	int frameLoad;
	/**
	 * Target milliseconds per frame; render sleeps away whatever painting leaves.
	 */
	public static int frameBudgetMs = 70;

	@Override
	public void render(Graphics g) {
		int barWidth;
		int barOffset;
		int barX;
		// Everything depends on the 240-pixel width; at other widths only the rotate message is
		// drawn.
		if (!offScreen && 240 == this.getWidth()) {
			if (!this.splashing) {
				if (resumePrompt) {
					g.setColor(255, 255, 255);
					g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
					g.setColor(0);
					GameScreen.largeFont.setGlyphs(GameScreen.fontSheet);
					// Subtraction binds tighter than the shift, so (screenHeight - lineHeight) >>
					// 1 centres one line vertically.
					GameScreen.largeFont.drawText(g, GameScreen.texts.get(61), GameState.screenWidth >> 1,
							GameState.screenHeight - GameState.lineHeight >> 1, Graphics.TOP | Graphics.HCENTER);
				} else if (running && !loaded) {
					this.screens.paint(g);
					this.frameLoad = GameState.frameClock.elapsed();
					// sleep away the rest of the frame
					if (this.frameLoad > 0 && this.frameLoad < 100) {
						// A load of 30 ms sleeps 40 ms; a load above 70 gives a negative value,
						// which Thread.sleep rejects with an exception the empty catch absorbs, so
						// no sleep happens. Loads of 0 or at least 100 skip sleeping.
						GameScreen.INTERVAL = frameBudgetMs - this.frameLoad;
						try {
							Thread.sleep(GameScreen.INTERVAL);
						} catch (Exception ex) {
						}
					}
				}
			} else {
				// Each splash frame runs one loading step, then advances the step counter, capped
				// at 100.
				this.initialize();
				g.setColor(0);
				g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
				if (GameState.loadStep < 100) {
					++GameState.loadStep;
				}
				// Twenty-five steps fill the bar: loadStep 10 gives 40 percent.
				this.loadPercent = GameState.loadStep * 100 / 25;
				if (this.loadPercent >= 100) {
					this.loadPercent = 100;
				}
				if (this.logoA == null || this.logoB == null) {
					this.logoA = ResourceLoader.getImage(0x9801);
					this.logoB = ResourceLoader.getImage(0x9800);
				}
				barOffset = 84;
				barWidth = 139;
				// The bar starts 84 pixels into the centred first logo: with screenWidth 240 and a
				// logo 200 wide, barX is 20 + 84 = 104.
				barX = barOffset + (GameState.screenWidth - this.logoA.getWidth() >> 1);
				g.setColor(14625807);
				g.drawImage(this.logoA, GameState.screenWidth >> 1, GameState.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
				// the second logo is revealed as a progress bar
				if (this.loadPercent == 100) {
					g.setClip(barX, 0, barWidth, GameState.screenHeight);
				} else {
					// The clip grows by barWidth / 25 = 5 pixels per step under integer division,
					// reaching 120 at step 24; only the final frame clips to the full 139.
					g.setClip(barX, 0, GameState.loadStep * (barWidth / 25),
							GameState.screenHeight);
				}
				g.drawImage(this.logoB, GameState.screenWidth >> 1, GameState.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
				// After 25 steps the splash ends and both logos are released, so the next render
				// paints the screens.
				if (GameState.loadStep >= 25) {
					this.splashing = false;
					this.logoA = null;
					this.logoB = null;
				}
			}
		} else {
			// Wrong width or off screen: black background and a two-line message, drawn with the
			// system font until the bitmap font exists.
			int width = this.getWidth();
			int height = this.getHeight();
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			g.setColor(16777215);
			if (GameScreen.largeFont == null) {
				g.setColor(255, 255, 255);
				g.drawString("Please rotate the screen", width >> 1, (height >> 1) - 10, Graphics.TOP | Graphics.HCENTER);
				g.drawString("to view this application", width >> 1, (height >> 1) + 15, Graphics.TOP | Graphics.HCENTER);

			} else {

				GameScreen.largeFont.setGlyphs(GameScreen.fontSheet);
				GameScreen.largeFont.drawText(g, GameScreen.texts.get(84), width >> 1,
						(height >> 1) - GameState.lineHeight, Graphics.TOP | Graphics.HCENTER);
				GameScreen.largeFont.drawText(g, GameScreen.texts.get(85), width >> 1,
						(height >> 1) + GameState.lineHeight, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	public static void destroy() {
		GameMIDlet.getInstance().destroyApp(false);
	}
	
	/**
	 * Allocates fresh position arrays indexed by the button ids and reads screenWidth and
	 * screenHeight, so it must run after those are set. Soft keys sit in the bottom corners; the
	 * keypad grid has three rows at y 148, 203 and 258, spaced 55 pixels apart, so the 50-pixel
	 * slots never overlap.
	 */
	public static void layoutButtons() {
		buttonX = new int[buttonCount];
		buttonY = new int[buttonCount];

		buttonX[upButton] = 0;
		buttonY[upButton] = 0;
		buttonX[downButton] = 0;
		buttonY[downButton] = 0;

		buttonX[leftSoftButton] = 0;
		buttonY[leftSoftButton] = GameState.screenHeight - controlHeight;
		buttonX[rightSoftButton] = GameState.screenWidth - controlWidth;
		buttonY[rightSoftButton] = GameState.screenHeight - controlHeight;

		buttonX[tabLeftButton] = 0;
		buttonY[tabLeftButton] = 0;
		buttonX[tabRightButton] = 0;
		buttonY[tabRightButton] = 0;

		buttonX[starButton] = 0;
		buttonY[starButton] = 0;
		buttonX[hashButton] = GameState.screenWidth - 80;
		buttonY[hashButton] = 0;

		buttonX[gridSlot1] = 16;
		buttonY[gridSlot1] = 148;
		buttonX[gridSlot2] = 71;
		buttonY[gridSlot2] = 148;
		buttonX[gridSlot3] = 126;
		buttonY[gridSlot3] = 148;
		buttonX[gridSlot4] = 181;
		buttonY[gridSlot4] = 148;
		buttonX[gridSlot5] = 16;
		buttonY[gridSlot5] = 203;
		buttonX[gridSlot6] = 71;
		buttonY[gridSlot6] = 203;
		buttonX[gridSlot7] = 126;
		buttonY[gridSlot7] = 203;
		buttonX[gridSlot8] = 181;
		buttonY[gridSlot8] = 203;
		buttonX[gridSlot9] = 44;
		buttonY[gridSlot9] = 258;
		buttonX[gridSlot0] = 99;
		buttonY[gridSlot0] = 258;
		buttonX[gridSlotHash] = 154;
		buttonY[gridSlotHash] = 258;
	}
	
	private boolean isTouchInList(int x, int y, int index) {
		// Rows share listX and one size, each with its own y; listY must be filled before any list
		// touch is tested.
		if(isInsideRect(x, y, listX, listY[index], listItemWidth, listItemHeight))
			return true;
		return false;
	}

	/**
	 * Both edges are inclusive, so a box at x 0 with width 50 accepts x from 0 to 50.
	 */
	public static boolean isInsideRect(int x, int y, int rx, int ry, int rw, int rh) {
		if (x >= rx && x <= rx + rw && y >= ry && y <= ry + rh) {
			return true;
		}
		return false;
	}
	private boolean isTouchAboveBar(int x, int y, int index) {
		// Full-width area starting at the map panel's origin, with height screenHeight minus the
		// bar height.
		if (isInsideRect(x, y, MapScreen.panelX[index], MapScreen.panelY[index], GameState.screenWidth, GameState.screenHeight - LayoutConfig.barHeight))
			return true;
		return false;
	}
	/**
	 * Grows the hit box by padding on every side: a button at (0, 288) with padding 10 accepts
	 * (-10, 278) through (60, 318).
	 */
	private boolean isTouchOnPaddedButton(int x, int y, int index, int padding) {
		if(isInsideRect(x, y, buttonX[index] - padding, buttonY[index] - padding, hitBoxWidth + padding * 2, hitBoxHeight + padding * 2))
			return true;
		return false;
	}

	/**
	 * Uses the 50 by 50 slot size without padding, for the tab buttons and the keypad grid.
	 */
	private boolean isTouchOnButton(int x, int y, int index) {
		if(isInsideRect(x, y, buttonX[index], buttonY[index], slotWidth, slotHeight))
			return true;
		return false;
	}
	/**
	 * Tests a fixed 100 by 100 box from the button's origin.
	 */
	private boolean isTouchOnBigButton(int x, int y, int index, int padding) {
		if(isInsideRect(x, y, buttonX[index], buttonY[index], 100, 100))
			return true;
		return false;
	}
	
	/**
	 * Geometry of the menu list rows that isTouchInList tests.
	 */
	public static int listX = 0;
	public static int[] listY;
	public static int listItemWidth = 240;
	public static int listItemHeight = 20;
	
	public static int controlWidth = 50;
	public static int controlHeight = 32;
	public static int[] buttonX;
	public static int[] buttonY;
	public static boolean tapConsumed;
	
	/**
	 * Button ids index buttonX and buttonY, so buttonCount must exceed the largest id.
	 */
	public static int buttonCount = 19;
	public static byte leftSoftButton = 0;
	public static byte rightSoftButton = 1;
	public static byte upButton = 2;
	public static byte downButton = 3;
	public static byte tabLeftButton = 4;
	public static byte tabRightButton = 5;
	public static byte gridSlot1 = 6;
	public static byte gridSlot2 = 7;
	public static byte gridSlot3 = 8;
	public static byte gridSlot4 = 9;
	public static byte gridSlot5 = 10;
	public static byte gridSlot6 = 11;
	public static byte gridSlot7 = 12;
	public static byte gridSlot8 = 13;
	public static byte gridSlot9 = 14;
	public static byte gridSlot0 = 15;
	public static byte gridSlotHash = 16;
	public static byte starButton = 17;
	public static byte hashButton = 18;
	/**
	 * Padded soft-key and arrow box; the slot size below is used for tabs and the keypad.
	 */
	public static int hitBoxWidth = 50;
	public static int hitBoxHeight = 20;
	public static int slotWidth = 50;
	public static int slotHeight = 50;
	public static int hitPadding = 10;
	public static byte touchSlop = 12;
	/**
	 * Last keypad slot pressed; each release clears the flag.
	 */
	public static byte selectedSlot;
	public static boolean slotSelected;
	public static int touchX;
	public static int touchY;
	public static int touchAction;
	byte touchKind;
	/**
	 * Row index of the last list touch, set just before key 27 is pressed or released.
	 */
	public static int selectedItem;
    /**
     * Presses at most one key per list row or button and returns at the first match, so earlier
     * checks take priority. Nothing is handled while splashing, while the prompt shows, or while
     * the width is wrong.
     */
    public void handleTouchDown(int x, int y) {
    	if (!splashing && !resumePrompt && !sizeChanged) {

    		// In IntroScreen state 4 any tap presses 21 and moves the intro to state 10.
    		if (IntroScreen.state == 4) {
				this.screens.pressKey(21);
    			IntroScreen.state = 10;
    			return;
    		}
    		// Soft keys come first, and a soft key value of -1 disables its button. Key 27 belongs
    		// to the left button and 29 to the right unless swapSoftKeys exchanges them.
    		if (GameState.leftSoftKey != -1 && isTouchOnPaddedButton(x, y, leftSoftButton, hitPadding)) {
                int action = 27;
                if (GameState.swapSoftKeys) action = 29;
                screens.pressKey(action);
                return;
            } else if (GameState.rightSoftKey != -1 && isTouchOnPaddedButton(x, y, rightSoftButton, hitPadding)) {
                int action = 29;
                if (GameState.swapSoftKeys) action = 27;
                screens.pressKey(action);
                return;
            }
            

            if (GameState.gameMode == 1) {
                if (GameState.playState == 0 
                		|| GameState.playState == 1 
                		|| GameState.playState == 7 
                		|| GameState.playState == 10 
                		|| GameState.playState == 8) {
                	// Tapping a row selects it and presses 27; in playState 1 the second row is
                	// ignored when no save data exists.
                	for(int i = 0; i < listY.length; i++) {
                		if(isTouchInList(x, y, i)) {
                			if (GameState.playState == 1 && i == 1 && !world.saveData.exists()) {
                				return;
                			}
                			selectedItem = i;
                			screens.pressKey(27);
                			return;
                		}
                	}
                	if (isTouchOnPaddedButton(x, y, upButton, hitPadding)) {
                		screens.pressKey(1);
                		return;
                	}
                	if (isTouchOnPaddedButton(x, y, downButton, hitPadding)) {
                		screens.pressKey(6);
                		return;
                	}
                	// Only playState 7 offers the star and hash buttons, mapped to keys 10 and 3.
                	if(GameState.playState == 7) {
                		if (isTouchOnBigButton(x, y, starButton, 0)) {
                			screens.pressKey(10);
                			return;
                		}
                		if (isTouchOnBigButton(x, y, hashButton, 0)) {
                			screens.pressKey(3);
                			return;
                		}
                	}
                }
                if (GameState.playState == 2 
                		|| GameState.playState == 3) {
                	// playStates 2 and 3 widen the arrow targets with 20 pixels of padding.
                	if (isTouchOnPaddedButton(x, y, upButton, 20)) {
                		screens.pressKey(1);
                		return;
                	}
                	if (isTouchOnPaddedButton(x, y, downButton, 20)) {
                		screens.pressKey(6);
                		return;
                	}
                }

                if (GameState.playState == 5) {
                	
                	// Tab buttons press 2 and 5 with no padding.
                	if (isTouchOnButton(x, y, tabLeftButton)) {
                		screens.pressKey(2);
                		return;
                	}
                	if (isTouchOnButton(x, y, tabRightButton)) {
                    	screens.pressKey(5);
                    	return;
                    }
                }
            }
            if (GameState.gameMode == 2) {
            	// In gameMode 2 with screenState 4, a touch above the bar presses 21 unless
            	// MapScreen.mode is 3.
            	if (GameState.screenState == 4 && MapScreen.mode != 3) {
            		if(isTouchAboveBar(x, y, 5)) {
            			screens.pressKey(21);
            			return;
            		}
            	}
            	if (GameState.screenState == 2) {
            		// List rows are skipped in MapScreen modes 2 and 3, leaving only the arrows.
            		if (MapScreen.mode != 2 && MapScreen.mode != 3) {
                		for(int i = 0; i < listY.length; i++) {
                    		if(isTouchInList(x, y, i)) {
                    			selectedItem = i;
                    			screens.pressKey(27);
                    			return;
                    		}
                    	}
            		}
            		if (isTouchOnPaddedButton(x, y, upButton, 20)) {
                		screens.pressKey(1);
                		return;
                	}
                	if (isTouchOnPaddedButton(x, y, downButton, 20)) {
                		screens.pressKey(6);
                		return;
                	}
            	}
            }
            if (GameState.screenState == 15) {
            	// Each slot presses its own key (slot 0 is 16, slots 1 to 9 are 17 to 25, hash is
            	// 3) and records itself in selectedSlot. There is no return, but the slots do not
            	// overlap, so at most one matches.
            	if (isTouchOnButton(x, y, gridSlot0)) {
            		screens.pressKey(16);
            		selectedSlot = gridSlot0;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot1)) {
            		screens.pressKey(17);
            		selectedSlot = gridSlot1;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot2)) {
            		screens.pressKey(18);
            		selectedSlot = gridSlot2;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot3)) {
            		screens.pressKey(19);
            		selectedSlot = gridSlot3;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot4)) {
            		screens.pressKey(20);
            		selectedSlot = gridSlot4;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot5)) {
            		screens.pressKey(21);
            		selectedSlot = gridSlot5;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot6)) {
            		screens.pressKey(22);
            		selectedSlot = gridSlot6;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot7)) {
            		screens.pressKey(23);
            		selectedSlot = gridSlot7;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot8)) {
            		screens.pressKey(24);
            		selectedSlot = gridSlot8;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlot9)) {
            		screens.pressKey(25);
            		selectedSlot = gridSlot9;
            		slotSelected = true;
            	}
            	if (isTouchOnButton(x, y, gridSlotHash)) {
            		screens.pressKey(3);
            		selectedSlot = gridSlotHash;
            		slotSelected = true;
            	}
            }
            // gameMode 0 with intro state 1 repeats the menu-list handling, with 20-pixel arrow
            // padding.
            if (GameState.gameMode == 0 && IntroScreen.state == 1) {
        		for(int i = 0; i < listY.length; i++) {
            		if(isTouchInList(x, y, i)) {
            			if (GameState.playState == 1 && i == 1 && !world.saveData.exists()) {
            				return;
            			}
            			selectedItem = i;
            			screens.pressKey(27);
            			return;
            		}
            	}
        		if (isTouchOnPaddedButton(x, y, upButton, 20)) {
            		screens.pressKey(1);
            		return;
            	}
            	if (isTouchOnPaddedButton(x, y, downButton, 20)) {
            		screens.pressKey(6);
            		return;
            	}
            }
        }
        // With the prompt up, the block above was skipped, so this tap only dismisses the prompt
        // and resumes the screens.
        if (resumePrompt) {
            resumePrompt = false;
            this.screens.resume();
        }

    }
	
	/**
	 * Releases the key matching the lifted point, using the same codes as handleTouchDown but
	 * without its splash or prompt guard. Soft buttons get 20 pixels of padding here versus 10 on
	 * press, and both are tested without returning.
	 */
	public void handleTouchUp(int x, int y) {
		int action = 0;
		tapConsumed = false;
		slotSelected = false;
		// the soft keys swap sides when the game says so
		if (isTouchOnPaddedButton(x, y, leftSoftButton, 20)) {
        	action = 27;
    		if (GameState.swapSoftKeys) action = 29;
        	screens.releaseKey(action);
        }
        if (isTouchOnPaddedButton(x, y, rightSoftButton, 20)) {
        	action = 29;
    		if (GameState.swapSoftKeys) action = 27;
        	screens.releaseKey(action);
        }
        // Map mode: the bar area releases 21, list rows release 27 in any map mode, and arrows
        // release only in MapScreen mode 2, with no padding.
        if (GameState.gameMode == 2) {
        	if(GameState.screenState == 4) {
        		if(isTouchAboveBar(x, y, 5)) {
        			screens.releaseKey(21);
        			return;
        		}
        	}
        	if (GameState.screenState == 2) {
            	for(int i = 0; i < listY.length; i++) {
            		if(isTouchInList(x, y, i)) {
            			selectedItem = i;
            			screens.releaseKey(27);
            			return;
            		}
            	}
	        	if (MapScreen.mode == 2) {
		        	if (isTouchOnPaddedButton(x, y, upButton, 0)) {
		        		screens.releaseKey(1);
		                return;
		            }
		        	if (isTouchOnPaddedButton(x, y, downButton, 0)) {
		        		screens.releaseKey(6);
		                return;
		            }
	        	}
	        }
        }
        // Grid releases use the same codes as the presses, so each pressed slot gets a matching
        // release.
        if (GameState.screenState == 15) {
        	if (isTouchOnButton(x, y, gridSlot0)) {
        		screens.releaseKey(16);
        	}
        	if (isTouchOnButton(x, y, gridSlot1)) {
        		screens.releaseKey(17);
        	}
        	if (isTouchOnButton(x, y, gridSlot2)) {
        		screens.releaseKey(18);
        	}
        	if (isTouchOnButton(x, y, gridSlot3)) {
        		screens.releaseKey(19);
        	}
        	if (isTouchOnButton(x, y, gridSlot4)) {
        		screens.releaseKey(20);
        	}
        	if (isTouchOnButton(x, y, gridSlot5)) {
        		screens.releaseKey(21);
        	}
        	if (isTouchOnButton(x, y, gridSlot6)) {
        		screens.releaseKey(22);
        	}
        	if (isTouchOnButton(x, y, gridSlot7)) {
        		screens.releaseKey(23);
        	}
        	if (isTouchOnButton(x, y, gridSlot8)) {
        		screens.releaseKey(24);
        	}
        	if (isTouchOnButton(x, y, gridSlot9)) {
        		screens.releaseKey(25);
        	}
        	if (isTouchOnButton(x, y, gridSlotHash)) {
        		screens.releaseKey(3);
        	}
        }
    }
	
}
