/*
 * Covers the room picker, the searching screen and the call screen. Room tests store VIDEOLIST,
 * open the rooms screen and idle a second; a room tap with a usable link then stores VIDEO_URL and
 * opens the search, while an empty link, an empty list, no network or a refused rating stop short.
 * The searching test times the call button that appears after four seconds. Call tests store a
 * video link first, then check the camera preview, mute, camera switching, the fifteen-second
 * limit and each way a call closes: player end, player error, report and dismiss.
 */
package com.melrivel.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.ConnectCallActivity;
import com.melrivel.videochat.activity.RoomActivity;
import com.melrivel.videochat.activity.SearchingActivity;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import unnamed.PrefUtils;

public class RoomCallTest extends AppTest {

    private RoomActivity rooms(String videoList) {
        PrefUtils.putString("VIDEOLIST", videoList);
        RoomActivity rooms = open(RoomActivity.class).get();
        // Every room test waits 1000 ms after open before tapping, so work the screen posts while
        // starting has run.
        idle(1000);
        return rooms;
    }

    @Test
    public void roomTakesARandomVideoOutOfTheList() {
        RoomActivity rooms = rooms("[{\"url\":\"https://example.com/v.mp4\"}]");
        assertEquals(View.GONE, rooms.findViewById(R.id.fb_native).getVisibility());
        // Two taps on a one-entry list end with the search screen started, its URL stored, no
        // toast and randomModelList empty, so the chosen entry is taken out of the list.
        rooms.findViewById(R.id.buttonRoom1).performClick();
        rooms.findViewById(R.id.buttonRoom2).performClick();
        assertEquals(SearchingActivity.class.getName(), nextClass());
        assertEquals("https://example.com/v.mp4", PrefUtils.getString("VIDEO_URL"));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(rooms.randomModelList.isEmpty());
    }

