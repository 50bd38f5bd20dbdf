package unnamed;

import android.view.View;

import com.melrivel.videochat.activity.ProfileActivity;

public class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
