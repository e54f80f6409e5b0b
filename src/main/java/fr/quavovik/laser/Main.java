/*
 * Serves as the Android activity that hosts the game view and connects the scenes, asset loading,
 * Facebook login and sharing, in-app billing and the ad banner. Loaded textures, atlases, fonts
 * and shared UI objects sit in public static fields, so scene classes read them straight from Main
 * without holding a reference to the activity. The startScene methods set Settings.menuState and
 * Settings.screenState where needed, swap the HUD through setHud and pass the new scene to cG.a.
 * handleBackNavigation later reads those two numbers to decide where the back button leads.
 * Facebook session changes go through updateSessionState, and activity results are split between
 * the Facebook helper, the billing helper and the account-picker follow-up in onActivityResult.
 */
package fr.quavovik.laser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.AccountPicker;

import fr.quavovik.laser.audio.MusicPlayer;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.billing.BillingHelper;
import fr.quavovik.laser.billing.QueryInventoryListener;
import fr.quavovik.laser.billing.Purchase;
import fr.quavovik.laser.billing.PurchaseFinishedListener;
import fr.quavovik.laser.friends.FriendAdapter;
import fr.quavovik.laser.friends.FriendEntry;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene.BaseScene;
import fr.quavovik.laser.scene.BlankScene;
import fr.quavovik.laser.scene.HintScene;
import fr.quavovik.laser.scene.MainScene;
import fr.quavovik.laser.scene.HelpMenu;
import fr.quavovik.laser.scene.LevelInfoScene;
import fr.quavovik.laser.scene.SessionBar;
import fr.quavovik.laser.scene.TestHud;
import fr.quavovik.laser.scene2.FilterScene;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.HelpScene;
import fr.quavovik.laser.scene2.LevelClearedScene;
import fr.quavovik.laser.scene2.LevelList;
import fr.quavovik.laser.scene2.LevelSelectScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.scene2.LevelWinScene;
import fr.quavovik.laser.scene2.LoadingScene;
import fr.quavovik.laser.scene2.MainMenuScene;
import fr.quavovik.laser.scene2.OptionsScene;
import fr.quavovik.laser.scene2.StoreScene;
import fr.quavovik.laser.scene2.WinScene;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.c.c.c;
import org.andengine.c.c.e;
import org.andengine.e.a.g;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.c.c.f;
import org.andengine.opengl.e.i;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static asset fields below stay null until the loading methods assign them, so a scene that
 * reads a texture before loadGameTextures or loadStoryTextures has run gets null.
 */
