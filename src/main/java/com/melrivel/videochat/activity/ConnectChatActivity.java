/*
 * Runs a one-to-one chat screen: each message the user sends is added to the list, then answered
 * after a delay with a reply picked at random from a Hindi or English array. Two main-looper
 * handlers share the timed work. mHandler posts the "Online" status and the 25-second auto-close,
 * and mHandler2 posts "Typing..." and the reply. onDestroy clears both queues. Back and report
 * actions each go through a confirmation dialog before the activity finishes.
 */
package com.melrivel.videochat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.adapter.ChatBoxAdapter;
import com.melrivel.videochat.modeldata.ChatData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

import unnamed.LoadingHelper;
import unnamed.PrefUtils;
import unnamed.AdManager;

public class ConnectChatActivity extends AppCompatActivity {

    /**
     * Both handlers run posted work on the main thread, so delayed callbacks can update views
     * directly.
     */
    public Handler mHandler, mHandler2;
    public ListView listViewChat;
    public EditText editMsg;
    /**
     * Both fields are set to the same adapter instance in onCreate. Replies are added through
     * messageAdapter, and ScrollToEndRunnable reads its count through chatBoxAdapter.
     */
    public ChatBoxAdapter messageAdapter, chatBoxAdapter;
    public Button btnSend;
    /**
     * Counts sends taken on the short-delay path since the last reset. Sends 1 to 4 raise it from
     * 0 to 4. The 5th send finds 4, takes the long path and resets it to 0, so the cycle repeats
     * every five sends.
     */
    public int count = 0;
    public TextView online;
    /**
     * Reassigned on every reply, according to the CHAT_LANGUAGE preference at that moment.
     */
    public String[] chatOption;
    public TextView txtName;
    public CircleImageView profile_image;
    public ImageView imgReport ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_chat);

        try {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler2 = new Handler(Looper.getMainLooper());

            txtName = findViewById(R.id.textViewName);
            imgReport = findViewById(R.id.imgReport);
            ImageView imgBack = findViewById(R.id.imgBack);
            listViewChat = findViewById(R.id.listView);
            btnSend = findViewById(R.id.btn_send);
            editMsg = findViewById(R.id.et_message);
            findViewById(R.id.send_message_layout);
            profile_image = findViewById(R.id.profile_image);
            online = findViewById(R.id.online);


            // The list starts empty and grows only through adapter.add calls from sending and
            // replying.
            chatBoxAdapter = new ChatBoxAdapter(this, new ArrayList<ChatData>());
            messageAdapter = chatBoxAdapter;
            listViewChat.setAdapter(chatBoxAdapter);

            btnSend.setOnClickListener(new SendClickListener());

            imgBack.setOnClickListener(view -> onBackPressed());

            // Requests an interstitial. Only when its callback reports 2 is a second interstitial
            // requested, and that second callback does nothing.
            AdManager.getInstance().showFacebookInterstitial(this, 30000, false, true, i -> {
                if (i == 2) {
                    AdManager.getInstance().showAdmobInterstitial(10000, false,true, i1 -> {
                    });
                }
            });

            // This has its own try, so a failure loading the stored name or image still lets the
            // report listener below be attached.
            try {
                txtName.setText(PrefUtils.getString("GIRL_NAME"));
                LoadingHelper.showDrawable(this, profile_image, PrefUtils.getInt("PROFILE_IMG"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            imgReport.setOnClickListener(new ReportClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Confirming does not close the chat at once. finish and dismiss run only from the
            // interstitial callback, so the screen stays until the ad flow reports back. Cancel
            // only dismisses the dialog.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure you want to end this chat?")
                    .setConfirmText("Yes,end it!")
                    .setConfirmClickListener(sDialog -> {

                        AdManager.getInstance().showAdmobInterstitial(30000, true, false, i -> {
                            finish();
                            sDialog.dismiss();
                        });
                    });

            pDialog.setCancelButton("Cancel", SweetAlertDialog::dismiss).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending runnable, so no reply, status change or
            // auto-close fires after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler2 != null) {
            mHandler2.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The chat closes with a toast 25 seconds after each resume, whether or not the user is
        // still typing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ConnectChatActivity.this, "User end chat..Search again", Toast.LENGTH_LONG).show();
                finish();
            }
        }, 25000);
    }

    public class SendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Trimming means input made only of whitespace sends nothing.
                String message = editMsg.getText().toString().trim();
                if (message.length() != 0) {
                    messageAdapter.add(new ChatData(message, true, false));

                    // "Typing..." always appears at 1.2 s, before either timeline below.
                    mHandler2.postDelayed(() -> online.setText("Typing..."), 1200);
                    // Short path: Typing at 1.2 s, Online at 2 s, reply at 3 s. Long path: Typing
                    // at 1.2 s, Online at 4 s, reply at 5 s.
                    if (count <= 3) {
                        count++;

                        mHandler.postDelayed(() -> online.setText("Online"), 2000);
                        mHandler2.postDelayed(new ReplyRunnable(), 3000);

                    } else {
                        count = 0;
                        mHandler.postDelayed(() -> online.setText("Online"), 4000);
                        mHandler2.postDelayed(new ReplyRunnable(), 5000);
                    }
                    // Clears the input and jumps to the last row, so the message just sent is
                    // visible.
                    editMsg.setText("");
                    listViewChat.setSelection(messageAdapter.getCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class ReplyRunnable implements Runnable {
            @Override
            public void run() {

                // Any value other than exactly "hindi" selects the English replies.
                if (PrefUtils.getString("CHAT_LANGUAGE").equals("hindi")) {
                    chatOption = LoadingHelper.hindiReplies;
                } else {
                    chatOption = LoadingHelper.englishReplies;
                }
                Random random = new Random();
                // nextInt(length) returns 0 through length-1, so every entry in the chosen array
                // can be picked.
                int randomNumber = random.nextInt(chatOption.length);
                String answer = chatOption[randomNumber];
                messageAdapter.add(new ChatData(answer, false, false));
                // The scroll is queued on the list view, so it runs after this reply has been
                // added.
                listViewChat.post(new ScrollToEndRunnable(ConnectChatActivity.this));
            }
        }

    }
}
