/*
 * Plain holder of one level's listing and layout fields. The constructor takes them all in
 * declaration order except id and date, which stay null until assigned directly.
 */
package fr.quavovik.laser;

public class LevelData {
	public String levelName;
	public String authorName;
	public String tags;
	public int width;
	public int height;
	public boolean locked;
	public String source;
	public float ratio;
	public int rows;
	public int columns;
	public boolean isNew;
	public int count;
	public String thumbnail;
	public int difficulty;
	public String description;
	public String version;
	public String id;
	public String date;

	/**
	 * Several neighbouring parameters share a type (width and height, rows and columns, the
	 * trailing strings), so swapped arguments compile silently; callers must keep this exact
	 * order.
	 */
	public LevelData(String levelName, String authorName, String tags, int width, int height, boolean locked,
			String source, float ratio, int rows, int columns, boolean isNew, int count, String thumbnail,
			int difficulty, String description, String version) {
		this.levelName = levelName;
		this.authorName = authorName;
		this.tags = tags;
		this.width = width;
		this.height = height;
		this.locked = locked;
		this.source = source;
		this.ratio = ratio;
		this.rows = rows;
		this.columns = columns;
		this.isNew = isNew;
		this.count = count;
		this.thumbnail = thumbnail;
		this.difficulty = difficulty;
		this.description = description;
		this.version = version;
	}
}
