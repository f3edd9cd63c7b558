/*
 * Fills recentadded_item rows with a song's title and artist and art loaded through Glide, all
 * taken from the HashMap at each position. Recycled rows return their RecentAddedHolder from the
 * view tag, so child views are looked up once per inflated row. The highlight follows the check
 * state of AndroidActivity.recentArtistsGrid.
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

public final class RecentAddedAdapter extends BaseAdapter {
	Context context;
	RecentAddedHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	/**
	 * The row's songID is appended to this URI to locate its art.
	 */
	final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
	public RecentAddedAdapter(Context context, ArrayList items) {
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
    		convertView = inflater.inflate(R.layout.recentadded_item,parent,false);
    		holder = new RecentAddedHolder();
    		holder.title = (TextView)convertView.findViewById(R.id.text1);
    		holder.artist = (TextView)convertView.findViewById(R.id.text2);
    		holder.art = (ImageView)convertView.findViewById(R.id.art1);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (RecentAddedHolder)convertView.getTag();
    		
    	}
    	// Positions at or past the list size return the row as it came, inflated or recycled,
    	// without binding.
    	if(position<items.size()){
    		HashMap map = (HashMap)items.get(position);	
    		holder.title.setText((CharSequence)map.get("songTitle"));
        	holder.artist.setText((CharSequence)map.get("songArtist"));
    		Uri artUri = ContentUris.withAppendedId(albumArtUri, (Long)map.get("songID"));
    		// Caching is off in memory and on disk, so the art is read again on every bind.
    		Glide.with(context)
    		.load(artUri)
    		.placeholder(R.drawable.adele)
    		.dontAnimate()
    		.diskCacheStrategy(DiskCacheStrategy.NONE)
    		.skipMemoryCache(true)
    		.into(holder.art);  
    		
    		// Both branches set the background, so a recycled row drops any earlier highlight.
    		if(AndroidActivity.recentArtistsGrid.isItemChecked(position))
        	    convertView.setBackgroundColor(Color.parseColor("#111111"));
    		else
    			convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
