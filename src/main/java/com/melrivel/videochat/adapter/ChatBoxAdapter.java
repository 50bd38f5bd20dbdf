package com.melrivel.videochat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.modeldata.ChatData;

import java.util.List;

public class ChatBoxAdapter extends ArrayAdapter<ChatData> {
    public ChatBoxAdapter(Context context, List<ChatData> objects) {
        super(context, R.layout.sender_message, objects);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, which is 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // mine alone gives 0, other alone gives 3, and both together give 2. Neither, or a
        // null item, gives 1.
        ChatData c = getItem(position);
        if (c != null && c.mine && !c.other) {
            return 0; // sent my msg
        } else if (c != null && (c.mine || c.other))
            return c.mine ? 2 : 3;
        else {
            return 1;// received msg
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final int type = getItemViewType(position);

        // Every type ignores convertView and inflates a fresh layout on every call: my messages
        // (types 0 and 2) get the sender layout, the others the receiver layout.
        if (type == 0 || type == 2) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.sender_message, parent, false);
            TextView text = convertView.findViewById(R.id.text);
            text.setText(getItem(position).text);
        } else {

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.receiver_msg, parent, false);
            TextView text = convertView.findViewById(R.id.text);
            text.setText(getItem(position).text);
        }

        // Setting a listener makes the bubble clickable, so taps on it are consumed here and do
        // nothing.
        convertView.findViewById(R.id.chatMessageView).setOnClickListener(new NoOpClickListener());

        return convertView;
    }

    public static class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }
}
