/*
 * Shows profile tiles for ChatModel entries, each with a name and a drawable image. Tapping a
 * tile's image saves that entry's details to preferences and starts ProfileActivity. The click
 * handler casts the listener to OnlineChatFragment and reads that fragment's Context and list. The
 * adapter therefore only works when that fragment creates it with its own list. One click time is
 * shared by all tiles to drop rapid repeat taps.
 */
package com.melrivel.videochat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.ProfileActivity;
import com.melrivel.videochat.fragment.OnlineChatFragment;
import com.melrivel.videochat.modeldata.ChatModel;

import java.util.ArrayList;

import unnamed.LoadingHelper;
import unnamed.NetworkUtils;
import unnamed.PrefUtils;
import unnamed.ItemClickListener;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ChatModel> chatModelArrayList;
    public Context context;
    public ItemClickListener itemClickInterface;
    /**
     * Elapsed-realtime of the last accepted tap, shared by all holders, so the one-second guard
     * covers the whole list rather than each tile.
     */
    public long mLastClickTime = 0;

    public ChatListAdapter(ArrayList<ChatModel> chatModelArrayList, Context context, ItemClickListener itemClickListener) {
        this.chatModelArrayList = chatModelArrayList;
        this.context = context;
        this.itemClickInterface = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (chatModelArrayList == null) ? 0 : chatModelArrayList.size();
    }

    @NonNull
    public ChatListAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new ChatListAdapter.ViewHolder(view, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ChatListAdapter.ViewHolder viewHolderItem = (ChatListAdapter.ViewHolder) holder;
        final ChatModel chatModel = chatModelArrayList.get(position);
        try {
            viewHolderItem.textViewName.setText(chatModel.name);
            // img is a drawable resource id; any exception while binding is only logged.
            LoadingHelper.showDrawable(context, viewHolderItem.imageViewFeed, chatModel.img);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView imageViewFeed;
        public TextView textViewName;

        public ViewHolder(View view, Object o) {
            super(view);
            imageViewFeed = view.findViewById(R.id.imageViewFeed);
            textViewName = view.findViewById(R.id.textViewName);
            // Only the image is clickable; the name text has no listener.
            imageViewFeed.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps within 1000 ms of the last accepted one are dropped. With an accepted tap at
            // 5000 ms, a tap at 5600 is ignored, and one at 6100 goes through and becomes the new
            // reference.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            int id = view.getId();

            if (id == R.id.imageViewFeed) {
                OnlineChatFragment fragment = (OnlineChatFragment) itemClickInterface;
                int position = getAdapterPosition();
                // A status of 0 is treated as offline: nothing is stored and a no_internet toast
                // is shown instead.
                if (NetworkUtils.getConnectivityStatus(fragment.mContext) != 0) {
                    // Reads the fragment's list, which is the same object this adapter shows, so
                    // getAdapterPosition picks the tapped entry. FLAG is set to 2 before
                    // ProfileActivity starts.
                    PrefUtils.putString("CITY", fragment.chatModelArrayList.get(position).city);
                    PrefUtils.putString("GIRL_NAME", fragment.chatModelArrayList.get(position).name);
                    PrefUtils.putString("AGE", fragment.chatModelArrayList.get(position).age);
                    PrefUtils.putInt("PROFILE_IMG", fragment.chatModelArrayList.get(position).img);
                    PrefUtils.putInt("FLAG", 2);
                    fragment.startActivity(new Intent(fragment.mContext, ProfileActivity.class));
                } else {
                    Toast.makeText(fragment.mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
