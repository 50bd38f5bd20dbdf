package com.melrivel.videochat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.modeldata.RandomModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.RoomReviewCompleteListener;
import unnamed.LoadingHelper;
import unnamed.NetworkUtils;
import unnamed.PrefUtils;
import unnamed.AdManager;

public class RoomActivity extends AppCompatActivity implements View.OnClickListener{
    public long mLastClickTime = 0;

    public Button buttonRoom1, buttonRoom2, buttonRoom3, buttonRoom4;


    public ImageView imageViewLogo;

    public RandomModel randomCalls;

    public NativeAd nativeAdFb;
    public View layoutNative;

    public ReviewManager reviewManager;
    public NativeAdLayout facebookNative;

    public LinearLayout linearLayoutFbNative;

    public BottomSheetDialog bottomSheetDialogOption;
    public RatingBar ratingBar;


    public Button btnSubmit;
    public View sheetView;

    public List<RandomModel> randomModelList = new ArrayList<>();


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.buttonRoom1:
            case R.id.buttonRoom2:
            case R.id.buttonRoom3:
            case R.id.buttonRoom4:
                checkRatingThenSearch();
                break;
        }
    }


    public void searchRoom() {

        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (randomModelList.size() == 0) {
                randomModelList = loadRandomModels();
            }

            if (randomModelList.isEmpty()) {
                Toast.makeText(this, "Server busy.Try later", Toast.LENGTH_SHORT).show();
                return;
            }

            int randomIndex = new Random().nextInt(randomModelList.size());
            randomCalls = randomModelList.remove(randomIndex);

            String videoLink = randomCalls.url;

            if (videoLink == null || videoLink.length() == 0) {
                Toast.makeText(this, "Server busy.Try later", Toast.LENGTH_SHORT).show();
            } else {
                PrefUtils.putString("VIDEO_URL", videoLink);
                Intent searchingIntent = new Intent(this, SearchingActivity.class);
                startActivity(searchingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Server busy.Try later", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadFacebookNative() {
        facebookNative.setVisibility(View.VISIBLE);
        layoutNative.setVisibility(View.GONE);
        try {
            nativeAdFb = new NativeAd(this, PrefUtils.getString("FB_NATIVE",getResources().getString(R.string.FB_NATIVE)));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    facebookNative.setVisibility(View.GONE);
                    layoutNative.setVisibility(View.VISIBLE);
                    AdManager.getInstance().loadAdmobNative(RoomActivity.this, PrefUtils.getString("ADMOB_NATIVE",
                            getString(R.string.ADMOB_NATIVE)), new AdManager.AdLoadCallback() {
                        @Override
                        public void onResult(int flag) {

                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAdFb == null || nativeAdFb != ad) {
                        return;
                    }

                    try{
                        nativeAdFb.unregisterView();
                        facebookNative.setVisibility(View.VISIBLE);
                        linearLayoutFbNative = (LinearLayout) LayoutInflater.from(RoomActivity.this).inflate(R.layout
                                .facebook_ad_unified, facebookNative, false);
                        facebookNative.addView(linearLayoutFbNative);
                        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(RoomActivity.this, nativeAdFb, facebookNative);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);

                        MediaView nativeAdIcon = linearLayoutFbNative.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = linearLayoutFbNative.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = linearLayoutFbNative.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = linearLayoutFbNative.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = linearLayoutFbNative.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = linearLayoutFbNative.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = linearLayoutFbNative.findViewById(R.id.native_ad_call_to_action);

                        sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

                        nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
                        nativeAdBody.setText(nativeAdFb.getAdBodyText());
                        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                        nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        nativeAdFb.registerViewForInteraction(linearLayoutFbNative, nativeAdMedia, nativeAdIcon, clickableViews);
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
            };

            nativeAdFb.loadAd(
                    nativeAdFb.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_room);

        try {
            bottomSheetDialogOption = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
            sheetView = getLayoutInflater().inflate(R.layout.item_rating_app, null);
            btnSubmit = sheetView.findViewById(R.id.btnSubmit);

            TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
            textViewTitle.setText(PrefUtils.getString("RATETEXT"));

            ratingBar = sheetView.findViewById(R.id.rating);

            LoadingHelper.init(this);

            facebookNative = findViewById(R.id.fb_native);
            layoutNative = findViewById(R.id.layoutNative);
            reviewManager = ReviewManagerFactory.create(RoomActivity.this);

            randomModelList = loadRandomModels();
            buttonRoom4 = findViewById(R.id.buttonRoom4);
            buttonRoom1 = findViewById(R.id.buttonRoom1);
            buttonRoom2 = findViewById(R.id.buttonRoom2);
            buttonRoom3 = findViewById(R.id.buttonRoom3);
            buttonRoom1.setOnClickListener(this);
            buttonRoom2.setOnClickListener(this);
            buttonRoom3.setOnClickListener(this);
            buttonRoom4.setOnClickListener(this);

            imageViewLogo = findViewById(R.id.imageViewLogo);
            loadFacebookNative();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {

        if (nativeAdFb != null) {
            nativeAdFb.destroy();
        }
        if (nativeAdFb != null) {
            nativeAdFb.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void checkRatingThenSearch() {
        if (PrefUtils.getBoolean("FORCE_REVIEW") && !PrefUtils.getBoolean("IS_RATE", false)) {

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isGooglePlayStoreAvailable = false;
                    try {
                        getPackageManager().getPackageInfo("com.android.vending", 0);
                        isGooglePlayStoreAvailable = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Play Store is not installed
                    }

                    if (!isGooglePlayStoreAvailable) {
                        searchRoom();
                        return;
                    }

                    if (ratingBar.getRating() > 4.5) {
                        bottomSheetDialogOption.cancel();
                        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                            @Override
                            public void onComplete(Task<ReviewInfo> task) {

                                try {if (task.isSuccessful()) {
                                        LoadingHelper.hide();
                                        ReviewInfo reviewInfo = task.getResult();
                                        Task<Void> flow = reviewManager.launchReviewFlow(RoomActivity.this, reviewInfo);
                                        flow.addOnCompleteListener(new RoomReviewCompleteListener(RoomActivity.this));
                                    } else {
                                        PrefUtils.putBoolean("IS_RATE", true);
                                        searchRoom();
                                    }
                                }catch (Exception e){e.printStackTrace();}
                            }
                        });

                    } else {
                        Toast.makeText(RoomActivity.this, PrefUtils.getString("RATETEXT"), Toast.LENGTH_LONG).show();
                    }
                }
            });

            bottomSheetDialogOption.setContentView(sheetView);
            bottomSheetDialogOption.setCancelable(true);
            bottomSheetDialogOption.show();
        } else {
            searchRoom();
        }
    }


    public List<RandomModel> loadRandomModels(){

        List<RandomModel> models= new ArrayList<>();
        String json = PrefUtils.getString("VIDEOLIST", "");
        List<RandomModel> parsed = new Gson().fromJson(json, new TypeToken<ArrayList<RandomModel>>() {}.getType());
        return parsed != null ? parsed : models;
    }

}
