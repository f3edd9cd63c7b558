package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

final class ViewToggleListener
implements View.OnClickListener {

	final InitRunnable owner;

	ViewToggleListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		// The checks run in this order: the deck goes to the list, the list goes to the art
		// player, and anything else, including the art player, goes to the deck.
		if (AndroidActivity.isMultiTrackMode) {
			AndroidActivity.isMultiTrackMode = false;
			owner.activity.recentsVisible = true;
			owner.activity.pauseDeckAnimation();
			owner.activity.viewPager.setVisibility(View.GONE);
			owner.activity.deckView.setVisibility(View.GONE);
			owner.activity.playerMinButton2.setVisibility(View.GONE);
			owner.activity.listLayout.setVisibility(View.VISIBLE);
			owner.activity.loadQueue();
			owner.activity.multiButton.setImageResource(R.drawable.btn_list);
			owner.activity.prefsEditor.putInt("currView", 2);
			owner.activity.prefsEditor.commit();
		} else if (owner.activity.recentsVisible) {
			owner.activity.recentsVisible = false;
			owner.activity.useDefaultArt = true;
			owner.activity.listLayout.setVisibility(View.GONE);
			owner.activity.albumArt.setVisibility(View.GONE);
			owner.activity.albumArt.setImageResource(-1);
			owner.activity.albumArt2.setVisibility(View.VISIBLE);
			// playerMinButton2 stays hidden while playerSizeLocked is set, so the player size
			// cannot be toggled from that button.
			if (!owner.activity.playerSizeLocked) {
				owner.activity.playerMinButton2.setVisibility(View.VISIBLE);
			}
			owner.activity.multiButton.setImageResource(R.drawable.btn_art);
			// Song text is centered in the art player and aligned to the start again in the deck
			// view.
			AndroidActivity.songTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
			AndroidActivity.songArtistView.setGravity(Gravity.CENTER_HORIZONTAL);
			AndroidActivity.songAlbumView.setGravity(Gravity.CENTER_HORIZONTAL);
			AndroidActivity.nextSongView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			owner.activity.prefsEditor.putInt("currView", 3);
			owner.activity.prefsEditor.commit();
		} else {
			owner.activity.useDefaultArt = false;
			AndroidActivity.isMultiTrackMode = true;
			owner.activity.albumArt2.setVisibility(View.GONE);
			owner.activity.albumArt2.setImageResource(-1);
			owner.activity.albumArt.setVisibility(View.VISIBLE);
			owner.activity.viewPager.setVisibility(View.VISIBLE);
			owner.activity.deckView.setVisibility(View.VISIBLE);
			// The animation restarts only while something is playing.
			if (AndroidActivity.isAnyPlaying()) {
				owner.activity.startDeckAnimation();
			}
			owner.activity.multiButton.setImageResource(R.drawable.btn_deck);
			AndroidActivity.songTitleView.setGravity(Gravity.START);
			AndroidActivity.songArtistView.setGravity(Gravity.START);
			AndroidActivity.songAlbumView.setGravity(Gravity.START);
			AndroidActivity.nextSongView.setGravity(Gravity.BOTTOM | Gravity.START);
			owner.activity.prefsEditor.putInt("currView", 1);
			owner.activity.prefsEditor.commit();
		}
		// Art reloads only when the queue is not empty and there is a current song. currentSong
		// must hold a Long under "songID" so the URI can be built from albumArtUri.
		if (!owner.activity.queue.isEmpty() && owner.activity.currentSong != null) {
			Uri artUri;
			artUri = ContentUris
					.withAppendedId(owner.activity.albumArtUri, 
							(Long) owner.activity.currentSong.get("songID"));
			// Glide skips both its disk and memory caches, so each switch fetches the art again.
			// The deck uses placeholder adele and the art player uses adele1. The list view loads
			// no art.
			if (AndroidActivity.isMultiTrackMode) {
				Glide.with(owner.activity.getApplicationContext())
				.load(artUri)
				.placeholder(R.drawable.adele)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(owner.activity.albumArt);
			} else if (owner.activity.useDefaultArt) {
				Glide.with(owner.activity.getApplicationContext())
				.load(artUri)
				.placeholder(R.drawable.adele1)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(owner.activity.albumArt2);
			}
		}
	}

}
