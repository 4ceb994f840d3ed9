/*
 * Shows a popup screen over the previous activity, blurring and half-dimming whatever is behind
 * it, and closes itself when the dismiss button is pressed.
 */
package calvitia.wallpaper.Tila;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class AdPopup extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adpopup);
        // Blur what is behind the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
       		 WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
       		// dim the background - 1.0 completely opaque
       getWindow().getAttributes().dimAmount = .5f;
       // The dimAmount set just above only takes effect once FLAG_DIM_BEHIND is turned on.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
       		 WindowManager.LayoutParams.FLAG_DIM_BEHIND);
       Button finishAdButton = findViewById(R.id.dismissAdButton);
       // Finishing returns the user to the screen that launched this popup.
       finishAdButton.setOnClickListener(new View.OnClickListener() {
       			public void onClick(View v) {
       				// finish this activity
       				AdPopup.this.finish();
       			}
       		});

    }

}
