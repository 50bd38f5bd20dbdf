package unnamed;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.melrivel.videochat.activity.RoomActivity;

/**
 * Once the review flow ends, the rating is taken as given and the room search goes on.
 */
public class RoomReviewCompleteListener implements OnCompleteListener<Void> {
    public final RoomActivity activity;

    public RoomReviewCompleteListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        PrefUtils.putBoolean("IS_RATE", true);
        activity.searchRoom();
    }
}
