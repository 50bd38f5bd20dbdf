package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivel.videochat.activity.ConnectCallActivity;

/**
 * The searching screen's Call button: opens the call and closes the searching screen.
 */
public class CallClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Activity activity = (Activity) view.getContext();
        activity.startActivity(new Intent(activity, ConnectCallActivity.class));
        activity.finish();
    }
}
