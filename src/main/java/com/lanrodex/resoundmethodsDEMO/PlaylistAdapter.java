/*
 * Fills playlist_item rows for the tracks of a playlist with the title, artist, album and duration
 * from the HashMap at each position, plus art loaded through Glide. Rows are reused through the
 * PlaylistHolder kept in the view tag, and highlighting follows the check state of
 * AndroidActivity.playlistTracksList.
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

public final class PlaylistAdapter extends BaseAdapter {
	Context context;
	PlaylistHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	/**
	 * The row's songID is appended to this URI to locate its art.
	 */
	final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
	public PlaylistAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
    
    @Override
    public final int getCount() {
        return items.size();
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
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView==null){
    		convertView = inflater.inflate(R.layout.playlist_item,parent,false);
    		holder = new PlaylistHolder();
    		holder.title = (TextView)convertView.findViewById(R.id.songTitle);
    		holder.artist = (TextView)convertView.findViewById(R.id.songArtist);
    		holder.album = (TextView)convertView.findViewById(R.id.songAlbum);
    		holder.duration = (TextView)convertView.findViewById(R.id.songDuration);
    		holder.art = (ImageView)convertView.findViewById(R.id.songArt);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (PlaylistHolder)convertView.getTag();
    		
    	}
    	if(position<items.size()){
    		HashMap map = (HashMap)items.get(position);	
    	// Text values must be CharSequences; other types make the casts throw.
    	holder.title.setText((CharSequence)map.get("songTitle"));
    	holder.artist.setText((CharSequence)map.get("songArtist"));
    	holder.album.setText((CharSequence)map.get("songAlbum"));
    	holder.duration.setText((CharSequence)map.get("songDuration"));
    	
		Uri artUri = ContentUris.withAppendedId(albumArtUri, (Long)map.get("songID"));
		// With no memory or disk caching, the art is read afresh on every bind; Glide cancels any
		// load still pending on the recycled ImageView.
		Glide.with(context)
		.load(artUri)
		.placeholder(R.drawable.adele)
		.dontAnimate()
		.diskCacheStrategy(DiskCacheStrategy.NONE)
		.skipMemoryCache(true)
		.into(holder.art);
    	
    	
    	// Both branches write the background, so recycled rows shed a stale highlight.
    	if(AndroidActivity.playlistTracksList.isItemChecked(position))
    		convertView.setBackgroundColor(Color.parseColor("#111111"));
    	else
    		convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
