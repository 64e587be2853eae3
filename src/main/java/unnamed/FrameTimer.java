/*
 * Counts milliseconds since construction or the last start(); callers read enabled, repeat and
 * delay themselves.
 */
package unnamed;

public class FrameTimer {

	public boolean enabled;
	public boolean repeat;
	public long delay;
	private long startTime = System.currentTimeMillis();

	public void start() {
		this.startTime = System.currentTimeMillis();
	}

	public int elapsed() {
		return (int) (System.currentTimeMillis() - this.startTime);
	}
}
