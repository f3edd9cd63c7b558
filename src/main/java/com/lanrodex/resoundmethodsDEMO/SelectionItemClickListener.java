/*
 * Track list click handler during share mode: each tap adds or removes the row's file URI in
 * shareUris and shades the row to match.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.HashMap;

final class SelectionItemClickListener implements AdapterView.OnItemClickListener
{
    final AlbumMenuItemClickListener outer;
    
    SelectionItemClickListener(final AlbumMenuItemClickListener outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final String songPath = (String)((HashMap)this.outer.parent.outer.activity.trackItems.get(position)).get("songPath");
        // In multiple-choice mode ListView flips the row's checked state before calling this
        // listener, so a checked row here has just been selected. Uri.fromFile yields equal URIs
        // for the same path, so removal finds the entry added earlier.
        if (AndroidActivity.tracksList.isItemChecked(position)) {
            this.outer.parent.outer.activity.shareUris.add(Uri.fromFile(new File(songPath)));
            AndroidActivity.tracksList.setItemChecked(position, true);
            view.setBackgroundColor(Color.parseColor("#111111"));
        }
        else {
            this.outer.parent.outer.activity.shareUris.remove(Uri.fromFile(new File(songPath)));
            AndroidActivity.tracksList.setItemChecked(position, false);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
