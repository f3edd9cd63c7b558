/*
 * Supplies track rows to a list view from HashMaps keyed songID, songTitle, songArtist, songAlbum
 * and songDuration. A row is inflated once and its five child views are cached in a
 * TrackViewHolder set as the tag, and later calls rebind those views. Each bind loads art through
 * Glide from the album-art URI with songID appended, and paints the row dark when the static
 * AndroidActivity.tracksList has that position checked, so items and that list must share
 * positions.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrackListAdapter extends BaseAdapter {
    final Uri albumArtUri;
    Context context;
    TrackViewHolder holder;
    LayoutInflater inflater;
    ArrayList items;

    public TrackListAdapter(Context context, ArrayList items) {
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
        // Returns the position, not the row's map, and getItemId also uses the position as the id,
        // so ids follow order rather than content.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group) {
        // Every row this adapter hands out carries a TrackViewHolder tag, which the else branch
        // relies on when it casts.
        if (view == null) {
            view = this.inflater.inflate(R.layout.track_item, group, false);
            this.holder = new TrackViewHolder();
            this.holder.art = (ImageView) view.findViewById(R.id.songArt);
            this.holder.titleText = (TextView) view.findViewById(R.id.songTitle);
            this.holder.artistText = (TextView) view.findViewById(R.id.songArtist);
            this.holder.albumText = (TextView) view.findViewById(R.id.songAlbum);
            this.holder.durationText = (TextView) view.findViewById(R.id.songDuration);
            view.setTag(this.holder);
        } else {
            this.holder = (TrackViewHolder) view.getTag();
        }
        if (position < this.items.size()) {
            HashMap map = (HashMap) this.items.get(position);
            Uri albumArt = ContentUris.withAppendedId(this.albumArtUri, (Long) map.get("songID"));
            Glide.with(this.context).load(albumArt).placeholder(R.drawable.adele).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.holder.art);
            this.holder.titleText.setText((CharSequence) map.get("songTitle"));
            this.holder.artistText.setText((CharSequence) map.get("songArtist"));
            this.holder.albumText.setText((CharSequence) map.get("songAlbum"));
            this.holder.durationText.setText((CharSequence) map.get("songDuration"));
            // Both branches set a background, clearing any highlight a recycled row may carry.
            if (AndroidActivity.tracksList.isItemChecked(position)) {
                view.setBackgroundColor(Color.parseColor("#111111"));
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return view;
    }
}
