package de.pritavio.GameAPI.Score;

import de.pritavio.GameAPI.DBManager;

import java.util.Vector;

public class ScoreList {
	public String name;
	private DBManager dbm;
	public static final int SIZE = 10;
	public Vector scoreVector = new Vector(SIZE);

	private Score tmpScore;

	/**
	 * Erzeugt eine neue ScoreList fuer den angegebenen Namen
	 * 
	 * @param n
	 *            Name des zu scorenden Users / Games
	 */
	public ScoreList(String n) {
		name = n;
		dbm = new DBManager(n);
		Vector v = dbm.read();
		for (int i = 0; i < v.size(); i++) {
			// Record ids come from dbm.getIdVector() in the same order as the records from read().
			Score tmpScore = new Score((String) v.elementAt(i));
			Integer in = (Integer) dbm.getIdVector().elementAt(i);
			tmpScore.id = in.intValue();
			scoreVector.addElement(tmpScore);
		}
		sort(); // sollte nicht notwendig sein

	}

	/**
	 * Erzeugt eine Scoreliste ohne Datenbankanbindung
	 * 
	 */
	public ScoreList() {
	}

	/**
	 * Testet ob der Score sc in die Liste passt also an welcher Position. Es
	 * werden immer SIZE Plaetze freigehalten
	 * 
	 * @param sc
	 *            Der Score der eingefuegt werden soll
	 * @return Wenn der Wert in die obersten SIZE Raenge faellt, wird die Stelle
	 *         in der Liste zurueckgegeben, -1 sonst.
	 */
	public int inList(int sc) {
		// A score of 0 never gets a place, even in an empty list.
		if (sc == 0)
			return -1; // bei Null Punkten Eintrag nicht in die Liste
		if (scoreVector.size() == 0)
			return 1;
		for (int i = 0; i < scoreVector.size(); i++) {
			Score tmpScore = (Score) scoreVector.elementAt(i);
			// A new score equal to an existing one is placed before it, so the newer entry gets
			// the better rank.
			if (tmpScore.value <= sc)
				return i + 1;
		}
		if (scoreVector.size() < SIZE)
			return scoreVector.size() + 1;
		else
			return -1;
	}

	/**
	 * Sortiert den ScoreVector nach dem Score Wert
	 */
	public void sort() {
		// Bubble sort: highest value first; equal values are ordered by the lower id first,
		// as writeVector numbers them in list order.
		for (int i = 0; i <= scoreVector.size(); i++) {
			for (int j = 0; j < scoreVector.size() - 1; j++) {
				Score tmpScore1 = (Score) scoreVector.elementAt(j);
				Score tmpScore2 = (Score) scoreVector.elementAt(j + 1);
				if (tmpScore2.value > tmpScore1.value || (tmpScore2.value == tmpScore1.value && tmpScore2.id < tmpScore1.id)) {
					scoreVector.setElementAt(tmpScore2, j);
					scoreVector.setElementAt(tmpScore1, j + 1);
				}
			}
		}
	}

	/**
	 * Fuegt einen Score hinzu und gibt seine Position zurueck, -1 wenn er
	 * nicht in die Liste passt.
	 */
	public int add(Score s) {
		for (int i = 0; i < scoreVector.size(); i++) {
			Score tmpScore = (Score) scoreVector.elementAt(i);
			if (tmpScore.value <= s.value) {
				// Inserting in the middle shifts all later ranks, so the whole list is written
				// again rather than one record changed.
				scoreVector.insertElementAt(s, i);

				// Keeps at most SIZE entries by dropping the lowest score.
				if (scoreVector.size() > SIZE)
					scoreVector.removeElementAt((scoreVector.size() - 1));

				if (dbm != null)
					writeVector(scoreVector);

				return i + 1;
			}
		}
		// Appending at the end only adds one record and keeps its new id.
		if (scoreVector.size() < SIZE) {
			scoreVector.addElement(s);
			if (dbm != null) {
				int id = dbm.append(s.toString());
				s.id = id;
			}
			return scoreVector.size();
		}

		return -1;
	}

	/**
	 * Markiert einen bestehenden Score als synchronisiert und speichert ihn
	 */

	public void use(Score s) {
		s.sync = true;

		set(s);
	}

	private void writeVector(Vector v) {
		// The store is emptied and rebuilt, so every Score gets a new id from write().
		dbm.delete();
		dbm = new DBManager(name);
		for (int k = 0; k < v.size(); k++) {
			Score tScore = (Score) v.elementAt(k);
			int id = dbm.write(tScore.toString());
			tScore.id = id;
		}

	}

	public void set(Score s) {
		// Needs a list built with a name; on the no-argument list dbm is null.
		dbm.set(s.id, s.toString());
	}

}
