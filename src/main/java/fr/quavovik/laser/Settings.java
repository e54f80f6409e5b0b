/*
 * Holds app-wide settings and session state in static fields and persists most of them to the
 * activity's SharedPreferences. init() must run first: it stores the activity, opens the
 * preferences and editor, derives screen sizes and scale factors from display metrics, and copies
 * stored values into the static fields. Setters update the static field, write the key and commit
 * at once, and the toggle setters return whether the value changed. It also turns server reply
 * codes for level uploads and pseudo changes into TextBanner messages.
 */
package fr.quavovik.laser;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.facebook.Session;

import fr.quavovik.laser.audio.MusicPlayer;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.billing.Purchase;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene.LevelInfoScene;
import fr.quavovik.laser.scene2.LevelList;
import fr.quavovik.laser.scene2.OptionsScene;

import java.io.File;
import java.util.Random;

public class Settings {
	// PERSISTENCE
	private static SharedPreferences prefs;
	/**
	 * A single editor, created in init(), is shared by every writer here, and each commits right
	 * after its put. Both prefs and this editor are null until init() runs, so no reader or writer
	 * may be called before it.
	 */
	private static SharedPreferences.Editor prefsEditor;

	// REFERENCEMENT SINGLETON
	private static Settings instance;

	// VAR TRANSITOIRES
	public static Main mainActivity;
	/**
	 * Accumulates time measured from the private timerStart, which startTimer and loadElapsedTime
	 * reset.
	 */
	public static long elapsedMillis;
	private static long timerStart;
	public static boolean timerRunning;
	public static float unitSize;
	public static float scaleLarge;
	public static float scaleMedium;
	public static float minAlpha;
	public static float minScale;
	public static Random random = new Random();
	public static String requestedPseudo;
	public static String listDirection;
	public static String listIndex;
	public static boolean uploadPending;
	public static boolean saveDirty;
	public static boolean canSave;
	public static boolean lowQualityMode;
	public static int launchCount;
	public static boolean neverRate;
	/**
	 * loadEditorSize and cycleEditorSize only ever leave editorSize at one of these values.
	 */
	private static int[] editorSizes = {12, 16, 8};	// La première taille est la taille par défaut
	public static boolean confirmed;

	public static int gameMode;

	public static boolean tutorialSeen;

	public static boolean hasCredentials;
	public static String idGen;
	public static String token;
	public static  String pseudo;
	public static String cacheKey;
	public static boolean musicOn;
	public static boolean soundOn;
	public static boolean trailOn;

	public static int lastLevel;
	public static boolean sciDead;
	public static int screenState;
	public static int menuState;
	public static String sortKey;
	public static String listDate;
	public static boolean bonusUnlocked;
	public static float bottomY;
	public static int pendingRequest;
	public static String uploadLevelName;
	public static boolean firstRun;
	public static String uploadLevelData;
	public static boolean campaignDone;
	public static float density;
	public static float topOffset;
	public static int playerRating;

	public static boolean easyMode;
	public static boolean mediumMode;
	public static boolean hardMode;
	public static boolean nightmareMode;

	public static boolean hardDone;
	public static int campaignTotal;
	public static int editorSize;
	public static int levelCount;
	/**
	 * Starts as an empty array rather than null.
	 */
	public static File[] saveFiles = new File[0];
	public static boolean shifted;

	public static Purchase adRemovalPurchase;

	public static int screenWidth;
	public static int screenHeight;

	private Settings() {
	}

	/**
	 * Each private reader returns the stored value or the default shown; for example, a missing
	 * sort gives "1" and a missing easy gives true. init() copies them into the static fields.
	 */
	private String getSort() {
		return prefs.getString("sort", "1");
	}

	private boolean isEasy() {
		return prefs.getBoolean("easy", true);
	}

	private boolean isMedium() {
		return prefs.getBoolean("medium", true);
	}

	private boolean isHard() {
		return prefs.getBoolean("hard", true);
	}

