/*
 * Immutable record of one sector. All three fields are final and set only by the constructor,
 * which stores its arguments unchecked, so null values pass straight through.
 */
package fr.quavovik.laser;

/**
 * One campaign sector: its id (the game mode and the number of its "box" level file), the code
 * shown after "sector", and the description of its levels.
 */
public class LevelEntry {
	public final int id;
	public final String title;
	public final String description;

	public LevelEntry(int id, String title, String description) {
		this.id = id;
		this.title = title;
		this.description = description;
	}
}
