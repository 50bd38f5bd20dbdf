package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A back arrow: goes back as the activity's back button does.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
