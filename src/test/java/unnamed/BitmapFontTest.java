/*
 * Checks BitmapFont against the glyph table /900.glf on the emulated device: glyph lookup, widths
 * and heights, where each anchor puts a drawn glyph, and the fallback to the system font when no
 * table loads. drawA draws "A" into a black image, and leftEdge and topEdge scan its pixels for
 * the first lit one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class BitmapFontTest {

	@BeforeClass
	public static void device() {
		Phone.init();
	}

	// /900.glf: 'A'..'G' cut from the splash sheet, codes packed; height 12, baseline 10, default advance 6
	private BitmapFont font() {
		BitmapFont font = new BitmapFont();
		font.setGlyphs(ResourceLoader.loadGlyphs(0x900));
		return font;
	}

	@Test
	public void packedCodesAreUnpackedOnce() {
		BitmapFont font = this.font();
		// Setting the glyphs the font already holds must leave their codes and offsets as they
		// were.
		font.setGlyphs(font.getGlyphs());
		Glyph c = font.findGlyph('C');
		assertEquals('C', c.code);
		assertEquals(2, c.offsetX);
		assertEquals(1, c.offsetY);
		assertEquals('G', font.findGlyph('G').code);
		assertNull(font.findGlyph('Z'));
	}

	@Test
	public void measuresWithTheTable() {
		BitmapFont font = this.font();
		assertEquals(7 + 8, font.stringWidth("AB"));
		assertEquals(7 + 6, font.stringWidth("AZ"));
		assertEquals(12, font.getHeight());
		assertEquals(10, font.stringHeight("AB"));
	}

	@Test
	public void anchorsPlaceTheGlyphs() {
		BitmapFont font = this.font();
		// 'A' is drawn 1 right of and 2 below its pen position, 5 wide
		assertEquals(51, this.leftEdge(font, Graphics.LEFT | Graphics.TOP));
		// The expected values move the pen 6 left for RIGHT and 3 left for HCENTER, before the
		// 1-pixel offset. BASELINE raises the glyph by the baseline of 10 from row 32.
		assertEquals(50 - 6 + 1, this.leftEdge(font, Graphics.RIGHT | Graphics.TOP));
		assertEquals(50 - 3 + 1, this.leftEdge(font, Graphics.HCENTER | Graphics.TOP));
		assertEquals(32 - 10, this.topEdge(font, Graphics.LEFT | Graphics.BASELINE));
	}

	private int[] drawA(BitmapFont font, int anchor) {
		Image image = Image.createImage(100, 60);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 100, 60);
		font.drawText(g, "A", 50, 30, anchor);
		int[] rgb = new int[100 * 60];
		image.getRGB(rgb, 0, 100, 0, 0, 100, 60);
		return rgb;
	}

	private int leftEdge(BitmapFont font, int anchor) {
		int[] rgb = this.drawA(font, anchor);
		for (int x = 0; x < 100; x++) {
			// Row 32 is the pen's y of 30 plus the glyph's 2-pixel drop, a row the glyph covers.
			if ((rgb[32 * 100 + x] & 0xFFFFFF) != 0) {
				return x;
			}
		}
		return -1;
	}

	private int topEdge(BitmapFont font, int anchor) {
		int[] rgb = this.drawA(font, anchor);
		for (int y = 0; y < 60; y++) {
			// Column 52 lies inside the 5-wide glyph for a LEFT anchor, which starts at 51.
			if ((rgb[y * 100 + 52] & 0xFFFFFF) != 0) {
				return y;
			}
		}
		return -1;
	}

	@Test
	public void withoutATableTheSystemFontIsUsed() {
		assertNull(ResourceLoader.loadGlyphs(0x800));
		BitmapFont font = new BitmapFont();
		font.setGlyphs(null);
		Font system = Font.getFont(0, 0, 0);
		assertEquals(system.getHeight(), font.getHeight());
		assertEquals(system.stringWidth("Level 3"), font.stringWidth("Level 3"));
	}
}
