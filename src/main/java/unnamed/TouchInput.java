/*
 * Queues pointer events as {type, x, y} triples and hands them out oldest first. hasEvent pops the
 * next event into current, and the getters read from it.
 */
package unnamed;

import java.util.Vector;

public class TouchInput {

	private static Vector events = new Vector();
	private static boolean enabled;
	private static boolean dragEnabled = true;
	/**
	 * Stays all zeros until the first pop and keeps the last event after the queue empties.
	 */
	private static int[] current = new int[3];

	public static void add(int type, int x, int y) {
		// Nothing is queued while input is disabled, which is the default. Type 3 events are also
		// dropped while dragging is off.
		if (enabled && (type != 3 || dragEnabled)) {
			events.addElement(new int[] { type, x, y });
		}
	}

	public static void clear() {
		events.removeAllElements();
	}

	public static boolean hasEvent() {
		if (events.isEmpty()) {
			return false;
		}
		current = (int[]) events.elementAt(0);
		events.removeElementAt(0);
		return true;
	}

	public static int getType() {
		return current[0];
	}

	public static int getX() {
		return current[1];
	}

	public static int getY() {
		return current[2];
	}

	// MIDP reports a single pointer
	public static byte getKind() {
		return 0;
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static void setDragEnabled(boolean on) {
		dragEnabled = on;
	}
}
