/*
 * Shows a call screen: a full-screen ExoPlayer plays the video whose URL is stored under
 * "VIDEO_URL" in PrefUtils, while a small card shows the device camera preview. onCreate wires up
 * the views and calls initPlayer, and from then on the player's state callbacks drive the screen.
 * When playback becomes READY, the camera card appears, audio is muted, the loading indicator
 * hides and an automatic hang-up is scheduled for 15 seconds later. IDLE, ENDED or a playback
 * error close the screen instead, and each exit path finishes the activity, pauses the player and
 * in most cases clears mHandler's pending callbacks. From API 26 the screen uses cameraViewOreo
 * and its card, and below that cameraView and its card.
 */
package com.melrivel.videochat.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.melrivel.videocall.randomgirls.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import unnamed.LoadingHelper;
import unnamed.PrefUtils;
import unnamed.AdManager;

/**
 * Implements Player.EventListener so playback callbacks reach this activity once initPlayer adds
 * it as a listener. Implements View.OnClickListener for the dismiss, mute and switch-camera
 * buttons.
 */
@SuppressWarnings("deprecation")
public class ConnectCallActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public ImageView imgMute;
    public ImageView imageViewReport;
    /**
     * Records what the next tap on the mute button will do, not the current state. It starts true;
     * READY calls setMuted(true) and sets it to false, so the first tap then unmutes and sets it
     * back to true.
     */
    public boolean isMute = true;
    public CardView cardViewFrontCamera;
    public CardView cardViewFrontCameraOreo;
    public PlayerView playerView;
    public CameraView cameraView;
    public CameraView cameraViewOreo;
    /**
     * Runs on the main looper and holds the 15-second hang-up runnable. onPause and the exit paths
     * clear it with removeCallbacksAndMessages(null).
     */
    public Handler mHandler;
    public SimpleExoPlayer simpleExoPlayer;

    /**
     * Creates the player only if none exists and attaches it to playerView with its controls
     * hidden. It then loads the stored URL. It is called from onCreate, after every view field has
     * been looked up.
     */
    public final void initPlayer() {
        try {
            if (this.simpleExoPlayer == null) {

                this.playerView.hideController();
                this.simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this);
                this.playerView.setPlayer(this.simpleExoPlayer);
                this.playerView.hideController();
            }
        } catch (Exception e) {
            Toast.makeText(this, "User left call..Search again", Toast.LENGTH_LONG).show();
            finish();
            pausePlayer();
            e.printStackTrace();
        }
        String videoURL = PrefUtils.getString("VIDEO_URL");
        try {
            // The loading indicator shown here is hidden only in the READY branch of
            // onPlayerStateChanged.
            LoadingHelper.show();
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "exoplayer-codelab")).createMediaSource(Uri.parse(videoURL));
            // With playWhenReady set before prepare, playback starts as soon as enough media is
            // buffered. Passing true with the audio attributes makes the player manage audio focus
            // itself. Registering this activity as a listener is what routes the READY, ENDED and
            // error events to the handlers below.
            this.simpleExoPlayer.setPlayWhenReady(true);
            this.simpleExoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
            this.simpleExoPlayer.prepare(mediaSource);
            this.simpleExoPlayer.addListener(this);
        } catch (Exception e) {
            Toast.makeText(this, "User left call..Search again", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this window out of screenshots. The app-wide lifecycle callback applies the same
        // flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_call);
        try {
            // Runs before initPlayer, which shows the loading indicator through LoadingHelper.
            LoadingHelper.init(this);
            this.imageViewReport = findViewById(R.id.imgReport);
            // Created before initPlayer so the handler exists by the time the READY state posts
            // the hang-up timer.
            this.mHandler = new Handler(Looper.getMainLooper());
            this.cardViewFrontCamera = findViewById(R.id.cardViewFrontCamera);
            this.playerView = findViewById(R.id.videoFullScreenPlayer);
            this.cameraView = findViewById(R.id.cameraViewTwo);
            this.cardViewFrontCameraOreo = findViewById(R.id.cardViewFrontCameraOreo);
            this.cameraViewOreo = findViewById(R.id.cameraViewTwoOreo);
            ImageView imageSwitchCamera = findViewById(R.id.imgSwitchCamera);
            ImageView imgDismiss = findViewById(R.id.imgDismiss);
            this.imgMute = findViewById(R.id.imgMute);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            imgDismiss.setOnClickListener(this);
            this.imgMute.setOnClickListener(this);
            imageSwitchCamera.setOnClickListener(this);
            initPlayer();
            this.imageViewReport.setOnClickListener(new View.OnClickListener()  {
                @Override
                public void onClick(View view) {
                    try {
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ConnectCallActivity.this, SweetAlertDialog.ERROR_TYPE);
                        // Because the dialog is not cancelable, back presses and outside taps do
                        // not close it; only its two buttons do. Confirming shows a toast and ends
                        // the call the same way the other exits do, and cancelling only closes the
                        // dialog.
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setTitleText("Report User").setContentText("Are You Sure to report this user?").setConfirmText("Yes").setCancelText("No").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Toast.makeText(ConnectCallActivity.this, "Your report has been sent", Toast.LENGTH_LONG).show();
                                sweetAlertDialog.dismiss();
                                ConnectCallActivity.this.finish();
                                ConnectCallActivity.this.pausePlayer();
                                if (ConnectCallActivity.this.mHandler != null) {
                                    ConnectCallActivity.this.mHandler.removeCallbacksAndMessages(null);
                                }
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing the player and setting it to null makes pausePlayer and setMuted skip their player
     * calls afterwards. The camera views are destroyed after super.onDestroy.
     */
    public void onDestroy() {
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        if (this.simpleExoPlayer != null) {
            this.simpleExoPlayer.release();
            this.simpleExoPlayer = null;
        }
        super.onDestroy();
        this.cameraView.destroy();
        this.cameraViewOreo.destroy();
    }

    /**
     * This override and the similar ones below only forward to the interface's default methods.
     */
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * Any playback error, for example media that cannot be loaded from the stored URL, ends the
     * screen with the same toast as a normal hang-up.
     */
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        Toast.makeText(this, "User end call..Search again", Toast.LENGTH_LONG).show();
        finish();
        pausePlayer();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    /**
     * Resumes playback that pausePlayer stopped in onPause. The camera is reopened separately, in
     * onResume.
     */
    public void onRestart() {
        super.onRestart();
        if (this.simpleExoPlayer != null) {
            this.simpleExoPlayer.setPlayWhenReady(true);
            this.simpleExoPlayer.getPlaybackState();
        }
    }

    public void onResume() {
        super.onResume();
        // Opens the same camera view that the READY branch makes visible for this API level. A
        // failure to open is only logged.
        try {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? this.cameraViewOreo : this.cameraView).open();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        Player.EventListener.super.onTracksChanged(trackGroupArray, trackSelectionArray);
    }

    /**
     * Stops playback but keeps the player and its loaded media. It does nothing if the player has
     * been released or was never created.
     */
    public final void pausePlayer() {
        if (this.simpleExoPlayer != null) {
            this.simpleExoPlayer.setPlayWhenReady(false);
            this.simpleExoPlayer.getPlaybackState();
        }
    }

    /**
     * Swaps the mute icon and sets the volume to 0 or 1. The icon changes even when no player
     * exists yet.
     */
    public void setMuted(boolean muted) {
        try {
            if (muted) {
                LoadingHelper.showDrawable(this, this.imgMute, R.drawable.ic_mute);
                if (this.simpleExoPlayer != null) {
                    this.simpleExoPlayer.setVolume(0.0f);
                    return;
                }
                return;
            }
            LoadingHelper.showDrawable(this, this.imgMute, R.drawable.ic_un_mute);
            if (this.simpleExoPlayer != null) {
                this.simpleExoPlayer.setVolume(1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back ends the call directly, without the interstitial that the dismiss button shows.
     * super.onBackPressed is not called, so finish is the only way the screen closes here.
     */
    public void onBackPressed() {
        finish();
        pausePlayer();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                // The screen closes only inside onResult, which runs whatever result AdManager
                // reports, so dismissal waits for the ad flow to finish.
                AdManager.getInstance().showAdmobInterstitial(30000L, false, false, new AdManager.AdLoadCallback() {

                    @Override
                    public void onResult(int result) {

                        finish();
                        pausePlayer();
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                });
                return;
            case R.id.imgMute:
                // Example: after READY, isMute is false, so a tap takes the else branch, unmutes
                // and sets it to true. The next tap mutes and sets it back to false.
                if (this.isMute) {
                    setMuted(true);
                    this.isMute = false;
                } else {
                    setMuted(false);
                    this.isMute = true;
                }
                return;
            case R.id.imgSwitchCamera:
                try {
                    // Only the camera view used on this API level is flipped between front and
                    // back. A null view makes the tap do nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (this.cameraViewOreo != null) {
                            if (this.cameraViewOreo.getFacing() == Facing.FRONT) {
                                this.cameraViewOreo.setFacing(Facing.BACK);
                                return;
                            } else {
                                this.cameraViewOreo.setFacing(Facing.FRONT);
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    if (this.cameraView != null) {
                        if (this.cameraView.getFacing() == Facing.FRONT) {
                            this.cameraView.setFacing(Facing.BACK);
                            return;
                        } else {
                            this.cameraView.setFacing(Facing.FRONT);
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Maps the player states to screen actions. IDLE and ENDED end the call, READY starts it, and
     * BUFFERING falls through every branch and does nothing.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState != Player.STATE_READY) {
                if (playbackState == Player.STATE_ENDED) {
                    Toast.makeText(this, "User end call..Search again", Toast.LENGTH_LONG).show();
                    finish();
                    pausePlayer();
                    if (this.mHandler != null) {
                        this.mHandler.removeCallbacksAndMessages(null);
                    }
                }
            } else {
                try {
                    // Ends the call automatically after 15 seconds.
                    this.mHandler.postDelayed(new Runnable() {

                        public void run() {
                            Toast.makeText(ConnectCallActivity.this, "User end call..Search again", Toast.LENGTH_LONG).show();
                            ConnectCallActivity.this.finish();
                            ConnectCallActivity.this.pausePlayer();
                        }
                    }, 15000);
                    // Shows the camera card that matches the API level and hides the other one,
                    // then opens the matching camera view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this.cardViewFrontCameraOreo.setVisibility(View.VISIBLE);
                        this.cardViewFrontCamera.setVisibility(View.GONE);
                        this.cameraViewOreo.open();
                    } else {
                        this.cardViewFrontCameraOreo.setVisibility(View.GONE);
                        this.cardViewFrontCamera.setVisibility(View.VISIBLE);
                        this.cameraView.open();
                    }
                    this.playerView.setVisibility(View.VISIBLE);
                    // The call starts muted. Setting isMute to false makes the first tap on the
                    // mute button unmute.
                    setMuted(true);
                    this.isMute = false;
                    LoadingHelper.hide();
                    // Makes the mute button clickable once playback is ready.
                    this.imgMute.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // IDLE is reported when the player has no media prepared or has stopped, so the screen
            // treats it as the other side hanging up.
            Toast.makeText(this, "User end call..Search again", Toast.LENGTH_LONG).show();
            finish();
            pausePlayer();
        }
    }

    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    /**
     * Clears the pending hang-up timer and pauses playback before super.onPause. Both camera views
     * are closed, whichever one was opened.
     */
    public void onPause() {
        try {
            if (this.mHandler != null) {
                this.mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pausePlayer();
        super.onPause();
        this.cameraView.close();
        this.cameraViewOreo.close();
    }
}
