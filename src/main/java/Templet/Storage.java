/*
 * Keeps one string per key, each in a record store named after the key, whose first record holds
 * the value's bytes in the platform's default encoding.
 */
package Templet;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Storage {
	// the value kept under key in a record store of that name, "" when nothing is stored
	public static final String load(String key) {
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			if (store.getNumRecords() > 0) {
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println(e.toString());
		}
		return value;
	}

	public static final void save(String key, String value) {
		byte[] data = value.getBytes();
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			try {
				// Record IDs start at 1, so the first addRecord in an empty store creates the
				// record that load reads and that later saves overwrite.
				if (store.getNumRecords() > 0) {
					store.setRecord(1, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			System.out.println(e.toString());
		}
	}
}
