/*
 * Fills player_list rows for a song queue with the title, artist, album and duration read from the
 * HashMap at each position. Each inflated row keeps a PlayerListHolder in its tag, so recycled
 * rows skip the view lookups. Highlighting follows the check state of AndroidActivity.queueList.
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

public final class PlayerListAdapter extends BaseAdapter {
	Context context;
	PlayerListHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
	public PlayerListAdapter(Context context, ArrayList items) {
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
    		convertView = inflater.inflate(R.layout.player_list,parent,false);
    		holder = new PlayerListHolder();
    		holder.title = (TextView)convertView.findViewById(R.id.songTitle);
    		holder.artist = (TextView)convertView.findViewById(R.id.songArtist);
    		holder.album = (TextView)convertView.findViewById(R.id.songAlbum);
    		holder.duration = (TextView)convertView.findViewById(R.id.songDuration);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (PlayerListHolder)convertView.getTag();
    		
    	}
    	// A position at or beyond the list size returns the inflated or recycled row without
    	// binding it.
    	if(position<items.size()){
    		HashMap map = (HashMap)items.get(position);	
    	// The four values must be CharSequences such as Strings, or the casts throw.
    	holder.title.setText((CharSequence)map.get("songTitle"));
    	holder.artist.setText((CharSequence)map.get("songArtist"));
    	holder.album.setText((CharSequence)map.get("songAlbum"));
    	holder.duration.setText((CharSequence)map.get("songDuration"));
    	// The background is written on both branches so a recycled row does not keep an earlier
    	// row's highlight.
    	if(AndroidActivity.queueList.isItemChecked(position))
    		convertView.setBackgroundColor(Color.parseColor("#111111"));
    	else
    		convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
