/*
 * Supplies artist rows to a list view from HashMaps keyed artistID and artistArtist. A row is
 * inflated once, its image and text views are cached in an ArtistViewHolder tag, and those views
 * are rebound on each call. The image is loaded by Glide from the album-art URI with artistID
 * appended, so the value under artistID is used as an album-art id.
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

public final class ArtistListAdapter extends BaseAdapter {
    final Uri albumArtUri;
    Context context;
    ArtistViewHolder holder;
    LayoutInflater inflater;
    ArrayList items;

    public ArtistListAdapter(Context context, ArrayList items) {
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
        if (view == null) {
            view = this.inflater.inflate(R.layout.artist_item, group, false);
            this.holder = new ArtistViewHolder();
            this.holder.art = (ImageView) view.findViewById(R.id.art1);
            this.holder.artistText = (TextView) view.findViewById(R.id.text1);
            view.setTag(this.holder);
        } else {
            this.holder = (ArtistViewHolder) view.getTag();
        }
        // Positions at or beyond the list size leave the row as the recycled view left it.
        if (position < this.items.size()) {
            HashMap map = (HashMap) this.items.get(position);
            Uri albumArt = ContentUris.withAppendedId(this.albumArtUri, (Long) map.get("artistID"));
            // With no disk or memory cache, every bind reloads the image while the placeholder
            // shows.
            Glide.with(this.context).load(albumArt).placeholder(R.drawable.adele3).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.holder.art);
            this.holder.artistText.setText((CharSequence) map.get("artistArtist"));
        }
        return view;
    }
}
