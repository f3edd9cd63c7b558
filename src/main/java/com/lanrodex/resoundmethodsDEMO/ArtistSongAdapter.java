/*
 * Fills artistsongs_item rows with a song's title, number and duration taken from the HashMap at
 * each position, reusing recycled rows through the ArtistSongHolder kept in their tag. Row
 * highlighting follows the check state of the list held in AndroidActivity.artistAlbumsList, so
 * that field must be set before any row binds.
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

public final class ArtistSongAdapter extends BaseAdapter {
	Context context;
	ArtistSongHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
	public ArtistSongAdapter(Context context, ArrayList items) {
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
    		convertView = inflater.inflate(R.layout.artistsongs_item,parent,false);
    		holder = new ArtistSongHolder();
    		holder.title = (TextView)convertView.findViewById(R.id.songTitle);
    		holder.number = (TextView)convertView.findViewById(R.id.songNo);
    		holder.duration = (TextView)convertView.findViewById(R.id.songDuration);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (ArtistSongHolder)convertView.getTag();
    		
    	}
    	// Positions at or past the list size return the view as it came, inflated or recycled,
    	// without binding.
    	if(position<items.size()){
    		HashMap map = (HashMap)items.get(position);	
    	holder.title.setText((CharSequence)map.get("songTitle"));
    	holder.number.setText((CharSequence)map.get("songNo"));
    	holder.duration.setText((CharSequence)map.get("songDuration"));
    	// The background is set on both branches because a recycled row may still carry the
    	// highlight of its previous position.
    	if(AndroidActivity.artistAlbumsList.isItemChecked(position))
    		convertView.setBackgroundColor(Color.parseColor("#111111"));
    	else
    		convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
