/*
 * Builds a fixed list of twelve ChatModel profiles, shuffles it and shows it in a two-column grid
 * through ChatListAdapter, passing itself as the click listener. The adapter's click handler casts
 * that listener back to this fragment and reads mContext and chatModelArrayList. Both must
 * therefore stay set, and the list must be the same one the adapter holds.
 */
package com.melrivel.videochat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.adapter.ChatListAdapter;
import com.melrivel.videochat.modeldata.ChatModel;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ItemClickListener;

public class OnlineChatFragment extends Fragment implements ItemClickListener {
    public RecyclerView recyclerView;
    /**
     * Lives as long as the fragment, outliving its view, and is shared by reference with the
     * adapter.
     */
    public ArrayList<ChatModel> chatModelArrayList = new ArrayList<>();
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for ChatListAdapter's click handler, which uses it for the connectivity check,
        // toasts and the ProfileActivity intent.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);

        // Any exception during setup is only logged, which can leave the grid without an adapter.
        try {

            // Clearing first keeps entries from piling up when the view is created again while the
            // fragment instance, and so this list, is kept.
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

            GridLayoutManager layout = new GridLayoutManager(getActivity(),2);
            recyclerView.setLayoutManager(layout);
            // Shuffled before the adapter is made, so each new view shows the profiles in a fresh
            // random order.
            Collections.shuffle(chatModelArrayList);
            ChatListAdapter chatListAdapter = new ChatListAdapter(chatModelArrayList, getActivity(),this);
            recyclerView.setAdapter(chatListAdapter);
            recyclerView.setHasFixedSize(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
