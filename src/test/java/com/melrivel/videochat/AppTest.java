/*
 * Base class for the Robolectric tests. open builds and resumes an activity and then drains due
 * main-looper tasks, and idle advances the looper clock. next and nextClass pop started intents
 * from the shadow application, and offline clears the active network. sweetDialog reads a
 * SweetAlertDialog title and can press one of its buttons, and exits detects System.exit through a
 * temporary SecurityManager. Tests typically open, act, idle as needed and then check next.
 */
package com.melrivel.videochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import cn.pedant.SweetAlert.R;

/**
 * What the tests share: the app as Robolectric starts it from the manifest, the main looper, the
 * screens started, the network and the exits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The Application Robolectric creates for the test; its shadow records every started intent
     * that next() pops.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    protected static <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        // idle(0) runs only tasks already due, not those posted with a delay.
        idle(0);
        return controller;
    }

    protected static void idle(long ms) {
        // idleFor moves the clock forward by ms and runs each task that becomes due; for example,
        // idle(2000) runs a 2000 ms postDelayed but not a 2300 ms one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String nextClass() {
        Intent intent = next();
        // null when no activity has been started since the last pop.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected void offline() {
        // With no active network info, NetworkUtils.getConnectivityStatus returns 0.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Title of the SweetAlertDialog on screen, after pressing its confirm or cancel button when asked. */
    protected static String sweetDialog(int pressButton) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // R here is the SweetAlert library's R, so title_text and the button ids are that
        // library's views.
        String title = ((TextView) dialog.findViewById(R.id.title_text)).getText().toString();
        // 0 means read the title only, without pressing a button.
        if (pressButton != 0) {
            dialog.findViewById(pressButton).performClick();
        }
        return title;
    }

    protected static final int CONFIRM = R.id.confirm_button;
    protected static final int CANCEL = R.id.cancel_button;

    /** Runs the action and tells whether it tried to end the process. */
    protected static boolean exits(Runnable action) {
        // Saved so the finally block can put it back whether the action returns or throws.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception, so the JVM running the tests keeps going.
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Any SecurityException thrown by the action is counted as an exit attempt; other
            // exceptions propagate.
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
