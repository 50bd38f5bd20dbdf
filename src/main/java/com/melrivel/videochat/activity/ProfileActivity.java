package com.melrivel.videochat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.melrivel.videocall.randomgirls.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.LoadingHelper;
import unnamed.PrefUtils;
import unnamed.AdManager;
import unnamed.ProfileReviewCompleteListener;

public class ProfileActivity extends AppCompatActivity {

    public BottomSheetDialog bottomSheetDialogOption;
    public RatingBar ratingBar;
    public int flag;
    public ReviewManager reviewManager;
    public LinearLayout adView ;


    public ImageView imgProfile;
    public TextView textViewProfileViewUsername, img_chat;
    public TextView textBirthDate;
    public Handler mHandler;

    public Button btnSubmit;
    public View sheetView;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_profile);

        try{
            reviewManager = ReviewManagerFactory.create(ProfileActivity.this);

            LoadingHelper.init(this);

            ImageView imgBack = findViewById(R.id.imgBack);
            imgProfile = findViewById(R.id.imgProfile);
            nativeAdLayout = findViewById(R.id.fb_native);
            img_chat = findViewById(R.id.img_chat);
            flag = PrefUtils.getInt("FLAG");

            textViewProfileViewUsername = findViewById(R.id.textViewProfileViewUsername);
            textBirthDate = findViewById(R.id.textBirthDate);


            mHandler = new Handler(Looper.getMainLooper());
            imgBack.setOnClickListener(new BackClickListener(this));

            setupProfile();
            setupRatingSheet();
            loadBannerAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void setupProfile() {
        try{
            textViewProfileViewUsername.setText(String.format("%s \ud83d\ude18", PrefUtils.getString("GIRL_NAME")));
            textBirthDate.setText(String.format("Age: %s", PrefUtils.getString("AGE")));

            LoadingHelper.showDrawable(this, imgProfile, PrefUtils.getInt("PROFILE_IMG"));
        }catch (Exception e){
            e.printStackTrace();
        }
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtils.getBoolean("FORCE_REVIEW") && !PrefUtils.getBoolean("IS_RATE", false)) {
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ratingBar.getRating() > 4.0f) {
                                bottomSheetDialogOption.cancel();
                                Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                                    @Override
                                    public void onComplete(Task<ReviewInfo> task) {
                                        if (task.isSuccessful()) {
                                            LoadingHelper.hide();
                                            ReviewInfo reviewInfo = task.getResult();
                                            Task<Void> flow = reviewManager.launchReviewFlow(ProfileActivity.this, reviewInfo);
                                            flow.addOnCompleteListener(new ProfileReviewCompleteListener(ProfileActivity.this));
                                        } else {
                                            PrefUtils.putBoolean("IS_RATE", true);
                                            startConnectChat(ProfileActivity.this);
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(ProfileActivity.this, PrefUtils.getString("RATETEXT"), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    bottomSheetDialogOption.setContentView(sheetView);
                    bottomSheetDialogOption.setCancelable(true);
                    bottomSheetDialogOption.show();
                } else {
                    startConnectChat(ProfileActivity.this);
                }
            }
        });

    }

    public final void loadBannerAd() {
        try {
            nativeBannerAd = new NativeBannerAd(this, PrefUtils.getString("FB_NATIVE_BANNER", getString(R.string.FB_Native_Banner)));

            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    nativeAdLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    try{
                        nativeBannerAd.unregisterView();
                        adView  = (LinearLayout) LayoutInflater.from(ProfileActivity.this).inflate(R.layout.small_native_banner, nativeAdLayout, false);
                        nativeAdLayout.addView(adView);
                        RelativeLayout relativeLayout = adView.findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(ProfileActivity.this, nativeBannerAd, nativeAdLayout);
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(adOptionsView, 0);

                        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                        nativeAdCallToAction.setVisibility(
                                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                        nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                        List<View> clickableViews = new ArrayList<>();

                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        nativeBannerAd.registerViewForInteraction(
                                adView, nativeAdIcon, clickableViews);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            };

            nativeBannerAd.loadAd(
                    nativeBannerAd
                            .buildLoadAdConfig()
                            .withAdListener(listener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupRatingSheet() {
        bottomSheetDialogOption = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        sheetView = getLayoutInflater().inflate(R.layout.item_rating_app, null);
        btnSubmit = sheetView.findViewById(R.id.btnSubmit);

        TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
        textViewTitle.setText(PrefUtils.getString("RATETEXT"));

        ratingBar = sheetView.findViewById(R.id.rating);
    }


    @Override
    public void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance().showAdmobInterstitial(30000L, Boolean.TRUE, false, new AdManager.AdLoadCallback() {
            @Override
            public void onResult(int flag) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                finish();
            }
        });
    }

    public static void startConnectChat(ProfileActivity context) {
        LoadingHelper.show();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingHelper.hide();
                try {
                    String[] strings = new String[]{"hindi", "english", "hindi", "english"};
                    int randomIndex = (int) (Math.random() * 4);
                    PrefUtils.putString("CHAT_LANGUAGE", strings[randomIndex % 4]);

                    Intent intent = new Intent(context, ConnectChatActivity.class);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2500);
    }
}
