/*
 * Checks for the saved level in the record store, writes it and reads it back. Every store error
 * is swallowed, so a failed save or load leaves the game unchanged.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

// the level is kept as one byte in record 1 of the store "save"
public class SaveData {

	public boolean exists() {
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++) {
			if ("save".equals(names[i])) {
				return true;
			}
		}
		return false;
	}

	public void save(GameState world) {
		// Levels above 127 wrap when cast to a byte; for example, 200 is stored as -56.
		byte[] data = { (byte) world.level };
		try {
			RecordStore store = RecordStore.openRecordStore("save", true);
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, 1);
			} else {
				// The first record added gets id 1, so later saves overwrite it.
				store.setRecord(1, data, 0, 1);
			}
			store.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	public void load(GameState world) {
		try {
			// Passing false makes opening fail when no save exists, which leaves the level
			// unchanged.
			RecordStore store = RecordStore.openRecordStore("save", false);
			world.level = store.getRecord(1)[0];
			store.closeRecordStore();
		} catch (Exception ex) {
		}
	}
}
