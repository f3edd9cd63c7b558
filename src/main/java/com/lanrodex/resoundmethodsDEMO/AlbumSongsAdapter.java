/*
 * Supplies an album's songs to a list view from HashMaps keyed songTitle, songNo and songDuration,
 * with each value cast to CharSequence. A row is inflated once and its text views are cached in an
 * AlbumSongViewHolder tag. Each bind also reads the checked state of the static
 * AndroidActivity.albumsList at the same position to paint the row dark or transparent, so that
 * list and this adapter must share positions.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class AlbumSongsAdapter extends BaseAdapter {
    final Uri albumArtUri;
    Context context;
    AlbumSongViewHolder holder;
    LayoutInflater inflater;
    ArrayList items;

    public AlbumSongsAdapter(Context context, ArrayList items) {
        this.albumArtUri = Uri.parse("content://media/external/audio/albumart");
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group) {
        // A null view means there is no row to recycle; otherwise the holder set as the tag here
        // is read back.
        if (view == null) {
            view = this.inflater.inflate(R.layout.albumsongs_item, group, false);
            this.holder = new AlbumSongViewHolder();
            this.holder.titleText = (TextView) view.findViewById(R.id.songTitle);
            this.holder.numberText = (TextView) view.findViewById(R.id.songNo);
            this.holder.durationText = (TextView) view.findViewById(R.id.songDuration);
            view.setTag(this.holder);
        } else {
            this.holder = (AlbumSongViewHolder) view.getTag();
        }
        if (position < this.items.size()) {
            HashMap map = (HashMap) this.items.get(position);
            this.holder.titleText.setText((CharSequence) map.get("songTitle"));
            // songNo is cast to CharSequence, so it must be stored as text; a boxed number here
            // would throw ClassCastException.
            this.holder.numberText.setText((CharSequence) map.get("songNo"));
            this.holder.durationText.setText((CharSequence) map.get("songDuration"));
            // Both branches set a background, so a recycled row never keeps the previous row's
            // highlight.
            if (AndroidActivity.albumsList.isItemChecked(position)) {
                view.setBackgroundColor(Color.parseColor("#111111"));
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return view;
    }
}
