/*
 * Runs Main the way the tests and the start need, all on the main looper's clock. create installs
 * the BC security provider and starts the score server before building the activity; launch then
 * gives it 1500 ms, and later stores launch prefs first. advance and until move that clock, and
 * the touch helpers turn camera coordinates into MotionEvents on the render view. center maps an
 * entity's centre up its parent chain into those coordinates. find, field, dialog, banner and
 * describe read the state the tests assert on, field and banner through reflection on private
 * fields.
 */
package fr.quavovik.laser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.security.Security;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs Main as a device does, for the start and the tests: launch, time on the looper's clock, taps on the render view. */
public final class Host {

    private Host() {
    }

    /** Launches Main (the platform's BKS provider and the score server first) and runs its loading screen. */
    public static Main launch() {
        Main main = create();
        advance(1500);
        return main;
    }

    /** Launches Main as launch() does, but stops on its loading screen (before its 1 s timer). */
    public static Main create() {
        // The provider is added only when none is registered as BC, so repeated launches in one VM
        // register it once.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
        try {
            // Any failure to start becomes an AssertionError, so the test fails at launch.
            example.scoreserver.ScoreServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // setup() takes the activity through create, start and resume, so the loading screen is up
        // on return.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /** A later launch (the story seen, no rate prompt) with these int prefs set first: the main menu comes up. */
    public static Main later(Object... intPrefs) {
        // Written before launch so Main reads them at start. intPrefs alternates a String key and
        // an Integer value; an odd count throws at i + 1, and other types fail their casts.
        SharedPreferences.Editor e = prefs().edit().putInt("nlaunch", 1).putBoolean("neverrate", true).putBoolean("intro", true);
        for (int i = 0; i < intPrefs.length; i += 2) {
            e.putInt((String) intPrefs[i], (Integer) intPrefs[i + 1]);
        }
        // commit writes synchronously, so the values are in place when launch builds Main.
        e.commit();
        return launch();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Main", Context.MODE_PRIVATE);
    }

    /** Lets the engine's frames and the app's messages run for ms of looper time. */
    public static void advance(long ms) {
        // idleFor moves the looper clock forward by ms and runs every message due in that span,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs looper time until the request threads' answers show (done), for at most 30 s of real time. */
    public static void until(java.util.function.BooleanSupplier done) {
        // The deadline is in wall-clock time because the awaited answers come from other threads,
        // which looper time does not drive. Each 20 ms step lets the main thread handle what they
        // posted.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            advance(20);
        }
        // Checked once more after the loop, so a condition met on the last step is not reported as
        // a timeout. The message carries describe() of the current activity.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out: " + describe(Settings.mainActivity));
        }
    }

    /** The text of the feedback banner showing now, or null. */
    public static String banner() {
        try {
            // currentText is static, hence f.get(null).
            Field f = TextBanner.class.getDeclaredField("currentText");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object scene(Main main) {
        return field(main.N(), "scene");
    }

    public static org.andengine.b.a.a.a hud(Main main) {
        return main.N().camera.hud();
    }

    /** A finger put down, moved and lifted on the render view, at camera coordinates. */
    public static void touch(Main main, int action, float cameraX, float cameraY) {
        org.andengine.b.a.b camera = main.N().camera;
        android.view.View view = (android.view.View) field(main, "cH");
        // Scales camera coordinates by the view-to-camera size ratio. For example, cameraX 360
        // with a camera 720 wide and a view 1080 wide gives x 540.
        float x = cameraX * view.getWidth() / camera.width();
        float y = cameraY * view.getHeight() / camera.height();
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the last argument is the meta state. The
        // event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(Main main, float cameraX, float cameraY) {
        touch(main, MotionEvent.ACTION_DOWN, cameraX, cameraY);
        // 50 ms between down and up and 100 ms after let the engine see a short press and handle
        // what it triggers.
        advance(50);
        touch(main, MotionEvent.ACTION_UP, cameraX, cameraY);
        advance(100);
    }

    /** Taps the centre of an entity of the scene or of the HUD. */
    public static void tap(Main main, org.andengine.c.a_2 entity) {
        float[] p = center(main, entity);
        tap(main, p[0], p[1]);
    }

    /** Drags an entity's centre by (dx, dy) camera pixels in a few moves. */
    public static void drag(Main main, org.andengine.c.a_2 entity, float dx, float dy) {
        float[] p = center(main, entity);
        touch(main, MotionEvent.ACTION_DOWN, p[0], p[1]);
        advance(50);
        // Five moves of a fifth of the offset each, 50 ms apart, then the lift at the full offset.
        // For example, dx 100 passes through 20, 40, 60, 80 and 100.
        for (int i = 1; i <= 5; i++) {
            touch(main, MotionEvent.ACTION_MOVE, p[0] + dx * i / 5, p[1] + dy * i / 5);
            advance(50);
        }
        touch(main, MotionEvent.ACTION_UP, p[0] + dx, p[1] + dy);
        advance(100);
    }

    /** An entity's centre in camera coordinates (HUD entities are in camera space already). */
    public static float[] center(Main main, org.andengine.c.a_2 entity) {
        float[] p = {0, 0};
        // Entities of this class start from half of c() and d(); any other starts from (0, 0).
        if (entity instanceof org.andengine.c.d.a) {
            p = new float[] {((org.andengine.c.d.a) entity).c() / 2, ((org.andengine.c.d.a) entity).d() / 2};
        }
        org.andengine.c.a_2 e = entity;
        // Maps the point one parent at a time until an entity whose parent field is null. That
        // root decides which space the point ended in.
        while (true) {
            p = localToParent(e, p);
            org.andengine.c.a_2 parent = (org.andengine.c.a_2) field(e, "parent");
            if (parent == null) {
                break;
            }
            e = parent;
        }
        // A HUD root means the point is already in camera space; otherwise the scene point is
        // converted below.
        if (e == hud(main)) {
            return p;
        }
        org.andengine.b.a.b camera = main.N().camera;
        float x0 = camera.sceneX(0), y0 = camera.sceneY(0);
        // The distance sceneX moves from 0 to 1 gives the factor, which serves x and y alike. The
        // offset from sceneX(0) and sceneY(0) is divided by it; for example, x0 100, zoom 2 and
        // p[0] 300 give 100.
        float zoom = (camera.sceneX(1) - x0);
        return new float[] {(p[0] - x0) / zoom, (p[1] - y0) / zoom};
    }

    private static float[] localToParent(org.andengine.c.a_2 e, float[] p) {
        // Scales about (B(), C()) by z() and A(), then, if w() is not 0, rotates by w() degrees
        // about (x(), y()), and last adds u() and v(). For example, B() 0, z() 2 and p[0] 5 give
        // lx 10 before the offset.
        float lx = e.B() + (p[0] - e.B()) * e.z();
        float ly = e.C() + (p[1] - e.C()) * e.A();
        if (e.w() != 0) {
            double rad = Math.toRadians(e.w());
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float dx = lx - e.x(), dy = ly - e.y();
            lx = e.x() + dx * cos - dy * sin;
            ly = e.y() + dx * sin + dy * cos;
        }
        return new float[] {lx + e.u(), ly + e.v()};
    }

    /** The first entity under root (depth first) whose class has that simple name, or null. */
    public static org.andengine.c.a_2 find(Object root, String type) {
        org.andengine.c.a_2 entity = (org.andengine.c.a_2) root;
        // Matches on the simple class name, so an anonymous class never matches, and the first hit
        // in depth-first order wins among same-named ones.
        if (entity.getClass().getSimpleName().equals(type)) {
            return entity;
        }
        for (int i = 0; i < entity.E(); i++) {
            org.andengine.c.a_2 found = find(entity.c(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing, so one already dismissed reads as
        // null.
        return d != null && d.isShowing() ? d : null;
    }

    /** One line of what the screen holds. */
    public static String describe(Main main) {
        Object scene = scene(main);
        Object hud = hud(main);
        Dialog d = dialog();
        // For example "menuState=1 scene=GameScene hud=TestHud"; the dialog and view parts appear
        // only when present, which lets tests compare the whole string.
        return "menuState=" + Settings.menuState + " scene=" + (scene == null ? null : scene.getClass().getSimpleName())
                + " hud=" + (hud == null ? null : hud.getClass().getSimpleName())
                + (d == null ? "" : " dialog=" + d.getClass().getSimpleName()) + views(main.findViewById(android.R.id.content));
    }

    /** The shown Android views that have an id, over the render view. */
    private static String views(android.view.View v) {
        // Only shown views with a positive id are named, and the content root is skipped. The walk
        // recurses into every group, so nested views appear in tree order.
        String s = v.isShown() && v.getId() > 0 && v.getId() != android.R.id.content
                ? " " + v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                s += views(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return s;
    }

    static Object field(Object owner, String name) {
        // Searches from the runtime class up through its superclasses, so private fields declared
        // by a parent are found; if a name repeats, the nearest declaration wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new AssertionError("no field " + name);
    }
}
