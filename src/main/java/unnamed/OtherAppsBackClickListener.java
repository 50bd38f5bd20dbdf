package unnamed;

import android.view.View;

import com.melrivel.videochat.activity.OtherAppsActivity;

public class OtherAppsBackClickListener implements View.OnClickListener {
    public final OtherAppsActivity activity;

    public OtherAppsBackClickListener(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
