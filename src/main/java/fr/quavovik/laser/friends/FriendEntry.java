/*
 * Holds one friend row shown by FriendAdapter; score and position arrive as strings and are
 * parsed, so non-numeric input throws NumberFormatException.
 */
package fr.quavovik.laser.friends;

public class FriendEntry {
	public String id;
	public int score;
	public int position;
	public String name;

	public FriendEntry(String id, String score, String position, String name) {
		this.id = id;
		this.score = Integer.parseInt(score);
		this.position = Integer.parseInt(position);
		this.name = name;
	}
	
	@Override
	public String toString() {
		return id + " " + score + " " + position + " " + name;
	}
}
