/*
 * Describes one character as a region of a shared image sheet. draw copies that region
 * untransformed to the given point, shifted by the glyph's offsets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Glyph {

	public short code;
	public short offsetX;
	public short offsetY;
	public short storedOffsetY;
	public int width;
	public int height;
	public int advance;
	public int metric;
	public Image image;
	public int srcX;
	public int srcY;

	public void draw(Graphics g, int x, int y, int anchor) {
		g.drawRegion(this.image, this.srcX, this.srcY, this.width, this.height, 0,
				x + this.offsetX, y + this.offsetY, anchor);
	}
}
