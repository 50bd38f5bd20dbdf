/*
 * Hosts a screen with two buttons and a native ad slot below them: one button starts a video call,
 * the other starts a text chat with a randomly picked profile. onViewCreated wires both buttons,
 * fills a fixed list of profiles and requests a Facebook native ad. If that request fails, the ad
 * listener hides the Facebook container and loads an AdMob native ad into the other container. The
 * call button asks for camera permission through Dexter before it opens RoomActivity. The chat
 * button waits on a main-thread Handler, saves a random profile and language in PrefUtils, then
 * opens ConnectChatActivity. onAttach supplies the Context that every later step uses, and
 * onDestroy cancels pending chat picks and destroys the ad.
 */
package com.melrivel.videochat.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.ConnectChatActivity;
import com.melrivel.videochat.activity.MainActivity;
import com.melrivel.videochat.activity.RoomActivity;
import com.melrivel.videochat.modeldata.ChatModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdManager;
import unnamed.AdLoaderListener;
import unnamed.LoadingHelper;
import unnamed.NetworkUtils;
import unnamed.PrefUtils;
import unnamed.UnifiedNativeAdListener;

/**
 * Registers itself as the click listener of both buttons, so onClick tells them apart by view id.
 */
public class RandomCallFragment extends Fragment implements View.OnClickListener {

    /**
     * Container for the AdMob fallback ad; it stays hidden until the Facebook ad reports an error.
     */
    public View googleNative;

    /**
     * Container for the Facebook ad; each successful load adds an inflated ad layout to it.
     */
    public NativeAdLayout facebookNative;
    /**
     * Root of the most recently inflated Facebook ad layout; it is replaced on each onAdLoaded.
     */
    public LinearLayout linearLayoutFbNative;

    /**
     * Profiles the chat button picks from; loadChatModels refills it each time the view is
     * created, so it is empty before that.
     */
    public ArrayList<ChatModel> chatModelArrayList = new ArrayList<>();


    public MainActivity activity;

    /**
     * The one Facebook ad this fragment holds; onAdLoaded renders only the ad this field points
     * at, and the ad is destroyed before it is replaced and in onDestroy.
     */
    public NativeAd nativeAdFb;

    /**
     * Set in onAttach and read by the ad, permission, dialog, toast and intent code, all of which
     * runs in callbacks after attach.
     */
    public Context mContext;

    public Button btnCall, btnChat;

