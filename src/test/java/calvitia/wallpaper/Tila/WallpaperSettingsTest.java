/*
 * Pins down the launcher screen: it is WallpaperSettings, it keeps an int under "random" in the
 * default shared preferences, and it starts AdPopup depending on that value. Each test seeds or
 * clears "random", drives lifecycle steps through an ActivityController, and then reads what the
 * screen stored or started. Robolectric resets application state between tests, so preferences do
 * not carry over from one test to the next.
 */
package calvitia.wallpaper.Tila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherOpensWallpaperSettings() {
        assertEquals(WallpaperSettings.class.getName(), launchIntent().getComponent().getClassName());
    }

    @Test
    public void firstVisitLoadsSettingsStoresRandomAndStartsNoPopup() {
        WallpaperSettings screen =
                Robolectric.buildActivity(WallpaperSettings.class, launchIntent()).create().get();

        assertNotNull(screen.getPreferenceScreen());
        int random = prefs.getInt("random", -1);
        // With nothing stored beforehand, create leaves a value from 0 to 99 and starts nothing.
        assertTrue("random " + random, random >= 0 && random < 100);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void laterVisitStartsAdPopup() {
        // commit writes synchronously, so the seeded 0 is in place before the screen's create
        // runs; create alone then starts the popup.
        prefs.edit().putInt("random", 0).commit();
        WallpaperSettings screen =
                Robolectric.buildActivity(WallpaperSettings.class, launchIntent()).create().get();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdPopup.class.getName(), started.getComponent().getClassName());
        // This resolves only if AdPopup is declared in the manifest; a missing declaration would
        // fail here rather than at launch.
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
    }

    @Test
    public void resumeFinishAndDestroyEachStoreANewValue() {
        ActivityController<WallpaperSettings> controller =
                Robolectric.buildActivity(WallpaperSettings.class, launchIntent()).create().start();
        // The value that create wrote is removed, so each following step must be seen to write one
        // again.
        prefs.edit().remove("random").commit();
        controller.resume();
        assertTrue(prefs.contains("random"));
        prefs.edit().remove("random").commit();
        // finish() is checked on its own, before the lifecycle teardown below, to show that it
        // stores a value by itself.
        controller.get().finish();
        assertTrue(prefs.contains("random"));
        prefs.edit().remove("random").commit();
        controller.pause().stop().destroy();
        assertTrue(prefs.contains("random"));
    }

    @Test
    public void recreatedScreenDoesNotStartPopupAgain() {
        prefs.edit().putInt("random", 0).commit();
        ActivityController<WallpaperSettings> first =
                Robolectric.buildActivity(WallpaperSettings.class, launchIntent()).setup();
        assertNotNull(shadowOf(first.get()).getNextStartedActivity());
        Bundle state = new Bundle();
        // The saved state is handed to a second instance through setup(state). That restored
        // instance must not start the popup, even though the first one did.
        first.saveInstanceState(state);

        WallpaperSettings recreated =
                Robolectric.buildActivity(WallpaperSettings.class, launchIntent()).setup(state).get();

        assertNull(shadowOf(recreated).getNextStartedActivity());
    }
}