    @Test
    public void emptyListOrLinkMeansServerBusy() {
        // An entry whose url is empty gets the same busy toast as a missing list.
        RoomActivity rooms = rooms("[{\"url\":\"\"}]");
        rooms.findViewById(R.id.buttonRoom3).performClick();
        assertEquals("Server busy.Try later", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so each later check sees only the toast from its own tap.
        ShadowToast.reset();
        idle(1000);
        // A second tap a second later toasts busy again, and no screen has been started at all.
        rooms.findViewById(R.id.buttonRoom4).performClick();
        assertEquals("Server busy.Try later", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        ShadowToast.reset();
        // An empty VIDEOLIST leaves randomModelList empty, and a tap then toasts busy as well.
        RoomActivity unset = rooms("");
        unset.findViewById(R.id.buttonRoom1).performClick();
        assertTrue(unset.randomModelList.isEmpty());
        assertEquals("Server busy.Try later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomOfflineOnlyToasts() {
        RoomActivity rooms = rooms("[{\"url\":\"https://example.com/v.mp4\"}]");
        // Going offline after the list is loaded means only the tap sees no network: it toasts and
        // starts nothing.
        offline();
        rooms.findViewById(R.id.buttonRoom1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void forcedReviewNeedsFiveStarsBeforeTheSearch() {
        PrefUtils.putBoolean("FORCE_REVIEW", true);
        PrefUtils.putString("RATETEXT", "Rate us 5");
        // The forced-review path here runs with the Play Store package registered in Robolectric's
        // package manager before the screen opens.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        RoomActivity rooms = rooms("[{\"url\":\"https://example.com/v.mp4\"}]");
        rooms.findViewById(R.id.buttonRoom1).performClick();
        assertTrue(rooms.bottomSheetDialogOption.isShowing());
        // Four stars toasts the RATETEXT value and starts nothing; five stars stores IS_RATE and
        // opens the search with no idle in between.
        rooms.ratingBar.setRating(4);
        rooms.btnSubmit.performClick();
        assertEquals("Rate us 5", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        rooms.ratingBar.setRating(5);
        rooms.btnSubmit.performClick();
        assertTrue(PrefUtils.getBoolean("IS_RATE"));
        assertEquals(SearchingActivity.class.getName(), nextClass());
    }

    @Test
    public void searchingShowsCallAfterTheAdsAndCallConnects() {
        // Right after open the call button is gone, the native layout visible and the ad container
        // invisible.
        SearchingActivity searching = open(SearchingActivity.class).get();
        assertEquals(View.GONE, searching.btnCall.getVisibility());
        assertEquals(View.VISIBLE, searching.layoutNative.getVisibility());
        assertEquals(View.INVISIBLE, searching.adContainer.getVisibility());
        // At 3900 ms the button is still gone and at 4000 ms it is visible with the search text
        // gone, which pins the delay between those two points.
        idle(3900);
        assertEquals(View.GONE, searching.btnCall.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, searching.btnCall.getVisibility());
        assertEquals(View.GONE, searching.txtSearch.getVisibility());
        // Tapping call starts the call screen and finishes the searching screen.
        searching.btnCall.performClick();
        assertEquals(ConnectCallActivity.class.getName(), nextClass());
        assertTrue(searching.isFinishing());
    }

    /**
     * VIDEO_URL is stored before open, since the call screen plays that link.
     */
    private ConnectCallActivity call() {
        PrefUtils.putString("VIDEO_URL", "https://example.com/v.mp4");
        return open(ConnectCallActivity.class).get();
    }

    @Test
    public void callPlaysWithCameraPreviewAndEndsAfterFifteenSeconds() {
        ConnectCallActivity call = call();
        assertEquals(View.VISIBLE, call.cardViewFrontCameraOreo.getVisibility());
        // The call starts muted at volume 0, with the front camera card visible.
        assertEquals(0f, call.simpleExoPlayer.getVolume(), 0);
        Facing facing = call.cameraViewOreo.getFacing();
        call.findViewById(R.id.imgSwitchCamera).performClick();
        // Switching flips the camera facing, whichever side it starts on.
        assertEquals(facing == Facing.FRONT ? Facing.BACK : Facing.FRONT, call.cameraViewOreo.getFacing());
        // At 14000 ms the call is still running; by 15000 ms it has finished with the end toast.
        idle(14000);
        assertFalse(call.isFinishing());
        idle(1000);
        assertTrue(call.isFinishing());
        assertEquals("User end call..Search again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muteTogglesIconAndVolume() {
        ConnectCallActivity call = call();
        // Each tap toggles the mute: first to volume 1 with the un-mute icon, then back to 0 with
        // the mute icon.
        call.imgMute.performClick();
        assertEquals(1f, call.simpleExoPlayer.getVolume(), 0);
        assertEquals(R.drawable.ic_un_mute, shadowOf(call.imgMute.getDrawable()).getCreatedFromResId());
        call.imgMute.performClick();
        assertEquals(0f, call.simpleExoPlayer.getVolume(), 0);
        assertEquals(R.drawable.ic_mute, shadowOf(call.imgMute.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callClosesWhenThePlayerEndsOrFails() {
        ConnectCallActivity ended = call();
        // The player callbacks are called directly; STATE_ENDED and a source error both close the
        // call with the same toast.
        ended.onPlayerStateChanged(true, Player.STATE_ENDED);
        assertTrue(ended.isFinishing());
        assertEquals("User end call..Search again", ShadowToast.getTextOfLatestToast());
        // Cleared so the second call's toast is not confused with the first one's.
        ShadowToast.reset();
        ConnectCallActivity failed = call();
        failed.onPlayerError(ExoPlaybackException.createForSource(new IOException()));
        assertTrue(failed.isFinishing());
        assertEquals("User end call..Search again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callReportAndDismissEndTheCall() {
        ConnectCallActivity reported = call();
        reported.imageViewReport.performClick();
        // Confirming the report dialog ends the call with the report toast; dismiss finishes the
        // call without any dialog.
        assertEquals("Report User", sweetDialog(CONFIRM));
        assertTrue(reported.isFinishing());
        assertEquals("Your report has been sent", ShadowToast.getTextOfLatestToast());
        ConnectCallActivity dismissed = call();
        dismissed.findViewById(R.id.imgDismiss).performClick();
        assertTrue(dismissed.isFinishing());
    }
}
