package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

// the game's texts, one a line of texts.txt, the line number being the text's id
public class TextTable {

	private Vector lines = new Vector();

	public TextTable(InputStream in) throws Exception {
		InputStreamReader reader = new InputStreamReader(in, "UTF-8");
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = reader.read()) != -1) {
			if (c == '\n') {
				this.lines.addElement(line.toString());
				line.setLength(0);
			} else if (c != '\r') {
				line.append((char) c);
			}
		}
		this.lines.addElement(line.toString());
		reader.close();
	}

	public String get(int id) {
		return (String) this.lines.elementAt(id);
	}
}
