/*
 * Shows each preset name in the list as an eqlv row, reusing recycled rows through an
 * EqPresetHolder kept in their tag. The list referenced by EQ.presetList sets the look of each
 * row: its enabled state sets the label's opacity and its check state sets the row background.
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

public final class EqPresetAdapter extends BaseAdapter {
	Context context;
	EqPresetHolder holder;
	LayoutInflater inflater;
	ArrayList items;
	
	public EqPresetAdapter(Context context, ArrayList items) {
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
        // Returns the stored preset element rather than the position.
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView==null){
    		convertView = inflater.inflate(R.layout.eqlv,parent,false);
    		holder = new EqPresetHolder();
    		holder.label = (TextView)convertView.findViewById(R.id.lvEQtxt);
    		convertView.setTag(holder);	
    	}
    	else{
    		holder = (EqPresetHolder)convertView.getTag();
    		
    	}
    	if(position<items.size()){
    	// Each element must be a CharSequence, such as a String, or the cast throws.
    	holder.label.setText((CharSequence)items.get(position));
    	// dim the labels while the preset list is disabled
    	if(EQ.presetList.isEnabled()==false)
    	holder.label.setAlpha(0.5f);
    	else
    	holder.label.setAlpha(1.0f);
    	// Both branches write the background so recycled rows drop an earlier highlight.
    	if(EQ.presetList.isItemChecked(position))
    		convertView.setBackgroundColor(Color.parseColor("#111111"));
    	else
    		convertView.setBackgroundColor(Color.TRANSPARENT);
    	}
    	return convertView;
    }
   

}