    /**
     * Bound to the main looper so the delayed chat pick runs on the UI thread and can start an
     * activity; onDestroy empties its queue.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Requests one Facebook native ad, then renders it on success or falls back to AdMob on error.
     * An exception thrown while building or starting the request is logged and swallowed, so the
     * slot just stays empty.
     */
    public void loadFacebookNativeAd() {
        try {
            // A recreated view loads a new ad, so the one from the old view is released first.
            if (nativeAdFb != null) {
                nativeAdFb.destroy();
            }
            // The placement id comes from PrefUtils under FB_NATIVE, with the bundled string
            // resource as the default.
            nativeAdFb = new NativeAd(mContext, PrefUtils.getString("FB_NATIVE", getString(R.string.FB_NATIVE)));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Swaps the containers so that the AdMob ad, if it loads, shows where the
                    // Facebook ad would have been.
                    facebookNative.setVisibility(View.GONE);
                    googleNative.setVisibility(View.VISIBLE);
                    // This callback can arrive after the view is gone; without a view there is no
                    // shimmer or root to load into, so the fallback is skipped.
                    if (getView() != null) {
                        // Fall back to an AdMob native ad
                        AdManager adManager = AdManager.getInstance();
                        FragmentActivity fragmentActivity = getActivity();
                        View rootView = getView();
                        String adUnitId = PrefUtils.getString("ADMOB_NATIVE", getString(R.string.ADMOB_NATIVE));
                        // The load result is ignored here; the callback exists only because
                        // AdLoaderListener takes one.
                        AdManager.AdLoadCallback callback = new AdManager.AdLoadCallback() {
                            @Override
                            public void onResult(int result) {
                            }
                        };
                        try {
                            // Shows a shimmer placeholder while the AdMob request runs; the same
                            // container is handed to both listeners along with the manager.
                            ShimmerFrameLayout shimmerContainer = rootView.findViewById(R.id.shimmer_container);
                            shimmerContainer.setVisibility(View.VISIBLE);
                            shimmerContainer.startShimmer();
                            // Video in the fallback ad starts with sound on.
                            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                                    .setAdChoicesPlacement(1).build();
                            // The unit id comes from PrefUtils under ADMOB_NATIVE, with the string
                            // resource as the default; any exception while building or starting
                            // the request is logged, and the fallback ends there.
                            new AdLoader.Builder(fragmentActivity, adUnitId)
                                    .forUnifiedNativeAd(new UnifiedNativeAdListener(adManager, shimmerContainer, rootView, fragmentActivity))
                                    .withAdListener(new AdLoaderListener(adManager, shimmerContainer, callback))
                                    .withNativeAdOptions(adOptions).build()
                                    .loadAd(new AdRequest.Builder().build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (nativeAdFb == null || nativeAdFb != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    try {
                        // mContext is set in onAttach; if it is null, rendering is skipped and the
                        // container stays visible but empty.
                        if (mContext != null) {
                            // Unregister last ad

                            nativeAdFb.unregisterView();

                            facebookNative.setVisibility(View.VISIBLE);
                            // Add the Ad view into the ad container.

                            linearLayoutFbNative = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.facebook_ad_unified, facebookNative, false);
                            facebookNative.addView(linearLayoutFbNative);
                            // Create native UI using the ad metadata.
                            LinearLayout adChoicesContainer = linearLayoutFbNative.findViewById(R.id.ad_choices_container);
                            // The AdChoices view is tied to this ad and this container; clearing
                            // the slot first keeps exactly one such view at index 0.
                            AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAdFb, facebookNative);
                            adChoicesContainer.removeAllViews();
                            adChoicesContainer.addView(adOptionsView, 0);

                            MediaView nativeAdIcon = linearLayoutFbNative.findViewById(R.id.native_ad_icon);
                            TextView nativeAdTitle = linearLayoutFbNative.findViewById(R.id.native_ad_title);
                            MediaView nativeAdMedia = linearLayoutFbNative.findViewById(R.id.native_ad_media);
                            TextView nativeAdSocialContext = linearLayoutFbNative.findViewById(R.id.native_ad_social_context);
                            TextView nativeAdBody = linearLayoutFbNative.findViewById(R.id.native_ad_body);
                            TextView sponsoredLabel = linearLayoutFbNative.findViewById(R.id.native_ad_sponsored_label);
                            Button nativeAdCallToAction = linearLayoutFbNative.findViewById(R.id.native_ad_call_to_action);

                            // Set the Text.
                            nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
                            nativeAdBody.setText(nativeAdFb.getAdBodyText());
                            nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
                            // A hidden call-to-action button uses INVISIBLE, so it keeps its space
                            // and the layout does not shift.
                            nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
                            sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());


                            // Create a list of clickable views
                            List<View> clickableViews = new ArrayList<>();
                            // Only the title and the call-to-action button receive clicks; the
                            // body, social context and sponsored label do not.
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);

                            // Register the Title and CTA button to listen for clicks.
                            nativeAdFb.registerViewForInteraction(
                                    linearLayoutFbNative, nativeAdMedia, nativeAdIcon, clickableViews);
                        }

                    } catch (Exception e) {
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


            // Request an ad
            NativeAdBase.NativeLoadAdConfig config = nativeAdFb.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
            // The config attaches the listener and asks for all media to be cached; the load then
            // runs asynchronously, and its result arrives through the listener above.
            nativeAdFb.loadAd(config);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list contents with a fixed set of twelve profiles, each built from an id, a
     * name, a drawable, an age string and a city. Clearing first keeps repeated calls from piling
     * up entries when the view is recreated.
     */
    public void loadChatModels() {
        try {
            chatModelArrayList.clear();
            chatModelArrayList.add(new ChatModel("1", "Soniya", R.drawable.img1, "24", "Mumbai"));
            chatModelArrayList.add(new ChatModel("2", "Mitali", R.drawable.img2, "26", "Pune"));
            chatModelArrayList.add(new ChatModel("3", "Monika", R.drawable.img3, "28", "Delhi"));
            chatModelArrayList.add(new ChatModel("4", "Kinju", R.drawable.img4, "22", "Delhi"));
            chatModelArrayList.add(new ChatModel("5", "Sona", R.drawable.img5, "26", "Mumbai"));
            chatModelArrayList.add(new ChatModel("6", "Rina", R.drawable.img7, "25", "Ranchi"));
            chatModelArrayList.add(new ChatModel("7", "Bina", R.drawable.img18, "22", "Punjab"));
            chatModelArrayList.add(new ChatModel("8", "Menka", R.drawable.img9, "25", "Hariyana"));
            chatModelArrayList.add(new ChatModel("9", "Priya", R.drawable.img10, "25", "Bangalore"));
            chatModelArrayList.add(new ChatModel("10", "Kriya", R.drawable.img12, "23", "Jaipur"));
            chatModelArrayList.add(new ChatModel("11", "Jinu", R.drawable.img11, "22", "Bhopal"));
            chatModelArrayList.add(new ChatModel("11", "Kanika", R.drawable.i3, "24", "Pune"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; view lookups and ad loading wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_rendom, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A chat pick still waiting must not open the chat from a fragment that is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Releases the Facebook ad held in the field; the AdMob fallback is not kept in a field in
        // this class.
        if (nativeAdFb != null) {
            nativeAdFb.destroy();
        }

    }

    /**
     * Order matters here: the list is filled before a chat click can read it, and the Facebook
     * container is shown and the AdMob one hidden before the load, because onError swaps them
     * back.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            btnCall = view.findViewById(R.id.buttonCall);
            btnCall.setOnClickListener(this);

            btnChat = view.findViewById(R.id.buttonChat);
            btnChat.setOnClickListener(this);

            facebookNative = view.findViewById(R.id.fb_native);
            googleNative = view.findViewById(R.id.layoutNative);

            loadChatModels();

            facebookNative.setVisibility(View.VISIBLE);
            googleNative.setVisibility(View.GONE);
            loadFacebookNativeAd();
        } catch (Exception e) {
            // A missing view id or any other failure is logged and leaves the remaining setup
            // steps undone.
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any other clicked view falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.buttonCall:
                try {
                    // A status of zero gets only a toast; any other value lets the permission
                    // check go ahead.
                    if (NetworkUtils.getConnectivityStatus(mContext) != 0) {
                        try {
                            // Dexter checks the camera permission and asks for it when needed; the
                            // listener decides what happens next.
                            Dexter.withContext(mContext)
                                    .withPermission(Manifest.permission.CAMERA)
                                    .withListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted(PermissionGrantedResponse response) {
                                            // The call screen opens only after the camera
                                            // permission is granted.
                                            Intent intent = new Intent(mContext, RoomActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onPermissionDenied(PermissionDeniedResponse response) {
                                            // A denial that is not permanent does nothing, and the
                                            // next tap runs the check again.
                                            if (response.isPermanentlyDenied()) {
                                                try {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                                    builder.setTitle("Need Permission");
                                                    builder.setMessage("App needs camera permission for video call feature.Please grant it from settings.");
                                                    builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                            try {
                                                                // Opens this app's details page in system settings,
                                                                // built from the package name, where the user can
                                                                // grant the permission by hand.
                                                                Intent callSettingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                                                callSettingIntent.setData(uri);
                                                                startActivityForResult(callSettingIntent, 101);
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                        }
                                                    });
                                                    builder.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }


                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                            // Goes straight on to the system prompt without
                                            // showing an explanation first.
                                            token.continuePermissionRequest();
                                        }
                                    }).check();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.buttonChat:
                // LoadingHelper is initialised with the host activity on every tap, before show or
                // hide is called.
                LoadingHelper.init(getActivity());
                try {
                    if (NetworkUtils.getConnectivityStatus(mContext) != 0) {
                        LoadingHelper.show();
                        // Posts the pick to run 2200 ms later on the main thread while the loading
                        // indicator shows; each tap in that window posts another pick.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingHelper.hide();
                                // nextInt needs a positive bound, so the list must not be empty;
                                // with the twelve profiles from loadChatModels it returns 0 to 11,
                                // each equally likely.
                                int temp = new Random().nextInt(chatModelArrayList.size());
                                // The chosen profile's age, name and drawable id are saved under
                                // AGE, GIRL_NAME and PROFILE_IMG before ConnectChatActivity
                                // starts.
                                PrefUtils.putString("AGE", chatModelArrayList.get(temp).age);
                                PrefUtils.putString("GIRL_NAME", chatModelArrayList.get(temp).name);
                                PrefUtils.putInt("PROFILE_IMG", chatModelArrayList.get(temp).img);

                                // Math.random() is in [0, 1), so the cast gives 0 to 3. For
                                // example, 0.6 gives 2.4, which truncates to 2 and picks hindi.
                                // Indices 0 and 2 map to hindi and 1 and 3 to english, so each
                                // language comes up half the time.
                                int randomNum = (int) (Math.random() * 4);
                                String[] langArray = new String[]{"hindi", "english", "hindi", "english"};
                                PrefUtils.putString("CHAT_LANGUAGE", langArray[randomNum]);
                                Intent intent = new Intent(mContext, ConnectChatActivity.class);
                                startActivity(intent);
                            }
                        }, 2200);
                    } else {
                        // When the status is zero, no timer is posted and the loading indicator is
                        // never shown.
                        Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
