/*
 * Robolectric tests drive AndroidActivity's playlist panel and its lists by invoking item-click
 * and long-click listeners and menu listeners directly. After most of these actions they idle 200
 * ms so posted work finishes before the asserts. Playlists get tracks through a selection: rows
 * are picked from the tracks list's menu, then addTracks2 is pressed with the playlist open.
 * Sharing is checked through the next started Intent, by its action and its EXTRA_STREAM file URIs
 * built from each item's songPath. Each test sets the field a from App.launch before calling the
 * instance helpers that use it.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playlists (create, rename, delete, add, remove, play, shuffle) and sharing from the lists. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistShareTest {
    /**
     * The activity under test, set at the start of each test.
     */
    private AndroidActivity a;

    private static View row(AbsListView list, int pos) {
        // A fresh row view from the adapter, not the one on screen, so reads reflect the adapter's
        // current data.
        return list.getAdapter().getView(pos, null, list);
    }

    private static void tap(AbsListView list, int pos) {
        list.performItemClick(row(list, pos), pos, list.getAdapter().getItemId(pos));
        // 200 ms lets delayed handlers that the tap posts run before the caller asserts.
        App.idle(200);
    }

    /** Long-presses a row and picks an item of the menu it opens. */
    private static void menu(AbsListView list, int pos, int item) {
        // The position doubles as the id; the listener is expected to open a PopupMenu, which pick
        // then finds.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, pos), pos, pos);
        pick(item);
    }

    /** Picks an item of the menu open last. */
    private static void pick(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is found by id and its click listener is called directly, as a tap on that menu
        // entry would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        App.idle(200);
    }

    private static String text(AbsListView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    private static String title(ArrayList items, int pos) {
        // List items are HashMaps keyed by "songTitle" and "songPath".
        return (String) ((HashMap) items.get(pos)).get("songTitle");
    }

    private static Uri file(ArrayList items, int pos) {
        return Uri.fromFile(new File((String) ((HashMap) items.get(pos)).get("songPath")));
    }

    private static String toast() {
        // The message label the app's own toast fills, so this reads the latest message.
        return AndroidActivity.messageTitle.getText().toString();
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static boolean playing() {
        // Checks the shadow player states rather than isPlaying.
        return shadowOf(AndroidActivity.playerOne).getState() == ShadowMediaPlayer.State.STARTED
                || shadowOf(AndroidActivity.playerTwo).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private void create(String name) {
        // Opens the name form, types the name and confirms; an empty name is refused (see
        // emptyNamesAre...).
        a.addPlaylist.performClick();
        a.playlistEdit.setText(name);
        a.addPlaylist2.performClick();
        App.idle(200);
    }

    /** Picks tracks into the selection from the tracks list's menu, opens playlist 0, adds them. */
    private void fill(int... tracks) {
        // Each pick adds one track to the pending selection; the playlist at index 0 must already
        // exist.
        for (int t : tracks) menu(AndroidActivity.tracksList, t, R.id.addPlaylist);
        tap(a.playlistsList, 0);
        a.addTracks2.performClick();
        App.idle(200);
    }

    /** The back key on the library screen (a first back closes the player where it shows). */
    private void back() {
        // With the player showing, the first back only closes it, so a second back is needed to
        // act on the list.
        if (a.playerLayout.getVisibility() == View.VISIBLE) a.onBackPressed();
        a.onBackPressed();
        App.idle(200);
    }

    @Test
    public void aPlaylistIsCreatedRenamedAndDeleted() {
        a = App.launch();
        assertEquals(0, a.playlistsList.getCount());
        create("Road trip");
        assertEquals(1, a.playlistsList.getCount());
        assertEquals("Road trip", text(a.playlistsList, 0, R.id.text1));
        menu(a.playlistsList, 0, R.id.renamePlaylist);
        // The rename form starts with the current name filled in.
        assertEquals("Road trip", a.playlistEdit.getText().toString());
        a.playlistEdit.setText("Drive");
        a.renamePlaylist2.performClick();
        App.idle(200);
        assertEquals("Drive", text(a.playlistsList, 0, R.id.text1));
        menu(a.playlistsList, 0, R.id.deletePlaylist);
        assertEquals(0, a.playlistsList.getCount());
    }

    @Test
    public void selectedTracksAreAddedAndOneIsRemoved() {
        a = App.launch();
        create("Mix");
        fill(0, 1);
        // Two picks give the plural message; one pick (cancelDropsTheSelection) gives "1 track
        // added".
        assertEquals("2 tracks added", toast());
        assertEquals("2 tracks", a.playlistText3.getText().toString());
        assertEquals(title(a.trackItems, 1), text(AndroidActivity.playlistTracksList, 1, R.id.songTitle));
        menu(AndroidActivity.playlistTracksList, 0, R.id.delete);
        assertEquals("1 track", a.playlistText3.getText().toString());
        // Removing row 0 moves the second track up to row 0.
        assertEquals(title(a.trackItems, 1), text(AndroidActivity.playlistTracksList, 0, R.id.songTitle));
    }

    @Test
    public void anOpenPlaylistPlaysAndShuffles() {
        a = App.launch();
        create("Mix");
        fill(0, 1, 2);
        tap(AndroidActivity.tracksList, 5);
        tap(AndroidActivity.playlistTracksList, 1);
        // Playing playlist row 1 plays the selection's second track, and the next-song label names
        // the third.
        assertEquals(title(a.trackItems, 1), AndroidActivity.songTitleView.getText().toString());
        assertTrue(playing());
        assertTrue(AndroidActivity.nextSongView.getText().toString().endsWith(title(a.trackItems, 2)));
        a.playlistShuffle.performClick();
        App.idle(200);
        assertTrue(a.shuffleOn);
        assertEquals(R.drawable.img_shuffle1, icon(a.shuffleButton));
        // Shuffle picks at random, so any of the three playlist tracks can be playing.
        assertTrue(Arrays.asList(title(a.trackItems, 0), title(a.trackItems, 1), title(a.trackItems, 2))
                .contains(AndroidActivity.songTitleView.getText().toString()));
        // In shuffle mode 3 (lists only) the playlist's shuffle moves on to mode 4 and saves it.
        a.shuffleButton.performClick();
        a.shuffleButton.performClick();
        a.playlistShuffle.performClick();
        assertEquals(R.drawable.img_shuffle4, icon(a.shuffleButton));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(a).getInt("currShuffle1", 0));
    }

    /** Each list that offers sharing: its list view, its rows' tracks, share, cancel, header. */
    private List<Object[]> shareLists() {
        // Opening an album, an artist and one of its albums fills those detail lists before their
        // rows are used.
        tap(a.albumsGrid, 1);
        tap(a.artistsGrid, 1);
        tap(a.artistAlbumsGrid, 0);
        // Entry layout: list view, item list, share button, cancel button, header label.
        return Arrays.asList(
                new Object[]{AndroidActivity.tracksList, a.trackItems, a.tracksShare, a.tracksShareCancel, a.totalTracksLabel},
                new Object[]{AndroidActivity.albumsList, a.albumTracks, a.albumsShare, a.albumsShareCancel, a.totalAlbumTracks},
                new Object[]{AndroidActivity.artistAlbumsList, a.artistAlbumTracks, a.artistsShare, a.artistsShareCancel,
                        a.totalArtistAlbumsTracks},
                new Object[]{AndroidActivity.folderTracksList, a.folderSongs, a.foldersShare, a.foldersShareCancel,
                        a.totalFolderTracks});
    }

    @Test
    public void oneSongIsSharedFromEachList() {
        a = App.launch();
        create("Mix");
        // Tracks 3 then 1, so playlist row 1 is a known track.
        fill(3, 1);
        // Copied because Arrays.asList is fixed-size and would reject add.
        List<Object[]> lists = new ArrayList<>(shareLists());
        // Only the list and its items, since the single share uses only the first two entries.
        lists.add(new Object[]{AndroidActivity.playlistTracksList, a.playlistTracks});
        for (Object[] l : lists) {
            menu((ListView) l[0], 1, R.id.share);
            Intent send = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // A single share sends one stream URI, the file of the row that was long-pressed.
            assertEquals(file((ArrayList) l[1], 1), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aSelectionIsSharedFromEachListAndCancelRestoresTheList() {
        a = App.launch();
        for (Object[] l : shareLists()) {
            ListView list = (ListView) l[0];
            ArrayList items = (ArrayList) l[1];
            View share = (View) l[2], cancel = (View) l[3], header = (View) l[4];
            menu(list, 0, R.id.shareMany);
            assertEquals(View.VISIBLE, share.getVisibility());
            assertEquals(View.GONE, header.getVisibility());
            share.performClick();
            // Sharing with nothing selected shows this message and starts no activity.
            assertEquals("select atleast 1 track to share!", toast());
            assertNull(shadowOf(a).getNextStartedActivity());
            tap(list, 0);
            tap(list, 2);
            tap(list, 1);
            // Rows are toggled: tapping 2 twice leaves rows 0 and 1, sent in list order.
            tap(list, 2);
            share.performClick();
            Intent send = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            assertEquals(Arrays.asList(file(items, 0), file(items, 1)),
                    send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            // A completed share leaves selection mode and brings the header back.
            assertEquals(View.GONE, share.getVisibility());
            assertEquals(View.VISIBLE, header.getVisibility());
            menu(list, 0, R.id.shareMany);
            tap(list, 1);
            cancel.performClick();
            assertEquals(View.GONE, share.getVisibility());
            assertEquals(View.GONE, cancel.getVisibility());
            assertEquals(View.VISIBLE, header.getVisibility());
            // Cancel returns the list to single choice, so the next tap plays a track again.
            assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
            tap(list, 2);
            assertEquals(title(items, 2), AndroidActivity.songTitleView.getText().toString());
        }
    }

    @Test
    public void albumHeaderMenusShareAndSelectTheirWholeAlbum() {
        a = App.launch();
        create("Mix");
        // Playlist 0 is opened so the album menus' playlist item adds to its pending selection.
        tap(a.playlistsList, 0);
        shareLists();
        for (Object[] l : new Object[][]{{a.albumsMenu, a.albumTracks}, {a.artistsMenu, a.artistAlbumTracks}}) {
            ArrayList items = (ArrayList) l[1];
            ((View) l[0]).performClick();
            pick(R.id.albumsShare2);
            Intent send = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            // The header share sends all three tracks of the opened album.
            assertEquals(Arrays.asList(file(items, 0), file(items, 1), file(items, 2)),
                    send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            ((View) l[0]).performClick();
            pick(R.id.albumsPlaylist);
        }
        a.addTracks2.performClick();
        App.idle(200);
        // Two albums of three tracks each make six.
        assertEquals("6 tracks", a.playlistText3.getText().toString());
        assertEquals(title(a.artistAlbumTracks, 0), text(AndroidActivity.playlistTracksList, 0, R.id.songTitle));
    }

    @Test
    public void emptyNamesAreRefusedAndCancelClosesTheForms() {
        a = App.launch();
        create("");
        // An empty name shows this message and creates nothing.
        assertEquals("select atleast 1 track to share!", toast());
        assertEquals(0, a.playlistsList.getCount());
        a.cancelPlaylist.performClick();
        assertEquals(View.GONE, a.playlistEdit.getVisibility());
        assertEquals(View.VISIBLE, a.addPlaylist.getVisibility());
        create("Mix");
        a.cancelPlaylist.performClick();
        menu(a.playlistsList, 0, R.id.renamePlaylist);
        a.playlistEdit.setText("");
        a.renamePlaylist2.performClick();
        App.idle(200);
        assertEquals("enter playlist name...", toast());
        // An empty rename is refused and keeps the old name.
        assertEquals("Mix", text(a.playlistsList, 0, R.id.text1));
        a.cancelPlaylist2.performClick();
        assertEquals(View.GONE, a.playlistEdit.getVisibility());
        assertEquals(View.GONE, a.renamePlaylist2.getVisibility());
        assertEquals(View.VISIBLE, a.addPlaylist.getVisibility());
    }

    @Test
    public void editModeChecksMembersAddsAndRemovesAndBackShowsTheChange() {
        a = App.launch();
        create("Mix");
        fill(0);
        a.addTracks.performClick();
        ListView edit = AndroidActivity.playlistEditList;
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Edit mode opens with the playlist's current members already checked.
        assertTrue(edit.isItemChecked(0));
        tap(edit, 3);
        tap(edit, 5);
        // Tapping row 0 unchecks it, and rows 3 and 5 are checked.
        tap(edit, 0);
        // Back applies the edit: row 0 is dropped and rows 3 and 5 are added in list order.
        back();
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals("2 tracks", a.playlistText3.getText().toString());
        assertEquals(title(a.trackItems, 3), text(AndroidActivity.playlistTracksList, 0, R.id.songTitle));
        assertEquals(title(a.trackItems, 5), text(AndroidActivity.playlistTracksList, 1, R.id.songTitle));
        // A second back leaves the open playlist for the playlists list.
        back();
        assertEquals(View.VISIBLE, a.playlistsList.getVisibility());
        assertEquals(View.GONE, AndroidActivity.playlistTracksList.getVisibility());
    }

    @Test
    public void cancelDropsTheSelection() {
        a = App.launch();
        create("Mix");
        tap(a.playlistsList, 0);
        menu(AndroidActivity.tracksList, 4, R.id.addPlaylist);
        assertEquals(View.VISIBLE, a.addTracks2.getVisibility());
        // Cancel drops the pending pick of track 4, so only the later pick is added.
        a.cancelPlaylist3.performClick();
        assertEquals(View.GONE, a.addTracks2.getVisibility());
        assertEquals(View.VISIBLE, a.addTracks.getVisibility());
        menu(AndroidActivity.tracksList, 0, R.id.addPlaylist);
        a.addTracks2.performClick();
        App.idle(200);
        assertEquals("1 track added", toast());
        assertEquals("1 track", a.playlistText3.getText().toString());
    }

    @Test
    public void aMinimisedPanelIsRestoredAtNextStartAndANewSelectionOpensIt() {
        a = App.launch();
        a.playlistMinButton.performClick();
        assertEquals(View.GONE, a.playlistsList.getVisibility());
        a = App.launch();
        assertEquals(View.GONE, a.playlistsList.getVisibility());
        assertEquals(R.drawable.max, icon(a.playlistMinButton));
        // A new selection reopens the minimised panel.
        menu(AndroidActivity.tracksList, 0, R.id.addPlaylist);
        assertEquals(View.VISIBLE, a.playlistsList.getVisibility());
        assertEquals(R.drawable.min, icon(a.playlistMinButton));
        // A default of true means only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("playlistMin", true));
    }
}
