/*
 * Measures and draws text from a sorted array of bitmap glyphs, or from the medium MIDP system
 * font when no glyphs are set. The first entries of the glyph array also hold font-wide values in
 * their metric field: entry 0 is the line height, entry 1 the baseline, entry 2 the advance for
 * characters with no glyph, entry 3 a packing marker, and entry 6 a switch for how anchored text
 * is widened. setGlyphs must run before any glyph path applies, and every per-character lookup
 * goes through findGlyph. String input is copied into one static char buffer before it is measured
 * or drawn.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class BitmapFont
{
  /**
   * Used only while glyphs is null; it is also the font that drawChars installs on the Graphics.
   */
  private Font systemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  private int spacing = 1;
  /**
   * When set, system-font text is drawn in tintColor and the caller's colour is put back
   * afterwards.
   */
  private boolean hasTint = false;
  private int tintColor = 0;

  /**
   * One-shot flag: the next charsHeight call measures from the highest glyph top instead of zero,
   * then clears it.
   */
  private boolean needsBaseline = false;

  private Glyph[] glyphs;

  /**
   * Consulted before the binary search; a miss here still falls through to the search.
   */
  private CharMap glyphMap;

  /**
   * Static, so every instance and every call writes into the same array; the next measure or draw
   * overwrites its contents.
   */
  private static char[] charBuffer;

  public boolean hasGlyphs()
  {
    if (glyphs != null) {
      return true;
    }
    return false;
  }

  public Glyph[] getGlyphs() {
    return glyphs;
  }

  public void setGlyphs(Glyph[] glyphs) {
    // The array is stored as given, so the unpacking below changes the caller's glyphs in place.
    this.glyphs = glyphs;
    // a marker of 255 means the codes are still packed as deltas; unpack them once
    if (this.glyphs != null && glyphs[3].metric == 255) {
      glyphs[3].metric = 0;
      // A short accumulator wraps at 16 bits; findGlyph reads codes back through a char cast,
      // which treats them as unsigned.
      short code = 0;
      for (int i = 0; i < glyphs.length; i++) {
        Glyph glyph = glyphs[i];
        // Each code is the running sum of a high byte from offsetX and a low byte from offsetY, so
        // deltas (0, 65) then (0, 1) give codes 65 and 66. Clearing the marker first means a later
        // setGlyphs on the same array skips this loop.
        code += (glyph.offsetX << 8) + (glyph.offsetY & 0xFF);
        glyph.offsetX = glyph.code;
        glyph.offsetY = glyph.storedOffsetY;
        glyph.code = code;
      }
    }
  }

  public Glyph findGlyph(char c) {
    Glyph result = null;
    if (glyphs != null) {
      if (glyphMap != null) {
        result = (Glyph)glyphMap.get(c);
      }
      if (result == null)
      {
        // binary search over the glyphs, which are sorted by character code
        int low = 0;
        int target = c;
        int high = glyphs.length - 1;
        while (low <= high) {
          // Shift binds looser than addition, so this is (low + high) / 2; the search only finds
          // matches if glyphs are sorted by unsigned code.
          int mid = low + high >> 1;
          int glyphCode = (char)glyphs[mid].code;
          if (glyphCode < target) {
            low = mid + 1;
          } else if (glyphCode > target) {
            high = mid - 1;
          } else
            return glyphs[mid];
        }
      }
    }
    // Null when no glyph matches or none are set; callers then advance by the entry-2 width.
    return result;
  }

  public int getBaselinePosition() {
    int result = 0;
    if (glyphs != null) {
      // With neither glyphs nor a system font the baseline is 0.
      result = glyphs[1].metric;
    } else if (systemFont != null) {
      result = systemFont.getBaselinePosition();
    }
    return result;
  }

  public boolean hasExtendedMetrics() {
    if (getExtendedMetric() != 0) {
      return true;
    }
    return false;
  }

  private int getExtendedMetric() {
    int result = 0;
    if (glyphs != null) {
      result = glyphs[6].metric;
    }
    return result;
  }

  public int getHeight() {
    int result = 0;
    if (glyphs != null) {
      result = glyphs[0].metric;
    } else if (systemFont != null) {
      result = systemFont.getHeight();
    }
    return result;
  }

  public int charWidth(char ch) {
    ensureBuffer(1);
    charBuffer[0] = ch;
    return charsWidth(charBuffer, 0, 1);
  }

  public int stringWidth(String str) {
    return measureWidth(str, 0, str.length());
  }

  public int measureWidth(String str, int offset, int length) {
    copyToBuffer(str, offset, length);
    return charsWidth(charBuffer, 0, length);
  }

  public int charsWidth(char[] cs, int offset, int length) {
    int result = 0;
    if (glyphs != null) {
      int endOffset = length + offset;
      for (int i = offset; i < endOffset; i++) {
        Glyph ch = findGlyph(cs[i]);
        // Unknown characters still take space, using the default advance.
        result += ch != null ? ch.advance : glyphs[2].metric;
      }
    } else if (length != 0 && systemFont != null) {
      // A zero length returns 0 without asking the system font.
      result = systemFont.charsWidth(cs, offset, length);
    }
    return result;
  }

  /**
   * Returns the left offset of the glyph at index, or 0 past the array end or for an unknown
   * character.
   */
  private int kerningAt(char[] cs, int index) {
    int kerning = 0;
    if (glyphs != null && index < cs.length) {
      Glyph ch = findGlyph(cs[index]);
      if (ch != null) {
        kerning = ch.offsetX;
      }
    }
    return kerning;
  }

  private int kernedWidth(char[] cs, int offset, int length, int kerning) {
    if (glyphs != null) {
      int endOffset = length + offset;
      int scanX = 0;
      int maxX = 0;
      for (int i = offset; i < endOffset; i++) {
        Glyph ch = findGlyph(cs[i]);
        if (ch != null) {
          // maxX ends as the right ink edge of the last known glyph: advances 8 and 8 followed by
          // a glyph with offsetX 1 and width 6 give 16 + 7 = 23.
          maxX = scanX + (ch.offsetX + ch.width);
          scanX += ch.advance;
        } else {
          scanX += glyphs[2].metric;
        }
      }
      if (kerning < 0) {
        // A negative first-glyph offset widens the result by its size, so kerning -2 adds 2.
        maxX -= kerning;
      }
      return maxX;
    }
    return charsWidth(cs, offset, length);
  }

  public int stringHeight(String str) {
    return measureHeight(str, 0, str.length());
  }

  public int measureHeight(String str, int offset, int length) {
    copyToBuffer(str, offset, length);
    return charsHeight(charBuffer, 0, length);
  }

  public int charsHeight(char[] cs, int offset, int length) {
    int topOffset = 0;
    // Without the flag topOffset stays 0, and the height runs from the glyph origin to the lowest
    // bottom edge.
    if (needsBaseline) {
      needsBaseline = false;
      topOffset = minTopOffset(cs, offset, length);
    }
    return heightAdjusted(cs, offset, length, topOffset);
  }

  private int minTopOffset(char[] cs, int offset, int length) {
    int result = 0;
    if (glyphs != null) {
      // Starting at the maximum lets any glyph lower it; if no glyph is found the result returns
      // to 0.
      result = Integer.MAX_VALUE;
      int endOffset = length + offset;
      for (int i = offset; i < endOffset; i++) {
        Glyph ch = findGlyph(cs[i]);
        if (ch != null && result > ch.offsetY) {
          result = ch.offsetY;
        }
      }
      if (result == Integer.MAX_VALUE) {
        result = 0;
      }
    }
    return result;
  }

  private int heightAdjusted(char[] cs, int offset, int length, int topOffset) {
    int result = 0;
    if (glyphs != null) {
      int maxBottom = 0;
      int endOffset = length + offset;
      for (int i = offset; i < endOffset; i++) {
        Glyph ch = findGlyph(cs[i]);
        if (ch != null) {
          // Bottom edge is offsetY plus height; maxBottom starts at 0, so a range with no known
          // glyphs yields -topOffset.
          int bottom = ch.offsetY + ch.height;
          if (maxBottom < bottom) {
            maxBottom = bottom;
          }
        }
      }
      result = maxBottom - topOffset;
    } else if (systemFont != null) {
      // The system font ignores the characters and gives the full line height.
      result = systemFont.getHeight();
    }
    return result;
  }

  public void drawText(Graphics graphics, String str, int x, int y, int anchor) {
    int j = str.length();
    copyToBuffer(str, 0, j);
    drawChars(graphics, charBuffer, 0, j, x, y, anchor);
  }

  public void drawSubstring(Graphics graphics, String str, int offset, int length, int x, int y, int anchor) {
    copyToBuffer(str, offset, length);
    drawChars(graphics, charBuffer, 0, length, x, y, anchor);
  }

  public void drawChars(Graphics graphics, char[] cs, int offset, int length, int x, int y, int anchor) {
    // Glyphs are drawn from their top, so BASELINE and BOTTOM move y up; BASELINE wins when both
    // are set.
    if ((anchor & Graphics.BASELINE) != 0) {
      y -= getBaselinePosition();
    } else if ((anchor & Graphics.BOTTOM) != 0) {
      y -= getHeight();
    }
    // HCENTER shifts by half the width, RIGHT by the full width
    if ((anchor & (Graphics.HCENTER | Graphics.RIGHT)) != 0) {
      int kerning = kerningAt(cs, offset);
      // Graphics.HCENTER is 1, so (anchor & HCENTER) is the shift count: a width of 100 moves x by
      // 50 when centred and by 100 for RIGHT. With extended metrics the width is the plain advance
      // sum, otherwise the kerned ink width.
      x -= (hasExtendedMetrics() ? charsWidth(cs, offset, length) : kernedWidth(cs, offset, length, kerning)) >> (anchor & Graphics.HCENTER);
    }
    if (glyphs != null) {
      int endOffset = length + offset;
      for (int i = offset; i < endOffset; i++) {
        Glyph ch = findGlyph(cs[i]);
        if (ch != null) {
          // The pen starts at the anchored x and moves right by each glyph's advance.
          ch.draw(graphics, x, y, 0);
          x += ch.advance;
        } else {
          x += glyphs[2].metric;
        }
      }
    } else if (length != 0 && systemFont != null) {
      // The font is changed only when it differs from the current one.
      if (graphics.getFont() != systemFont) {
        graphics.setFont(systemFont);
      }
      int restore = 0;
      if (hasTint) {
        // Only the RGB bits are kept, so the comparison with tintColor ignores alpha; the colour
        // is swapped and restored only when they differ.
        restore = graphics.getColor() & 0xFFFFFF;
        if (restore != tintColor) {
          graphics.setColor(tintColor);
        }
      }
      // TOP | LEFT because x and y have already been moved for the caller's anchor.
      graphics.drawChars(cs, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
      if (hasTint && restore != tintColor) {
        graphics.setColor(restore);
      }
    }
  }

  private void ensureBuffer(int size) {
    // Grows without copying old contents, which is enough because every caller fills the buffer
    // straight after.
    if (charBuffer == null || charBuffer.length < size) {
      charBuffer = new char[size];
    }
  }

  private void copyToBuffer(String src, int srcOffset, int length) {
    ensureBuffer(length);
    // Copies the requested range to the start of the buffer, so callers measure or draw from index
    // 0 with the same length.
    src.getChars(srcOffset, srcOffset + length, charBuffer, 0);
  }
}
