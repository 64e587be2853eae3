package unnamed;

// the game ships no music: the player only keeps the chosen track and whether sound is on
public class MusicPlayer {

	public int track = -1;
	public boolean enabled = true;

	// -1 stops the music
	public void setTrack(int track) {
		this.track = track;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
