/*
 * Keeps one AmazingAppsAdapter view holder. When run, it marks the holder's appName as selected,
 * the state a TextView needs before a marquee scrolls.
 */
package unnamed;

import com.melrivel.videochat.adapter.AmazingAppsAdapter;

/**
 * Selecting the app name starts its marquee.
 */
public class MarqueeStartRunnable implements Runnable {
    public final AmazingAppsAdapter.ViewHolder holder;

    public MarqueeStartRunnable(AmazingAppsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.appName.setSelected(true);
    }
}
