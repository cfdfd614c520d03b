/*
 * Starts a route activity under Robolectric and lets tests act on it as a player would.
 * Construction runs the full activity lifecycle and keeps the controller, the activity and its
 * engine; jouer advances game time by idling the main looper; toucher maps an entity's centre to
 * pixels of the render view and dispatches a touch there. textes and tout walk entity trees so
 * tests can read the HUD or count scene entities, and field reads private members by reflection.
 */
package cybetro.android.game.verybadroads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A route started as Android starts it, played through its render view, keys and game time. */
class Partie<T extends BaseGameActivity> {

    final ActivityController<T> controller;
    final T route;
    final Engine engine;

    Partie(Class<T> routeClass) {
        this(Robolectric.buildActivity(routeClass));
    }

    /** The route draws its road and decor from a Random of this seed, put in before the game is created. */
    Partie(Class<T> routeClass, long graine) {
        // semer runs first, so the seed is in place before setup creates the game.
        this(semer(Robolectric.buildActivity(routeClass), graine));
    }

    private Partie(ActivityController<T> construit) {
        controller = construit.setup();
        route = controller.get();
        // getDeclaredField only sees fields of the class it is called on, so the engine is looked
        // up on BaseGameActivity itself.
        engine = field(BaseGameActivity.class, route, "mEngine");
    }

    private static <A extends BaseGameActivity> ActivityController<A> semer(ActivityController<A> construit, long graine) {
        try {
            // Only a field named rand declared by the route class itself is found; otherwise the
            // test fails with an AssertionError.
            Field rand = construit.get().getClass().getDeclaredField("rand");
            rand.setAccessible(true);
            rand.set(construit.get(), new Random(graine));
            return construit;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * owner must be the class that declares name, not a subclass; any reflection failure fails the
     * test.
     */
    static <V> V field(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            V value = (V) field.get(target);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void jouer(double secondes) {
        // Time below a millisecond is dropped: 0.05 s becomes 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (secondes * 1000)));
    }

    Scene scene() {
        return engine.getScene();
    }

    HUD hud() {
        return engine.getCamera().getHUD();
    }

    /**
     * Depth first; a hidden Text is left out, but its children are still searched.
     */
    static List<String> textes(Entity racine) {
        List<String> textes = new ArrayList<>();
        if (racine instanceof Text && racine.isVisible()) {
            textes.add(((Text) racine).getText().toString());
        }
        for (Entity enfant : racine.getChildren()) {
            textes.addAll(textes(enfant));
        }
        return textes;
    }

    static List<Entity> tout(Entity racine) {
        List<Entity> tout = new ArrayList<>();
        tout.add(racine);
        for (Entity enfant : racine.getChildren()) {
            tout.addAll(tout(enfant));
        }
        return tout;
    }

    View vue() {
        View vue = route.getWindow().getDecorView();
        return find(vue);
    }

    /**
     * Depth first, returns the first RenderSurfaceView found, or null if the tree has none.
     */
    private static View find(View vue) {
        if (vue instanceof RenderSurfaceView) {
            return vue;
        }
        if (vue instanceof android.view.ViewGroup) {
            android.view.ViewGroup groupe = (android.view.ViewGroup) vue;
            for (int i = 0; i < groupe.getChildCount(); i++) {
                View trouve = find(groupe.getChildAt(i));
                if (trouve != null) {
                    return trouve;
                }
            }
        }
        return null;
    }

    /** Touches the render view where the HUD (or, with a scene, that scene under the camera) shows the entity. */
    void toucher(Entity cible, int action) {
        float[] p = cible.convertLocalToSceneCoordinates(cible.getWidth() / 2, cible.getHeight() / 2);
        // HUD entities are already in camera space; scene entities are shifted by the camera's
        // lower corner.
        if (!(racine(cible) instanceof HUD)) {
            p[0] -= engine.getCamera().getXMin();
            p[1] -= engine.getCamera().getYMin();
        }
        View vue = vue();
        float x = p[0] / engine.getCamera().getWidth() * vue.getWidth();
        // Scene y rises while view y falls, hence the flip: point (200, 100) on an 800 by 480
        // camera and a 400 by 240 view lands at x = 100, y = (1 − 100/480) × 240 = 190.
        float y = (1 - p[1] / engine.getCamera().getHeight()) * vue.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        vue.dispatchTouchEvent(event);
        event.recycle();
        // 50 ms of game time lets the engine take the touch before the next one is sent.
        jouer(0.05);
    }

    void taper(Entity cible) {
        toucher(cible, MotionEvent.ACTION_DOWN);
        toucher(cible, MotionEvent.ACTION_UP);
    }

    /**
     * Climbs to the entity with no parent, which decides in toucher whether the camera offset
     * applies.
     */
    private static Entity racine(Entity e) {
        while (e.getParent() != null) {
            e = e.getParent();
        }
        return e;
    }
}
