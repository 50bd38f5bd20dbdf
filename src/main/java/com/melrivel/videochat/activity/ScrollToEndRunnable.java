/*
 * Selects the chat list's last row, using the count of the activity's chatBoxAdapter at the moment
 * it runs.
 */
package com.melrivel.videochat.activity;

public class ScrollToEndRunnable implements Runnable {
    public final ConnectChatActivity activity;

    public ScrollToEndRunnable(ConnectChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listViewChat.setSelection(activity.chatBoxAdapter.getCount() - 1);
    }
}
