/*
 * Handles the queue row menu for the queue entry at position. Play and share go through queueList
 * and shareFile. Add to playlist leaves the current screen and posts AddToPlaylistRunnable. Delete
 * removes the entry while keeping queueIndex on a track, then calls shuffleQueue.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.HashMap;

final class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    final SongItemLongClickListener parent;
    private final int position;
    
    SongMenuItemClickListener(final SongItemLongClickListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.play: {
                // A simulated tap on the row runs SongItemClickListener, so play follows the same
                // checks as a real tap.
                AndroidActivity.queueList.performItemClick(null, this.position, -1L);
                break;
            }
            case R.id.share: {
                AndroidActivity.shareFile(this.parent.outer.activity, (String)((HashMap)this.parent.outer.activity.queue.get(this.position)).get("songPath"));
                break;
            }
            case R.id.addPlaylist: {
                this.parent.outer.activity.onBackPressed();
                // The entry is read when the runnable runs 100 ms after the back press, not now,
                // so it reads whatever sits at position then.
                this.parent.outer.activity.mainHandler.postDelayed(new AddToPlaylistRunnable(this, this.position), 100L);
                break;
            }
            case R.id.deleteQ: {
                // queueList is read before loadQueue, so its count is the queue size before this
                // delete; removing the only entry goes through the shuffle clear label instead.
                if (AndroidActivity.queueList.getCount() == 1) {
                    this.parent.outer.activity.shuffleClearLabel.callOnClick();
                }
                else if (this.position == this.parent.outer.activity.queueIndex) {
                    // Deleting the current last entry moves queueIndex back one: with 5 entries
                    // and index 4 it becomes 3. Deleting a current entry elsewhere keeps the
                    // index, which then points to the following track.
                    if (this.position == AndroidActivity.queueList.getCount() - 1) {
                        --this.parent.outer.activity.queueIndex;
                    }
                    this.parent.outer.activity.queue.remove(this.position);
                    if (AndroidActivity.isAnyPlaying()) {
                        this.parent.outer.activity.playOrPauseAt(this.parent.outer.activity.queueIndex);
                    }
                    else {
                        AndroidActivity.showTrackFromMain(this.parent.outer.activity, this.parent.outer.activity.queueIndex);
                    }
                    this.parent.outer.activity.loadQueue();
                }
                else {
                    // An earlier entry shifts the current one down: index 3 with entry 1 deleted
                    // becomes 2, still the same song.
                    if (this.position < this.parent.outer.activity.queueIndex) {
                        --this.parent.outer.activity.queueIndex;
                    }
                    this.parent.outer.activity.queue.remove(this.position);
                    this.parent.outer.activity.loadQueue();
                    // The next-song label shows the entry after the current one as artist - title,
                    // or stays empty when the current one is last.
                    if (this.parent.outer.activity.queueIndex < this.parent.outer.activity.queue.size() - 1) {
                        final Object tempTitle = ((HashMap)this.parent.outer.activity.queue.get(this.parent.outer.activity.queueIndex + 1)).get("songTitle");
                        final Object tempArtist = ((HashMap)this.parent.outer.activity.queue.get(this.parent.outer.activity.queueIndex + 1)).get("songArtist");
                        AndroidActivity.nextSongView.setText(tempArtist + " - " + tempTitle);
                    }
                    else {
                        AndroidActivity.nextSongView.setText("");
                    }
                }
                this.parent.outer.activity.shuffleQueue();
                break;
            }
            case R.id.albumArt: {
                AndroidActivity.showSongInfo(this.parent.outer.activity, this.parent.outer.activity.queue, this.position);
                break;
            }
        }
        return true;
    }
}
