package unnamed;

import android.view.View;

import com.melrivel.videochat.activity.OtherAppsActivity;

public class yr implements View.OnClickListener {
    public final OtherAppsActivity activity;

    public yr(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
