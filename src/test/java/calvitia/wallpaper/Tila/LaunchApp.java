/*
 * Starts the app's launcher activity twice under Robolectric, as a home screen would, and prints
 * what each visit shows without asserting anything. Each visit fully builds the activity and
 * prints its title. For a PreferenceActivity it also prints the preference count. It then prints
 * the stored "random" value and whether another activity was started. A started popup is built in
 * turn, and its button text and dim amount are printed. Both visits share one application, so the
 * second visit reads the preferences the first one left behind.
 */
package calvitia.wallpaper.Tila;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: starts the app under Robolectric as the launcher does, twice, and prints what each
 * visit shows. Run it with {@code mvn test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry. If it were null, the getComponent
        // call below would throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher intent: " + launch);
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // A second visit shows how the screen behaves once a value is already stored.
        for (int visit = 1; visit <= 2; visit++) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen, launch).setup();
            Activity activity = controller.get();
            System.out.println("Visit " + visit + ": " + screen.getSimpleName()
                    + ", title \"" + activity.getTitle() + "\"");
            if (activity instanceof PreferenceActivity) {
                System.out.println("  preferences shown: "
                        + ((PreferenceActivity) activity).getPreferenceScreen().getPreferenceCount());
            }
            // -1 is printed only when no "random" value is stored.
            System.out.println("  random stored: "
                    + PreferenceManager.getDefaultSharedPreferences(app).getInt("random", -1));
            // Null here means this activity recorded no activity start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("  popup started: " + (started != null));
            if (started != null) {
                Class<? extends Activity> popupClass = Class.forName(
                        started.getComponent().getClassName()).asSubclass(Activity.class);
                // The popup is built from the recorded intent itself, so it receives whatever that
                // intent carries.
                Activity popup = Robolectric.buildActivity(popupClass, started).setup().get();
                Button button = popup.findViewById(R.id.dismissAdButton);
                System.out.println("  " + popupClass.getSimpleName() + " shows a button \""
                        + button.getText() + "\"; dim behind "
                        + popup.getWindow().getAttributes().dimAmount);
            }
            // Running pause, stop and destroy lets the first visit's teardown callbacks act before
            // the second visit is built.
            controller.pause().stop().destroy();
        }
    }
}
