/*
 * Wraps each char argument in a Character so it can be looked up in the Hashtable.
 */
package unnamed;

import java.util.Hashtable;

public class CharMap {

	public Hashtable table = new Hashtable();

	public Object get(char c) {
		return this.table.get(new Character(c));
	}
}
