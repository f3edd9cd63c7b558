/*
 * Share button for multi-select share mode. With no URIs collected it only shows a message.
 * Otherwise it shares them all, empties the list and clicks foldersShareCancel, which runs
 * CancelShareClickListener to leave share mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

final class ShareSelectedClickListener implements View.OnClickListener {
    final TrackMenuItemClickListener parent;

    ShareSelectedClickListener(TrackMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        if (parent.parent.owner.activity.shareUris.isEmpty()) {
            AndroidActivity.showToast("select atleast 1 track to share!", null);
        } else {
            AndroidActivity.shareFiles(parent.parent.owner.activity, parent.parent.owner.activity.shareUris);
            // clear shareUris in the activity
            parent.parent.owner.activity.shareUris = null;
            parent.parent.owner.activity.shareUris = new ArrayList<>();
            parent.parent.owner.activity.foldersShareCancel.callOnClick();
        }

    }
}
