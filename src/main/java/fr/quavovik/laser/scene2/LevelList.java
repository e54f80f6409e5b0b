/*
 * Singleton scene that is its own touch listener and scroll detector listener. JSON pages enter
 * through appendLevels or prependLevels; loadPage updates the static counters and queues a
 * LevelListLoader, and onLoadFinished turns each level object into a LevelCard and moves
 * Main.camera to the selected one. Drags move the camera through scrollCameraBy, the last drag
 * delta seeds flingVelocity, and nextLevel and quit follow from timer callbacks. onRateSaved and
 * onProgressSaved replace one card in place once the server answers. All state is static and
 * shared with LevelListLoader and LevelInfoScene.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.LevelData;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene.LevelInfoScene;
import fr.quavovik.laser.sprite.LevelCard;
import fr.quavovik.laser.sprite.LevelCardBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Community levels: one page of LevelCards from the server, stacked below the LevelInfoScene HUD
 * and scrolled by dragging, with a fling as in LevelSelectScene. A tap selects a card and shows
 * its level in the HUD. Each page answer replaces the list; staying at the top or bottom bound
 * fetches the page before the first entry or after the last one.
 */
public class LevelList extends org.andengine.c.c.e implements org.andengine.c.c.c, org.andengine.d.b.b.e {
    /**
     * Cards in list order; card i sits at contentHeight + i * cardHeight, which touch selection
     * and getCameraY rely on.
     */
    public static ArrayList<LevelCard> entries = new ArrayList<LevelCard>();
    public static ArrayList<LevelCardBack> cardBacks = new ArrayList<LevelCardBack>();
    /** Levels in the page being loaded; LevelListLoader lays one card back for each. */
    public static int cardCount = 0;
    /**
     * Index into entries, not a rank; prependLevels makes it -1, which onLoadFinished turns into
     * the last index.
     */
    public static int selectedIndex = 0;
    /**
     * One past the rank of the last level that matches the filter, so a rank counted from the end
     * (the last level being 1) is offset - position.
     */
    public static int offset = 0;
    /** Set while the list is not shown: no fling step or page fetch moves the shared camera then. */
    public static boolean restartRequested = false;
    /** Set while the filter screen is open over the list. */
    public static boolean filterChanged = false;
    /** Cleared before a fetch whose answer must replace the list even when it is empty. */
    public static boolean loaded = false;
    private static LevelList instance;
    private static org.andengine.d.b.b.f scrollDetector;
    /**
     * Camera distance per fling step, clamped to 130 either way by the drag handler and decayed by
     * 0.5 per step in nextLevel.
     */
    private static float flingVelocity = 0.0F;
    /**
     * Set once a touch has scrolled, so its release does not select a card.
     */
    private static boolean dragged = false;
    /**
     * Both are read once at class load, so Settings.screenWidth and screenHeight must be set
     * before LevelList is first used; minCameraY is the centre at which the view's top is at y 0.
     */
    private static final float halfWidth = Settings.screenWidth * 0.5F;
    private static final float minCameraY = Settings.screenHeight / 2.0F;

    private LevelList() {
        scrollDetector = new org.andengine.d.b.b.f(this);
        a((org.andengine.c.c.c) this);
        h(true);
    }

    public static LevelList getInstance() {
        if (instance == null) {
            instance = new LevelList();
        }
        return instance;
    }

    private static float maxCameraY() {
        // The bottom bound is the end of the content (HUD plus all cards) minus half a screen, and
        // never below minCameraY; for example, contentHeight 300, 10 cards of 100 and screenHeight
        // 800 give 1300 - 400 = 900.
        return Math.max(minCameraY, LevelInfoScene.contentHeight + entries.size() * LevelCard.cardHeight - Settings.screenHeight / 2.0F);
    }

    /**
     * Camera centre that shows the card of that rank in the middle of the space below the HUD,
     * within the scroll bounds.
     */
    public float getCameraY(int position) {
        // The first entry's rank turns a rank into an index, so entries must be non-empty and hold
        // consecutive ranks. For example, first rank 21, position 23, contentHeight 300 and
        // cardHeight 100 give 300 + 2.5 * 100 = 550, and a centre of 550 - 150 = 400 before
        // clamping.
        float cardY = LevelInfoScene.contentHeight + (position - entries.get(0).position + 0.5F) * LevelCard.cardHeight;
        return Math.min(maxCameraY(), Math.max(minCameraY, cardY - LevelInfoScene.contentHeight / 2.0F));
    }

    public void appendLevels(String json) {
        loadPage(json, 0);
    }

    public void prependLevels(String json) {
        loadPage(json, -1);
    }

