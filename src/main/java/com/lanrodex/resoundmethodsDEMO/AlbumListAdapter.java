/*
 * Supplies album rows to a list view from a list of HashMaps, one per album, read through the keys
 * albumID, albumArtist and albumAlbum. getView inflates a row only when no recycled view is given
 * and caches its three child views in an AlbumViewHolder stored as the row's tag, so recycled rows
 * skip the lookups. Each bound row asks Glide to load art for its albumID from the media store's
 * album-art URI.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.content.Context;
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

public final class AlbumListAdapter extends BaseAdapter {
    final Uri albumArtUri;
    Context context;
    AlbumViewHolder holder;
    LayoutInflater inflater;
    ArrayList items;

    public AlbumListAdapter(Context context, ArrayList items) {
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
        // Returns the position rather than the row's map, so callers that need the data must index
        // items directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.album_item, group, false);
            this.holder = new AlbumViewHolder();
            this.holder.art = (ImageView) view.findViewById(R.id.art1);
            this.holder.artistText = (TextView) view.findViewById(R.id.text2);
            this.holder.albumText = (TextView) view.findViewById(R.id.text1);
            view.setTag(this.holder);
        } else {
            this.holder = (AlbumViewHolder) view.getTag();
        }
        // A position at or past items.size() leaves the row unbound, so it shows whatever the
        // recycled view last held.
        if (position < this.items.size()) {
            HashMap map = (HashMap) this.items.get(position);
            // albumID must be a non-null Long, because the cast unboxes it into the appended id.
            Uri albumArt = ContentUris.withAppendedId(this.albumArtUri, (Long) map.get("albumID"));
            // Disk and memory caching are both off, so art is read again on every bind, and the
            // placeholder shows until the load completes.
            Glide.with(this.context).load(albumArt).placeholder(R.drawable.adele2).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.holder.art);
            this.holder.artistText.setText((CharSequence) map.get("albumArtist"));
            this.holder.albumText.setText((CharSequence) map.get("albumAlbum"));
        }
        return view;
    }
}
