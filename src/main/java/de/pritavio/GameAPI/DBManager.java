package de.pritavio.GameAPI;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A record store of Strings, one a record; a failing store call leaves it as it was.
 */
public class DBManager {
	private String name;
	private RecordStore rs;

	/**
	 * Opens the record store of that name, creating it if needed.
	 */
	public DBManager(String name) {
		this.name = name;
		try {
			rs = RecordStore.openRecordStore(name, true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every record as a String, in record-id order.
	 */
	public Vector read() {
		Vector v = new Vector();
		Vector ids = getIdVector();
		for (int i = 0; i < ids.size(); i++) {
			try {
				// The bytes decode with the platform default encoding, as append wrote them. A
				// record that fails to read is skipped.
				v.addElement(new String(rs.getRecord(((Integer) ids.elementAt(i)).intValue())));
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	/**
	 * The ids of the records, in the order of read().
	 */
	public Vector getIdVector() {
		Vector ids = new Vector();
		try {
			int next = rs.getNextRecordID();
			// Record ids start at 1 and are not reused, so the ids below the next one cover every
			// record.
			for (int id = 1; id < next; id++) {
				try {
					// This only probes the id: a deleted one throws and is left out.
					rs.getRecordSize(id);
					ids.addElement(new Integer(id));
				} catch (InvalidRecordIDException e) {
					// deleted record
				}
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return ids;
	}

	/**
	 * Adds a record; returns its id, -1 when it could not be written.
	 */
	public int append(String s) {
		// This uses the platform default encoding, matching read().
		byte[] b = s.getBytes();
		try {
			return rs.addRecord(b, 0, b.length);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public int write(String s) {
		return append(s);
	}

	/**
	 * Replaces record id.
	 */
	public void set(int id, String s) {
		byte[] b = s.getBytes();
		try {
			rs.setRecord(id, b, 0, b.length);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the whole store.
	 */
	public void delete() {
		try {
			// A store must be closed before it can be deleted. This object cannot be used
			// afterwards.
			rs.closeRecordStore();
			RecordStore.deleteRecordStore(name);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
