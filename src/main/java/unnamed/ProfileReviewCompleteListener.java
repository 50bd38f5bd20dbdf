package unnamed;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.melrivel.videochat.activity.ProfileActivity;

/**
 * Once the review flow ends, the rating is taken as given and the chat goes on.
 */
public class ProfileReviewCompleteListener implements OnCompleteListener<Void> {
    public final ProfileActivity activity;

    public ProfileReviewCompleteListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        PrefUtils.putBoolean("IS_RATE", true);
        ProfileActivity.startConnectChat(activity);
    }
}