    /**
     * An empty page leaves a loaded list as it is. Otherwise LevelListLoader rebuilds the list on
     * the update thread and selects the page's first entry (0) or its last one (-1).
     */
    private void loadPage(String json, int selection) {
        try {
            JSONObject answer = new JSONObject(json);
            cardCount = answer.getJSONArray("levels").length();
            // An empty page is still applied when loaded is false, so a fresh query with no
            // matches leads to an empty list.
            if (cardCount > 0 || !loaded) {
                // A list asked for anew (the filter applied) closes the filter's back step too.
                filterChanged = filterChanged && loaded;
                // For example, total 57 gives offset 58; position 57 then counts as 1 from the
                // end, and position 1 as 57.
                offset = answer.getInt("total") + 1;
                selectedIndex = selection;
                a(new LevelListLoader(this, json));
            } else if (entries.size() > 0) {
                showEntry(selectedIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SceneSwitcher.started = false;
    }

    /**
     * Run by LevelListLoader once the card backs are laid: puts one LevelCard over each back.
     */
    static void onLoadFinished(LevelList list, String json) {
        try {
            JSONArray levels = new JSONObject(json).getJSONArray("levels");
            for (int i = 0; i < levels.length(); i++) {
                JSONObject o = levels.getJSONObject(i);
                // Fields the list does not receive are passed as null, 0 or false, and the
                // optional holders become null when they are absent.
                LevelData level = new LevelData(null, o.getString("name"), o.optString("timeholder", null), 0,
                        o.getInt("difficulty"), false, o.optString("movesholder", null), (float) o.getDouble("rating"),
                        0, 0, o.getBoolean("new"), o.getInt("moves"), null, o.getInt("time"), o.getString("cells"),
                        o.getString("author"));
                level.id = o.getString("id");
                level.date = o.getString("date");
                entries.add(list.newCard(level, o.getInt("rank"), LevelInfoScene.contentHeight + i * LevelCard.cardHeight));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // loaded is set even when parsing stops early; entries then holds only the cards made
        // before the failure.
        loaded = true;
        // -1 from prependLevels, or an index past a shorter page, becomes the last entry; with no
        // entries, it becomes -1.
        if (selectedIndex < 0 || selectedIndex >= entries.size()) {
            selectedIndex = entries.size() - 1;
        }
        if (entries.size() == 0) {
            LevelInfoScene.getInstance().hideLevelDetails();
        } else {
            showEntry(selectedIndex);
            if (!restartRequested) {
                Main.camera.a(halfWidth, list.getCameraY(entries.get(selectedIndex).position));
            }
        }
    }

    private LevelCard newCard(LevelData level, int position, float y) {
        LevelCard card = new LevelCard(level, position, 0.0F, y, Main.rackTexture, Settings.mainActivity.O());
        card.a(0.0F, 0.0F);
        card.a(LevelCard.cardScale);
        c(card);
        return card;
    }

    /**
     * Puts a fresh card of the same level in place of the one at index, and returns the old one.
     */
    private LevelCard replaceCard(int index) {
        LevelCard old = entries.get(index);
        // The new card keeps the old card's level object, its rank and its y from v(); the old
        // card goes back to the caller's RedrawTask or RefreshTask.
        entries.set(index, newCard(old.level, old.position, old.v()));
        return old;
    }

    private static void showEntry(int index) {
        selectedIndex = index;
        LevelInfoScene.getInstance().showLevel(entries.get(index).level);
        LevelInfoScene.getInstance().showRating(entries.get(index).level.height);
    }

    /**
     * The saverate answer holds the level's new average rating; the list is read on the update thread.
     */
    public void onRateSaved(final String levelId, final String answer) {
        a(new Runnable() {
            public void run() {
                for (int i = 0; i < entries.size(); i++) {
                    // Every card with the id is updated; a parse failure leaves ratio as it was,
                    // but the card is still replaced.
                    if (entries.get(i).level.id.equals(levelId)) {
                        try {
                            entries.get(i).level.ratio = (float) new JSONObject(answer).getDouble("rating");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new RedrawTask(LevelList.this, replaceCard(i)).run();
                    }
                }
            }
        });
    }

    /**
     * The saveprogress answer holds the records of the level selected when it arrives, as when its
     * request was sent; that level is no longer new to the player. Its card is found by id on the
     * update thread, after a page being loaded and whatever the game's arrows select meanwhile.
     */
    public void onProgressSaved(final String answer) {
        // The id is read on the calling thread before queueing, so entries must be non-empty and
        // selectedIndex valid when the answer arrives.
        final String levelId = entries.get(selectedIndex).level.id;
        a(new Runnable() {
            public void run() {
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).level.id.equals(levelId)) {
                        LevelData level = entries.get(i).level;
                        try {
                            JSONObject records = new JSONObject(answer);
                            // The records reuse LevelData fields: time goes to difficulty, moves
                            // to count, and the holders to tags and source.
                            level.difficulty = records.getInt("time");
                            level.count = records.getInt("moves");
                            level.tags = records.optString("timeholder", null);
                            level.source = records.optString("movesholder", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // isNew is cleared even when the answer fails to parse.
                        level.isNew = false;
                        new RefreshTask(LevelList.this, replaceCard(i)).run();
                    }
                }
            }
        });
    }

    /**
     * Detaches every card and card back and stops the fling; LevelListLoader then empties the
     * lists.
     */
    void reset() {
        for (int i = 0; i < entries.size(); i++) {
            // Each card's detach is queued through ReloadTask, while card backs get F() at once.
            a(new ReloadTask(this, entries.get(i)));
        }
        for (int i = 0; i < cardBacks.size(); i++) {
            cardBacks.get(i).F();
        }
        flingVelocity = 0.0F;
    }

    /**
     * One fling step: the velocity decays by 0.5, and the next step comes 0.02 s later while the
     * camera can move. A fling stopped at a bound may fetch the next page.
     */
    void nextLevel() {
        // A chain ends on the call after the velocity reaches 0, or at once while the list is
        // hidden.
        if (restartRequested || flingVelocity == 0.0F) {
            return;
        }
        // The velocity moves toward zero by 0.5 and never crosses it; for example, 3.2 becomes
        // 2.7, and -0.3 becomes 0.
        flingVelocity = flingVelocity < 0.0F ? Math.min(flingVelocity + 0.5F, 0.0F) : Math.max(flingVelocity - 0.5F, 0.0F);
        if (scrollCameraBy(flingVelocity)) {
            Settings.mainActivity.N().a(new org.andengine.b.b.b.b(0.02F, new NextLevelCallback(this)));
        } else {
            Settings.mainActivity.N().a(new org.andengine.b.b.b.b(0.5F, new QuitCallback(this)));
        }
    }

    /**
     * Still at the top bound, fetches the page before the first entry; still at the bottom bound,
     * the page after the last one (as Main does when it comes back to the first or last entry).
     */
    void quit() {
        if (restartRequested || entries.size() == 0) {
            return;
        }
        final LevelCard first = entries.get(0);
        final LevelCard last = entries.get(entries.size() - 1);
        // A top fetch needs a rank above 1 before the first card; a bottom fetch needs the last
        // rank to be below offset - 1.
        if (Main.camera.k() <= minCameraY && first.position > 1) {
            // With sortKey "1", the edge card's date and 0 are sent; otherwise null and a count
            // are sent. For example, offset 58 and first rank 21 send 37, and a last rank of 40
            // sends 40.
            SceneSwitcher.fetchLevels("-1", Settings.sortKey.equals("1") ? first.level.date : null,
                    Settings.sortKey.equals("1") ? 0 : offset - first.position);
        } else if (Main.camera.k() >= maxCameraY() && last.position < offset - 1) {
            SceneSwitcher.fetchLevels("1", Settings.sortKey.equals("1") ? last.level.date : null,
                    Settings.sortKey.equals("1") ? 0 : last.position);
        }
    }

    /**
     * A positive delta lowers the camera centre. Returns false when the move is stopped at a bound.
     */
    private static boolean scrollCameraBy(float deltaY) {
        // For example, centre 500 and delta 30 ask for 470; past a bound, the camera is set to
        // that bound instead of moving by delta.
        float y = Main.camera.k() - deltaY;
        if (y < minCameraY || y > maxCameraY()) {
            Main.camera.a(halfWidth, y < minCameraY ? minCameraY : maxCameraY());
            return false;
        }
        Main.camera.b(0.0F, -deltaY);
        return true;
    }

    @Override
    public boolean a(org.andengine.c.c.e scene, org.andengine.d.b.a_2 touchEvent) {
        if (touchEvent.f()) {
            dragged = false;
            scrollDetector.a(true);
        } else if (touchEvent.g() && !dragged) {
            // A touch that did not scroll selects the card under it, below the HUD.
            float y = touchEvent.c();
            // For example, touch y 560, contentHeight 300 and cardHeight 100 give index (560 -
            // 300) / 100 = 2.
            int index = (int) ((y - LevelInfoScene.contentHeight) / LevelCard.cardHeight);
            // y - camera.k() + minCameraY is the touch's distance from the view's top, so touches
            // on the HUD band are ignored, and touches past the last card fail the size check.
            if (y - Main.camera.k() + minCameraY >= LevelInfoScene.contentHeight && index < entries.size()) {
                showEntry(index);
            }
        }
        // Every event, presses and selections included, also goes to the detector, and the handler
        // always returns true.
        scrollDetector.b(touchEvent);
        return true;
    }

    @Override
    public void a(org.andengine.d.b.b.d detector, int pointerId, float deltaX, float deltaY) {
        dragged = true;
        // A new drag cancels any fling, and the running chain stops at its next step.
        flingVelocity = 0.0F;
    }

    @Override
    public void b(org.andengine.d.b.b.d detector, int pointerId, float deltaX, float deltaY) {
        // Each drag delta moves the camera, and the last clamped delta becomes the fling speed; a
        // delta of 200 is kept as 130.
        scrollCameraBy(deltaY);
        flingVelocity = Math.max(-130.0F, Math.min(130.0F, deltaY));
    }

    @Override
    public void c(org.andengine.d.b.b.d detector, int pointerId, float deltaX, float deltaY) {
        // At drag end, a nonzero speed starts the fling chain; otherwise QuitCallback is scheduled
        // directly after 0.5.
        if (flingVelocity != 0.0F) {
            nextLevel();
        } else {
            Settings.mainActivity.N().a(new org.andengine.b.b.b.b(0.5F, new QuitCallback(this)));
        }
    }
}
