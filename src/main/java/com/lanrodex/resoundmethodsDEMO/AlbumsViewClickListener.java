package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

/**
 * Leaves the album detail level for the album root. Outside the detail state, only
 * disableListClicks runs.
 */
final class AlbumsViewClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    AlbumsViewClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        if (holder.activity.albumsState == holder.activity.albumsStateDetail) {
            // Empty search text brings back the hint and its icon. Otherwise the field and its
            // clear button return with the typed text kept.
            if (holder.activity.albumSearchField.getText().length() == 0) {
                holder.activity.albumSearchHint.setVisibility(View.VISIBLE);
                holder.activity.albumSearchHintIcon.setVisibility(View.VISIBLE);
            } else {
                holder.activity.albumSearchField.setVisibility(View.VISIBLE);
                holder.activity.albumSearchClear.setVisibility(View.VISIBLE);
            }
            holder.activity.albumDetailPanel.setVisibility(View.GONE);
            holder.activity.albumDetailFooter.setVisibility(View.GONE);
            AndroidActivity.albumsList.setVisibility(View.GONE);
            holder.activity.albumsFilterBar.setVisibility(View.GONE);
            holder.activity.albumDetailHeader.setVisibility(View.GONE);
            holder.activity.albumDetailActions.setVisibility(View.GONE);
            holder.activity.albumsPanel.setVisibility(View.VISIBLE);
            holder.activity.albumsHeader.setVisibility(View.VISIBLE);
            holder.activity.albumsTitleOne.setVisibility(View.GONE);
            holder.activity.albumsTitleTwo.setVisibility(View.GONE);
            holder.activity.albumsTabOne.setVisibility(View.VISIBLE);
            holder.activity.albumsTabTwo.setVisibility(View.VISIBLE);
            holder.activity.albumsSubtitle.setVisibility(View.GONE);
            holder.activity.albumsSubtitleText.setVisibility(View.GONE);
            holder.activity.albumsSubtitleIcon.setVisibility(View.GONE);
            holder.activity.albumsSubtitleText.setText(null);
            // Fresh empty lists replace the detail contents, so the root level starts with nothing
            // left from the album.
            holder.activity.displayedTracks = null;
            holder.activity.displayedTracks = new ArrayList<>();
            holder.activity.visibleItems = null;
            holder.activity.visibleItems = new ArrayList<>();
            holder.activity.albumArtView.setImageBitmap(null);
            // The state must return to root here, or the albums toggle would act on the now hidden
            // detail views.
            holder.activity.albumsState = holder.activity.albumsStateRoot;

            // Free the navigation slot held by the album detail level
            if (holder.activity.playerOrder[0] == 1) {
                holder.activity.playerOrder[0] = -1;
            } else if (holder.activity.playerOrder[1] == 1) {
                holder.activity.playerOrder[1] = -1;
            } else if (holder.activity.playerOrder[2] == 1) {
                holder.activity.playerOrder[2] = -1;
            } else {
                // If none of slots 0 to 2 holds 1, slot 3 is cleared whatever value it holds.
                holder.activity.playerOrder[3] = -1;
            }
        }
        holder.activity.disableListClicks();
    }
}
