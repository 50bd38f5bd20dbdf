/*
 * Robolectric tests of MainActivity and its three tabs, built on AppTest's helpers. Each test
 * opens the activity and reaches fragment views through main.adapter. It then clicks, advances the
 * looper and checks started intents, preferences, toasts and dialogs. Cases cover tab and
 * navigation sync and back, a granted and a permanently denied camera, the chat loader delay and
 * its cancellation, offline toasts, a double tap on a profile, and the settings tab links.
 */
package com.melrivel.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.ConnectChatActivity;
import com.melrivel.videochat.activity.MainActivity;
import com.melrivel.videochat.activity.OtherAppsActivity;
import com.melrivel.videochat.activity.ProfileActivity;
import com.melrivel.videochat.activity.RoomActivity;
import com.melrivel.videochat.fragment.RandomCallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.PrefUtils;

public class MainTest extends AppTest {

    private MainActivity main() {
        return open(MainActivity.class).get();
    }

    private View tab(MainActivity main, int position) {
        // requireView throws IllegalStateException when that page's view has not been created.
        return main.adapter.getItem(position).requireView();
    }

    @Test
    public void tabsAndBottomNavigationFollowEachOther() {
        // Stored before opening; settingsTitleWithoutQureka shows that the third title is Settings
        // without it.
        PrefUtils.putBoolean("IS_QUREKA", true);
        MainActivity main = main();
        assertEquals("Play & Win", main.bottomNavigationView.getMenu().getItem(2).getTitle().toString());
        main.findViewById(R.id.navigationHome).performClick();
        // The home item selects page 1, not page 0.
        assertEquals(1, main.viewpagerMain.getCurrentItem());
        main.viewpagerMain.setCurrentItem(2);
        assertTrue(main.bottomNavigationView.getMenu().getItem(2).isChecked());
        // Back from page 2 returns to page 0 without finishing; a second back on page 0 finishes.
        main.onBackPressed();
        assertEquals(0, main.viewpagerMain.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsTitleWithoutQureka() {
        assertEquals("Settings", main().bottomNavigationView.getMenu().getItem(2).getTitle().toString());
    }

    @Test
    public void callWithCameraGrantedOpensRoomsAndAdSlotFallsBack() {
        // Granted before opening, so the Call click goes straight to RoomActivity without a Dexter
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = main();
        View random = tab(main, 0);
        assertEquals(View.GONE, random.findViewById(R.id.fb_native).getVisibility());
        assertEquals(View.VISIBLE, random.findViewById(R.id.layoutNative).getVisibility());
        // The shimmer is already GONE right after opening, the state that AdLoaderListener leaves
        // after a failed native load.
        assertEquals(View.GONE, random.findViewById(R.id.shimmer_container).getVisibility());
        random.findViewById(R.id.buttonCall).performClick();
        assertEquals(RoomActivity.class.getName(), nextClass());
    }

    @Test
    public void permanentlyDeniedCameraOffersTheSettingsPage() {
        MainActivity main = main();
        tab(main, 0).findViewById(R.id.buttonCall).performClick();
        Intent request = next();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        // -1 is PackageManager.PERMISSION_DENIED for the single camera permission.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        idle(0);
        // Robolectric records the permission request as a started intent with this action; it is
        // popped here so the settings intent comes next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    }

    @Test
    public void chatPicksAProfileAfterTheLoader() {
        MainActivity main = main();
        tab(main, 0).findViewById(R.id.buttonChat).performClick();
        // Nothing has started at 2000 ms, but something has by 2300 ms, so the chat start is
        // delayed by between 2000 and 2300 ms.
        idle(2000);
        assertNull(next());
        idle(300);
        assertEquals(ConnectChatActivity.class.getName(), nextClass());
        RandomCallFragment random = (RandomCallFragment) main.adapter.getItem(0);
        // The stored GIRL_NAME, AGE and PROFILE_IMG must all come from one entry in the fragment's
        // chat list.
        assertTrue(random.chatModelArrayList.stream().anyMatch(m -> m.name.equals(PrefUtils.getString("GIRL_NAME"))
                && m.age.equals(PrefUtils.getString("AGE")) && m.img == PrefUtils.getInt("PROFILE_IMG")));
        assertTrue(Arrays.asList("hindi", "english").contains(PrefUtils.getString("CHAT_LANGUAGE")));
        // A second activity is clicked and then destroyed before the delay runs out; nothing
        // starts afterwards, so destruction cancels the pending chat start.
        ActivityController<MainActivity> left = open(MainActivity.class);
        tab(left.get(), 0).findViewById(R.id.buttonChat).performClick();
        left.pause().stop().destroy();
        idle(2300);
        assertNull(next());
    }

    @Test
    public void offlineTabsOnlyToast() {
        MainActivity main = main();
        // Set after opening, so only the clicks run while offline.
        offline();
        tab(main, 0).findViewById(R.id.buttonChat).performClick();
        // 3000 ms covers the loader delay before the offline toast appears.
        idle(3000);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        tab(main, 0).findViewById(R.id.buttonCall).performClick();
        // Clears the Call button's toast so the next assertion sees only the profile tap's toast.
        ShadowToast.reset();
        firstProfile(main).findViewById(R.id.imageViewFeed).performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // None of the three offline taps started an activity.
        assertNull(next());
    }

    private View firstProfile(MainActivity main) {
        RecyclerView grid = tab(main, 1).findViewById(R.id.recyclerView);
        // An explicit measure and layout make the RecyclerView create child views; without them
        // getChildAt(0) returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.getChildAt(0);
    }

    @Test
    public void onlineProfileTapStoresItAndOpensProfileOnce() {
        MainActivity main = main();
        View item = firstProfile(main);
        idle(1000);
        item.findViewById(R.id.imageViewFeed).performClick();
        // The second quick tap is ignored: exactly one ProfileActivity intent is queued.
        item.findViewById(R.id.imageViewFeed).performClick();
        assertEquals(ProfileActivity.class.getName(), nextClass());
        assertNull(next());
        assertEquals(((TextView) item.findViewById(R.id.textViewName)).getText().toString(), PrefUtils.getString("GIRL_NAME"));
        // The tap stores FLAG 2 along with the shown name.
        assertEquals(2, PrefUtils.getInt("FLAG"));
        // After 1000 ms the guard has cleared and a new tap opens the profile again.
        idle(1000);
        item.findViewById(R.id.imageViewFeed).performClick();
        assertEquals(ProfileActivity.class.getName(), nextClass());
    }

    @Test
    public void settingsTabSharesAndOpensMoreApps() {
        PrefUtils.putString("APP_LINK", "https://example.com/app");
        PrefUtils.putString("MORE_APP_LINK", "https://example.com/more");
        MainActivity main = main();
        View other = tab(main, 2);
        assertEquals(View.GONE, other.findViewById(R.id.layoutQureka).getVisibility());
        other.findViewById(R.id.layoutShare).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));
        other.findViewById(R.id.layoutMoreApps).performClick();
        // With IS_MORE_APP false, the link is opened as the intent's data.
        assertEquals("https://example.com/more", next().getDataString());
        // Stored after the view exists; it still takes effect because it is read at click time.
        PrefUtils.putBoolean("IS_MORE_APP", true);
        other.findViewById(R.id.layoutMoreApps).performClick();
        assertEquals(OtherAppsActivity.class.getName(), nextClass());
        assertEquals("setting", PrefUtils.getString("flag"));
    }

    @Test
    public void playAndWinShowsOnlyWithQureka() {
        // Stored before main() because the row's visibility is fixed when the tab's view is
        // created.
        PrefUtils.putBoolean("IS_QUREKA", true);
        PrefUtils.putString("QUREKA_LINK", "https://example.com/play");
        View other = tab(main(), 2);
        other.findViewById(R.id.layoutQureka).performClick();
        assertEquals("https://example.com/play", next().getDataString());
    }
}
