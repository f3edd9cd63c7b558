/*
 * Shows each folder entry of the list as a CharSequence label in a folders_item row, reusing rows
 * through a FolderHolder kept in the view tag. Only the row at the checked position of
 * AndroidActivity.folderList gets the highlight background; every other row is cleared to
 * transparent.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class FolderAdapter extends BaseAdapter {
	Context context;
	FolderHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	
	public FolderAdapter(Context context, ArrayList items) {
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
        // Returns the position, not the folder label at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView==null){
    		convertView = inflater.inflate(R.layout.folders_item,parent,false);
    		holder = new FolderHolder();
    		holder.label = (TextView)convertView.findViewById(R.id.text1);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (FolderHolder)convertView.getTag();
    		
    	}
    	if(position<items.size()){
    	holder.label.setText((CharSequence)items.get(position));
    	// getCheckedItemPosition gives a single position, so at most one folder row is highlighted
    	// at a time; when nothing is checked, no row position matches it.
    	if(position==AndroidActivity.folderList.getCheckedItemPosition())
    		convertView.setBackgroundColor(Color.parseColor("#111111"));
    	else
    		convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
