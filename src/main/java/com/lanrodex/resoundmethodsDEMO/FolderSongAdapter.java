/*
 * Fills folders_item2 rows for the songs of a folder. Glide loads the art, and the title, artist,
 * album and duration come from the HashMap at each position. Recycled rows bring back their
 * FolderSongHolder from the view tag, and the highlight mirrors the check state of
 * AndroidActivity.folderTracksList.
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

public final class FolderSongAdapter extends BaseAdapter {
	Context context;
	FolderSongHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	/**
	 * Art is requested from this content URI with the row's songID appended as the id.
	 */
	final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
	public FolderSongAdapter(Context context, ArrayList items) {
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
    		convertView = inflater.inflate(R.layout.folders_item2,parent,false);
    		holder = new FolderSongHolder();
    		holder.art = (ImageView)convertView.findViewById(R.id.songArt);
    		holder.title = (TextView)convertView.findViewById(R.id.songTitle);
    		holder.artist = (TextView)convertView.findViewById(R.id.songArtist);
    		holder.album = (TextView)convertView.findViewById(R.id.songAlbum);
    		holder.duration = (TextView)convertView.findViewById(R.id.songDuration);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (FolderSongHolder)convertView.getTag();
    		
    	}
    	if(position<items.size()){
    		HashMap map = (HashMap)items.get(position);	
		Uri artUri = ContentUris.withAppendedId(albumArtUri, (Long)map.get("songID"));
		// Caching is off in memory and on disk, so each bind reads the image again; Glide drops
		// any earlier load still queued for the recycled ImageView.
		Glide.with(context)
		.load(artUri)
		.placeholder(R.drawable.adele)
		.dontAnimate()
		.diskCacheStrategy(DiskCacheStrategy.NONE)
		.skipMemoryCache(true)
		.into(holder.art);
    	// Each of these values must be a CharSequence; the casts throw on any other type.
    	holder.title.setText((CharSequence)((HashMap)items.get(position)).get("songTitle"));
    	holder.artist.setText((CharSequence)((HashMap)items.get(position)).get("songArtist"));
    	holder.album.setText((CharSequence)((HashMap)items.get(position)).get("songAlbum"));
    	holder.duration.setText((CharSequence)((HashMap)items.get(position)).get("songDuration"));
    	// Both branches set the background, so a recycled row loses a stale highlight.
    	if(AndroidActivity.folderTracksList.isItemChecked(position))
    		convertView.setBackgroundColor(Color.parseColor("#111111"));
    	else
    		convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
