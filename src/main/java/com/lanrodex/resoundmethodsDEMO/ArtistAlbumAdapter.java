/*
 * Fills artistalbum_item rows from a list of HashMaps, one row per entry, showing album art loaded
 * through Glide, the album title, an optional year and a track count. A recycled row brings back
 * its ArtistAlbumHolder from the view tag, so the child views are looked up only once per inflated
 * row.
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

public final class ArtistAlbumAdapter extends BaseAdapter {
	Context context;
	ArtistAlbumHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	/**
	 * Album art is found under this content URI with the album id appended.
	 */
	final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
	public ArtistAlbumAdapter(Context context, ArrayList items) {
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
    		convertView = inflater.inflate(R.layout.artistalbum_item,parent,false);
    		holder = new ArtistAlbumHolder();
    		holder.albumArt = (ImageView)convertView.findViewById(R.id.art1);
    		holder.albumTitle = (TextView)convertView.findViewById(R.id.text1);
    		holder.albumYear = (TextView)convertView.findViewById(R.id.text2);
    		holder.trackCount = (TextView)convertView.findViewById(R.id.text3);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (ArtistAlbumHolder)convertView.getTag();
    		
    	}
    	if(position<items.size()){
    		HashMap map = (HashMap)items.get(position);	
    		Uri artUri = ContentUris.withAppendedId(albumArtUri, (Long)map.get("albumID"));
    		// Both caches are turned off, so the art is read again from the provider each time a
    		// row binds.
    		Glide.with(context)
    		.load(artUri)
    		.placeholder(R.drawable.adele2)
    		.dontAnimate()
    		.diskCacheStrategy(DiskCacheStrategy.NONE)
    		.skipMemoryCache(true)
    		.into(holder.albumArt);
    	holder.albumTitle.setText((CharSequence)map.get("albumAlbum"));
    	Object albumYear = map.get("albumYear");
    	if(albumYear!=null)
    	holder.albumYear.setText((CharSequence)albumYear);
    	// albumTracks must be an Integer; any count up to 1 takes the singular, so 1 gives 1 track
    	// and 12 gives 12 tracks.
    	int trackCount = (Integer)map.get("albumTracks");
    	if(trackCount>1)
    	holder.trackCount.setText(trackCount+" tracks");
    	else
    		holder.trackCount.setText(trackCount+" track");
    	}
    	return convertView;
    }
   

}
