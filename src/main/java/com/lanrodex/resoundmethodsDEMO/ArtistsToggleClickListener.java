package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Hides or shows the panel of the current artists level (root, albums or tracks) and stores the
 * result under artistsMin, which is true when hidden.
 */
final class ArtistsToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    ArtistsToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The three checks are independent ifs. Only the block whose state value equals
        // artistsState changes anything, provided the three state values differ.
        if (holder.activity.artistsState == holder.activity.artistsStateRoot) {
            if (holder.activity.artistsPanel.getVisibility() == View.VISIBLE) {
                holder.activity.artistsPanel.setVisibility(View.GONE);
                holder.activity.artistsFooterView.setVisibility(View.GONE);
                holder.activity.artistsToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("artistsMin", true);
            } else {
                holder.activity.artistsPanel.setVisibility(View.VISIBLE);
                holder.activity.artistsFooterView.setVisibility(View.VISIBLE);
                holder.activity.artistsToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("artistsMin", false);
            }
        }
        if (holder.activity.artistsState == holder.activity.artistsStateAlbums) {
            if (holder.activity.artistAlbumsView.getVisibility() == View.VISIBLE) {
                holder.activity.artistAlbumsView.setVisibility(View.GONE);
                holder.activity.artistsFooterView.setVisibility(View.GONE);
                holder.activity.artistsToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("artistsMin", true);
            } else {
                holder.activity.artistAlbumsView.setVisibility(View.VISIBLE);
                holder.activity.artistsFooterView.setVisibility(View.VISIBLE);
                holder.activity.artistsToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("artistsMin", false);
            }
        }
        // Besides the shared artists footer, the tracks level also hides and shows its own footer.
        if (holder.activity.artistsState == holder.activity.artistsStateTracks) {
            if (holder.activity.artistTracksPanel.getVisibility() == View.VISIBLE) {
                holder.activity.artistTracksPanel.setVisibility(View.GONE);
                holder.activity.artistTracksFooter.setVisibility(View.GONE);
                holder.activity.artistsFooterView.setVisibility(View.GONE);
                holder.activity.artistsToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("artistsMin", true);
            } else {
                holder.activity.artistTracksPanel.setVisibility(View.VISIBLE);
                holder.activity.artistTracksFooter.setVisibility(View.VISIBLE);
                holder.activity.artistsFooterView.setVisibility(View.VISIBLE);
                holder.activity.artistsToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("artistsMin", false);
            }
        }
        // commit() runs even when no state matched. In that case the editor holds no change.
        holder.activity.prefsEditor.commit();
    }
}
