package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

final class TrackItemClickListener2 implements AdapterView.OnItemClickListener {
    final LayoutSetupRunnable owner;

    TrackItemClickListener2(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes folderNames, so that list must stay aligned with the folder list's rows.
        this.owner.activity.currentFolder = (String) this.owner.activity.folderNames.get(position);
        AndroidActivity.loadFolderTracks(this.owner.activity);

        AndroidActivity.folderList.setItemChecked(position, true);
        if (v != null) {
            v.setBackgroundColor(Color.parseColor("#111111"));
            // Only children currently attached to the list are reset.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) != v) {
                    parent.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
        // Open share mode is cancelled by simulating a tap on its cancel button.
        if (this.owner.activity.foldersShare.getVisibility() == View.VISIBLE) {
            this.owner.activity.foldersShareCancel.callOnClick();
        }
    }
}