	private boolean isNightmare() {
		return prefs.getBoolean("nmare", true);
	}

	private boolean isHardDone() {
		return prefs.getBoolean("hdone", false);
	}

	private boolean isShifted() {
		return prefs.getBoolean("shifted", false);
	}

	public static Settings getInstance() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}

	private boolean isNeverRate() {
		return prefs.getBoolean("neverrate", false);
	}

	/**
	 * Pre-increments the static counter and stores the new value, so with 4 stored, init sets
	 * launchCount to 4 and this writes 5.
	 */
	private void incrementLaunchCount() {
		prefsEditor.putInt("nlaunch", ++launchCount);
		prefsEditor.commit();
	}

	private int getLaunchCount() {
		return prefs.getInt("nlaunch", 0);
	}

	private boolean isConfirmed() {
		return prefs.getBoolean("confirmed", false);
	}

	private String getIdGen() {
		return prefs.getString("idgen", null);
	}

	private String getToken() {
		return prefs.getString("token", null);
	}

	private String getPseudo() {
		return prefs.getString("pseudo", null);
	}

	private boolean isMusic() {
		return prefs.getBoolean("music", true);
	}

	private boolean isSound() {
		return prefs.getBoolean("sound", true);
	}

	private boolean isTrail() {
		return prefs.getBoolean("trail", true);
	}

	/**
	 * A stored size outside editorSizes falls back to 12 in memory; for example, a stored 10
	 * becomes 12 here while 10 stays in preferences.
	 */
	private void loadEditorSize() {
		editorSize = prefs.getInt("editorSize", editorSizes[0]);
		boolean found = false;
		for (int i = 0; i < editorSizes.length; i++)
			if (editorSize == editorSizes[i]) {
				found = true;
				break;
			}
		if (!found)
			editorSize = editorSizes[0];
	}

	/**
	 * Clamps the stored value, default 1, into 1..countLevelLines(section); with 20 lines, a
	 * stored 25 gives 20. The upper check runs first, so a section with 0 lines yields 0.
	 */
	public int getCurrentLevel(int section) {
		int level = prefs.getInt("currentLvlCampB" + section, 1);
		if (level > LevelManager.countLevelLines(section))
			level = LevelManager.countLevelLines(section);
		else if (level < 1)
			level = 1;
		return level;
	}

	/**
	 * Applies the same clamp before storing and returns the value actually written; callers should
	 * use that return value rather than their argument.
	 */
	public int setCurrentLevel(int section, int level) {
		if (level > LevelManager.countLevelLines(section))
			level = LevelManager.countLevelLines(section);
		else if (level < 1)
			level = 1;
		prefsEditor.putInt("currentLvlCampB" + section, level);
		prefsEditor.commit();
		return level;
	}

	/**
	 * -1 marks a missing key, and moveTime relies on that.
	 */
	public long getLong(String key) {
		return prefs.getLong(key, -1);
	}

	/**
	 * Always persists the flag. It only connects Facebook when a session exists and is open.
	 */
	public void confirm() {
		prefsEditor.putBoolean("confirmed", true);
		prefsEditor.commit();
		Settings.confirmed = true;
		if (Session.getActiveSession() != null && Session.getActiveSession().isOpened())
			SceneSwitcher.connectFacebook();
	}

	/**
	 * Takes the value before the key, the reverse of SharedPreferences.Editor.putLong.
	 */
	public void putLong(long value, String key) {
		prefsEditor.putLong(key, value);
		prefsEditor.commit();
	}

	@SuppressLint("NewApi")
	public void init(Main activity) {
		mainActivity = activity;
		prefs = mainActivity.getPreferences(0);
		prefsEditor = prefs.edit();

		Settings.screenWidth = 0;
		Settings.screenHeight = 0;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Makes width the shorter side whatever the orientation; for example, 1920x1080 becomes
		// width 1080, height 1920.
		if (screenWidth > screenHeight) {
			int temp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = temp;
		}

		density = dm.density;

		// For width 1080: unitSize = 0.11 * 1080 / 76.8 = 1.546875, scaleLarge 15.46875 and
		// scaleMedium 30.9375.
		unitSize = 0.11f * screenWidth / 76.8f;
		scaleLarge = unitSize * 10;
		scaleMedium = unitSize * 20;
		minAlpha = 0.2f;
		minScale = 0.2f;

		gameMode = 1;

		// With density 3, topOffset is 168.75 and bottomY for height 1920 is 1751.25;
		// TextBanner.showBottom and showTop place banners from this value.
		topOffset = 56.25f * density;
		bottomY = Settings.screenHeight - topOffset;

		// Lecture des paramètres de profil
		idGen = getIdGen();
		token = getToken();
		pseudo = getPseudo();
		// Credentials count as present only when all three stored strings exist.
		Settings.hasCredentials = (idGen != null && token != null && pseudo != null);
		confirmed = isConfirmed();
		musicOn = isMusic();
		soundOn = isSound();
		// Keeps SoundEffects.enabled in step with the stored sound flag from startup; setSound
		// does the same later.
		SoundEffects.enabled = soundOn;
		trailOn = isTrail();
		sciDead = isSciDead();

		loadEditorSize();
		sortKey = getSort();
		easyMode = isEasy();
		mediumMode = isMedium();
		hardMode = isHard();
		nightmareMode = isNightmare();
		hardDone = isHardDone();
		listDate = null;

		// Réglages par défaut
		listDirection = "1";
		listIndex = "0";
		shifted = isShifted();
		// The stored count is read before incrementing, so each init() adds exactly one.
		launchCount = getLaunchCount();
		incrementLaunchCount();
		neverRate = isNeverRate();

		// These flags are not stored and are reset on every init().
		saveDirty = false;
		firstRun = true;
		canSave = false;
	}

	public void saveMoves(String lvlInfo, int moves) {
		prefsEditor.putInt("moves" + lvlInfo, moves);
		prefsEditor.commit();
	}

	public void saveTime(String lvlInfo, long timeMillis) {
		prefsEditor.putLong("time" + lvlInfo, timeMillis);
		prefsEditor.commit();
	}

	/**
	 * Moves only when the source key exists; a stored value of -1 also counts as missing and is
	 * left in place.
	 */
	public void moveTime(String from, String to) {
		long time = getLong(from);
		if (time != -1) {
			prefsEditor.remove(from);
			prefsEditor.putLong(to, time);
			prefsEditor.commit();
		}
	}

	/**
	 * XOR detects a change. Turning music on calls playCurrent and turning it off calls playNext;
	 * an unchanged value is still written but makes no playback call.
	 */
	public boolean setMusic(boolean musicOn) {
		boolean different = Settings.musicOn ^ musicOn;
		Settings.musicOn = musicOn;
		prefsEditor.putBoolean("music", musicOn);
		prefsEditor.commit();
		if (different && musicOn)
			MusicPlayer.getInstance().playCurrent();
		else if (different && !musicOn)
			MusicPlayer.getInstance().playNext();
		return different;
	}

	/**
	 * Clamps the stored value, default 0, into 0..countLevelLines(section).
	 */
	public int getLevelProgress(int section) {
		int max = prefs.getInt("lvlCampB" + section, 0);
		if (max > LevelManager.countLevelLines(section))
			max = LevelManager.countLevelLines(section);
		else if (max < 0)
			max = 0;
		return max;
	}

	public int getRate(String levelInfo) {
		return prefs.getInt("rate" + levelInfo, 0);
	}

	public void setNeverRate() {
		neverRate = true;
		prefsEditor.putBoolean("neverrate", true);
		prefsEditor.commit();
	}

	/**
	 * Progress only ever rises: with 5 stored and 20 lines, 3 is ignored and 8 is stored. 30 is
	 * clamped to 20 and stored without the lower check.
	 */
	public void setLevelProgress(int section, int currentLevel) {
		if (currentLevel > LevelManager.countLevelLines(section))
			currentLevel = LevelManager.countLevelLines(section);
		else if (currentLevel < getLevelProgress(section))
			return;
		prefsEditor.putInt("lvlCampB" + section, currentLevel);
		prefsEditor.commit();
	}

	public void saveRate(String levelInfo, int rate) {
		prefsEditor.putInt("rate" + levelInfo, rate);
		prefsEditor.commit();
	}

	/**
	 * Splits on '+'. Exactly two parts means success, and the second part, parsed as a long, is
	 * stored under levelString; for example, "A+1234" stores 1234, while a non-numeric second part
	 * returns false. With any other part count only the first part is matched, case-insensitively,
	 * and only "0" returns true. "10", "9999" and unknown codes also clear uploadPending.
	 */
	public boolean handleUploadResult(String result, String levelString) {
		boolean uploadOK = true;
		String[] parts = result.split("\\+");
		if (parts.length == 2) // MAJ correcte
			try {
				Settings.getInstance().putLong(Long.parseLong(parts[1]), levelString);
				TextBanner.show(Settings.mainActivity.getString(R.string.lvlUploaded));
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				TextBanner.show(Settings.mainActivity.getString(R.string.lvlNotSaved));
				uploadOK = false;
			}
		else if (parts[0].equalsIgnoreCase("0")) // MAJ correcte
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlUpdated));
		else if (parts[0].equalsIgnoreCase("13")) { // Pas de canon défini
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlNoCannon));
			uploadOK = false;
		} else if (parts[0].equalsIgnoreCase("14")) { // Pas d'ennemi défini
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlNoEnemy));
			uploadOK = false;
		} else if (parts[0].equalsIgnoreCase("25")) { // Éléments manquants
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlNeedStuff));
			uploadOK = false;
		} else if (parts[0].equalsIgnoreCase("27")) { // Nom de niveau existant
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlExists));
			uploadOK = false;
		} else if (parts[0].equalsIgnoreCase("10")) { // Échec de l'envoi
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlUploadFailed));
			uploadOK = false;
			uploadPending = false;
		} else if (parts[0].equalsIgnoreCase("8888")) { // Mise à jour obligatoire
			TextBanner.show(Settings.mainActivity.getString(R.string.updateGame));
			uploadOK = false;
		} else if (parts[0].equalsIgnoreCase("9999")) { // Maintenance
			TextBanner.show(Settings.mainActivity.getString(R.string.maintenance));
			uploadOK = false;
			uploadPending = false;
		} else { // Erreur générique
			TextBanner.show(Settings.mainActivity.getString(R.string.lvlNotSaved));
			uploadOK = false;
			uploadPending = false;
		}
		return uploadOK;
	}

	/**
	 * Makes no playback call, unlike setMusic, and updates SoundEffects.enabled before storing.
	 */
	public boolean setSound(boolean soundOn) {
		boolean different = Settings.soundOn ^ soundOn;
		SoundEffects.enabled = soundOn;
		Settings.soundOn = soundOn;
		prefsEditor.putBoolean("sound", soundOn);
		prefsEditor.commit();
		return different;
	}

	public void setFbLoginUnlocked() {
		prefsEditor.putBoolean("fbloginunlocked", true);
		prefsEditor.commit();
	}

	/**
	 * Needs exactly three '+'-separated parts, stored as idgen, token and pseudo; any other count
	 * changes nothing and returns false. String.split drops trailing empty parts, so "a+b+" has
	 * two parts and is rejected.
	 */
	public boolean saveCredentials(String credentials) {
		boolean success = false;
		String[] parts = credentials.split("\\+");
		if (parts.length == 3) {
			success = true;
			Settings.idGen = parts[0];
			Settings.token = parts[1];
			Settings.pseudo = parts[2];
			prefsEditor.putString("idgen", parts[0]);
			prefsEditor.putString("token", parts[1]);
			prefsEditor.putString("pseudo", parts[2]);
			prefsEditor.commit();
			Settings.hasCredentials = true;
		}
		return success;
	}

	public boolean setTrail(boolean trailOn) {
		boolean different = Settings.trailOn ^ trailOn;
		Settings.trailOn = trailOn;
		prefsEditor.putBoolean("trail", trailOn);
		prefsEditor.commit();
		return different;
	}

	public boolean isFbLoginUnlocked() {
		return prefs.getBoolean("fbloginunlocked", false);
	}

	/**
	 * Accepts names of three or more characters; null throws. Unlike trySetPseudo, it also sets
	 * Main.loggedIn and may fetch the first page of levels.
	 */
	public boolean setPseudo(String pseudo) {
		boolean ok = false;
		if (pseudo.length() > 2) {
			Settings.pseudo = pseudo;
			prefsEditor.putString("pseudo", Settings.pseudo);
			prefsEditor.commit();
			if (menuState == 10)
				OptionsScene.getInstance().refreshPseudoLabel();
			Main.loggedIn = true;
			// The refetch runs only on that screen pair with a null or empty list, so an already
			// filled list is kept; loaded is cleared before the fetch starts.
			if (menuState == 5 && Settings.screenState == 1 && (LevelList.entries == null || LevelList.entries.size() == 0)) {
				LevelList.loaded = false;
				SceneSwitcher.fetchLevels("1", null, 0);
				LevelInfoScene.getInstance().updateTitle();
			}
			ok = true;
		}
		return ok;
	}

	public boolean setSciDead(boolean sciDead) {
		boolean different = Settings.sciDead ^ sciDead;
		Settings.sciDead = sciDead;
		prefsEditor.putBoolean("sciDead", sciDead);
		prefsEditor.commit();
		return different;
	}
	
	public boolean isIntro() {
		return prefs.getBoolean("intro", false);
	}

	/**
	 * For example, "ab" returns false and writes nothing, while "abc" is stored and returns true.
	 */
	public boolean trySetPseudo(String pseudo) {
		boolean ok = false;
		if (pseudo.length() > 2) {
			Settings.pseudo = pseudo;
			prefsEditor.putString("pseudo", Settings.pseudo);
			prefsEditor.commit();
			if (menuState == 10)
				OptionsScene.getInstance().refreshPseudoLabel();
			ok = true;
		}
		return ok;
	}

	public boolean setEasy(boolean easyMode) {
		boolean different = Settings.easyMode ^ easyMode;
		Settings.easyMode = easyMode;
		prefsEditor.putBoolean("easy", easyMode);
		prefsEditor.commit();
		return different;
	}
	
	public void setIntro() {
		prefsEditor.putBoolean("intro", true);
		prefsEditor.commit();
	}

	/**
	 * null is shown as a server problem. Only "0" changes the in-memory pseudo, and it sets it to
	 * requestedPseudo.
	 */
	public void showPseudoResult(String result) {
		if (result == null) {
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoPbServer));
			return;
		}
		if (result.equalsIgnoreCase("0")) {
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoSaved));
			// Only the static field is updated here; nothing is written to preferences.
			Settings.pseudo = Settings.requestedPseudo;
			OptionsScene.getInstance().refreshPseudoLabel();
		} else if (result.equalsIgnoreCase("32"))
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoTooShortLong));
		else if (result.equalsIgnoreCase("33"))
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoFirstCharNotAlpha));
		else if (result.equalsIgnoreCase("34"))
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoNotANum));
		else if (result.equalsIgnoreCase("35"))
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoExists));
		else if (result.equalsIgnoreCase("36"))
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoPbServer));
		else if (result.equalsIgnoreCase("37"))
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoNoWRight));
		else
			TextBanner.showBottom(Settings.mainActivity.getString(R.string.pseudoNotSaved));
	}

	public boolean setMedium(boolean mediumMode) {
		boolean different = Settings.mediumMode ^ mediumMode;
		Settings.mediumMode = mediumMode;
		prefsEditor.putBoolean("medium", mediumMode);
		prefsEditor.commit();
		return different;
	}

	public boolean isSciDead() {
		return prefs.getBoolean("sciDead", false);
	}

	/**
	 * Calls equals on the old key, so sortKey must already be non-null, as init() normally sets
	 * it; returns true when the key changed.
	 */
	public boolean setSort(String sortKey) {
		boolean different = !Settings.sortKey.equals(sortKey);
		Settings.sortKey = sortKey;
		prefsEditor.putString("sort", sortKey);
		prefsEditor.commit();
		return different;
	}

	public boolean setHard(boolean hardMode) {
		boolean different = Settings.hardMode ^ hardMode;
		Settings.hardMode = hardMode;
		prefsEditor.putBoolean("hard", hardMode);
		prefsEditor.commit();
		return different;
	}

	/**
	 * Changes memory only, whereas setSciDead also persists the flag.
	 */
	public void markSciDead() {
		Settings.sciDead = true;
	}

	public boolean setNightmare(boolean mode) {
		boolean different = Settings.nightmareMode ^ mode;
		Settings.nightmareMode = mode;
		prefsEditor.putBoolean("nmare", mode);
		prefsEditor.commit();
		return different;
	}

	/**
	 * Advances to the next size and wraps: 12 to 16, 16 to 8, 8 to 12. A current size not in the
	 * array counts as index 0 and moves to 16.
	 */
	public void cycleEditorSize() {
		int index = 0;
		for (int i = 0; i < editorSizes.length; i++)
			if (Settings.editorSize == editorSizes[i]) {
				index = i;
				break;
			}
		index++;
		editorSize = editorSizes[index % editorSizes.length];
		prefsEditor.putInt("editorSize", editorSize);
		prefsEditor.commit();
	}

	public boolean setHardDone(boolean hardDone) {
		boolean different = Settings.hardDone ^ hardDone;
		Settings.hardDone = hardDone;
		prefsEditor.putBoolean("hdone", hardDone);
		prefsEditor.commit();
		return different;
	}

	/**
	 * Looks up a string resource named x plus the size, such as x12. getIdentifier returns 0 when
	 * none exists, and the label then falls back to "12x12".
	 */
	public String getEditorSizeLabel() {
		String label;
		int id = mainActivity.getResources().getIdentifier("x" + editorSize, "string", mainActivity.getPackageName());
		if (id == 0)
			label = "" + editorSize + "x" + editorSize;
		else
			label = mainActivity.getString(id);
		return label;
	}

	public void setShifted(boolean shifted) {
		Settings.shifted = shifted;
		prefsEditor.putBoolean("shifted", shifted);
		prefsEditor.commit();
	}

	/**
	 * Zeroes the total and marks the timer running; stopTimer later adds the time since timerStart
	 * and clears the flag.
	 */
	public void startTimer() {
		Settings.timerRunning = true;
		Settings.elapsedMillis = 0;
		timerStart = System.currentTimeMillis();
	}

	/**
	 * Adds the time since timerStart and commits the total under timeElapsed, leaving timerStart
	 * and timerRunning unchanged.
	 */
	public void saveElapsedTime() {
		Settings.elapsedMillis += System.currentTimeMillis() - timerStart;
		prefsEditor.putLong("timeElapsed", Settings.elapsedMillis);
		prefsEditor.commit();
	}

	/**
	 * Restarts measuring from now and loads the stored total. When nothing is stored it defaults
	 * to 100 * 3600 * 1000 = 360,000,000 ms, which is 100 hours.
	 */
	public void loadElapsedTime() {
		timerStart = System.currentTimeMillis();
		Settings.elapsedMillis = prefs.getLong("timeElapsed", 100 * 3600 * 1000L);
	}

	public void stopTimer() {
		Settings.elapsedMillis += System.currentTimeMillis() - timerStart;
		Settings.timerRunning = false;
	}
}
