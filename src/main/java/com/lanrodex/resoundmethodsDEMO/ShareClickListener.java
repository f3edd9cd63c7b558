package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

/**
 * Confirms multi-select sharing.
 */
final class ShareClickListener implements View.OnClickListener
{
    final AlbumMenuItemClickListener outer;
    
    ShareClickListener(final AlbumMenuItemClickListener this$0) {
        this.outer = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        // With nothing selected, only a toast is shown and share mode stays on.
        if (this.outer.parent.outer.activity.selectedShareUris.isEmpty()) {
            AndroidActivity.showToast("select atleast 1 track to share!", null);
        }
        else {
            this.outer.parent.outer.activity.multiShare(this.outer.parent.outer.activity.selectedShareUris);
            this.outer.parent.outer.activity.selectedShareUris = null;
            // A new list replaces the old one instead of clearing it, so the list passed to
            // multiShare is not emptied afterwards.
            this.outer.parent.outer.activity.selectedShareUris = new ArrayList<>();
            this.outer.parent.outer.activity.shareCancelButton.callOnClick();
        }
    }
}
