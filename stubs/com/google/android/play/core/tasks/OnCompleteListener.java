// Stand-in for Play Core tasks (app store, not served by the registry here): the completion listener.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
