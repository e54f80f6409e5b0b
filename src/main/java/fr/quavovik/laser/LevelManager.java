/*
 * Keeps the fixed play order of levels and reads level data from raw resources named "box" plus a
 * level id. Levels are identified by id but ordered by array position: nextLevel and previousLevel
 * find Settings.gameMode's position with indexOfLevel, step one place, and write the neighbouring
 * id back. readLevelLine and countLevelLines each open the resource again and scan it from the
 * start.
 */
package fr.quavovik.laser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LevelManager {
	/**
	 * Array order is play order, not id order; for example id 16 comes second. Ids 1 to 18 each
	 * appear once. The labels are read from Settings.mainActivity when the class initialises, so
	 * that activity must be set before any member is used.
	 */
	private static LevelEntry levels[] = {
				new LevelEntry(1, "7G", Settings.mainActivity.getString(R.string.tuto)),
				new LevelEntry(16, "KP", Settings.mainActivity.getString(R.string.x8)),
				new LevelEntry(2, "9T", Settings.mainActivity.getString(R.string.x8)),
				new LevelEntry(6, "B42", Settings.mainActivity.getString(R.string.x8)),
				new LevelEntry(7, "R2", Settings.mainActivity.getString(R.string.x8)),
				new LevelEntry(3, "P22", Settings.mainActivity.getString(R.string.x12)),
				new LevelEntry(8, "QS", Settings.mainActivity.getString(R.string.x12)),
				new LevelEntry(12, "N13", Settings.mainActivity.getString(R.string.x12)),
				new LevelEntry(13, "842", Settings.mainActivity.getString(R.string.x12)),
				new LevelEntry(15, "4K", Settings.mainActivity.getString(R.string.x12)),
				new LevelEntry(17, "PI", Settings.mainActivity.getString(R.string.x12)),
				new LevelEntry(18, "Y15", Settings.mainActivity.getString(R.string.medley)),
				new LevelEntry(4, "M3", Settings.mainActivity.getString(R.string.x16)),
				new LevelEntry(5, "K13", Settings.mainActivity.getString(R.string.x16)),
				new LevelEntry(9, "MZ", Settings.mainActivity.getString(R.string.mazes)),
				new LevelEntry(10, "A8", Settings.mainActivity.getString(R.string.x16)),
				new LevelEntry(11, "51", Settings.mainActivity.getString(R.string.x16)),
				new LevelEntry(14, "Ng", Settings.mainActivity.getString(R.string.revival))
			};
	
	/**
	 * The index is a 1-based position, not an id: getLevel(2) returns the id-16 entry. An index of
	 * 0, or one above getLevelCount(), throws ArrayIndexOutOfBoundsException.
	 */
	public static LevelEntry getLevel(int index) {
		return levels[index - 1];
	}
	
	/**
	 * lineId is 1-based. Returns the first two space-separated fields of that line, or null when
	 * the file is shorter or any exception occurs, such as a missing resource or a line with one
	 * field.
	 */
	public static StringPair readLevelLine(int levelId, int lineId) {
        try {
        	String boxName = "box" + levelId;
        	int id = Settings.mainActivity.getResources().getIdentifier(boxName, "raw", Settings.mainActivity.getPackageName());
        	
        	InputStream is = Settings.mainActivity.getResources().openRawResource(id);  
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");  
			BufferedReader br = new BufferedReader(isr, 15000);
			String line;
			
			int count = 1;
			
	        while ((line = br.readLine()) != null) {
	        	if(count == lineId) {
					String parts[] = line.split(" ");
					// The first line carries one leading character to drop
					if(count == 1) {
						parts[0] = parts[0].substring(1);
					}
					is.close();
					return new StringPair(parts[0], parts[1]);
	        	}
	        	
	        	count++;
	        }
	        
	        is.close();
	    } catch (Exception e) {
	        Log.d("laser", "Error : " + e.getMessage());
	    }
	        
        return null;
	}
	
	/**
	 * With gameMode 16 (position 1) this sets it to 2 and returns true. At the last position, or
	 * for an unknown id, it returns false and leaves gameMode unchanged.
	 */
	public static boolean nextLevel() {
		int pos = indexOfLevel(Settings.gameMode);
		
		if (pos != -1 && pos < (levels.length - 1)) {
			Settings.gameMode = levels[pos + 1].id; 
			return true;
		}
		
		return false;
	}
	
	public static LevelEntry findLevel(int id) {
		for (LevelEntry entry : levels) {
			if (entry.id == id) {
				return entry;
			}
		}
		return null;
	}
	
	/**
	 * Mirror of nextLevel: from gameMode 16 it moves back to 1. At position 0, or for an unknown
	 * id, it returns false.
	 */
	public static boolean previousLevel() {
		int pos = indexOfLevel(Settings.gameMode);
		
		if (pos != -1 && pos > 0) {
			Settings.gameMode = levels[pos - 1].id; 
			return true;
		}
		
		return false;
	}
	
	public static int getLevelCount() {
		return levels.length;
	}
	
	public static int indexOfLevel(int id) {
		for (int i = 0 ; i < levels.length ; i++) {
			if (levels[i].id == id) return i;
		}
		return -1;
	}
	
	/**
	 * If opening or reading fails, it returns the lines counted so far, which is 0 when the open
	 * itself fails.
	 */
	public static int countLevelLines(int levelId) {
		int count = 0;
		
        try {
        	String boxName = "box" + levelId;
        	int id = Settings.mainActivity.getResources().getIdentifier(boxName, "raw", Settings.mainActivity.getPackageName());
        	
        	InputStream is = Settings.mainActivity.getResources().openRawResource(id);  
			InputStreamReader isr = new InputStreamReader(is, "UTF-8");  
			BufferedReader br = new BufferedReader(isr, 15000);
			String line;
			
	        while ((line = br.readLine()) != null) {
	        	count++;
	        }
	        
	        is.close();
	    } catch (Exception e) {
	        Log.d("laser", "Error : " + e.getMessage());
	    }
	        
        return count;
	}
}
