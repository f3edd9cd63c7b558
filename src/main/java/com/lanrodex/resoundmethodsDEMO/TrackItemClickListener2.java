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
    public final void onItemClick(AdapterView<?> parent, View v, int offset, long id) {
        // offset indexes folderNames, so that list must stay aligned with the folder list's rows.
        this.owner.activity.selectedFolder = (String) this.owner.activity.folderNames.get(offset);
        AndroidActivity.reloadSongList(this.owner.activity);

        AndroidActivity.folderList.setItemChecked(offset, true);
        if (v != null) {
            v.setBackgroundColor(Color.parseColor("#111111"));
            // Only children currently attached to the list are reset.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) != v) {
                    parent.getChildAt(i).setBackgroundColor(0);
                }
            }
        }
        // 0 is View.VISIBLE; an open panel is closed by simulating a tap on the toggle.
        if (this.owner.activity.panel.getVisibility() == 0) {
            this.owner.activity.toggleButton.callOnClick();
        }
    }
}
