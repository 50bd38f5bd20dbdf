/*
 * Shows a RecyclerView list of other apps, one row per MoreApps entry with its name, label and
 * logo. Tapping an entry's download button opens its app_link in a viewer activity. The adapter
 * holds the list and Context, and the inner ViewHolder reads both. Views, the click listener and
 * the animation are set up once per holder, while binding only refills the text and the logo.
 */
package com.melrivel.videochat.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.modeldata.MoreApps;

import java.util.List;

import unnamed.MarqueeStartRunnable;
import unnamed.LoadingHelper;

public class AmazingAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MoreApps> moreAppsArrayList;
    public Context context;


    public AmazingAppsAdapter(List<MoreApps> moreAppsArrayList, Context context) {
        this.moreAppsArrayList = moreAppsArrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return (moreAppsArrayList == null) ? 0 : moreAppsArrayList.size();
    }

    @NonNull
    public AmazingAppsAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amazing_apps, parent, false);
        return new AmazingAppsAdapter.ViewHolder(view, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AmazingAppsAdapter.ViewHolder viewHolderItem = (AmazingAppsAdapter.ViewHolder) holder;
        final MoreApps moreApps = moreAppsArrayList.get(position);
        viewHolderItem.appName.setText(moreApps.app_name);
        viewHolderItem.txtLabel.setText(moreApps.label);
        // A failing logo load is only logged, so the row still keeps its name and label.
        try {

            LoadingHelper.showImageFromUrl(context, viewHolderItem.appLogo, moreApps.logo_url);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Non-static so the click listener can read the adapter's current list and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView appName, txtLabel;
        public ImageView appLogo;

        public ViewHolder(View view, Object o) {
            super(view);
            appName = view.findViewById(R.id.txtAppName);
            txtLabel = view.findViewById(R.id.txtLabel);
            // Posts a MarqueeStartRunnable for this holder to the main looper 2000 ms after
            // creation; this happens once per holder, not on each bind.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new MarqueeStartRunnable(this), 2000);
            appLogo = view.findViewById(R.id.imgLogo);
            Button btnDownload = view.findViewById(R.id.btnDownload);
            // The blink animation is started here once per holder, not again on each bind.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
            txtLabel.startAnimation(animation);
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is read at click time, so the link matches the row's
                        // current entry even if the list has shifted since binding.
                        String app_link_url = Uri.parse(moreAppsArrayList.get(getAdapterPosition()).app_link).toString();
                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_link_url));
                        // On API 21 and up the viewer opens as a separate document task that is
                        // not kept in history.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        }
                        context.startActivity(rateAppIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Playstore not found!", Toast.LENGTH_LONG).show();
                    }

                }
            });

        }
    }
}
