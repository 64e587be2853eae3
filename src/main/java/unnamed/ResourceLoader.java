package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

// resources are named by their id in hex: /<id>.png for images, /<id>.glf for glyph tables
public class ResourceLoader {

	public static Image getImage(int id) {
		try {
			return Image.createImage("/" + Integer.toHexString(id) + ".png");
		} catch (Exception ex) {
			return null;
		}
	}

	public static Glyph[] loadGlyphs(int id) {
		InputStream in = ResourceLoader.class.getResourceAsStream("/" + Integer.toHexString(id) + ".glf");
		if (in == null) {
			return null;
		}
		try {
			DataInputStream data = new DataInputStream(in);
			Image sheet = getImage(data.readShort());
			Glyph[] glyphs = new Glyph[data.readShort()];
			for (int i = 0; i < glyphs.length; i++) {
				Glyph glyph = glyphs[i] = new Glyph();
				glyph.image = sheet;
				glyph.code = data.readShort();
				glyph.offsetX = data.readShort();
				glyph.offsetY = data.readShort();
				glyph.storedOffsetY = data.readShort();
				glyph.width = data.readShort();
				glyph.height = data.readShort();
				glyph.advance = data.readShort();
				glyph.metric = data.readShort();
				glyph.srcX = data.readShort();
				glyph.srcY = data.readShort();
			}
			data.close();
			return glyphs;
		} catch (Exception ex) {
			return null;
		}
	}

	// runs on every splash frame, so the texts are there before any is drawn
	public static void update() {
		if (GameScreen.texts == null) {
			try {
				GameScreen.texts = new TextTable(ResourceLoader.class.getResourceAsStream("/texts.txt"));
			} catch (Exception ex) {
			}
		}
	}
}
