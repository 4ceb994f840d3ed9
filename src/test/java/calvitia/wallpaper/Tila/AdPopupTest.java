/*
 * Checks under Robolectric that the AdPopup activity opens as a floating window that blurs and
 * dims what lies behind it, and that its dismiss button finishes it. setup() runs create, start
 * and resume before any window attribute is read.
 */
package calvitia.wallpaper.Tila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPopupTest {

    @Test
    public void popupFloatsBlursDimsAndItsButtonClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdPopup.class);
        AdPopup popup = Robolectric.buildActivity(AdPopup.class, intent).setup().get();

        WindowManager.LayoutParams attributes = popup.getWindow().getAttributes();
        assertTrue(popup.getWindow().isFloating());
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_BLUR_BEHIND) != 0);
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        // A tolerance of zero means the dim amount must be exactly 0.5.
        assertEquals(0.5f, attributes.dimAmount, 0f);

        Button dismiss = popup.findViewById(R.id.dismissAdButton);
        assertEquals(View.VISIBLE, dismiss.getVisibility());
        assertTrue(dismiss.getText().length() > 0);
        // performClick runs the click listener at once, so isFinishing can be checked on the next
        // line.
        dismiss.performClick();
        assertTrue(popup.isFinishing());
    }
}