public class Main extends g
                  implements c {
     /**
      * Each steel, coin and track image gets its own 128x128 atlas in loadGameTextures rather than
      * sharing one of the large atlases.
      */
     public static org.andengine.opengl.c.a.a.c steelAtlas13;
     public static org.andengine.opengl.c.a.a.c steelAtlas15;
     public static org.andengine.opengl.c.a.a.c trackAtlas;
     public static org.andengine.opengl.c.a.a.c trackExplodAtlas;
     public static org.andengine.opengl.c.a.a.c trackTankAtlas;
     public static org.andengine.opengl.c.a.a.c trackTankExplodAtlas;
     public static org.andengine.opengl.c.a.a.c storyAtlas1;
     public static org.andengine.opengl.c.a.a.c storyAtlas2;
     public static org.andengine.opengl.c.a.a.c splashAtlas;
     public static org.andengine.opengl.c.a.a.c coinNEAtlas;
     public static org.andengine.opengl.c.a.a.c coinNWAtlas;
     public static org.andengine.opengl.c.a.a.c coinSEAtlas;
     public static org.andengine.opengl.c.a.a.c coinSWAtlas;
     public static org.andengine.opengl.c.a.a.c nextIconAtlas;
     /**
      * Holds every tiled animation region. loadGameTextures places each region at fixed pixel
      * offsets inside its 1024x1024 area and builds it straight after the last region is added.
      */
     public static org.andengine.opengl.c.a.a.a_2 tempAtlas;
     /**
      * Tiled regions cut from tempAtlas. Each load call passes a file name and four numbers, and
      * the regions must not overlap inside the shared 1024x1024 atlas.
      */
     public static f tpAnimRegion;
     public static f sciAnimRegion;
     public static f bombAnimRegion;
     public static f gate0AnimRegion;
     public static f gate1AnimRegion;
     public static f explodAnimRegion;
     public static f podTankAnimRegion;
     public static f rotatorVAnimRegion;
     public static f rotatorHAnimRegion;
     public static f digitRegion;
     public static b acidTexture;
     public static boolean ready;
     public static b mirrorSWTexture;
     public static b largeLabelTexture;
     public static b mirrorNESWTexture;
     public static b mirrorNWSETexture;
     public static b trackTexture;
     public static b trackExplodTexture;
     public static b trackTankTexture;
     public static b trackTankExplodTexture;
     public static b laserTexture;
     public static b bombSpentTexture;
     public static b prevIconTexture;
     public static b nextIconTexture;
     public static b refreshIconTexture;
     public static b deleteIconTexture;
     public static b buyIconTexture;
     public static b sciDeadTexture;
     public static b irisDoneTexture;
     public static b redoIconTexture;
     public static b shareIconTexture;
     public static b mainMenuBackgroundTexture;
     public static b returnIconTexture;
     public static b trameTexture;
     public static b shadowTexture;
     public static b trailTexture;
     public static b trailCornerTexture;
     public static b rateTexture;
     public static b tracesTexture;
     public static b rackTexture;
     public static b shiftedIconTexture;
     public static b notShiftedIconTexture;
     public static b communityIconTexture;
     public static b brick1Texture;
     public static b brick2Texture;
     public static b brick3Texture;
     public static b brick1ExplodTexture;
     public static b brick2ExplodTexture;
     public static b brick3ExplodTexture;
     public static b brick4Texture;
     public static b brick4ExplodTexture;
     public static b irisTexture;
     public static b irisOpenTexture;
     public static b movable1Texture;
     public static b adButtonTexture;
     public static b adFrameTexture;
     public static b exitIconTexture;
     public static b decor1Texture;
     public static b decor2Texture;
     public static b movable2Texture;
     public static b movable3Texture;
     public static b mirrorNETexture;
     public static b mirrorNWTexture;
     public static b mirrorSETexture;
     /**
      * Holds the scene most recently passed to cG.a by the startScene methods and by d(). setScene
      * changes the shown scene without updating this field.
      */
     public static e currentScene;
     public static b glassTexture;
     public static b goTexture;
     public static b nnTexture;
     public static b rackLoadingTexture;
     public static b boxTexture;
     public static b screen2Texture;
     public static b easyLcdTexture;
     public static b mediumLcdTexture;
     public static b hardLcdTexture;
     public static b nightmareLcdTexture;
     public static b goIconTexture;
     public static b newIconTexture;
     public static b saveIconTexture;
     public static b uploadIconTexture;
     public static b cantUploadIconTexture;
     public static b storyTexture1;
     public static b storyTexture2;
     public static b ledGreenOnTexture;
     public static b ledGreenOffTexture;
     public static b ledRedOnTexture;
     public static b switchOnTexture;
     public static b switchOffTexture;
     public static b splashScreenTexture;
     public static b aboutTexture;
     public static b campaignIconTexture;
     public static b profileIconTexture;
     public static b steel0Texture;
     public static b steel1Texture;
     public static b steel2Texture;
     public static b steel3Texture;
     public static b steel4Texture;
     public static b steel5Texture;
     public static b steel6Texture;
     public static b steel7Texture;
     public static b steel8Texture;
     public static b steel9Texture;
     public static b steel12Texture;
     public static b steel13Texture;
     public static b steel15Texture;
     public static b coinNETexture;
     public static b coinSETexture;
     public static b coinSWTexture;
     public static b coinNWTexture;
     public static b toastBackgroundTexture;
     public static b blueLightTexture;
     public static b easyTexture;
     public static b mediumTexture;
     public static b nightmareTexture;
     public static b unlockedTexture;
     public static b sciDead2Texture;
     public static b starTexture;
     public static b starDemiTexture;
     /**
      * Created in a() from the screen size in Settings. The scene and level-loading methods call
      * d(1.0F) on it and move it back to the screen centre before they show a scene.
      */
     public static org.andengine.b.a.c camera;
     public static HorizontalListView friendsListView;
     public static FriendAdapter friendAdapter;
     /**
      * Created in z() with visibility GONE, so the banner takes no space until other code makes it
      * visible.
      */
     public static AdView adView;
     /**
      * Name passed to the most recent setLevelEntries call. It labels the contents of
      * levelEntries.
      */
     public static String levelEntriesName;
     /**
      * Created in onCreate. Every lifecycle callback of this activity that Facebook needs
      * (onCreate, onPause, onResume, onSaveInstanceState, onActivityResult, onDestroy) is
      * forwarded to it.
      */
     static UiLifecycleHelper facebookUiHelper;
     /**
      * Built by case 12 of onCreateDialog and kept static so listeners can reach the same dialog
      * instance.
      */
     static Dialog facebookDialog;
     /**
      * Null when setListener throws in onCreate and again after onDestroy. refreshPurchases,
      * onActivityResult and onDestroy check for null before using it.
      */
     static BillingHelper billingHelper;
     static QueryInventoryListener loginListener;
     /**
      * Created in onCreate and passed to launchPurchase once the account picker returns in
      * onActivityResult.
      */
     private static PurchaseFinishedListener purchaseListener;
     public static b optionsIconTexture;
     public static b editorIconTexture;
     public static b storeIconTexture;
     public static b campaignButtonTexture;
     public static b darkBackgroundTexture;
     public static b gridBottomTexture;
     public static b gridTopTexture;
     public static b underGameButtonTexture;
     public static b editorButtonTexture;
     public static b paletteTexture;
     public static b underEditorButtonTexture;
     public static b communityBackgroundTexture;
     public static b lines1Texture;
     public static b lines2Texture;
     public static b lines3Texture;
     public static b fbBarTexture;
     public static b tileTexture;
     public static b contoursTexture;
     public static b contoursLinkTexture;
     public static b contoursRoundTexture;
     /**
      * Restored from the "current_fb_user" JSON in onCreate when it is missing. setLevelEntries
      * uses its first name for entries whose id is not in friendNames.
      */
     public static GraphUser currentUser;
     /**
      * Serialized by buildFriendsJsonList on save and rebuilt in onCreate. refreshFriendNames
      * turns it into the friendNames map.
      */
     public static List<GraphUser> friends;
     /**
      * showConnectedState and showDisconnectedState swap its background animation. Both expect the
      * background to be an AnimationDrawable.
      */
     public static LoginButton loginButton;
     public static View friendsListLayout;
     public static ImageView friendsListFrame;
     /**
      * Assigned only in setHud. Several startScene methods call currentHud.updateTitle right after
      * setHud, so they rely on this new value.
      */
     public static BaseScene currentHud;
     /**
      * Built from TTF assets by loadFonts and loadTypefaces, each font on its own font texture.
      */
     public static org.andengine.opengl.a.a_2 fontJupiter;
     public static org.andengine.opengl.a.a_2 fontAtWriter;
     public static org.andengine.opengl.a.a_2 fontNgage;
     public static org.andengine.opengl.a.a_2 fontTypewriter;
     /**
      * Plain Android Typeface made from the same ngage font file as fontNgage, for use with
      * standard Android views rather than the engine fonts.
      */
     public static Typeface titleFont;
     public static org.andengine.opengl.c.a.a.c iconAtlas;
     public static org.andengine.opengl.c.a.a.c trameAtlas;
     public static org.andengine.opengl.c.a.a.c shadowAtlas;
     public static org.andengine.opengl.c.a.a.c mainBackgroundAtlas;
     public static org.andengine.opengl.c.a.a.c menuAtlas;
     public static org.andengine.opengl.c.a.a.c tileAtlas;
     public static org.andengine.opengl.c.a.a.c steelAtlas0;
     public static org.andengine.opengl.c.a.a.c steelAtlas1;
     public static org.andengine.opengl.c.a.a.c steelAtlas2;
     public static org.andengine.opengl.c.a.a.c steelAtlas3;
     public static org.andengine.opengl.c.a.a.c steelAtlas4;
     public static org.andengine.opengl.c.a.a.c steelAtlas5;
     public static org.andengine.opengl.c.a.a.c steelAtlas6;
     public static org.andengine.opengl.c.a.a.c steelAtlas7;
     public static org.andengine.opengl.c.a.a.c steelAtlas8;
     public static org.andengine.opengl.c.a.a.c steelAtlas9;
     public static org.andengine.opengl.c.a.a.c steelAtlas12;
     /**
      * Tells updateSessionState whether an open session still needs the first friends and profile
      * request. It is saved under "logged_in" and restored in onCreate.
      */
     public static boolean loggedIn = false;
     /**
      * True between onResume and onPause. updateSessionState does nothing while it is false.
      */
     private static boolean resumed = false;
     /**
      * Set when dialog 12 is created. updateSessionState consumes it exactly once, clearing it in
      * both of its branches.
      */
     public static boolean pendingFacebookDialog = false;
     /**
      * Maps a Facebook id to a first name. refreshFriendNames rebuilds it and setLevelEntries
      * reads it.
      */
     public static HashMap<String, String> friendNames = new HashMap<String, String>();
     /**
      * Filled only by setLevelEntries, which clears it first.
      */
     public static ArrayList<FriendEntry> levelEntries = new ArrayList<FriendEntry>();
     /**
      * Both key arrays must have the same length as the notice bytes in readDecodedNotice.
      * Otherwise that method returns null and BillingHelper receives null.
      */
     private static final byte obfuscatedKeyA[] = {
         
     };
     private static final byte obfuscatedKeyB[] = {
         
     };
         
     /**
      * For each index i, the sound named by SoundEffects.SOUND_NAMES[i] goes into
      * SoundEffects.sounds[i], so the sounds array must be at least as long as the names array. A
      * name that fails to load leaves its slot as it was, and the loop carries on with the next
      * name.
      */
     final void loadSoundEffects() {
         org.andengine.a.c.b.a("");
         for(int i = 0; i < SoundEffects.SOUND_NAMES.length; i++) {
             try {
                 SoundEffects.sounds[i] = org.andengine.a.c.b.a(cG.j(), this, SoundEffects.SOUND_NAMES[i]);
             } catch(IllegalStateException e) {
                 e.printStackTrace();
             } catch (IOException e) {}
         }
     }
     
    /**
     * Works like loadSoundEffects, but each created player is registered with the shared
     * MusicPlayer instance and given 0.6f. All three calls sit in one try, so a player that fails
     * to load also skips those two setup calls.
     */
    private void loadSoundTracks() {
        org.andengine.a.b.b.a("");
        // MusicPlayer.players[i] pairs with MusicPlayer.TRACK_NAMES[i], so the players array must
        // be at least as long as the names array.
        for(int i = 0; i < MusicPlayer.TRACK_NAMES.length; i++) {
            try {
                MusicPlayer.players[i] = org.andengine.a.b.b.a(cG.k(), this, MusicPlayer.TRACK_NAMES[i]);
                MusicPlayer.players[i].a(MusicPlayer.getInstance());
                MusicPlayer.players[i].a(0.6f);
            } catch(IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {}
        }
    }
    
    /**
     * Builds only fontJupiter, on a 512x512 texture, from jupiter.ttf with the arguments 100, true
     * and -1. c() calls it before the sound tracks and the splash image.
     */
    private void loadFonts() {
         org.andengine.opengl.a.b.a("font/");
         // A font texture cannot be shared between fonts here, so each font gets its own texture.
         // A larger glyph size needs a larger texture, which is why this one is 512x512 for size
         // 100.
         org.andengine.opengl.c.a.a.a_2 tempFontTexture = new org.andengine.opengl.c.a.a.a_2(P(), 512, 512, org.andengine.opengl.c.f.b);
         fontJupiter = org.andengine.opengl.a.b.a(Q(), tempFontTexture, getAssets(), "jupiter.ttf", 100, true, -1);
         fontJupiter.d();
    }
    
    /**
     * Builds three more engine fonts, each with its own texture: ngage at size 50 on 256x256 in
     * black, typewriter at size 50 on 512x512 with -1, and atwriter at size 50 on 256x256 in the
     * colour rgb(34, 27, 43).
     */
    final void loadTypefaces() {
        org.andengine.opengl.c.a.a.a_2 fontTexture = new org.andengine.opengl.c.a.a.a_2(P(), 256, 256, org.andengine.opengl.c.f.b);
        fontNgage = org.andengine.opengl.a.b.a(Q(), fontTexture, getAssets(), "ngage.ttf", 50, true, Color.BLACK);
        fontNgage.d();
        
        org.andengine.opengl.c.a.a.a_2 tempFontTexture2 = new org.andengine.opengl.c.a.a.a_2(P(), 512, 512, org.andengine.opengl.c.f.b);
        fontTypewriter = org.andengine.opengl.a.b.a(Q(), tempFontTexture2, getAssets(), "typewriter.ttf", 50, true, -1);
        fontTypewriter.d();
        
        org.andengine.opengl.c.a.a.a_2 tempFontTexture3 = new org.andengine.opengl.c.a.a.a_2(P(), 256, 256, org.andengine.opengl.c.f.b);
        fontAtWriter = org.andengine.opengl.a.b.a(Q(), tempFontTexture3, getAssets(), 
                "atwriter.ttf", 50, true, Color.rgb(34, 27, 43));
        fontAtWriter.d();
        
        // Typeface.createFromAsset takes a full asset path, so the font/ folder is written out
        // here instead of relying on the prefix passed in loadFonts.
        titleFont = Typeface.createFromAsset(getAssets(), "font/ngage.ttf");
    }
    
    /**
     * Turns each friend into its raw JSON text so the list fits in a Bundle. onCreate reverses
     * this with GraphObject.Factory.create. The caller must ensure friends is not null.
     */
    private ArrayList<String> buildFriendsJsonList() {
        ArrayList<String> jsonList = new ArrayList<String>();
        for (GraphUser user : friends) {
            jsonList.add(user.getInnerJSONObject().toString());
        }
        return jsonList;
    }
    
    /**
     * Always re-runs SceneSwitcher.ensureAccount(true) first. It closes the Facebook session only
     * when logout is true, so a failed request can be reported without signing the user out.
     */
    void handleRequestError(FacebookRequestError error,
            boolean logout) {
        SceneSwitcher.ensureAccount(true);
        if (error != null) {
            switch (error.getCategory()) {
            default:
                break;
            }
        }
        if(logout) {
            logoutFacebook();
        }
    }
    
    // Entries are separated by '*', the three fields of an entry by '+'
    public static synchronized void setLevelEntries(String levelName, String list) {
        levelEntriesName = levelName;
        // The list is cleared before parsing, so input that yields no well-formed piece leaves
        // levelEntries empty. Because the method is synchronized, two callers cannot interleave
        // their clear and add steps.
        levelEntries.clear();
        // For "12+a+b*34+c+d", splitting on '*' gives "12+a+b" and "34+c+d", and each of those
        // splits on '+' into three fields. String.split drops trailing empty strings, so input
        // made only of separators, such as "**", gives zero pieces.
        String[] levelIds = list.split("\\*");
        int size = levelIds.length;
        if (size > 0) {
            String[] tempArray = null;
            for (int i = 0; i < size; i++) {
                tempArray = levelIds[i].split("\\+");
                // A piece with any field count other than three, such as "12+a", is skipped
                // without an error.
                if(tempArray.length == 3) {
                    // The first field is looked up as a friend id. An id not among the friends
                    // falls back to the current user's first name, and the name stays null when no
                    // user is known.
                    String name = friendNames.get(tempArray[0]);
                    if(name == null && currentUser != null) { name = currentUser.getFirstName(); }
                    // A NumberFormatException while building the FriendEntry drops only that
                    // entry. Parsing continues with the next piece.
                    try {
                        levelEntries.add(new FriendEntry(tempArray[0], tempArray[1], 
                            tempArray[2], name));
                        
                    } catch(NumberFormatException e) {}
                }
            }
        }
    }
    
    /**
     * Runs the same recovery as handleRequestError for failures that come with only a text message
     * instead of a FacebookRequestError.
     */
    void handleLoginFailure(String error,
            boolean logout) {
        SceneSwitcher.ensureAccount(true);
        if(logout) {
            logoutFacebook();
        }
    }
    
    /**
     * Acts only while the activity is resumed and after loadGameTextures has set
     * mainMenuBackgroundTexture. This way the scene and HUD singletons touched below are not
     * reached during early startup.
     */
    final void updateSessionState() {
        if(resumed) {
            Session session = Session.getActiveSession();
            if(mainMenuBackgroundTexture != null) {
                // Handles the outcome of the Facebook dialog once. The first successful login
                // unlocks the Facebook reward in Settings and advances a level. If the reward was
                // already unlocked, or the session did not open, the GameScene level counter is
                // decremented instead.
                if(session.isOpened() && pendingFacebookDialog) {
                    pendingFacebookDialog = false;
                    if(!Settings.getInstance().isFbLoginUnlocked()) {
                        Settings.getInstance().setFbLoginUnlocked();
                        fr.quavovik.laser.scene.GameScene.getInstance().goToNextLevel();
                    } else {
                        fr.quavovik.laser.scene.GameScene.getInstance().level--;
                    }
                } else if(pendingFacebookDialog) {
                    pendingFacebookDialog = false;
                    fr.quavovik.laser.scene.GameScene.getInstance().level--;
                }
                // An open session refreshes the connected look every time. The first time
                // (loggedIn false) it requests friends and profile, and later calls only refresh
                // the friends campaign data. A closed session resets loggedIn and the UI. A
                // session that is neither open nor closed changes nothing.
                if(session.isOpened()) { showConnectedState(); }
                if(session.isOpened() && !loggedIn) {
                    requestFacebookFriends();
                } else if(session.isOpened()) {
                    SceneSwitcher.fetchFriendsCamp();
                } else if(session.isClosed()) {
                    loggedIn = false;
                    showDisconnectedState();
                    SceneSwitcher.ensureAccount(true);
                }
            }
        }
    }
    
    /**
     * Sends the friends list request, trimmed to the id and first_name fields, together with the
     * /me request as one asynchronous batch. ProfileBatchCallback runs once the whole batch
     * completes. Nothing is sent without an open session.
     */
    final void requestFacebookFriends() {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            Request friendsRequest = Request.newMyFriendsRequest(session,
                new FriendsListCallback(this, session));
            Bundle params = new Bundle();
            params.putString("fields", "id,first_name");
            friendsRequest.setParameters(params);
            Request userRequest = Request.newMeRequest(session,
                new UserInfoCallback(this, session));
            RequestBatch batch = new RequestBatch(friendsRequest, userRequest);
            batch.addCallback(new ProfileBatchCallback(this));
            batch.executeAsync();
        }
    }
    
    /**
     * Clears the token as well as closing the session, so the next login has to authorize again.
     * The disconnected look is skipped while menuState is 11, the value d() sets during loading.
     */
    private void logoutFacebook() {
        Session.getActiveSession().closeAndClearTokenInformation();
        loggedIn = false;
        if(Settings.menuState != 11) {
            showDisconnectedState();
        }
        // Clearing the requested permissions resets the login button, so a later login starts from
        // a fresh permission set.
        if(loginButton != null) {
            loginButton.clearPermissions();
        }
    }
    
    /**
     * Switches the login button to its connected animation. The running animation is stopped
     * before the resource swap and the new one is started afterwards. The button must be non-null
     * with an AnimationDrawable background, and as Android view calls these belong on the UI
     * thread.
     */
    private void showConnectedState() {
        MainMenuScene.getInstance().showLoginIcon();
        HelpMenu.getHelpMenu().showFacebookButton();
        SessionBar.getSessionBar().showSessionButton();
        ((AnimationDrawable) loginButton.getBackground()).stop();
        loginButton.setBackgroundResource(R.anim.flogo_connected);
        ((AnimationDrawable) loginButton.getBackground()).start();
        
        loginButton.requestLayout();
    }
    
    /**
     * Mirror of showConnectedState. It hides the Facebook-related buttons on three HUDs and swaps
     * in the disconnected animation, with the same non-null and AnimationDrawable requirements on
     * loginButton.
     */
    private void showDisconnectedState() {
        MainMenuScene.getInstance().hideLoginIcon();
        
        HelpMenu.getHelpMenu().hideFacebookButton();
        
        SessionBar.getSessionBar().hideSessionButton();
        
        ((AnimationDrawable) loginButton.getBackground()).stop();
        loginButton.setBackgroundResource(R.anim.flogo_disconnected);
        ((AnimationDrawable) loginButton.getBackground()).start();
        
        loginButton.requestLayout();
    }
    
    /**
     * Rebuilds the id-to-first-name map from friends, which must not be null. If an id appears
     * twice, the later friend's name wins.
     */
    final void refreshFriendNames() {
        friendNames.clear();
        for(GraphUser friend : friends) {
            friendNames.put(friend.getId(), friend.getFirstName());
        }
    }
    
    // Rebuilds the string handed to the billing helper by XORing the notice with both key arrays
    private static final String readDecodedNotice() {
        String decodedNotice = null;
        try {
            // US-ASCII gives one byte per character, which the index-by-index XOR below relies on.
            byte[] notice = "Bonjour cher curieux, si vous lisez ceci, c'est que mon jeu suscite un peu d'interet et je m'en rejouis :) Si vous aimeriez que des modifications ou des ameliorations soient faites, vous pouvez directement vous adresser a moi par mail : contact@gamedev.example et me faire part de toutes suggestions ou remarques qui vous tiennent a coeur. Bon jeu et merci de ne pas modifier le code source !".getBytes("US-ASCII");
            // If either key length differs from the notice length, the block is skipped and the
            // method returns null.
            if(notice.length == obfuscatedKeyA.length && notice.length == obfuscatedKeyB.length) {
                byte[] deciphered = new byte[notice.length];
                for(int i = 0; i < notice.length; i++) {
                    // Each output byte is the notice byte XORed with the byte at the same index of
                    // each key array in turn.
                    deciphered[i] = (byte) (notice[i] ^ obfuscatedKeyA[i]);
                    deciphered[i] ^= obfuscatedKeyB[i];
                }
                // After the pairwise XOR, a fixed set of positions is XORed again with constants.
                // The highest of these indices is 378, so the notice and both keys must be at
                // least 379 bytes long or this step throws.
                deciphered[11] ^= 13;
                deciphered[31] ^= 92;
                deciphered[61] ^= 92;
                deciphered[105] ^= 34;
                deciphered[166] ^= 34;
                deciphered[172] ^= 4;
                deciphered[201] ^= 8;
                deciphered[239] ^= 44;
                deciphered[248] ^= 92;
                deciphered[254] ^= 124;
                deciphered[271] ^= 36;
                deciphered[333] ^= 55;
                deciphered[339] ^= 34;
                deciphered[358] ^= 55;
                deciphered[378] ^= 34;
                // Java requires every platform to support US-ASCII, so neither this fallback to
                // the default charset nor the outer catch is expected to run.
                try {
                    decodedNotice = new String(deciphered, "US-ASCII");
                    return decodedNotice;
                } catch(UnsupportedEncodingException e) {
                    return new String(deciphered);
                }
            }
        } catch(UnsupportedEncodingException e) { e.printStackTrace(); } 
        return null;
    }
    
    /**
     * Passes 1.0F to camera.d and the midpoint of the screen to camera.a. For a 480x800 screen the
     * point is (240, 400). Several methods below repeat these two calls inline.
     */
    public void centerCamera() {
        camera.d(1.0F);
        camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
    }
    
    public void shareVictory() {
        // Splits Settings.elapsedMillis into parts for the share text. For 125340 ms, seconds =
        // 125 % 60 = 5, minutes = 2 and millis = 125340 - (5000 + 120000) = 340.
        int seconds = (int) (Settings.elapsedMillis / 1000L) % 60;
        int minutes = (int) (Settings.elapsedMillis / 60000L % 60L);
        int millis = (int) Settings.elapsedMillis - (seconds * 1000 + 60000 * minutes);
        // The R.string.shareDescription format receives five arguments in this order: level name,
        // last level, minutes, seconds, millis.
        String description = String.format(getString(R.string.shareDescription), GameScene.board.levelName,
                Settings.lastLevel, minutes, seconds,
                millis);
        // With an open session the Facebook share dialog is tried first. trackPendingDialogCall
        // lets the UiLifecycleHelper match its result when onActivityResult forwards it.
        if (Session.getActiveSession().isOpened()) {
            try {
                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                        .setApplicationName(getString(R.string.app_name)).setDescription(description)
                        .setPicture("")
                        .setLink("https://play.google.com/store/apps/details?id=fr.quavovik.laser").build();
                facebookUiHelper.trackPendingDialogCall(shareDialog.present());
            } catch (Exception e) {
                Intent intent = new Intent("android.intent.action.SEND");
                String text = description + "\n\nGet Laser! on Android!"
                        + "\n\nhttps://play.google.com/store/apps/details?id=fr.quavovik.laser";
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", text);
                startActivity(Intent.createChooser(intent, getString(R.string.shareVictory)));
            }
        } else {
            Intent intent = new Intent("android.intent.action.SEND");
            String text = description + "\n\nGet Laser! on Android!"
                    + "\n\nhttps://play.google.com/store/apps/details?id=fr.quavovik.laser";
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", text);
            startActivity(Intent.createChooser(intent, getString(R.string.shareVictory)));
        }
    }
    
    /**
     * Shows the buyAlready banner while Settings.firstRun is false. Otherwise it opens an account
     * picker limited to "com.google" accounts, and onActivityResult continues the purchase when
     * the result arrives with request code 32652 and RESULT_OK.
     */
    public void buyRemoveAds() {
        if (!Settings.firstRun) {
            TextBanner.showBottom(getString(R.string.buyAlready));
        } else {
            startActivityForResult(AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    false, null, null, null, null), 32652);
        }
    }
    
    /**
     * Posts the restore to the UI thread, and only when a billing helper exists.
     */
    public void refreshPurchases() {
        if (billingHelper != null) {
            runOnUiThread(new RestorePurchasesRunnable(this));
        }
    }
    
	@Override
	public org.andengine.b.c.b a() {
	    // Settings must be initialised first, because the camera and options read screenWidth and
	    // screenHeight from it.
	    Settings.getInstance().init(this);
	    SceneSwitcher.ensureAccount(true);

	    camera = new org.andengine.b.a.c(0.0F, 0.0F, 
	            Settings.screenWidth, Settings.screenHeight);
	    // Positions the new camera at the screen midpoint, matching what centerCamera does later.
	    camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);

	    // Builds the returned options from the first argument true, a fixed portrait orientation,
	    // a policy made from the screen size, and the camera above.
	    org.andengine.b.c.b options = new org.andengine.b.c.b(true, 
                org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(Settings.screenWidth,
                        Settings.screenHeight), camera);
        options.d().b().a(true);
        options.d().a().a(true);
        
        return options;
	}
	
	/**
	 * transition is stored as Settings.screenState. With menuState 8, handleBackNavigation sends
	 * screenState 4 to the main menu and screenState 0 to the campaign.
	 */
	public void startSceneHelp(int transition) {
	    // Drops the second story image and re-adds the first to storyAtlas1. One of the texture
	    // loaders must therefore have created storyAtlas1 before help can open.
	    unloadSecondStoryTexture();
        centerCamera();
        runOnUiThread(new HideFriendsListOnHelpRunnable(this));
        
        Settings.menuState = 8;
        HelpScene.locked = false;
        HelpScene.getInstance().show();
        
        HelpMenu.getHelpMenu().showHelp();
        // setHud must come before updateTitle, because updateTitle is called through currentHud,
        // which setHud reassigns.
        setHud(HelpMenu.getHelpMenu());
        currentHud.updateTitle();
        
        currentScene = HelpScene.getInstance();
        cG.a(currentScene);
        Settings.screenState = transition;
	}
	
	/**
	 * Makes baseScene the HUD. The banner is hidden only if a previous HUD exists, the new HUD is
	 * stored before it is passed to the camera, and TextBanner.resume runs last.
	 */
	public void setHud(BaseScene baseScene) {
	    if(currentHud != null) {
            TextBanner.hide();
        }
        
        currentHud = baseScene;
        camera.a(currentHud);
        currentHud.d(true);
        
        TextBanner.resume();
    }
	
	/**
	 * The 1024x1024 atlas is created on the first call. Later calls run g() on the same atlas
	 * before loading the new image, so repeated calls reuse one atlas instead of creating new
	 * ones. An exception from the build step is ignored.
	 */
	public void loadTileTexture(String string) {
	    if(tileAtlas == null) {
            tileAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 1024, 1024, org.andengine.opengl.c.f.b);
        } else {
            tileAtlas.g();
        }
        tileTexture = org.andengine.opengl.c.a.a.b.a(tileAtlas, this, string);
        try {
            tileAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            tileAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {}
    }
	
	/**
	 * Passes the scene straight to cG.a without touching currentScene, the HUD or the menu state,
	 * unlike the startScene methods.
	 */
	public void setScene(e scene) {
	    cG.a(scene);
    }
	
	/**
	 * Opens the level editor. screenState 1 with menuState 3 makes the back button either offer to
	 * save a dirty layout or return to the main menu.
	 */
	public void startSceneGame(boolean newLevel) {
	    runOnUiThread(new HideLoginButtonOnEditorRunnable(this));
	    
		Settings.screenState = 1;
		Settings.menuState = 3;
		Settings.campaignDone = false;
		setHud(MainScene.getInstance());
		boolean hasPendingUpload;
		// A new level starts from an empty editor grid. findLevelIndex(true) then points
		// Settings.levelCount at the save file that has the new level's name, if it exists.
		if(newLevel) {
		    Settings.bonusUnlocked = false;
            EditorScene.getInstance().startLevel((LevelGrid) null);
            findLevelIndex(true);
        } else {
            // Settings.uploadPending is captured before loadSavedLevel and set back to true
            // afterwards, so a pending upload survives whatever the load does to that flag.
            hasPendingUpload = Settings.uploadPending;
            loadSavedLevel();
            if(hasPendingUpload) {
                Settings.uploadPending = true;
            }
		}        
        currentScene = EditorScene.getInstance();
        cG.a(EditorScene.getInstance());
                
        camera.d(1.0F);
        camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
	}
    
    public boolean isPurchaseValid(Purchase purchase) {
        return true;
    }
    
	/**
	 * Always returns false and takes no action on the touch.
	 */
	@Override
	public boolean a(e scene, org.andengine.d.b.a_2 touchEvent) {
		return false;
	}

    @Override
    public void b() {
        super.b();
    }

	/**
	 * Steps Settings.levelCount back by one with wraparound. With 5 save files and levelCount 0,
	 * it becomes -1 and then 4. The level is opened in the game or the editor depending on
	 * campaignDone. Nothing happens when there are no save files.
	 */
	public void loadPreviousLevel(BaseScene scene) {
         if(Settings.saveFiles.length >= 1) {
             camera.d(1.0F);
             camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
             LevelGrid saveLevel = new LevelGrid(GameScene.getInstance(), 
                     !Settings.campaignDone);
             Settings.levelCount--;
             if(Settings.levelCount < 0) {
                 Settings.levelCount = Settings.saveFiles.length - 1;
             }
             String name = Settings.saveFiles[Settings.levelCount].getName();
             
             // At most 256 bytes are read, one per cell. The grid side is the whole square root of
             // the bytes actually read: 256 gives 16, 100 gives 10, and 99 gives 9, so the last 18
             // bytes are ignored.
             byte[] data = new byte[256]; // 16x16
             int len = 256;
             try {
                 FileInputStream fis = openFileInput(name);
                 // If opening or reading throws, len stays 256 and a 16x16 grid of zero bytes is
                 // used. An empty file makes read return -1, the square root is NaN, and the cast
                 // turns it into a 0x0 grid.
                 len = fis.read(data);
                 fis.close();
             } catch(Exception e) {
                 e.printStackTrace();
             }
             int size = (int) Math.sqrt(len);
             saveLevel.setup(size, size, 
                     name.substring(0, name.length() - 4), "");
             System.arraycopy(data, 0, saveLevel.cells, 0, size * size);
             
             if(Settings.campaignDone) {
                 GameScene.getInstance().openBoard(saveLevel);
             } else {
                 Settings.bonusUnlocked = false;
                 EditorScene.getInstance().startLevel(saveLevel);
             }
         }
	 }

    /**
     * Always refreshes Settings.saveFiles from the app's files directory. File.listFiles
     * guarantees no order, so levelCount is only meaningful against this refreshed array.
     */
    public void findLevelIndex(boolean isNew) {
        // During play the name comes from GameScene.board, and in the editor from
        // EditorScene.layout.
        String levelName = Settings.campaignDone ? GameScene.board.getLevelName()
                : EditorScene.layout.getLevelName();
        Settings.saveFiles = getFilesDir().listFiles();
        String saveName = levelName + ".lvl";
        if(isNew) {
            int i;
            // Linear search for "<name>.lvl". If no file matches, i stops at saveFiles.length. For
            // example, with 3 files it becomes 3, and loadSavedLevel later wraps that to 3 % 3 =
            // 0.
            for(i = 0; i < Settings.saveFiles.length && !saveName.equals(Settings.saveFiles[i].getName()); i++) {}
            Settings.levelCount = i;
        }
    }

	@Override
	protected void c() { 
	    // Fonts and music are loaded here, before the splash image. The game textures come later
	    // through loadGameTextures.
	    loadFonts();
	    loadSoundTracks();
	    
	    org.andengine.opengl.c.a.a.b.a("");
        // The splash image gets its own 1024x512 atlas so unloadSplashTextures can release it
        // alone. An exception from the build step is ignored.
        splashAtlas = new org.andengine.opengl.c.a.a.c(
            P(), 1024, 512, org.andengine.opengl.c.f.b);
        splashScreenTexture = org.andengine.opengl.c.a.a.b.a(splashAtlas, this, "splash.png");
        try {
            splashAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            splashAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {}
	}

	 /**
	  * Advances Settings.levelCount with wraparound. With 5 files, index 4 becomes (4 + 1) % 5 =
	  * 0. The read and grid-sizing rules are the same as in loadPreviousLevel.
	  */
	 public void loadNextLevel(BaseScene scene) {
         if(Settings.saveFiles.length >= 1) {
             camera.d(1.0F);
             camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
             LevelGrid saveLevel = new LevelGrid(GameScene.getInstance(), 
                     !Settings.campaignDone);
             // The length check above ensures saveFiles is not empty, so the modulo never divides
             // by zero.
             Settings.levelCount = 
                     (Settings.levelCount + 1) % Settings.saveFiles.length;
             String name = Settings.saveFiles[Settings.levelCount].getName();
             
             byte[] data = new byte[256]; // 16x16
             int len = 256;
             try {
                 FileInputStream fis = openFileInput(name);
                 len = fis.read(data);
                 fis.close();
             } catch(Exception e) {
                 e.printStackTrace();
             }
             int size = (int) Math.sqrt(len);
             saveLevel.setup(size, size, 
                     name.substring(0, name.length() - 4), "");
             System.arraycopy(data, 0, saveLevel.cells, 0, size * size);
             
             if(Settings.campaignDone) {
                 GameScene.getInstance().openBoard(saveLevel);
             } else {
                 Settings.bonusUnlocked = false;
                 EditorScene.getInstance().startLevel(saveLevel);
             }
         }
	 }
	
	@Override
    protected e d() {
	    // Creates the TextBanner singleton before any HUD is set. setHud calls TextBanner.hide and
	    // TextBanner.resume.
	    TextBanner.getInstance();
	    currentScene = LoadingScene.getInstance();
	    // menuState 11 marks the loading phase. logoutFacebook checks for this value and skips its
	    // UI update.
	    Settings.menuState = 11;
	    // Passes cG.a an object built from 1.0F and a SceneLoadCallback. startSceneWin,
	    // startSceneNextLevel and startSceneReplay use the same pattern to show their scenes
	    // later.
	    cG.a(new org.andengine.b.b.b.b(1.0F, new SceneLoadCallback(this)));
	    // Creates the editor singleton before the loading scene is returned.
	    EditorScene.getInstance();
	    return currentScene;
	}
	
	/**
	 * The null checks let this run before c() has created the splash atlas. Clearing
	 * splashScreenTexture drops the last reference held here.
	 */
	public void unloadSplashTextures() {
	    if(splashAtlas != null) {
	        splashAtlas.g();
	    }
	    if(splashScreenTexture != null) {
	        splashScreenTexture = null;
	    }
	}
	
	/**
	 * Releases only the second story image, then calls reloadStoryTexture. That call requires
	 * storyAtlas1 to exist already.
	 */
	public void unloadSecondStoryTexture() {
	    if(storyAtlas2 != null) {
            storyAtlas2.g();
        }
        if(storyTexture2 != null) {
            storyTexture2 = null;
        }
        reloadStoryTexture();
	}
	
	/**
	 * Both 512x1024 story atlases are created only if missing, so calling this after
	 * loadGameTextures keeps the existing atlas objects and loads the images into them again.
	 */
	public void loadStoryTextures() {
	    if(storyAtlas1 == null) {
	        storyAtlas1 = new org.andengine.opengl.c.a.a.c(
                    P(), 512, 1024, org.andengine.opengl.c.f.b);
	    }
	    if(storyAtlas2 == null) {
            storyAtlas2 = new org.andengine.opengl.c.a.a.c(
                    P(), 512, 1024, org.andengine.opengl.c.f.b);
	    }
        storyTexture1 = org.andengine.opengl.c.a.a.b.a(storyAtlas1, this, "story1.jpg");
        storyTexture2 = org.andengine.opengl.c.a.a.b.a(storyAtlas2, this, "story2.jpg");
        try {
            storyAtlas1.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            storyAtlas1.f();
            storyAtlas2.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            storyAtlas2.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {}
        // The next-page icon gets its own 256x256 atlas only if no other loader has set
        // nextIconTexture. loadGameTextures applies the same check, so whichever runs first
        // provides the icon.
        if(nextIconTexture == null) {
            nextIconAtlas = new org.andengine.opengl.c.a.a.c(
                    P(), 256, 256, org.andengine.opengl.c.f.f);
            nextIconTexture = org.andengine.opengl.c.a.a.b.a(nextIconAtlas, this, "iconnext.png");
            try {
                nextIconAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
                nextIconAtlas.f();
            } catch (org.andengine.opengl.c.a.b.a.f e) {}
        }
	}
	
	/**
	 * Creates every game atlas, adds each image to its atlas, then builds them. Atlases are sized
	 * per use: 2048 square for the three shared ones, 1024 for the trame and shadow images, and
	 * 128 for each single steel, coin or track image.
	 */
	public void loadGameTextures() {
	    org.andengine.opengl.c.a.a.b.a("");
	    
	    menuAtlas = new org.andengine.opengl.c.a.a.c(
            P(), 2048, 2048, org.andengine.opengl.c.f.f);
	    
	    steelAtlas0 = new org.andengine.opengl.c.a.a.c(
            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas1 = new org.andengine.opengl.c.a.a.c(
            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas2 = new org.andengine.opengl.c.a.a.c(
            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas3 = new org.andengine.opengl.c.a.a.c(
            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas4 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas5 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas6 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas7 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas8 = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas9 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas12 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas13 = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    steelAtlas15 = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    coinNEAtlas = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    coinNWAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    coinSEAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    coinSWAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    trackAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    trackExplodAtlas = new org.andengine.opengl.c.a.a.c(
	            P(), 128, 128, org.andengine.opengl.c.f.b);
	    trackTankAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    trackTankExplodAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 128, 128, org.andengine.opengl.c.f.b);
	    mainBackgroundAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 2048, 2048, org.andengine.opengl.c.f.b);
	    iconAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 2048, 2048, org.andengine.opengl.c.f.b);
	    trameAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 1024, 1024, org.andengine.opengl.c.f.b);
	    shadowAtlas = new org.andengine.opengl.c.a.a.c(
                P(), 1024, 1024, org.andengine.opengl.c.f.b);
	    
	    // The story atlases are created only when absent, so loadStoryTextures and this method can
	    // run in either order without replacing each other's atlas objects.
	    if(storyAtlas1 == null) {
            storyAtlas1 = new org.andengine.opengl.c.a.a.c(
                    P(), 512, 1024, org.andengine.opengl.c.f.b);
        }
        if(storyAtlas2 == null) {
            storyAtlas2 = new org.andengine.opengl.c.a.a.c(
                    P(), 512, 1024, org.andengine.opengl.c.f.b);
        }
	    
	    storyTexture1 = org.andengine.opengl.c.a.a.b.a(storyAtlas1, this, "story1.jpg");
	    try {
            storyAtlas1.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            storyAtlas1.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {}
	    
	    tempAtlas = new org.andengine.opengl.c.a.a.a_2(
                P(), 1024, 1024, org.andengine.opengl.c.f.b);
        // tempAtlas is prepared across its full 1024x1024 area before the animation regions are
        // placed at their fixed offsets.
        tempAtlas.a(0, 0, 1024, 1024);
        bombAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "bombanim.png", 1, 757, 4, 1);
        digitRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "digit.png", 1, 250, 5, 2);
        gate0AnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "gate0Anim.png", 1, 514, 7, 1);
        gate1AnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "gate1Anim.png", 1, 676, 6, 1);
        podTankAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "podtankanim.png", 562, 572, 4, 1);
        rotatorHAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "rotatorHanim.png", 482, 653, 6, 1);
        rotatorVAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "rotatorVanim.png", 1, 595, 6, 1);
        sciAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "scianim.png", 658, 411, 4, 2);
        tpAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "tpanim.png", 658, 250, 4, 2);
        explodAnimRegion = org.andengine.opengl.c.a.a.b.a(tempAtlas, this, "xplodanim.png", 1, 1, 7, 2);
	    // tempAtlas is built right after its regions, outside the try block that builds the other
	    // atlases below.
	    tempAtlas.f();
	    
	    campaignButtonTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_but_campaign.jpg");
	    editorButtonTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_but_editor.jpg");
	    darkBackgroundTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_fond_sombre.jpg");
	    gridBottomTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_grid_bottom.jpg");
	    gridTopTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_grid_top.jpg");
	    paletteTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_palette.jpg");
	    underEditorButtonTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_under_but_editor.jpg");
	    underGameButtonTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "h_under_but_game.jpg");
	    easyTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "easy.png");
	    mediumTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "medium.png");
	    nightmareTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "nmare.png");
	    decor1Texture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "decor1.png");
	    decor2Texture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "decor2.png");
	    largeLabelTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "lbllarge.jpg");
	    goTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "go.png");
	    aboutTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconabout.png");
	    campaignIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconcampaign.png");
	    cantUploadIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconcantupload.png");
	    communityIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconcommunity.png");
	    deleteIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "icondelete.png");
	    editorIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconeditor.png");
	    exitIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconexit.png");
	    goIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "icongo.png");
	    newIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconnew.png");
	    // menuAtlas receives iconnext.png only when loadStoryTextures has not already loaded it
	    // into nextIconAtlas.
	    if(nextIconTexture == null) {
	        nextIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconnext.png");
	    }
	    notShiftedIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconnotshifted.png");
	    optionsIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconoptions.png");
	    prevIconTexture = org.andengine.opengl.c.a.a.b.a(menuAtlas, this, "iconprev.png");
	    steel0Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas0, this, "steel0.png");
	    steel1Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas1, this, "steel1.png");
	    steel2Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas2, this, "steel2.png");
	    steel3Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas3, this, "steel3.png");
	    steel4Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas4, this, "steel4.png");
	    steel5Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas5, this, "steel5.png");
	    steel6Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas6, this, "steel6.png");
	    steel7Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas7, this, "steel7.png");
	    steel8Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas8, this, "steel8.png");
	    steel9Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas9, this, "steel9.png");
	    steel12Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas12, this, "steel12.png");
	    steel13Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas13, this, "steel13.png");
	    steel15Texture = org.andengine.opengl.c.a.a.b.a(steelAtlas15, this, "steel15.png");
	    coinNETexture = org.andengine.opengl.c.a.a.b.a(coinNEAtlas, this, "coinNE.png");
	    coinNWTexture = org.andengine.opengl.c.a.a.b.a(coinNWAtlas, this, "coinNW.png");
	    coinSETexture = org.andengine.opengl.c.a.a.b.a(coinSEAtlas, this, "coinSE.png");
	    coinSWTexture = org.andengine.opengl.c.a.a.b.a(coinSWAtlas, this, "coinSW.png");
	    trackTexture = org.andengine.opengl.c.a.a.b.a(trackAtlas, this, "track.png");
	    trackExplodTexture = org.andengine.opengl.c.a.a.b.a(trackExplodAtlas, this, "trackxplod.png");
	    trackTankTexture = org.andengine.opengl.c.a.a.b.a(trackTankAtlas, this, "tracktank.png");
	    trackTankExplodTexture = org.andengine.opengl.c.a.a.b.a(trackTankExplodAtlas, this, "tracktank_xplod.png");
	    communityBackgroundTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "h_community.jpg");
	    rackTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "rack.jpg");
	    rackLoadingTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "rack_loading.jpg");
	    toastBackgroundTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "fond_toast.jpg");
	    adFrameTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "cadrepub.png");
	    adButtonTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "adbutton.png");
	    nightmareLcdTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "nmarelcd.png");
	    mediumLcdTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "mediumlcd.png");
	    rateTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "rate.png");
	    profileIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconprofil.png");
	    redoIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconredo.png");
	    refreshIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconrefresh.png");
	    returnIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconreturn.png");
	    storeIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconstore.png");
	    uploadIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconupload.png");
	    buyIconTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iconbuy.png");
	    switchOffTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "switchoff.png");
	    switchOnTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "switchon.png");
	    ledGreenOffTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "ledgreenoff.png");
	    ledGreenOnTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "ledgreenon.png");
	    ledRedOnTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "ledredon.png");
	    sciDeadTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "scidead.png");
	    sciDead2Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "scidead2.png");
	    nnTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "nn.png");
	    acidTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "acid.png");
	    blueLightTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "bluelight.png");
	    bombSpentTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "bombspent.png");
	    irisTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iris.png");
	    irisDoneTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iris_done.png");
	    irisOpenTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "iris_open.png");
	    laserTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "laser.png");
	    movable1Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "movable1.png");
	    movable2Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "movable2.png");
	    movable3Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "movable3.png");
	    brick1Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick1.png");
	    brick1ExplodTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick1_xplod.png");
	    brick2Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick2.png");
	    brick2ExplodTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick2_xplod.png");
	    brick3Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick3.png");
	    brick3ExplodTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick3_xplod.png");
	    brick4Texture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick4.png");
	    brick4ExplodTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "brick4_xplod.png");
	    starTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "star.png");
	    starDemiTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "stardemi.png");
	    tracesTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "traces.png");
	    trailTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "traine.png");
	    trailCornerTexture = org.andengine.opengl.c.a.a.b.a(iconAtlas, this, "traine_coude.png");
	    boxTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "box.png");
	    glassTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "glass.png");
	    screen2Texture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "screen2.png");
	    mainMenuBackgroundTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "bg_mainmenu_sd.jpg");
	    lines3Texture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "lines3.png");
	    lines2Texture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "lines2.png");
	    fbBarTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "fbbar.png");
	    lines1Texture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "lines1.png");
	    unlockedTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "unlocked.png");
	    easyLcdTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "easylcd.png");
	    hardLcdTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "hardlcd.png");
	    contoursTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "contours.png");
	    saveIconTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "iconsave.png");
	    shareIconTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "iconshare.png");
	    shiftedIconTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "iconshifted.png");
	    contoursLinkTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "contours_lien.png");
	    contoursRoundTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "contours_rond.png");
	    mirrorNETexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "mirrorNE.png");
	    mirrorNESWTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "mirrorNESW.png");
	    mirrorNWTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "mirrorNW.png");
	    mirrorNWSETexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "mirrorNWSE.png");
	    mirrorSETexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "mirrorSE.png");
	    mirrorSWTexture = org.andengine.opengl.c.a.a.b.a(mainBackgroundAtlas, this, "mirrorSW.png");
	    shadowTexture = org.andengine.opengl.c.a.a.b.a(shadowAtlas, this, "shadow.png");
	    trameTexture = org.andengine.opengl.c.a.a.b.a(trameAtlas, this, "trame1.jpg");
	    // All remaining atlases are built in one try block. If one build throws, the atlases after
	    // it in this block are not built, and the exception is swallowed.
	    try {
            // The three 2048 atlases are built with a third argument of 1, while all the smaller
            // ones below use 0.
            iconAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 1));
            iconAtlas.f();
            mainBackgroundAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 1));
            mainBackgroundAtlas.f();
            menuAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 1));
            menuAtlas.f();
            steelAtlas0.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas0.f();
            steelAtlas1.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas1.f();
            steelAtlas2.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas2.f();
            steelAtlas3.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas3.f();
            steelAtlas4.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas4.f();
            steelAtlas5.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas5.f();
            steelAtlas6.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas6.f();
            steelAtlas7.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas7.f();
            steelAtlas8.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas8.f();
            steelAtlas9.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas9.f();
            steelAtlas12.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas12.f();
            steelAtlas13.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas13.f();
            steelAtlas15.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            steelAtlas15.f();
            coinNEAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            coinNEAtlas.f();
            coinNWAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            coinNWAtlas.f();
            coinSEAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            coinSEAtlas.f();
            coinSWAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            coinSWAtlas.f();
            trackAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            trackAtlas.f();
            trackExplodAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            trackExplodAtlas.f();
            trackTankAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            trackTankAtlas.f();
            trackTankExplodAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            trackTankExplodAtlas.f();
            trameAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            trameAtlas.f();
            shadowAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            shadowAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {}
	}
	
	/**
	 * Re-adds story1.jpg to storyAtlas1 and rebuilds it. storyAtlas1 must already exist, and an
	 * exception from the build is ignored.
	 */
	public void reloadStoryTexture() {
	    storyTexture1 = org.andengine.opengl.c.a.a.b.a(storyAtlas1, this, "story1.jpg");
        try {
            storyAtlas1.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
            storyAtlas1.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {}
	}
	
	@Override
	public void j() {
		// Music resumes before super.j() runs. If a level timer was running, the saved elapsed
		// time is read back so the clock continues where k() stopped it.
		MusicPlayer.getInstance().resume();
		super.j();
		if(Settings.timerRunning) {
		    Settings.getInstance().loadElapsedTime();
		}
	}
	 
	@Override
	public void k() {
		// The counterpart of j(). super.k() runs first, then the music pauses and the elapsed time
		// is saved, so j() can restore it.
		super.k();
		MusicPlayer.getInstance().pause();
		Settings.getInstance().saveElapsedTime();
	}
	
	public void showBlankHud() {
	    // The buttons are refreshed before setHud, so they are already current when BlankScene
	    // becomes the HUD.
	    BlankScene.getInstance().updateButtons();
	    setHud(BlankScene.getInstance());
	}
	
	/**
	 * Returns to the main menu. The friends list is hidden on the UI thread, the camera is reset,
	 * and the login icon is refreshed before the scene is shown. Settings.menuState is left
	 * unchanged.
	 */
	public void startSceneMainMenu() {
	    runOnUiThread(new HideFriendsListOnMenuRunnable(this));
	    centerCamera();
        setHud(BaseScene.getInstance());
        MainMenuScene.getInstance().refreshLoginState();
        currentScene = MainMenuScene.getInstance();
        cG.a(currentScene);
	}
	
	public void startSceneCampaign() {
		centerCamera();
		runOnUiThread(new HideFriendsListOnCampaignRunnable(this));
		
		// screenState 0 tells handleBackNavigation that a level or help page opened from here
		// should return to the campaign. menuState 7 sends the back button to the main menu.
		Settings.screenState = 0;
		Settings.menuState = 7;
		// Unlocked here and locked again by handleBackNavigation when leaving, so LevelSelectScene
		// only responds while it is the active scene.
		LevelSelectScene.isLocked = false;
		LevelSelectScene.getInstance().restoreCameraY();
		
		HelpMenu.getHelpMenu().showHelp();
        setHud(HelpMenu.getHelpMenu());
		currentHud.updateTitle();
		
		currentScene = LevelSelectScene.getInstance();
        cG.a(currentScene);
	}
	
	/**
	 * menuState 10 is set after the scene switch. With it, the back button leads to the main menu.
	 */
	public void startSceneOptions() {
	    centerCamera();
        OptionsScene.getInstance().reloadScene();
        // The session bar is updated before it becomes the HUD, so its login-dependent button
        // matches the current Facebook state.
        SessionBar.getSessionBar().updateSessionState();
        setHud(SessionBar.getSessionBar());
        currentHud.updateTitle();
        
        currentScene = OptionsScene.getInstance();
        cG.a(currentScene);
        Settings.menuState = 10;
	}
	
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data);
	     
	     // Request code 123 goes only to the Facebook helper with the share callback. Other codes
	     // go to the billing helper first and reach the Facebook helper only when there is no
	     // billing helper or it declines the result.
	     if (requestCode == 123) {
	         facebookUiHelper.onActivityResult(requestCode, resultCode, data,
	                 new FacebookShareCallback(this));
	     } else if(billingHelper == null 
	                 || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	     
	         facebookUiHelper.onActivityResult(requestCode, resultCode, data);
	         
	         // Continues buyRemoveAds. The account chosen in the picker is passed to
	         // launchPurchase for "removeads" along with 18475 and purchaseListener. Any exception
	         // from launching is printed and the purchase is dropped.
	         if(requestCode == 32652 && resultCode == RESULT_OK) {
	             String accountName = data.getStringExtra("authAccount");
	             try {
	                 billingHelper.launchPurchase(this, "removeads", 
                         18475, purchaseListener, accountName);
	             } catch(Exception e) { e.printStackTrace(); }
	         }
	     }
	 }
	
	 @Override
	 public void onBackPressed() { handleBackNavigation(); }
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     
	     // The previous default handler is handed to AdAwareExceptionHandler, which can still pass
	     // uncaught exceptions on to it.
	     Thread.UncaughtExceptionHandler savedExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	     Thread.setDefaultUncaughtExceptionHandler(new AdAwareExceptionHandler(this, savedExceptionHandler));

	     // Receives the result of readDecodedNotice, which is null when the key lengths do not
	     // match. If setListener then throws, the helper is discarded, and later null checks skip
	     // all billing.
	     billingHelper = new BillingHelper(this, readDecodedNotice());
	     try {
	         billingHelper.setListener(new GameStateListener(this));
	     } catch(Exception e) { 
	         billingHelper = null;
    	     e.printStackTrace();
	     }

	     loginListener = new PurchaseCheckListener(this);
	     purchaseListener = new PurchaseResultListener(this);
	     
	     // The Facebook helper must receive onCreate with the saved state before the login fields
	     // are restored below.
	     facebookUiHelper = new UiLifecycleHelper(this, new SessionStatusCallback(this));
	     facebookUiHelper.onCreate(savedInstanceState);
	     
	     if(savedInstanceState != null) {
	         loggedIn = savedInstanceState.getBoolean("logged_in", false);
	         // Static fields can still hold the user and friends from before. JSON is parsed only
	         // for whichever of the two is missing, and malformed JSON silently stops the rest of
	         // the restore.
	         if(loggedIn && (friends == null || currentUser == null)) {
    	         try {
        	         String userJson = savedInstanceState.getString("current_fb_user");
        	         if(userJson != null) { currentUser = GraphObject.Factory.create(
        	                     new JSONObject(userJson), GraphUser.class); }
            	     ArrayList<String> friendsJsonList = savedInstanceState.getStringArrayList("friends");
            	     if(friendsJsonList != null) {
        	             friends = new ArrayList<GraphUser>();
        	             for(String friendJson : friendsJsonList) {
        	                 friends.add(GraphObject.Factory.create(
        	                         new JSONObject(friendJson), GraphUser.class));
        	             }
        	             refreshFriendNames();
        	         }
        	     } catch(JSONException e) {}
	         }
	     }
	 }
	 
	 /**
	  * Builds the dialog for each id this activity uses. Any other id returns null. When dialogs
	  * are shown with Activity.showDialog, Android calls this only the first time for an id and
	  * then reuses the dialog.
	  */
	 @Override
	 protected Dialog onCreateDialog(int id) {
	     Dialog dialog = null;
	     switch (id) {
         // Rename dialog prefilled with the editor level's name. RenameLevelListener also gets
         // that original name, so it knows the name the user started from.
         case 1:
             dialog = new Dialog(this);
             dialog.setContentView(R.layout.rename);
             dialog.setTitle(getString(R.string.titleDialogRenameLvl));
             TextView name = (TextView) dialog.findViewById(R.id.editName);
             String saveString = EditorScene.layout.getLevelName();
             name.setText(saveString);
             Button butChange = (Button) dialog.findViewById(R.id.butChange);
             butChange.setOnClickListener(new RandomNameListener(this, name));
             Button butOk = (Button) dialog.findViewById(R.id.butOk);
             butOk.setOnClickListener(new RenameLevelListener(this, name, saveString, dialog));
             Button butCancel = (Button) dialog.findViewById(R.id.butCancel);
             butCancel.setOnClickListener(new RenameCancelClickListener(this, dialog));
             break;
         // Ids 2, 3, 4 and 8 share one save prompt. Both button listeners get the id, so what
         // happens after Yes or No depends on which case opened it.
         case 2:
         case 3:
         case 4:
         case 8:
             dialog = new AlertDialog.Builder(this)
                 .setCancelable(false)
                 .setTitle(getString(R.string.titleDialogSave))
                 .setMessage(getString(R.string.dialogSave))
                 .setPositiveButton(android.R.string.yes, new ActionDialogListener(this, id))
                 .setNegativeButton(android.R.string.no, new ChoiceDialogListener(this, id))
                 .create();
             break;
         case 5:
             dialog = new AlertDialog.Builder(this)
                 .setCancelable(false)
                 .setTitle(getString(R.string.titleDialogDelete))
                 .setMessage(getString(R.string.dialogDelete))
                 .setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this))
                 .setNegativeButton(android.R.string.no, new CloseDialogListener(this))
                 .create();
             break;
         case 6:
             dialog = new AlertDialog.Builder(this)
                 .setCancelable(false)
                 .setTitle(getString(R.string.titleDialogExit))
                 .setMessage(getString(R.string.dialogExit))
                 .setPositiveButton(android.R.string.yes, new QuitDialogListener(this))
                 .setNegativeButton(android.R.string.no, new CancelDialogListener(this))
                 .create();
             break;
         case 9:
             dialog = new AlertDialog.Builder(this)
                 .setCancelable(false)
                 .setTitle(getString(R.string.titleDialogAd))
                 .setMessage(getString(R.string.dialogAd))
                 .setPositiveButton(android.R.string.yes, new OpenAdvertisedGameListener(this))
                 .setNegativeButton(android.R.string.no, new DismissDialogListener(this))
                 .create();
             break;
         case 10:
             dialog = new Dialog(this);
             dialog.setContentView(R.layout.pseudo);
             dialog.setTitle(getString(R.string.titlePseudo));
             EditText pseudo = (EditText) dialog.findViewById(R.id.editPseudo);
             pseudo.setText(Settings.pseudo);
             Button butPseudo = (Button) dialog.findViewById(R.id.butPseudoOk);
             butPseudo.setOnClickListener(new PseudoDialogListener(this, pseudo, dialog));
             Button butPseudoCancel = (Button) dialog.findViewById(R.id.butPseudoCancel);
             butPseudoCancel.setOnClickListener(new CloseClickListener(this, dialog));
             break;
         case 11:
             dialog = new Dialog(this);
             dialog.setContentView(R.layout.rate);
             dialog.setTitle(getString(R.string.rate));
             Button butNever = (Button) dialog.findViewById(R.id.butNever);
             butNever.setOnClickListener(new NeverRateClickListener(this, dialog));
             Button butLater = (Button) dialog.findViewById(R.id.butLater);
             butLater.setOnClickListener(new OkClickListener(this, dialog));
             Button butOkRate = (Button) dialog.findViewById(R.id.butOkRate);
             butOkRate.setOnClickListener(new RateOkClickListener(this, dialog));
    	     break;
         // pendingFacebookDialog is set when the dialog is created, and updateSessionState later
         // consumes it to grant or undo a level step. If the dialog is reused for its id, this
         // line does not run again.
         case 12:
             facebookDialog = new Dialog(this);
             facebookDialog.setContentView(R.layout.dialogcofb);
             facebookDialog.setTitle(getString(R.string.titleDialogCofb));
             facebookDialog.setCancelable(false);
             pendingFacebookDialog = true;

             LoginButton continueButton = (LoginButton) facebookDialog.findViewById(R.id.butYesCofb);
             continueButton.setOnClickListener(new FacebookLoginClickListener(this));
             Button resetButton = (Button) 
                 facebookDialog.findViewById(R.id.butNoCofb);
             resetButton.setOnClickListener(new DeclineFacebookClickListener(this));
             dialog = facebookDialog;
             break;
         // The share prompt appears only when the Facebook share dialog can be presented.
         // Otherwise the user gets a message that needs only an OK.
         case 13:
             if (FacebookDialog.canPresentShareDialog(getApplicationContext(), 
                     FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
                 dialog = new AlertDialog.Builder(this)
                     .setCancelable(false)
                     .setTitle(getString(R.string.titleDialogShare))
                     .setMessage(getString(R.string.dialogShare))
                     .setPositiveButton(android.R.string.yes, new ShareDialogClickListener(this))
                     .setNegativeButton(android.R.string.no, new DecrementDismissClickListener(this))
                     .create();
             } else {
                 dialog = new AlertDialog.Builder(this)
                     .setCancelable(false)
                     .setTitle(getString(R.string.titleNeedFB))
                     .setMessage(getString(R.string.msgNeedFB))
                     .setPositiveButton(android.R.string.ok, new DismissClickListener(this))
                     .create();
             }
             break;
     }
     return dialog;
 }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Facebook helper is released first, then the billing helper. An exception from
        // dispose is printed and the helper is cleared anyway.
        facebookUiHelper.onDestroy();
        if(billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch(Exception e) {
               e.printStackTrace();
            }
        }
        billingHelper = null;
        // Ends the whole process, so every static field in this class starts fresh on the next
        // launch.
        System.exit(0);
    }
	 
	@Override
	public void onPause() {
		super.onPause();
        // Clearing resumed makes updateSessionState ignore session callbacks until onResume sets
        // it again.
        resumed = false;
        facebookUiHelper.onPause();
	}
	
	@Override
	 public void onResume() {
	     super.onResume();
	     // Set before the Facebook helper's onResume runs.
	     resumed = true;
	     facebookUiHelper.onResume();
	 }
	
	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
	     super.onSaveInstanceState(outState);
	     
	     // The keys written here match the ones onCreate reads back: "logged_in",
	     // "current_fb_user" and "friends".
	     facebookUiHelper.onSaveInstanceState(outState);
	     outState.putBoolean("logged_in", loggedIn);
	     if(currentUser != null) {
	         outState.putString("current_fb_user", currentUser.getInnerJSONObject().toString());
	     }
	     if(friends != null) {
	         outState.putStringArrayList("friends", buildFriendsJsonList());
	     }
	 }
	
	 public void startSceneStore() {
	     centerCamera();
	     runOnUiThread(new HideLoginButtonOnStoreRunnable(this));
	     
	     // menuState 12 sends the back button straight to the main menu. Clearing scrollLocked
	     // enables scrolling in the store.
	     Settings.menuState = 12;
	     StoreScene.scrollLocked = false;
	     StoreScene.getInstance().b();
	     HelpMenu.getHelpMenu().showHelp();
	     setHud(HelpMenu.getHelpMenu());
	     currentHud.updateTitle();
	     
	     currentScene = StoreScene.getInstance();
	     cG.a(currentScene);
	 }
	  
	 public void startSceneCampaignLevel() {
	     runOnUiThread(new HideLoginButtonOnLevelRunnable(this));
	     
	     // campaignDone true marks play mode. The HUD is the GameScene from the scene package,
	     // while the scene shown is the GameScene from scene2, two different classes with the same
	     // simple name.
	     Settings.campaignDone = true;
	     setHud(fr.quavovik.laser.scene.GameScene.getInstance());
	     
	     currentScene = GameScene.getInstance();
	     cG.a(currentScene);
	     
	     // The level starts only after that scene has been passed to cG.a. The screenState from
	     // startSceneCampaign (0) is left in place, so back returns to the campaign.
	     fr.quavovik.laser.scene.GameScene.getInstance().startLevel();
	     Settings.menuState = 1;
	 }

	 public void startSceneTest() {
	     // campaignDone is set before loadSavedLevel, so the editor's saved grid opens in
	     // GameScene for test play. screenState 1 with menuState 1 makes back return to the
	     // editor.
	     Settings.screenState = 1;
	     Settings.campaignDone = true;
	     loadSavedLevel();
	     setHud(TestHud.getInstance());
	     Settings.bonusUnlocked = false;
	     currentScene = GameScene.getInstance();
	     cG.a(currentScene);
	     currentHud.updateTitle();
	     Settings.menuState = 1;
	 }
	 
	 public void startSceneWin() {
	     // Progress is saved before the cleared screen is prepared. The scene is handed to cG.a
	     // through ShowLevelClearedCallback rather than shown immediately.
	     SceneSwitcher.saveNamedProgress();
         LevelSelectScene.getInstance().highlightCurrentLevel();

         GameScene.getInstance().resetZoom();
         LevelClearedScene.getInstance().b();
         cG.a(new org.andengine.b.b.b.b(1.0F, new ShowLevelClearedCallback(this)));
	 }
	 
	 public void startSceneNextLevel() {
	     // Same sequence as startSceneWin, but it uses saveProgress and the level-win scene.
	     SceneSwitcher.saveProgress();
	     
         GameScene.getInstance().resetZoom();
         LevelWinScene.getInstance().reload();
         cG.a(new org.andengine.b.b.b.b(1.0F, new ShowLevelWinCallback(this)));
	 }

     public void startSceneReplay() {
         GameScene.getInstance().resetZoom();
         WinScene.getInstance().b();
         // Unlike the other level loaders, which clear bonusUnlocked, this sets it to true before
         // the replay scene is shown.
         Settings.bonusUnlocked = true;
         cG.a(new org.andengine.b.b.b.b(1.0F, new ShowWinCallback(this)));
     }

     public void startSceneCommunityList() {
         runOnUiThread(new HideFriendsListOnCommunityRunnable(this));
         Settings.screenState = 3;
         Settings.campaignDone = false;
         LevelList.restartRequested = false;
         camera.d(1.0F);
         // When entries exist, the camera is centred vertically on the selected entry. Reaching
         // either end of the list triggers a page fetch, and any other selection just shows that
         // level's details.
         if (LevelList.entries != null && LevelList.entries.size() > 0) {
             camera.a(Settings.screenWidth / 2.0F, LevelList.getInstance().getCameraY(
                     LevelList.entries.get(LevelList.selectedIndex).position));
             // The first entry fetches the previous page ("-1"). With sortKey "1" the page is
             // keyed by the selected level's date; otherwise by LevelList.offset minus the entry's
             // position. A list with a single entry always takes this branch.
             if (LevelList.selectedIndex == 0) {
                 if (Settings.sortKey.equals("1")) {
                     SceneSwitcher.fetchLevels("-1",
                             LevelList.entries.get(LevelList.selectedIndex).level.date, 0);
                 } else {
                     SceneSwitcher.fetchLevels("-1", null,
                             LevelList.offset - LevelList.entries.get(LevelList.selectedIndex).position);
                 }
             } else if (LevelList.selectedIndex == LevelList.entries.size() - 1) {
                 if (Settings.sortKey.equals("1")) {
                     SceneSwitcher.fetchLevels("1",
                             LevelList.entries.get(LevelList.selectedIndex).level.date, 0);
                 } else {
                     SceneSwitcher.fetchLevels("1", null,
                             LevelList.entries.get(LevelList.selectedIndex).position);
                 }
             } else {
                 LevelInfoScene.getInstance().showLevel(LevelList.entries.get(LevelList.selectedIndex).level);
                 LevelInfoScene.getInstance().showRating(
                         LevelList.entries.get(LevelList.selectedIndex).level.height);
             }
         } else {
             // With no entries loaded, the camera is reset to the screen centre and the first page
             // is fetched with no date and position 0.
             camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
             SceneSwitcher.fetchLevels("1", null, 0);
         }
         currentScene = LevelList.getInstance();
         cG.a(currentScene);
         setHud(LevelInfoScene.getInstance());
         currentHud.updateTitle();
         // menuState 5 with screenState 3 lets handleBackNavigation either apply changed filters
         // or go back to the main menu.
         Settings.menuState = 5;
     }

     public void startSceneCommunityLevel() {
         Settings.screenState = 3;
         Settings.menuState = 1;
         Settings.campaignDone = true;
         // Requires a non-empty list and a valid selectedIndex. screenState 3 with menuState 1
         // makes back return to the community list when EffectSpawner.enabled is true.
         GameScene.getInstance().openTextLevel(LevelList.entries.get(LevelList.selectedIndex).level);
         setHud(HintScene.getInstance());
         currentHud.updateTitle();
         currentScene = GameScene.getInstance();
         cG.a(currentScene);
     }
	
	 /**
	  * The first matching branch wins. The three menuState 1 cases differ only by screenState and
	  * EffectSpawner.enabled. If EffectSpawner.enabled is false in menuState 1, the final branch
	  * matches no inner case and back does nothing. menuState 9 is ignored completely.
	  */
	 public void handleBackNavigation() {
	     if(Settings.menuState == 1 && Settings.screenState == 3
	             && EffectSpawner.enabled) {
	         startSceneCommunityList();
	     } else if(Settings.menuState == 3 && Settings.screenState == 1) {
	         // Unsaved editor changes show the save dialog on the UI thread instead of leaving. A
	         // clean layout goes straight back to the main menu.
	         if(EditorScene.layout.dirty) {
	             Settings.mainActivity.runOnUiThread(new ShowSaveDialogRunnable(this));
	         } else {
	             startSceneMainMenu();
	         }
	     } else if(Settings.menuState == 1 && Settings.screenState == 1 
	             && EffectSpawner.enabled) {
             // Leaving test play clears the board and reopens the editor with the saved level,
             // keeping any pending upload flag.
             Settings.campaignDone = false;
	         GameScene.board.clearAll();
	         startSceneGame(false);
         } else if(Settings.menuState == 5 && Settings.screenState == 3) {
             // Leaving the filter view copies the FilterScene choices into Settings, then restores
             // the HUD and the camera position that FilterScene stored. Without a filter change,
             // back marks the list for restart and goes to the main menu.
             if(LevelList.filterChanged) {
                 Settings.sortKey = FilterScene.filterCode;
                 Settings.easyMode = FilterScene.ruleI;
                 Settings.mediumMode = FilterScene.ruleJ;
                 Settings.hardMode = FilterScene.ruleK;
                 Settings.nightmareMode = FilterScene.ruleL;
                 Settings.hardDone = FilterScene.ruleM;
 
                 LevelList.filterChanged = false;
                 
                 LevelInfoScene.getInstance().updateButtons();
                 setHud(LevelInfoScene.getInstance());
                 currentHud.updateTitle();
                 camera.a(FilterScene.getInstance().cameraX, 
                         FilterScene.getInstance().cameraY);
                 FilterScene.getInstance().V();
             } else {
                 LevelList.restartRequested = true;
                 startSceneMainMenu();
             }
	     } else if(Settings.menuState == 7) {
             LevelSelectScene.isLocked = true;
             startSceneMainMenu();
         } else if(Settings.menuState == 0) {
             runOnUiThread(new ShowExitDialogRunnable(this));
	     } else if(Settings.menuState == 1 && Settings.screenState == 0
                 && EffectSpawner.enabled) {
	         startSceneCampaign();
         } else if(Settings.menuState == 8 && Settings.screenState == 4) {
             HelpScene.locked = true;
             startSceneMainMenu();
         } else if(Settings.menuState == 8 && Settings.screenState == 0) {
             HelpScene.locked = true;
             startSceneCampaign();
         } else if(Settings.menuState == 12) {
             startSceneMainMenu();
         } else if(Settings.menuState != 9) {
             if (Settings.menuState == 2) {
                 startSceneCampaign();
             } else if(Settings.menuState == 4) {
                 startSceneGame(false);
             } else if(Settings.menuState == 6) {
                 // A community rating is saved only when the player actually picked one (non-zero)
                 // before returning to the list.
                 if(Settings.playerRating != 0) {
                     SceneSwitcher.saveRate();
                 }
                 startSceneCommunityList();
             } else if(Settings.menuState == 10) {
                 startSceneMainMenu();
             }
         }
	 }

	 /**
	  * Reloads the save file at Settings.levelCount modulo the number of files, without stepping.
	  * The grid is attached to EditorScene, and it opens in GameScene or the editor depending on
	  * campaignDone. The read and sizing rules are the same as in loadPreviousLevel.
	  */
	 public void loadSavedLevel() {
         if(Settings.saveFiles.length >= 1) {
             camera.d(1.0F);
             camera.a(Settings.screenWidth / 2.0F, Settings.screenHeight / 2.0F);
             LevelGrid saveLevel = new LevelGrid(
                     EditorScene.getInstance(), 
                     !Settings.campaignDone);
             // The modulo wraps an out-of-range index, for example the saveFiles.length that
             // findLevelIndex leaves when no name matched, back to 0.
             Settings.levelCount = Settings.levelCount % Settings.saveFiles.length;
             String name = Settings.saveFiles[Settings.levelCount].getName();
             
             byte[] data = new byte[256]; // 16x16
             int len = 256;
             try {
                 FileInputStream fis = openFileInput(name);
                 len = fis.read(data);
                 fis.close();
             } catch(Exception e) {
                 e.printStackTrace();
             }
             int size = (int) Math.sqrt(len);
             saveLevel.setup(size, size, 
                     name.substring(0, name.length() - 4), "");
             System.arraycopy(data, 0, saveLevel.cells, 0, size * size);
             
             if(Settings.campaignDone) {
                 GameScene.getInstance().openBoard(saveLevel);
             } else {
                 EditorScene.getInstance().startLevel(saveLevel);
             }
         }
	 } 
	 
    @Override
    protected void z() {
        // Builds the activity's view tree by hand. The engine view comes first, then the ad banner
        // and the two overlays. FrameLayout draws later children on top, so the login and friends
        // layouts sit above the game.
        FrameLayout main = new FrameLayout(this);
        
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        
        adView = new AdView(this);
        adView.setAdUnitId("");
        adView.setAdSize(AdSize.a);
        adView.setVisibility(View.GONE);
        
        // Ads are requested only above SDK level 8. On older devices the banner stays hidden and
        // empty.
        if(Build.VERSION.SDK_INT > 8) {
            adView.loadAd(new AdRequest.Builder().build());
        }

        // The banner is anchored bottom-centre, with a height of 50 density-independent pixels. At
        // a density of 2.0 that is 100 pixels.
        FrameLayout.LayoutParams adsParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                (int) (Settings.density * 50.0F),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        
        // cH is created from this activity and linked to cG and this before it is added as the
        // first child, so everything added later draws over it.
        cH = new i(this);
        cH.a(cG, this);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((ViewGroup.LayoutParams) g.T());
        // Both overlays are inflated without a parent and added afterwards, so they take the
        // FrameLayout's default layout parameters.
        View loginLayout = getLayoutInflater().inflate(R.layout.loginf, null); 
        friendsListLayout = getLayoutInflater().inflate(R.layout.friendslist, null);
        
        main.addView(cH, layoutParams);
        if(adView != null) {
            main.addView(adView, adsParams);
        }
        main.addView(loginLayout);
        main.addView(friendsListLayout);
        
        setContentView(main, mainParams);
    }
}
