package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

/**
 * Confirms multi-select sharing.
 */
final class ShareClickListener implements View.OnClickListener
{
    final AlbumMenuItemClickListener outer;
    
    ShareClickListener(final AlbumMenuItemClickListener outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(final View view) {
        // With nothing selected, only a toast is shown and share mode stays on.
        if (this.outer.parent.outer.activity.shareUris.isEmpty()) {
            AndroidActivity.showToast("select atleast 1 track to share!", null);
        }
        else {
            AndroidActivity.shareFiles(this.outer.parent.outer.activity, this.outer.parent.outer.activity.shareUris);
            this.outer.parent.outer.activity.shareUris = null;
            // A new list replaces the old one instead of clearing it, so the list passed to
            // shareFiles is not emptied afterwards.
            this.outer.parent.outer.activity.shareUris = new ArrayList<>();
            this.outer.parent.outer.activity.tracksShareCancel.callOnClick();
        }
    }
}
