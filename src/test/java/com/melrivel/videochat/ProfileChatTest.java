/*
 * Exercises the profile screen and the chat screen with a chosen profile stored in preferences
 * before every test: name, age, picture resource and rating prompt. Profile tests check the shown
 * data, that tapping chat opens the chat screen after a loader delay, and that forced review
 * blocks the chat behind a rating sheet until five stars are given. Chat tests send messages, wait
 * through a typing state for a reply from the chosen language's list, and show the chat ending on
 * its own, on report and on back. One test drives the chat adapter directly to check view types
 * and bubbles.
 */
package com.melrivel.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.ConnectChatActivity;
import com.melrivel.videochat.activity.ProfileActivity;
import com.melrivel.videochat.adapter.ChatBoxAdapter;
import com.melrivel.videochat.modeldata.ChatData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.LoadingHelper;
import unnamed.PrefUtils;

public class ProfileChatTest extends AppTest {

    /**
     * Runs before each test, so every screen opened here finds these four values; RATETEXT is the
     * toast text later shown for a rating below five.
     */
    @Before
    public void pickProfile() {
        PrefUtils.putString("GIRL_NAME", "Priya");
        PrefUtils.putString("AGE", "25");
        PrefUtils.putInt("PROFILE_IMG", R.drawable.img10);
        PrefUtils.putString("RATETEXT", "Rate us 5");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsThePickAndChatOpensAfterTheLoader() {
        ProfileActivity profile = open(ProfileActivity.class).get();
        // The name is shown with a space and a fixed suffix after it, and the age gets an Age:
        // prefix.
        assertEquals("Priya \ud83d\ude18", text(profile, R.id.textViewProfileViewUsername));
        assertEquals("Age: 25", text(profile, R.id.textBirthDate));
        assertEquals(R.drawable.img10, shadowOf(((ImageView) profile.findViewById(R.id.imgProfile)).getDrawable()).getCreatedFromResId());
        profile.findViewById(R.id.img_chat).performClick();
        // Without forced review no rating sheet appears; the chat screen starts only after 2500
        // ms, with CHAT_LANGUAGE set to one of two values.
        assertFalse(profile.bottomSheetDialogOption.isShowing());
        idle(2500);
        assertEquals(ConnectChatActivity.class.getName(), nextClass());
        // Either language is accepted, as the test can't know which one was chosen.
        assertTrue(Arrays.asList("hindi", "english").contains(PrefUtils.getString("CHAT_LANGUAGE")));
        profile.findViewById(R.id.imgBack).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void forcedReviewNeedsFiveStarsBeforeTheChat() {
        // FORCE_REVIEW is set before open, so the chat tap shows the rating sheet instead of
        // starting the loader.
        PrefUtils.putBoolean("FORCE_REVIEW", true);
        ProfileActivity profile = open(ProfileActivity.class).get();
        profile.findViewById(R.id.img_chat).performClick();
        assertTrue(profile.bottomSheetDialogOption.isShowing());
        profile.ratingBar.setRating(4);
        // Four stars is refused: the RATETEXT value from setup is toasted, and even 3000 ms later
        // no screen has been started.
        profile.btnSubmit.performClick();
        assertEquals("Rate us 5", ShadowToast.getTextOfLatestToast());
        idle(3000);
        assertNull(next());
        // Five stars records IS_RATE and then leads to the chat screen after the same 2500 ms
        // loader.
        profile.ratingBar.setRating(5);
        profile.btnSubmit.performClick();
        assertTrue(PrefUtils.getBoolean("IS_RATE"));
        idle(2500);
        assertEquals(ConnectChatActivity.class.getName(), nextClass());
    }

    @Test
    public void chatRepliesInTheChosenLanguageThenEndsItself() {
        PrefUtils.putString("CHAT_LANGUAGE", "hindi");
        ConnectChatActivity chat = open(ConnectChatActivity.class).get();
        assertEquals("Priya", text(chat, R.id.textViewName));
        // Whitespace-only text is not sent, so the adapter stays empty; the next send makes hello
        // item 0.
        chat.editMsg.setText("  ");
        chat.btnSend.performClick();
        assertEquals(0, chat.messageAdapter.getCount());
        chat.editMsg.setText("hello");
        chat.btnSend.performClick();
        assertEquals("hello", chat.messageAdapter.getItem(0).text);
        // Reply timeline: at 1200 ms the status reads Typing..., at 3000 ms it is back to Online
        // with a reply from the hindi list as item 1, and by 25000 ms of idling in all the chat
        // has finished with the end toast.
        idle(1200);
        assertEquals("Typing...", chat.online.getText().toString());
        idle(1800);
        assertEquals("Online", chat.online.getText().toString());
        assertTrue(Arrays.asList(LoadingHelper.hindiReplies).contains(chat.messageAdapter.getItem(1).text));
        idle(22000);
        assertTrue(chat.isFinishing());
        assertEquals("User end chat..Search again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentAndReceivedMessagesUseTheirOwnBubbles() {
        // ChatData's second argument marks a sent message, giving view type 0 for true and 1 for
        // false; with the third argument true, each text still lands in the R.id.text view.
        ChatBoxAdapter adapter = new ChatBoxAdapter(app, Arrays.asList(new ChatData("mine", true, false), new ChatData("hers", false, false)));
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        android.widget.FrameLayout parent = new android.widget.FrameLayout(app);
        assertEquals(R.id.chatMessageView, adapter.getView(0, null, parent).findViewById(R.id.chatMessageView).getId());
        assertEquals("hers", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.text)).getText().toString());
        ChatBoxAdapter flagged = new ChatBoxAdapter(app, Arrays.asList(new ChatData("both", true, true), new ChatData("other", false, true)));
        assertEquals("both", ((TextView) flagged.getView(0, null, parent).findViewById(R.id.text)).getText().toString());
        assertEquals("other", ((TextView) flagged.getView(1, null, parent).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void chatReportAndBackBothEndTheChat() {
        ConnectChatActivity chat = open(ConnectChatActivity.class).get();
        // Cancelling the first report dialog keeps the chat open; confirming a second one toasts
        // that the report was sent and finishes it.
        chat.findViewById(R.id.imgReport).performClick();
        assertEquals("Report User", sweetDialog(CANCEL));
        assertFalse(chat.isFinishing());
        chat.findViewById(R.id.imgReport).performClick();
        sweetDialog(CONFIRM);
        assertEquals("Your report has been sent", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());

        ConnectChatActivity other = open(ConnectChatActivity.class).get();
        // Back does not end the chat at once: it opens a confirm dialog, and only confirming
        // finishes the screen.
        other.onBackPressed();
        assertEquals("Are you sure you want to end this chat?", sweetDialog(CONFIRM));
        assertTrue(other.isFinishing());
    }
}
