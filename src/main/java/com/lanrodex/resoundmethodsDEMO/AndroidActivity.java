/*
 * Runs a local music player over the device's media store. It reads tracks, albums, artists,
 * folders and playlists into lists of HashMaps, shows them in list and grid views, and plays a
 * queue of those maps through two MediaPlayers that share one audio session. queueIndex picks the
 * current entry. playOrPauseAt and prepareTrack load and start a track, showTrack only loads and
 * displays one, and onCompletion, the next and previous handlers and the group methods choose the
 * next index from repeatMode, shuffleMode and the shuffle orders. usePlayerOne says which player
 * holds the current track, while the other can be loaded with the following one. Views, players,
 * effects and timers are static and shared with helper classes, so findAllViews must have run
 * before any list or playback call.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.b.a.a.a.a_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

/**
 * The activity is its own completion and seek bar listener, so onCompletion and onProgressChanged
 * only run once it is registered on both players and on the progress and volume bars.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class AndroidActivity extends Activity implements MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * The list and grid views are static so that static helpers and outside classes can reach them
     * through the class. findAllViews assigns them, and they always belong to the most recently
     * bound activity.
     */
    static ListView folderList;
    static ListView folderTracksList;
    static ListView tracksList;
    static ListView albumsList;
    static ListView artistAlbumsList;
    static ListView playlistTracksList;
    static ListView playlistEditList;
    static ListView queueList;
    static GridView recentAlbumsGrid;
    static GridView recentArtistsGrid;
    static ImageButton stopBarButton;
    static RelativeLayout playerLayout;
    /**
     * The most recently created instance, set in onCreate. hideKeyboard, logInstallDate and the
     * service start and stop calls use this field rather than their own parameter or this.
     */
    public static Activity activity;
    static AudioManager audioManager;
    /**
     * One shared short toast. showToast swaps in messageView each time, so a message replaces any
     * earlier one that is still showing.
     */
    static Toast toast;
    static ImageButton playButton;
    static ImageButton stopButton;
    static String playlistName;
    /**
     * At most one progress timer and one fade timer exist. The cancel methods null them, so a
     * later start or cancel sees no timer and does not act on a dead one.
     */
    private static Timer progressTimer;
    private static Timer fadeTimer;
    static ImageButton nextButton;
    static Long playlistId;
    static int playlistCount;
    static View messageView;
    static TextView messageTitle;
    static TextView messageText;
    static ImageButton previousButton;
    static TextView songTitleView;
    static TextView songArtistView;
    static TextView songAlbumView;
    static TextView nextSongView;
    static Bitmap albumArtBitmap;
    /**
     * The two players take turns as current and next track, and usePlayerOne tells which one is
     * current. Both are static, so static code such as isAnyPlaying and initAudioEffects reaches
     * them, and they are null after onDestroy.
     */
    static MediaPlayer playerOne;
    static MediaPlayer playerTwo;
    static ImageButton fillButton = null;
    static ImageButton eqButton = null;
    static ImageButton fxButton = null;
    /**
     * Per-channel volumes from 0 to 1 as passed to MediaPlayer.setVolume. initAudioEffects
     * restores them from the panL and panR FX preferences.
     */
    static float panLeft = 1f, panRight = 1f;
    /**
     * A value of 2 makes next or previous at the end of the queue move on to the adjacent group.
     * In shuffle mode 1, onNextButton and onPreviousButton treat any value above 1 the same way.
     */
    static int nextKeyMode = 1, prevKeyMode = 1;
    /**
     * isMultiTrackMode chooses which art view updateNowPlaying fills and whether pause and resume
     * also drive the deck animation.
     */
    static boolean isMultiTrackMode = false, fillOn = false;
    /**
     * Shared visualizer paint. initAudioEffects sets its color from the saved currPaint index when
     * that index is 2, 3 or 4.
     */
    static Paint paint = new Paint();
    static String defaultPaintColor = "#777777";
    static Equalizer equalizer = null;
    static LoudnessEnhancer loudnessEnhancer = null;
    /**
     * Number of level slots used by applyBandLevel. initAudioEffects sets it to 10, and each pair
     * of slots drives one equalizer band.
     */
    static int bandCount = 0;
    static Virtualizer virtualizer = null;
    static PresetReverb reverb = null;
    static Visualizer visualizer = null;
    static WaveformView visualizerView = null;
    /**
     * The animation shown on the deck view. pauseDeckAnimation replaces it with a rotated copy, so
     * after the first pause it is a different object from deckFrames.
     */
    static AnimationDrawable deckAnimation = new AnimationDrawable();
    /**
     * True between startDeckAnimation and pauseDeckAnimation.
     */
    boolean deckAnimating;
    ImageButton repeatButton;
    ImageButton shuffleButton;
    ImageButton playerMinButton;
    ImageButton playerMinButton2;
    SongLister songLister;
    ImageButton infoButton;
    ImageButton nextModeButton;
    ImageButton prevModeButton;
    ImageButton mcButton;
    ImageButton acButton;
    ImageButton gcButton;
    SeekBar progressBar;
    SeekBar volumeBar;
    SeekBar progressBar2;
    TextView currentDurationLabel;
    TextView totalDurationLabel;
    ImageButton wakeButton;
    ImageView albumArt;
    TextView buyLabel;
    TextView contactLabel;
    String progressText;
    ImageView splashView;
    int artHeight;
    TextView toastTrackNo;
    ImageView toast2Art;
    TextView toast2Album;
    TextView toast2Artist;
    TextView toast2TrackNo;
    TextView toast2Year;
    ImageView toast3Art;
    TextView toast3Artist;
    LinearLayout tracksListLayout;
    TextView tracksShare;
    TextView tracksShareCancel;
    EditText tracksSearch;
    ImageButton tracksSearchBtn;
    ImageButton tracksSearchCancel;
    ImageButton tracksShuffle;
    ImageButton tracksSort;
    RelativeLayout albumsGridLayout;
    RelativeLayout albumsHeader;
    TextView albumsShare;
    TextView albumsShareCancel;
    ImageView albumsViewIcon;
    TextView albumsText;
    ImageView albumsViewArt;
    TextView albumsAlbum;
    TextView albumsArtist;
    EditText albumsSearch;
    int trackCount;
    int albumCount;
    int artistCount;
    View toastView1;
    View toastView2;
    View toastView3;
    ImageView toastAlbumArt;
    TextView toastArtist;
    TextView toastAlbum;
    TextView toastTitle;
    TextView toastGenre;
    TextView toastComposer;
    TextView toastYear;
    TextView toastFormat;
    TextView artistsAlbum2;
    TextView artistsArtist2;
    TextView artistsYear;
    TextView artistsGenre;
    ImageView artistsViewArt2;
    ImageButton artistsMenu;
    TextView artistsPlay;
    TextView artistsShuffle2;
    TextView artistLength;
    String selectedText;
    LinearLayout foldersLayout;
    RelativeLayout foldersHeader;
    TextView foldersShare;
    TextView totalFolderTracks;
    TextView foldersShareCancel;
    EditText foldersSearch;
    ImageButton foldersSearchBtn;
    ImageButton foldersSearchCancel;
    ImageButton foldersShuffle;
    ImageButton foldersSort;
    ImageButton foldersMinButton;
    String currentFolder;
    ImageButton recentsShuffle1;
    ImageButton recentsShuffle2;
    TextView totalTracksLabel;
    ImageButton albumsSearchBtn;
    ImageButton albumsSearchCancel;
    LinearLayout albumsLayout;
    TextView albumsAlbum2;
    TextView albumsArtist2;
    TextView albumsYear;
    TextView albumsGenre;
    ImageView albumsViewArt2;
    ImageView albumsMenu;
    TextView albumsPlay;
    TextView albumsShuffle2;
    TextView albumLength;
    ImageButton albumsSort;
    RelativeLayout artistsGridLayout;
    RelativeLayout artistsHeader;
    View artistTrackHeader;
    View artistTracksFooter;
    TextView artistsShare;
    TextView artistsShareCancel;
    ImageView artistsViewIcon;
    TextView artistsText;
    ImageView artistsViewArt;
    TextView artistsAlbum;
    TextView artistsArtist;
    EditText artistsSearch;
    ImageButton artistsSearchBtn;
    ImageButton artistsSearchCancel;
    LinearLayout artistsLayout;
    ScrollView scrollView;
    RelativeLayout trackBarLayout;
    ImageButton prevBarButton;
    ImageButton playBarButton;
    ImageButton nextBarButton;
    TextView trackBarTrack;
    TextView trackBarArtist;
    ImageView trackBarArt;
    RelativeLayout playerRootLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Slot levels, sized to bandCount by initAudioEffects. A slot that was never set reads as 0
     * through getBandLevel.
     */
    Integer[] bandLevels;
    private com.b.a.a.a.m licenseCallback;
    private com.b.a.a.a.i licenseChecker;
    TextView totalAlbums;
    TextView totalAlbumTracks;
    TextView totalArtists;
    TextView totalArtistAlbums;
    TextView totalArtistAlbumsTracks;
    LinearLayout playListLayout;
    TextView playlistText;
    TextView playlistText2;
    TextView playlistText3;
    TextView addPlaylist;
    TextView addPlaylist2;
    ImageButton cancelPlaylist;
    TextView addTracks;
    EditText playlistEdit;
    TextView renamePlaylist2;
    ImageButton cancelPlaylist2;
    TextView addTracks2;
    ImageButton cancelPlaylist3;
    TextView playlistText4;
    ImageView playlistShuffle;
    ListView playlistsList;
    GridView albumsGrid;
    GridView artistsGrid;
    GridView artistAlbumsGrid;
    ImageView deckView;
    private Drawable currentDeckFrame;
    private Drawable deckFrame;
    private int deckFrameIndex;
    PagerAdapter pagerAdapter;
    ViewPager viewPager;
    public ImageView artView;
    ImageButton aboutButton = null;
    ImageButton updateButton = null;
    ImageButton multiButton = null;
    ImageView albumArt2 = null;
    RelativeLayout visualizerContainer = null;
    RelativeLayout playerDataLayout = null;
    RelativeLayout listLayout = null;
    RelativeLayout deckLayout = null;
    RelativeLayout aboutLayout = null;
    ImageView aboutImage = null;
    TextView licenseLabel = null;
    TextView shuffleLabel = null;
    TextView shuffleClearLabel = null;
    TextView trackCounterLabel = null;
    /**
     * When true, playOrPauseAt starts the idle player, which holds the next track, instead of
     * preparing the track again. prepareTrack and the replay branches of advanceOnCompletion clear
     * it.
     */
    Boolean seekPending = false;
    /**
     * With crossfadeOn set, this makes prepareTrack load the track into the idle player and switch
     * to it. skipToNext and onCompletion treat it like seekPending as a sign that a switch is
     * waiting.
     */
    Boolean pendingStart = false;
    /**
     * True while playerOne holds the current track. Every player switch in prepareTrack and
     * playOrPauseAt flips it, and the plain branch of prepareTrack always leaves it true.
     */
    Boolean usePlayerOne = true;
    /**
     * True once the idle player has been handed the track after the current one. If it is false,
     * playOrPauseAt loads that track itself before switching.
     */
    private Boolean nextPrepared = false;
    Boolean gaplessOn = false;
    Boolean crossfadeOn = false;
    /**
     * Makes prepareTrack load the new track into the idle player and start a VolumeFadeTask,
     * instead of resetting both players.
     */
    Boolean crossfadeMode = false;
    /**
     * While set, playOrPauseAt loads a track but does not start it, and prepareTrack leaves the
     * seek bars alone while something still plays. onCompletion clears it for the length of one
     * advance.
     */
    Boolean autoOverlap = false;
    /**
     * Set when playOrPauseAt has loaded a track without starting it because autoOverlap was on.
     */
    Boolean deferredTrack = false;
    int autoCrossfadeMode = 0;
    int manualCrossfadeMode = 0;
    /**
     * Delay in ms before progressRunnable runs after a crossfade switch.
     */
    int crossfadeDelay = 0;
    /**
     * Overlap length in ms. It is the delay for progressRunnable in crossfadeMode, and it sets the
     * fade tick: one sixth of it for a manual change, one tenth with autoOverlap.
     */
    int overlapDuration = 0;
    /**
     * Length of the current track in ms as reported by getDuration. setSeekBars uses it as the bar
     * maximum.
     */
    int trackDuration = 0;
    int fadeDuration = 0;
    float panLeftValue = 1f, panRightValue = 1f;
    String sortField = "title";
    String albumSortField = "album";
    /**
     * Position of the current track in queue. applyQueue sets it to -1 for a moment so that
     * shuffleQueue excludes no track.
     */
    int queueIndex = 0;
    boolean shuffleOn = false;
    boolean repeatOn = false;
    /**
     * Repeat behavior at track end, chosen in advanceOnCompletion: 1 loop the queue, 2 repeat the
     * track, 3 play backwards, 4 next group at the end, 5 previous group at the end, 6 shuffle the
     * queue. setQueue and applyQueue treat 6 like shuffle.
     */
    int repeatMode = 0;
    /**
     * 1 shuffles the queue and reshuffles when done, 2 shuffles and then moves to the next group,
     * 3 plays tracks in order but picks groups at random, 4 shuffles both tracks and groups.
     */
    int shuffleMode = 0;
    int nextJumpMode = 1;
    int prevJumpMode = 1;
    /**
     * Set by playPreviousTrack before a previous-group move, so that applyQueue starts the new
     * queue at its last track. applyQueue clears it.
     */
    private boolean scrollToEndPending = false;
    /**
     * True while the queue panel is shown. applyQueue then reloads it, and scrollToCurrentTrack
     * moves its highlight and counter.
     */
    boolean recentsVisible = false;
    boolean useDefaultArt = false;
    boolean visualizerEnabled = false;
    boolean keepScreenOn = false;
    boolean playerSizeLocked = false;
    int playbackPosition = 0;
    /**
     * Queue indices still to play in shuffle, consumed from the front. groupShuffleOrder holds group
     * positions (albums, folders, playlists, artist albums) and artistShuffleOrder artist positions.
     */
    ArrayList shuffleOrder = new ArrayList<>();
    ArrayList groupShuffleOrder = new ArrayList<>();
    ArrayList artistShuffleOrder = new ArrayList<>();
    /**
     * Track maps now being played. setQueue and applyQueue swap in a new ArrayList filled by
     * addAll, so the maps themselves stay shared with the source list.
     */
    ArrayList queue = new ArrayList<>();
    /**
     * Played track maps, oldest first, kept to seven by updateNowPlaying. The last entry is the
     * current track.
     */
    ArrayList recentSongs = new ArrayList<>();
    private final short maxRecent = 500;
    ArrayList trackSearchSource = new ArrayList<>();
    ArrayList albumSearchSource = new ArrayList<>();
    ArrayList artistSearchSource = new ArrayList<>();
    ArrayList trackItems = new ArrayList<>();
    ArrayList albumList = new ArrayList<>();
    ArrayList artistList = new ArrayList<>();
    ArrayList folderNames = new ArrayList<>();
    ArrayList folderSongs = new ArrayList<>();
    ArrayList folderSongSearchSource = new ArrayList<>();
    ArrayList recentlyAdded = new ArrayList<>();
    ArrayList albumTracks = new ArrayList<>();
    ArrayList artistAlbums = new ArrayList<>();
    ArrayList artistAlbumTracks = new ArrayList<>();
    ArrayList recentList = new ArrayList<>();
    ArrayList playlistTracks = new ArrayList<>();
    /**
     * File paths picked by addPickedTrackPath for adding to a playlist.
     */
    ArrayList pickedTrackPaths = new ArrayList<>();
    ArrayList shareUris = new ArrayList<>();
    /**
     * Map of the current track. The lists are searched with contains and indexOf, which use
     * HashMap equality, so a map from another list matches only if every key and value is the
     * same.
     */
    HashMap currentSong = new HashMap<>();
    /**
     * Display modes for the albums, artists and playlists panels. albumsMode, artistsMode and
     * playlistsMode each hold one of these values.
     */
    int modeAlbumsGrid = 0, modeAlbumsList = 1, modeArtists = 2, modeArtistAlbumsGrid = 3, modeArtistAlbumsList = 4,
            modePlaylists = 5, modePlaylistTracks = 6, modePlaylistEdit = 7;
    int albumsMode = modeAlbumsGrid, artistsMode = modeArtists, playlistsMode = modePlaylists;
    /**
     * Slots recording open sub-views, where -1 marks a free slot and 4 marks playlist tracks.
     * loadPlaylistTracks fills the first free slot, and onBackPressed undoes slot 3 first, then 2,
     * 1 and 0.
     */
    int[] playerOrder = new int[4];
    /**
     * Base URI for album art in the media store. Appending an album ID gives that album's image.
     */
    final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    /**
     * Cursor over the playlists, read by playNextGroup and playPreviousGroup by position. Its rows
     * must be in the same order as playlistsList.
     */
    Cursor playlistCursor = null;
    String paintColorTwo = "#bd5f3a", paintColorThree = "#bf4343", paintColorFour = "#607ca1";
    /**
     * Visualizer color choice from 1 to 4, restored from currPaint.
     */
    int paintIndex = 1;
    /**
     * Source of the queue: 1 all tracks, 2 an album, 3 an artist's album, 5 a playlist, 10 a
     * folder. clearAllSelections sets -1. setQueue treats 14 and 15 like 1.
     */
    int listMode = 1;
    /**
     * Sort column for folder track queries. loadLibrary sets it from currSort3, and the TRACK
     * default stays when the saved value is 1.
     */
    String songSortKey = MediaStore.Audio.Media.TRACK;
    ImageButton tracksMinButton = null, albumsMinButton = null, artistsMinButton = null,
            recentsMin1Button = null, recentsMin2Button = null, playlistMinButton = null;
    /**
     * Width in dp of each column in the horizontal recent grids. For example, 8 items give an 800
     * dp wide grid.
     */
    int itemWidth = 100;
    Handler mainHandler = new Handler();
    /**
     * Priority passed to each effect constructor. A larger value asks for control of a shared
     * effect ahead of other users with lower values.
     */
    private final int audioPriority = 9999999;
    /**
     * Divisor in applyBandLevel: 2 by default, and 5 when the saved currScale is 300.
     */
    Double eqScale = 2d;
    BassBoost bassBoost = null;
    Boolean pausedForFocusLoss = false;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    private final String licenseKey = "YOUR_BASE64_PUBLIC_KEY";
    private final byte[] obfuscationSalt = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * The frame animation taken from the deck view by findAllViews. pauseDeckAnimation reads the
     * frame count from it.
     */
    AnimationDrawable deckFrames = new AnimationDrawable();
    private AnimationDrawable deckFramesShifted = new AnimationDrawable();
    final Handler uiHandler = new ProgressHandler(this);
    /**
     * Posted after a player switch with crossfadeDelay or overlapDuration. Every post removes the
     * pending one first, so at most one is queued.
     */
    private Runnable progressRunnable = new DelayedStartRunnable(this);
    final Handler messageHandler = new PlaybackHandler(this);

    /**
     * Loads the track after queueIndex into the idle player: playerOne when playerTwo is current,
     * otherwise playerTwo. The idle player is reset even at the last index, leaving it empty and
     * nextPrepared unchanged. prepare is synchronous, so the call blocks until the file is open,
     * and any failure is only printed.
     */
    final void prepareNextTrack() {
        try {
            if (!usePlayerOne) {
                playerOne.reset();
                // Only loads when queueIndex + 1 exists. For five tracks, an index of 3 loads
                // entry 4 and an index of 4 loads nothing.
                if (queueIndex < queue.size() - 1) {
                    playerOne.setDataSource((String) ((HashMap) queue.get(queueIndex + 1)).get("songPath"));
                    playerOne.prepare();
                    nextPrepared = true;
                }
            } else {
                playerTwo.reset();
                if (queueIndex < queue.size() - 1) {
                    playerTwo.setDataSource((String) ((HashMap) queue.get(queueIndex + 1)).get("songPath"));
                    playerTwo.prepare();
                    nextPrepared = true;
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls playback position every 500 ms, starting at once. Only one timer reference is kept, so
     * an earlier timer is cancelled first.
     */
    final void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new PlaybackPositionTask(this), 0L, 500L);
    }

    /**
     * purge drops the cancelled tasks from the queue, and nulling the field lets the next start or
     * cancel find no timer.
     */
    static void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }

    /**
     * Same steps as cancelProgressTimer, for the volume fade timer that prepareTrack starts in
     * crossfadeMode.
     */
    static void cancelFadeTimer() {
        if (fadeTimer != null) {
            fadeTimer.cancel();
            fadeTimer.purge();
            fadeTimer = null;
        }
    }

    /**
     * Advances one track at track end. In gapless or crossfade mode a waiting preloaded start is
     * taken first, and if a player is playing after that the method returns, because the next
     * track already sounds.
     */
    private void skipToNext() {
        if (gaplessOn || crossfadeOn) {
            if (seekPending || pendingStart) {
                queueIndex++;
                playOrPauseAt(queueIndex);
            }
            // If the preloaded player is playing, the plain advance below is skipped.
            if (isAnyPlaying()) {
                return;
            }
        }
        queueIndex++;
        playOrPauseAt(queueIndex);
    }

    /**
     * Chooses the next track after a completion according to repeatMode. An unknown mode does
     * nothing.
     */
    private void advanceOnCompletion() {
        switch (repeatMode) {
            // Mode 1 loops the whole queue: from the last index it returns to 0, otherwise it
            // moves to the next track.
            case 1:
                if (queueIndex == queue.size() - 1) {
                    seekPending = false;
                    queueIndex = 0;
                    playOrPauseAt(0);
                } else if (queueIndex < queue.size() - 1) {
                    skipToNext();
                }
                break;
            // Mode 2 replays the same index. seekPending is cleared so that playOrPauseAt prepares
            // the track again instead of switching players.
            case 2:
                seekPending = false;
                playOrPauseAt(queueIndex);
                break;
            // Mode 3 plays backwards and wraps around. For five tracks, index 0 goes to 4 and
            // index 3 goes to 2.
            case 3:
                if (queueIndex > 0) {
                    queueIndex--;
                } else {
                    queueIndex = queue.size() - 1;
                }
                seekPending = false;
                playOrPauseAt(queueIndex);
                break;
            // Mode 4 moves to the next album, folder, artist album or playlist at the end of the
            // queue.
            case 4:
                if (queueIndex == queue.size() - 1) {
                    seekPending = false;
                    playNextGroup();
                    // At completion nothing plays, so applyQueue only shows the new group's first
                    // track, and this call starts it.
                    if (!isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    }
                } else if (queueIndex < queue.size() - 1) {
                    skipToNext();
                }
                break;
            // Mode 5 does the same as mode 4, but moves to the previous group.
            case 5:
                if (queueIndex == queue.size() - 1) {
                    seekPending = false;
                    playPreviousGroup();
                    if (!isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    }
                } else if (queueIndex < queue.size() - 1) {
                    skipToNext();
                }
                break;
            // Mode 6 shuffles the queue, and a one-track queue simply replays.
            case 6:
                if (queue.size() > 1) {
                    seekPending = false;
                    // When the order is used up it is rebuilt without the current index, and its
                    // first entry is then taken.
                    if (shuffleOrder.isEmpty()) {
                        shuffleQueue();
                        popShuffleIndex();
                        playOrPauseAt(queueIndex);
                    } else {
                        popShuffleIndex();
                        playOrPauseAt(queueIndex);
                    }
                } else {
                    seekPending = false;
                    playOrPauseAt(queueIndex);
                }
                break;
        }
    }

    /**
     * Chooses the next track after a completion according to shuffleMode when repeat is off.
     */
    private void advanceOnCompletionShuffle() {
        switch (shuffleMode) {
            // Mode 1 takes the next shuffled index. When the order is used up,
            // reshuffleRandomStart picks a random track and only shows it, so playback stops.
            case 1:
                if (shuffleOrder.isEmpty()) {
                    reshuffleRandomStart();
                } else {
                    popShuffleIndex();
                    seekPending = false;
                    playOrPauseAt(queueIndex);
                }
                break;
            // Mode 2 moves to the next group once the shuffled tracks are used up, and starts it
            // if the group change only showed it.
            case 2:
                if (shuffleOrder.isEmpty()) {
                    seekPending = false;
                    playNextGroup();
                    if (!isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    }
                } else {
                    popShuffleIndex();
                    seekPending = false;
                    playOrPauseAt(queueIndex);
                }
                break;
            // Mode 3 plays the queue in order. At the end, playNextGroup draws a random group.
            case 3:
                if (queueIndex == queue.size() - 1) {
                    seekPending = false;
                    playNextGroup();
                    if (!isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    }
                } else if (queueIndex < queue.size() - 1) {
                    skipToNext();
                }
                break;
            // Mode 4 plays shuffled tracks, then a randomly drawn group.
            case 4:
                if (shuffleOrder.isEmpty()) {
                    seekPending = false;
                    playNextGroup();
                    if (!isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    }
                } else {
                    popShuffleIndex();
                    seekPending = false;
                    playOrPauseAt(queueIndex);
                }
                break;
        }
    }

    /**
     * Runs on every track change. Starting a service that is already running only delivers a new
     * start command.
     */
    final void startMusicServices() {
        startService(new Intent(activity, NotificationService.class));
        // MyWidgetProvider.prefs must already be set, or this line throws. The widget service
        // starts only when hasWidget is true.
        if (MyWidgetProvider.prefs.getBoolean("hasWidget", false)) {
            startService(new Intent(activity, MyWidgetService.class));
        }
    }

    /**
     * Stops both services whether or not the widget service was started.
     */
    private void stopMusicServices() {
        stopService(new Intent(activity, NotificationService.class));
        stopService(new Intent(activity, MyWidgetService.class));
    }

    /**
     * Example: five frames stopped on frame 2 become the order 2, 3, 4, 0, 1, each lasting 150 ms.
     * Frames are found by identity, with the count taken from deckFrames and the drawables read
     * from deckAnimation.
     */
    final void pauseDeckAnimation() {
        int index = 0;
        deckAnimating = false;
        // A new list is needed because the frames are still being read from the current
        // deckAnimation.
        deckFramesShifted = new AnimationDrawable();
        deckAnimation.stop();
        currentDeckFrame = deckAnimation.getCurrent();
        int frameCount = deckFrames.getNumberOfFrames();
        int currentFrameCount = deckAnimation.getNumberOfFrames();
        for (int i = 0; i < frameCount; i++) {
            deckFrame = deckAnimation.getFrame(i);
            // getCurrent returns the frame drawable itself, so the reference comparison finds the
            // frame that was showing.
            if (deckFrame == currentDeckFrame) {
                deckFrameIndex = i;
                // Rebuild the animation so that it starts at the frame it was stopped on
                for (int j = deckFrameIndex; j < currentFrameCount; j++) {
                    Drawable frame = deckAnimation.getFrame(j);
                    deckFramesShifted.addFrame(frame, 150);
                }
                // The frames before the stop point follow, so the sequence loops back to where it
                // began.
                for (; index < deckFrameIndex; index++) {
                    Drawable frame = deckAnimation.getFrame(index);
                    deckFramesShifted.addFrame(frame, 150);
                }
                deckAnimation = deckFramesShifted;
                deckView.setImageDrawable(deckAnimation);
                deckView.invalidate();
                return;
            }
        }
    }

    /**
     * Loops without end. pauseDeckAnimation stops it and keeps the frame it stopped on.
     */
    final void startDeckAnimation() {
        deckAnimating = true;
        deckAnimation.setOneShot(false);
        deckAnimation.start();
    }

    final void startLicenseCheck() {
        licenseChecker.a(licenseCallback);
    }

    /**
     * The checker exists only after initLicense, so this guard allows the call from onDestroy
     * before that.
     */
    final void stopLicenseCheck() {
        if (licenseChecker != null) {
            licenseChecker.a();
        }
    }

    /**
     * Handles the previous key. Shuffle modes other than 3 take the next entry of the shuffle
     * order, which has no direction. When that order is empty, modes 2 and 4, and mode 1 with
     * prevKeyMode above 1, go to the previous group, and mode 1 otherwise reshuffles. Mode 3 steps
     * back through the tracks in order.
     */
    static void onPreviousButton(AndroidActivity activity) {
        if (activity.shuffleOn) {
            if (activity.shuffleMode != 3) {
                // With an empty order, mode 3 never reaches this switch, so its default case does
                // nothing.
                if (activity.shuffleOrder.isEmpty()) {
                    switch (activity.shuffleMode) {
                        case 1:
                            if (prevKeyMode > 1) {
                                activity.playPreviousGroup();
                                break;
                            }
                            activity.reshuffleRandomStart();
                            break;
                        case 2:
                            activity.playPreviousGroup();
                            break;
                        case 4:
                            activity.playPreviousGroup();
                            break;
                        default:
                            break;
                    }
                } else {
                    activity.popShuffleIndex();
                    // The new track plays only if something was already playing. Otherwise it is
                    // loaded and shown, and this pattern repeats in every navigation helper.
                    if (isAnyPlaying()) {
                        activity.playOrPauseAt(activity.queueIndex);
                    } else {
                        activity.showTrack(activity.queueIndex);
                    }
                }
            } else if (activity.queueIndex > 0) {
                // Mode 3 keeps tracks in order, so going back inside a group steps back one track.
                activity.playPreviousTrack();
            } else {
                // From the first track, going back moves to the previous group and then to its
                // last index, landing at that group's end.
                activity.playPreviousGroup();
                activity.queueIndex = activity.queue.size() - 1;
                if (isAnyPlaying()) {
                    activity.playOrPauseAt(activity.queueIndex);
                } else {
                    activity.showTrack(activity.queueIndex);
                }
            }
        } else if (!activity.queue.isEmpty()) {
            // Without shuffle, an empty queue makes the key do nothing.
            activity.playPreviousTrack();
        }
    }

    /**
     * Jumps to the last track. It does nothing on an empty queue or when already at the end.
     */
    static void jumpToLast(AndroidActivity activity) {
        if (!activity.queue.isEmpty() && activity.queueIndex < activity.queue.size() - 1) {
            activity.queueIndex = activity.queue.size() - 1;
            if (isAnyPlaying()) {
                activity.playOrPauseAt(activity.queueIndex);
            } else {
                activity.showTrack(activity.queueIndex);
            }
        }
    }

    /**
     * Jumps to the first track. It does nothing on an empty queue or at index 0.
     */
    static void jumpToFirst(AndroidActivity activity) {
        if (!activity.queue.isEmpty() && activity.queueIndex > 0) {
            activity.queueIndex = 0;
            if (isAnyPlaying()) {
                activity.playOrPauseAt(activity.queueIndex);
            } else {
                activity.showTrack(activity.queueIndex);
            }
        }
    }

    /**
     * Returns the _ID of the first playlist with exactly this name in name order, or -1 when there
     * is none or the query fails.
     */
    private int playlistIdByName(Context context, String name) {
        final String[] columns = {BaseColumns._ID};
        final String selection = MediaStore.Audio.Playlists.NAME + "=?";
        final String[] args = {name};
        final String orderBy = MediaStore.Audio.Playlists.NAME;
        return readFirstInt(queryMedia(context,
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                columns,
                selection,
                args,
                orderBy));
    }

    /**
     * Reads the first column of the first row. It returns -1 for a null or empty cursor and closes
     * any cursor it is given.
     */
    private static int readFirstInt(Cursor cursor) {
        int value = -1;
        if (cursor != null) {
            // On an empty cursor moveToFirst leaves it after the last row, which the next check
            // detects.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                value = cursor.getInt(0);
            }
            cursor.close();
        }
        return value;
    }

    /**
     * Runs a content query and returns its cursor, or null when there is no resolver or the
     * provider rejects the operation.
     */
    final Cursor queryMedia(Context context, Uri uri,
                            String[] columns,
                            String selection, String[] selectionArgs,
                            String orderBy) {
        return safeQuery(context, uri, columns, selection, selectionArgs,
                orderBy, 0);
    }

    /**
     * Only UnsupportedOperationException is caught and turned into null, and any other exception
     * reaches the caller.
     */
    private static Cursor safeQuery(Context context, Uri uri,
                                    String[] columns,
                                    String selection, String[] selectionArgs,
                                    String orderBy, int recurse) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return null;
            }
            cursor = contentResolver.query(uri, columns, selection, selectionArgs,
                    orderBy);
        } catch (UnsupportedOperationException ex) {
        }
        return cursor;
    }

    /**
     * Formats ms as text through formatDuration, and gives null for a null duration.
     */
    static String durationText(AndroidActivity activity, Long duration) {
        return formatDuration(duration);
    }

    /**
     * Redraws every now-playing display from currentSong, which scrollToCurrentTrack must have set
     * for the same index first. The parameter hides the queueIndex field, so the next-track line
     * follows the index passed in. It also restarts the services and records the track in the
     * recent history.
     */
    private void updateNowPlaying(int queueIndex) {

        songTitleView.setText((String) currentSong.get("songTitle"));
        songArtistView.setText((String) currentSong.get("songArtist"));
        songAlbumView.setText((String) currentSong.get("songAlbum"));

        // The following queue entry is shown as "artist - title", and the line is blank at the end
        // of the queue.
        if (queueIndex < queue.size() - 1) {
            Object nextTitle = ((HashMap) queue.get(queueIndex + 1)).get("songTitle");
            Object nextArtist = ((HashMap) queue.get(queueIndex + 1)).get("songArtist");
            nextSongView.setText(nextArtist + " " + "-" + " " + nextTitle);
        } else {
            nextSongView.setText(null);
        }

        // The loaders store the album ID under songID, so this gives the album's art URI.
        final Uri artUri = ContentUris.withAppendedId(albumArtUri,
                (Long) currentSong.get("songID"));

        // Art goes only to visible views. In single-track view it goes to albumArt2, and only when
        // useDefaultArt is set. In multi-track or recents view it goes to albumArt. Both Glide
        // caches are skipped, so each load reads from the media store.
        if (playerLayout.getVisibility() == View.VISIBLE) {
            if (!isMultiTrackMode && !recentsVisible) {
                if (useDefaultArt) {
                    Glide.with(getApplicationContext()).load(artUri).placeholder(R.drawable.adele1).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(albumArt2);
                }
            } else {
                Glide.with(getApplicationContext()).load(artUri).placeholder(R.drawable.adele).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(albumArt);
            }
        }

        // The mini track bar is refreshed only while the list screen is showing.
        if (playerRootLayout.getVisibility() == View.VISIBLE) {
            trackBarTrack.setText(songTitleView.getText());
            trackBarArtist.setText(songArtistView.getText());

            Glide.with(getApplicationContext()).load(artUri).placeholder(R.drawable.adele).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(trackBarArt);
        }

        // Shows the pause icon on the EQ screen when that screen exists.
        if (EQ.activity != null) {
            EQ.playButton.setImageResource(R.drawable.btn_pause2);
        }

        // Leaves a 128 dp square bitmap of the embedded art in the static albumArtBitmap, or null
        // when there is none.
        loadAlbumArt((String) currentSong.get("songPath"), 128);

        startMusicServices();

        // A track played again moves to the end rather than appearing twice. The match uses map
        // equality.
        if (recentSongs.contains(currentSong)) {
            recentSongs.remove(recentSongs.indexOf(currentSong));
        }

        recentSongs.add(currentSong);

        // Keeps the last seven entries. An eighth drops the oldest, at index 0.
        if (recentSongs.size() > 7) {
            recentSongs.remove(0);
        }

        // loadRecentTracks leaves out the last entry, which is the current track.
        loadRecentTracks();

    }

    /**
     * Fills groupShuffleOrder with every position below itemCount except excludeIndex, then
     * shuffles it. For example, itemCount 4 with excludeIndex 1 gives a permutation of 0, 2 and 3,
     * and an excludeIndex outside the range removes nothing.
     */
    private void buildGroupShuffleOrder(int itemCount, int excludeIndex) {
        groupShuffleOrder = null;
        groupShuffleOrder = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            if (i == excludeIndex)
                continue;
            groupShuffleOrder.add(Integer.valueOf(i));
        }
        Collections.shuffle(groupShuffleOrder);
    }

    /**
     * Resets only the children now laid out to a transparent background, then clears the checked
     * state of every item.
     */
    private static void clearGridSelection(GridView v) {
        int ctr = v.getChildCount();
        for (int i = 0; i < ctr; i++) {
            v.isItemChecked(i);
            v.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        // clearChoices clears the checked state even of items that are not on screen.
        v.clearChoices();
    }

    private static void clearListSelection(ListView v) {
        int ctr = v.getChildCount();
        for (int i = 0; i < ctr; i++) {
            v.isItemChecked(i);
            v.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        v.clearChoices();
    }

    /**
     * Clears the background of every other child now laid out and marks index as checked. The
     * caller sets the highlight color of the chosen row.
     */
    private static void selectListItem(ListView v, int index) {
        int ctr = v.getChildCount();
        for (int i = 0; i < ctr; i++) {
            if (i != index) {
                v.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // index is compared with child positions in the loop and used as an adapter position here.
        v.setItemChecked(index, true);
    }

    /**
     * Gives a list inside the scroll view its touch handler. A list with rows gets a
     * ScrollInterceptTouchListener with the total content height and the enclosing layout. An
     * empty list gets AndroidActivityTouchListener.
     */
    final void attachListTouch(ListView v, LinearLayout outLayout, int trackCount) {
        if (trackCount == 0) {
            v.setOnTouchListener(new AndroidActivityTouchListener(this));
        } else {
            // A fresh row for position 0 is built only to measure it, and it is never attached.
            View row = v.getAdapter().getView(0, null, v);
            // Both specs are UNSPECIFIED, so the row reports its natural, unconstrained height.
            row.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.UNSPECIFIED);
            // Height = (row height + divider) × trackCount. For example, 48 px rows with 1 px
            // dividers and 20 tracks give 980 px.
            int rowHeight = row.getMeasuredHeight() + v.getDividerHeight();
            int height = rowHeight * trackCount;
            v.setOnTouchListener(new ScrollInterceptTouchListener(this, height, outLayout));
        }
    }

    static void updateNowPlayingFor(AndroidActivity activity, int index) {
        activity.updateNowPlaying(index);
    }

    /**
     * Deletes the playlist row with this _ID from the media store.
     */
    static void deletePlaylist(AndroidActivity activity, long id) {
        ContentResolver resolver = activity.getContentResolver();
        String[] args = {Long.toString(id)};
        resolver.delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, "_id=?", args);
    }

    /**
     * memberId is the members-table _id stored as audID by loadPlaylistTracks, not the track's
     * audio ID. Failures are printed.
     */
    static void removePlaylistMember(AndroidActivity activity, Context context, long playlistId, String memberId) {
        ContentResolver resolver = context.getContentResolver();
        try {
            resolver.delete(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), "_id=?",
                    new String[]{memberId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new playlist with this name and no members.
     */
    static void createPlaylist(AndroidActivity activity, Context context, String name) {
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, name);
        resolver.insert(uri, values);
    }

    /**
     * Renames the playlist with this _ID.
     */
    static void renamePlaylist(AndroidActivity activity, Context context, String name, long id) {
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        String[] args = {Long.toString(id)};
        values.put(MediaStore.Audio.Playlists.NAME, name);
        resolver.update(uri, values, "_id =? ", args);
    }

    /**
     * Adds the given file paths to the named playlist and creates the playlist when none has that
     * name. Each row gets PLAY_ORDER startOrder + i and an AUDIO_ID found by matching its path in
     * the media table, which is -1 when no file matches. For example, startOrder 5 with three
     * paths gives the orders 5, 6 and 7.
     */
    static void addTracksToPlaylist(AndroidActivity activity, Context context, String name, ArrayList paths,
                                    int startOrder) {
        ContentResolver resolver = context.getContentResolver();
        // A result of -1 means no playlist has this name yet.
        int id = activity.playlistIdByName(context, name);
        Uri uri;
        // For a new playlist the rows go to the URI returned by the insert.
        if (id == -1) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Audio.Playlists.NAME, name);
            uri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
            activity.playlistIdByName(context, name);
        } else {
            // For an existing playlist the rows go to its members URI.
            uri = MediaStore.Audio.Playlists.Members.getContentUri("external", id);
        }
        int size = paths.size();
        ContentValues[] rows = new ContentValues[size];
        for (int i = 0; i < size; i++) {
            rows[i] = new ContentValues();
            rows[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, Integer.valueOf(i + startOrder));
            ContentValues values = rows[i];
            String path = (String) paths.get(i);
            // Looks up the audio _ID by exact file path, with one query per path.
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID,
                    Integer.valueOf(readFirstInt(activity.queryMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"_id"}, "_data=?", new String[]{path}, "_data"))));
        }
        // Inserts all member rows in one call.
        resolver.bulkInsert(uri, rows);
        try {
            resolver.notifyChange(Uri.parse("content://media"), null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    static void clearSelection(AndroidActivity activity, ListView view) {
        clearListSelection(view);
    }

    static void selectItem(AndroidActivity activity, ListView view, int index) {
        selectListItem(view, index);
    }

    /**
     * Same as attachListTouch for a list inside a RelativeLayout, using ScrollTouchListener and
     * LayoutInterceptListener.
     */
    static void attachRelativeListTouch(AndroidActivity activity, ListView view, RelativeLayout layout, int count) {
        if (count == 0) {
            view.setOnTouchListener(new ScrollTouchListener(activity));
        } else {
            View row = view.getAdapter().getView(0, null, view);
            row.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.UNSPECIFIED);
            int height = (row.getMeasuredHeight() + view.getDividerHeight()) * count;
            view.setOnTouchListener(new LayoutInterceptListener(activity, height, layout));
            // While the newPreset preference is false, item clicks on the tracks list and the
            // albums and artists grids are removed.
            if (!activity.prefs.getBoolean("newPreset", false)) {
                tracksList.setOnItemClickListener(null);
                activity.albumsGrid.setOnItemClickListener(null);
                activity.artistsGrid.setOnItemClickListener(null);
            }
        }
    }

    static void loadAlbumArtFor(AndroidActivity activity, Object path, int size) {
        activity.loadAlbumArt(path, 128);
    }

    static void setQueueFor(AndroidActivity activity, ArrayList list) {
        activity.setQueue(list);
    }

    /**
     * Fills and shows the info toast for list[index]. Title, artist, album, year and number come
     * from the map. Genre, composer, MIME type and bitrate come from the file's metadata, and the
     * sample rate comes from the first media track.
     */
    static void showSongInfo(AndroidActivity activity, ArrayList list, int index) {
        // Errors from setDataSource are only printed, and the extract calls below still run.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String songPath = (String) ((HashMap) list.get(index)).get("songPath");
        try {
            retriever.setDataSource(songPath);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Uri uri = ContentUris.withAppendedId(activity.albumArtUri, (Long) ((HashMap) list.get(index)).get("songID"));
        Glide.with(activity.getApplicationContext()).load(uri).placeholder(R.drawable.adele).dontAnimate().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(activity.toastAlbumArt);
        String artist = (String) ((HashMap) list.get(index)).get("songArtist");
        String album = (String) ((HashMap) list.get(index)).get("songAlbum");
        String title = (String) ((HashMap) list.get(index)).get("songTitle");
        String genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        String composer = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        String year = (String) ((HashMap) list.get(index)).get("songYear");
        Long size = (Long) ((HashMap) list.get(index)).get("songSize");
        String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        // Reads the sample rate through MediaExtractor, and gets 0 when it cannot be read.
        int sampleRate = sampleRateOf((String) ((HashMap) list.get(index)).get("songPath"));
        String bitrateText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        releaseRetriever(retriever);
        // Bitrate metadata is in bits per second, and integer division turns it into kbps. For
        // example, 320000 shows as 320, and missing metadata shows 0.
        int bitrate = bitrateText != null ? Integer.parseInt(bitrateText) : 0;
        String trackNo = (String) ((HashMap) list.get(index)).get("songNo");
        activity.toastArtist.setText("" + artist);
        activity.toastAlbum.setText("" + album);
        activity.toastTitle.setText("" + title);
        if (trackNo != null) {
            // Four-digit media store TRACK values put the disc number first, so substring(2) keeps
            // the track. For example, 2007 shows as 07.
            if (trackNo.length() == 4) {
                activity.toastTrackNo.setText("" + trackNo.substring(2));
            } else {
                activity.toastTrackNo.setText("" + trackNo);
            }
        } else {
            activity.toastTrackNo.setText("unknown");
        }
        // A genre containing any digit, such as a numeric code like (17), shows as unknown.
        if (genre != null && !genre.matches(".*\\d+.*")) {
            activity.toastGenre.setText("" + genre);
        } else {
            activity.toastGenre.setText("unknown");
        }
        if (year != null) {
            activity.toastYear.setText("" + year);
        } else {
            activity.toastYear.setText("unknown");
        }
        if (composer != null) {
            activity.toastComposer.setText("" + composer);
        } else {
            activity.toastComposer.setText("unknown");
        }
        // Size is shown in whole MB by integer division, so 7,340,032 bytes shows 7MB. The rate is
        // a float, so 44100 Hz shows 44.1kHz.
        activity.toastFormat.setText(mimeType + "\t\t\t"
                + size.longValue() / 1000000L + "MB\t\t" + bitrate / 1000 + "kbps\t\t\t"
                + sampleRate / 1000.0F + "kHz");
        // A new toast is made on every call, all using the one toastView1.
        Toast infoToast = new Toast(activity.getApplicationContext());
        infoToast.setDuration(Toast.LENGTH_LONG);
        infoToast.setGravity(Gravity.CENTER, 0, 0);
        infoToast.setView(activity.toastView1);
        infoToast.show();
    }

    static void scrollToCurrentFor(AndroidActivity activity, ArrayList list, ListView view) {
        activity.scrollToCurrent(list, view);
    }

    /**
     * Records the evaluated flag and shows the evaluation panel with its three buttons. It hides
     * both player layouts, removes list item clicks unless crossover is set, and stops the
     * services.
     */
    private void showEvalScreen(Boolean state) {
        ImageView splashEval = (ImageView) findViewById(R.id.eval_splash);
        splashEval.setImageResource(R.drawable.eval);
        Button eval = (Button) findViewById(R.id.player_eval);
        Button buy = (Button) findViewById(R.id.player_buy);
        Button contact = (Button) findViewById(R.id.player_contact);
        RelativeLayout evalLayout = (RelativeLayout) findViewById(R.id.eval_layout);
        eval.setOnClickListener(new EvalClickListener(this));
        buy.setOnClickListener(new BuyClickListener(this));
        contact.setOnClickListener(new ContactClickListener(this));
        // commit writes synchronously, so the flag is on disk before the panel shows.
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("evaluated", state);
        prefsEditor.commit();
        evalLayout.setVisibility(View.VISIBLE);
        eval.setVisibility(View.VISIBLE);
        buy.setVisibility(View.VISIBLE);
        contact.setVisibility(View.VISIBLE);
        splashEval.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        playerRootLayout.setVisibility(View.GONE);
        // This is skipped when the crossover preference is true.
        disableListClicks();
        stopMusicServices();
    }

    /**
     * size is in dp. For example, 128 dp at density 2.0 gives a 256 × 256 pixel bitmap.
     */
    private void loadAlbumArt(Object path, int size) {
        albumArtBitmap = decodeEmbeddedArt(path, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                size,
                getResources().getDisplayMetrics()));
    }

    /**
     * Uses the static toast from onCreate and the message view from findAllViews. A null text
     * leaves the second line empty, and errors are printed, not thrown.
     */
    static void showToast(String title, String text) {
        try {
            messageTitle.setText(title);
            messageText.setText(text);
            toast.setView(messageView);
            toast.show();
        } catch (RuntimeException rex) {
            rex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the queue and decides whether the shuffle order is kept. With shuffle on, when the
     * current index is still in the order and the new list comes from the same source, that index
     * is taken out of the order and the order is kept. In every other case, or in repeat mode 6,
     * the order is rebuilt unless shuffle mode is 3.
     */
    private void setQueue(ArrayList list) {
        Boolean reshuffle = true;
        // The kept-order rule for each source: any list for modes 1, 14 and 15, the same album for
        // 2, the same artist album for 3, and the same folder for 10.
        if (shuffleOn) {
            String album = (String) songAlbumView.getText();
            switch (listMode) {
                case 1:
                    // indexOf finds where the value sits, so remove(int) deletes that entry rather
                    // than the position queueIndex.
                    if (!shuffleOrder.isEmpty() && shuffleOrder.contains(queueIndex)) {
                        shuffleOrder.remove(shuffleOrder.indexOf(Integer.valueOf(queueIndex)));
                        reshuffle = false;
                    }
                    break;
                // An album queue keeps the order only when the now-playing album equals the album
                // shown in the albums panel.
                case 2:
                    if (!shuffleOrder.isEmpty() && album != null && album.equals(albumsAlbum.getText())
                            && shuffleOrder.contains(queueIndex)) {
                        shuffleOrder.remove(shuffleOrder.indexOf(Integer.valueOf(queueIndex)));
                        reshuffle = false;
                    }
                    break;
                case 3:
                    if (!shuffleOrder.isEmpty() && album != null && album.equals(artistsAlbum.getText())
                            && shuffleOrder.contains(queueIndex)) {
                        shuffleOrder.remove(shuffleOrder.indexOf(Integer.valueOf(queueIndex)));
                        reshuffle = false;
                    }
                    break;
                case 10: {
                    // This reads the old queue's first entry before the queue is replaced below,
                    // so it needs a non-empty queue with a file that has a parent folder.
                    String folder = new File((String) ((HashMap) queue.get(0)).get("songPath")).getParentFile().getName();
                    if (!shuffleOrder.isEmpty() && folder != null && folder.equals(currentFolder)
                            && shuffleOrder.contains(queueIndex)) {
                        shuffleOrder.remove(shuffleOrder.indexOf(Integer.valueOf(queueIndex)));
                        reshuffle = false;
                    }
                    break;
                }
                case 14:
                    if (!shuffleOrder.isEmpty() && shuffleOrder.contains(queueIndex)) {
                        shuffleOrder.remove(shuffleOrder.indexOf(Integer.valueOf(queueIndex)));
                        reshuffle = false;
                    }
                    break;
                case 15:
                    if (!shuffleOrder.isEmpty() && shuffleOrder.contains(queueIndex)) {
                        shuffleOrder.remove(shuffleOrder.indexOf(Integer.valueOf(queueIndex)));
                        reshuffle = false;
                    }
                    break;
                default:
                    break;
            }
        }
        // A new list is built, so the list passed in and any earlier queue reference are never
        // changed.
        queue = null;
        queue = new ArrayList<>();
        queue.addAll(list);
        // Shuffle mode 3 plays tracks in order and builds no track order.
        if ((shuffleOn && reshuffle && shuffleMode != 3) || repeatMode == 6) {
            shuffleQueue();
        }
    }

    /**
     * Scrolls list view v to the current song only if the list contains it.
     */
    private void scrollToCurrent(final ArrayList list, final ListView v) {
        if (list.contains(currentSong)) {
            // The scroll is posted 50 ms later on the view's own queue, after pending layout work.
            v.postDelayed(new ScrollToCurrentRunnable(this, list, v), 50L);
        }
    }

    static void resetPlaylistMode(AndroidActivity activity) {
        if (activity.listMode == 1) {
            activity.setQueue(activity.trackItems);
        } else if (activity.listMode == 10) {
            activity.setQueue(activity.folderSongs);
        }
        // If the current song is not in the new queue, queueIndex keeps its old value.
        if (!activity.queue.isEmpty() && activity.queue.contains(activity.currentSong)) {
            activity.queueIndex = activity.queue.indexOf(activity.currentSong);
            activity.mainHandler.postDelayed(new NextTitleUpdater(activity), 50L);
        }
    }

    /**
     * Clears the highlight in every track list and recent grid.
     */
    static void clearAllSelections(AndroidActivity activity) {
        // -1 matches no case in setQueue or applyQueue, so the next queue is treated as coming
        // from a new source.
        activity.listMode = -1;
        clearListSelection(tracksList);
        clearListSelection(albumsList);
        clearListSelection(artistAlbumsList);
        clearListSelection(playlistTracksList);
        clearListSelection(queueList);
        clearListSelection(folderTracksList);
        clearGridSelection(recentAlbumsGrid);
        clearGridSelection(recentArtistsGrid);
    }

    /**
     * Replaces all three orders with empty lists. Old references held elsewhere keep their
     * contents.
     */
    static void resetShuffleOrders(AndroidActivity activity) {
        activity.shuffleOrder = null;
        activity.groupShuffleOrder = null;
        activity.artistShuffleOrder = null;
        activity.shuffleOrder = new ArrayList<>();
        activity.groupShuffleOrder = new ArrayList<>();
        activity.artistShuffleOrder = new ArrayList<>();
    }

    /**
     * Turns on shuffle mode 1 and turns repeat off, since the two cannot both be on. Only the
     * repeat mode is saved here.
     */
    static void enableShuffle(AndroidActivity activity) {
        activity.shuffleMode = 1;
        activity.repeatMode = 0;
        activity.repeatOn = false;
        activity.shuffleOn = true;
        // A one-track queue gets no order.
        if (activity.queue.size() > 1) {
            activity.shuffleQueue();
        }
        activity.shuffleButton.setImageResource(R.drawable.img_shuffle1);
        activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putInt("currRepeat1", activity.repeatMode);
        activity.prefsEditor.commit();
    }

    /**
     * Returns the sample rate in Hz of the file's first track, or 0 when the file cannot be opened
     * or has no rate.
     */
    private static int sampleRateOf(String songPath) {
        int sampleRate = 0;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(songPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // getInteger throws IllegalArgumentException when the format has no sample-rate key,
            // which leaves the result 0.
            sampleRate = extractor.getTrackFormat(0).getInteger(MediaFormat.KEY_SAMPLE_RATE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        extractor.release();
        return sampleRate;
    }

    /** Frees the retriever's native resources once its metadata has been read. */
    static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static Bitmap loadAlbumArtBitmapFor(AndroidActivity activity, Long albumId) {
        return activity.loadAlbumArtBitmap(albumId);
    }

    static Bitmap decodeEmbeddedArtFor(AndroidActivity activity, Object path, int size) {
        return decodeEmbeddedArt(path, size);
    }

    /**
     * Returns null when the file has no embedded picture, cannot be opened or runs out of memory.
     * The result is size × size pixels, scaled without filtering.
     */
    private static Bitmap decodeEmbeddedArt(Object path, int size) {
        Bitmap bm = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource((String) path);
            byte[] art = mmr.getEmbeddedPicture();
            Bitmap songImage = BitmapFactory.decodeByteArray(art, 0, art.length);
            bm = Bitmap.createScaledBitmap(songImage, size, size, false);

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError oex) {
            oex.printStackTrace();
        }
        releaseRetriever(mmr);
        return bm;
    }

    /**
     * Turns ms into m:ss, or h:m:ss from one hour up. Seconds are zero-padded and minutes are not.
     * For example, 185,000 gives 3:05 and 3,725,000 gives 1:2:05. null gives null.
     */
    private static String formatDuration(final Long duration) {
        String dur;
        if (duration != null) {
            // Each unit comes from whole-ms division, and the modulo keeps seconds and minutes
            // below 60.
            final long secs = (duration / 1000) % 60;
            final long mins = (duration / (1000 * 60)) % 60;
            final long hrs = (duration / (1000 * 60 * 60));
            String secsText;
            if (secs < 10) {
                secsText = "0" + secs;
            } else {
                secsText = "" + secs;
            }
            if (hrs > 0) {
                dur = "" + hrs + ":" + mins + ":" + secsText;
            } else {
                dur = "" + mins + ":" + secsText;
            }
        } else {
            dur = null;
        }
        return dur;
    }

    /**
     * Loads and displays track i without starting it. prepareTrack loads the players,
     * scrollToCurrentTrack sets currentSong and moves the highlights, and updateNowPlaying
     * redraws. That order is required because updateNowPlaying reads currentSong. An i past the
     * end is ignored, and i must not be negative.
     */
    private void showTrack(final int i) {
        if (i < queue.size()) {
            prepareTrack(i);
            scrollToCurrentTrack(i);
            updateNowPlaying(i);
        }
    }

    /**
     * Same as buildGroupShuffleOrder, for artist positions in artistShuffleOrder.
     */
    private void buildArtistShuffleOrder(int itemCount, int excludeIndex) {
        artistShuffleOrder = null;
        artistShuffleOrder = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            if (i == excludeIndex)
                continue;
            artistShuffleOrder.add(Integer.valueOf(i));
        }
        Collections.shuffle(artistShuffleOrder);
    }

    /**
     * Pops the next shuffled group position and clicks it. groupShuffleOrder must not be empty. The
     * click passes a null view and ID -1, so item listeners must not rely on either.
     */
    private void playShuffledGridItem(GridView v) {
        int i = (Integer) groupShuffleOrder.get(0);
        groupShuffleOrder.remove(0);
        v.setSelection(i);
        v.performItemClick(null, i, -1L);
    }

    /**
     * Same as playShuffledGridItem for a ListView. groupShuffleOrder must not be empty.
     */
    private void playShuffledListItem(ListView v) {
        int i = (Integer) groupShuffleOrder.get(0);
        groupShuffleOrder.remove(0);
        v.setSelection(i);
        v.performItemClick(null, i, -1L);
    }

    /**
     * Drops only the splash reference. The view parameter is not touched.
     */
    static void clearSplash(AndroidActivity activity, ImageView view) {
        activity.splashView = null;
    }

    /**
     * Moves to the next album of the open artist. When the current album is found and is not the
     * last, it clicks position i + 1 in the artist albums grid, which assumes the grid and
     * artistAlbums share the same order. A last album, a single album or no match goes on to the
     * next artist through selectArtistAndAlbum.
     */
    private void selectAlbumInArtist(String artist, String album) {
        int albumCount = artistAlbums.size();
        Boolean albumFound = false;
        // With one album or none there is no next album within the artist.
        if (albumCount > 1) {
            for (int i = 0; i < albumCount; i++) {
                if (((HashMap) artistAlbums.get(i)).get("albumAlbum").equals(album)) {
                    // For example, with albums A, B and C, current album B clicks C, and C falls
                    // through to the next artist.
                    if (i < albumCount - 1) {
                        // applyQueue then reads artistAlbumTracks, so the grid's item click must
                        // have refilled it.
                        artistAlbumsGrid.performItemClick(null, i + 1, -1L);
                        applyQueue(artistAlbumTracks);
                        scrollView.scrollTo(0, artistsHeader.getTop());
                        if (prefs.getBoolean("artistsMin", false)) {
                            artistsMinButton.callOnClick();
                        }
                    } else {
                        artistsViewArt.callOnClick();
                        selectArtistAndAlbum(artist, album);
                    }
                    albumFound = true;
                    break;
                }
            }
            // The current album is not among this artist's albums.
            if (!albumFound) {
                artistsViewArt.callOnClick();
                selectArtistAndAlbum(artist, album);
            }
        } else {
            // A single-album artist always moves to the next artist.
            artistsViewArt.callOnClick();
            selectArtistAndAlbum(artist, album);
        }
    }

    /**
     * Replaces the queue and chooses the start track. In shuffle (not mode 3) or repeat 6 it
     * builds a fresh order and starts its first entry. A one-track queue starts at 0 with an empty
     * order. Otherwise it starts at 0, or at the last track when scrollToEndPending is set.
     * Playback goes on only if something was playing. An empty list changes only the queue.
     */
    private void applyQueue(ArrayList list) {
        queue = null;
        queue = new ArrayList<>();
        queue.addAll(list);
        final int qsize = queue.size();
        if (qsize > 0) {
            // currentSong stays an empty map until showTrack or playOrPauseAt sets the new track.
            currentSong = new HashMap<>();
            // Shuffle mode 3 keeps tracks in order, so it falls to the plain branch.
            if ((shuffleOn && shuffleMode != 3) || repeatMode == 6) {
                if (qsize > 1) {
                    // -1 matches no index, so shuffleQueue puts every track in the order.
                    queueIndex = -1;
                    shuffleQueue();
                    popShuffleIndex();
                    if (isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    } else {
                        showTrack(queueIndex);
                    }
                    // Scrolls the list matching the source: artist album tracks for 3, playlist
                    // tracks for 5, folder tracks for 10, and album tracks for every other mode.
                    switch (listMode) {
                        case 3:
                            artistAlbumsList.smoothScrollToPosition(queueIndex);
                            break;
                        case 5:
                            playlistTracksList.smoothScrollToPosition(queueIndex);
                            break;
                        case 10:
                            folderTracksList.smoothScrollToPosition(queueIndex);
                            break;
                        default:
                            albumsList.smoothScrollToPosition(queueIndex);
                            break;
                    }
                } else {
                    // A one-track queue needs no order, and an empty one stops stale indexes from
                    // being drawn.
                    shuffleOrder = null;
                    shuffleOrder = new ArrayList<>();
                    queueIndex = 0;
                    if (isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    } else {
                        showTrack(queueIndex);
                    }
                }
            } else {
                // playPreviousTrack set this so that moving back into the previous group starts at
                // its last track.
                if (scrollToEndPending) {
                    queueIndex = queue.size() - 1;
                    scrollToCurrentTrack(queueIndex);
                    scrollToEndPending = false;
                } else {
                    queueIndex = 0;
                }
                if (isAnyPlaying()) {
                    playOrPauseAt(queueIndex);
                } else {
                    showTrack(queueIndex);
                }
            }
            // Keeps the visible queue panel in step with the new queue.
            if (recentsVisible) {
                loadQueue();
            }
        }
    }

    /**
     * Tells whether either player is playing. A NullPointerException means the players were
     * released in onDestroy, and that counts as not playing.
     */
    static boolean isAnyPlaying() {
        try {
            return playerOne.isPlaying() || playerTwo.isPlaying();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Attaches equalizer, bass boost, virtualizer, reverb, loudness enhancer and visualizer to
     * playerOne's session, which playerTwo shares. A constructor that fails is only printed and
     * leaves its field unchanged. It then restores saved settings and adds a new WaveformView to
     * the visualizer container, one per call.
     */
    static void initAudioEffects(AndroidActivity activity) {
        // The old equalizer is released first so that its session slot is freed before a new one
        // is created.
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        try {
            equalizer = new Equalizer(activity.audioPriority, playerOne.getAudioSessionId());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            activity.bassBoost = new BassBoost(activity.audioPriority, playerOne.getAudioSessionId());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            virtualizer = new Virtualizer(activity.audioPriority, playerOne.getAudioSessionId());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            reverb = new PresetReverb(activity.audioPriority, playerOne.getAudioSessionId());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // LoudnessEnhancer is only created on the newer API levels checked here.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                loudnessEnhancer = new LoudnessEnhancer(playerOne.getAudioSessionId());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            visualizer = new Visualizer(playerOne.getAudioSessionId());
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // EQ and FX read their settings from the default preferences, so both are set before any
        // read below.
        EQ.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        FX.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        // Equalizer and bass boost are switched on at once, and their levels follow below.
        if (equalizer != null)
            equalizer.setEnabled(true);

        if (activity.bassBoost != null) {
            activity.bassBoost.setEnabled(true);
        }

        if (virtualizer != null) {
            virtualizer.setEnabled(true);
            virtualizer.setEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (loudnessEnhancer != null) {
                try {
                    // Settings are applied only while this app controls the enhancer.
                    if (loudnessEnhancer.hasControl()) {
                        loudnessEnhancer.setEnabled(true);
                        // Target gain is in millibels. Without a saved EQ it is 400, which is +4
                        // dB.
                        if (EQ.prefs.getBoolean("checked", false))
                            loudnessEnhancer.setTargetGain(EQ.prefs.getInt("currAmp", 0));
                        else
                            loudnessEnhancer.setTargetGain(400);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        // fillOn is static and outlives an activity, so fill starts off before its restore.
        fillOn = false;
        // Clicking the fill button applies the saved fill state through its own handler.
        if (activity.prefs.getBoolean("isFill2", false)) {
            fillButton.callOnClick();
        }

        // Ten slots drive five equalizer bands through applyBandLevel, two slots per band.
        bandCount = 10;
        activity.bandLevels = new Integer[bandCount];

        // Without a saved EQ, each slot gets its default offset from EQ.bandOffsets.
        if (!EQ.prefs.getBoolean("checked", false)) {
            for (int i = 0; i < bandCount; i++) {
                activity.applyBandLevel(i, EQ.bandOffsets[i]);
            }
        } else {
            // Scale 300 raises the divisor to 5, so the same saved levels move the bands less. For
            // example, a pair summing to 1000 gives 200 instead of 500.
            if (EQ.prefs.getInt("currScale", 100) == 300) {
                activity.eqScale = 5d;
            }
            for (int i = 0; i < bandCount; i++) {
                activity.applyBandLevel(i, EQ.prefs.getInt("level2" + i, 0));
            }
            eqButton.setImageResource(R.drawable.img_eq_pressed2);
        }

        // Saved pan values are applied to both players so that the balance survives player
        // switches.
        if (FX.prefs.getBoolean("checked1", false)) {
            playerOne.setVolume(FX.prefs.getFloat("panL", 1f), FX.prefs.getFloat("panR", 1f));
            playerTwo.setVolume(FX.prefs.getFloat("panL", 1f), FX.prefs.getFloat("panR", 1f));
            panLeft = FX.prefs.getFloat("panL", 1f);
            panRight = FX.prefs.getFloat("panR", 1f);
            activity.panLeftValue = panLeft;
            activity.panRightValue = panRight;
            fxButton.setImageResource(R.drawable.img_fx_pressed2);
        }

        if (virtualizer != null && virtualizer.hasControl()) {
            if (FX.prefs.getBoolean("checked2", false)) {
                virtualizer.setEnabled(true);
                // Strength runs from 0 to 1000. The saved level is multiplied by 100, so level 5
                // gives 500.
                virtualizer.setStrength((short) (FX.prefs.getInt("vr_level", 0) * 100));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Saved index 0, 1 or 2 maps to the auto, binaural or transaural mode; other
                    // values leave the mode as is.
                    switch (FX.prefs.getInt("currPreset1", 0)) {
                        case 0:
                            virtualizer.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_AUTO);
                            break;
                        case 1:
                            virtualizer.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_BINAURAL);
                            break;
                        case 2:
                            virtualizer.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_TRANSAURAL);
                            break;
                    }
                }
                fxButton.setImageResource(R.drawable.img_fx_pressed2);
            }
        }

        if (reverb != null && reverb.hasControl()) {
            if (FX.prefs.getBoolean("checked3", false)) {
                reverb.setEnabled(true);
                // Saved indexes 0 to 6 map one-to-one onto the PresetReverb presets.
                switch (FX.prefs.getInt("currPreset2", 0)) {
                    case 0:
                        reverb.setPreset(PresetReverb.PRESET_NONE);
                        break;
                    case 1:
                        reverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                        break;
                    case 2:
                        reverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                        break;
                    case 3:
                        reverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                        break;
                    case 4:
                        reverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                        break;
                    case 5:
                        reverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                        break;
                    case 6:
                        reverb.setPreset(PresetReverb.PRESET_PLATE);
                        break;
                }
                fxButton.setImageResource(R.drawable.img_fx_pressed2);
            }
        }

        // The container must exist in the layout, since the next lines use it without a check.
        activity.visualizerContainer = (RelativeLayout) activity
                .findViewById(R.id.player_visualizer);

        // Every call adds a new view at index 0, behind any existing children.
        visualizerView = new WaveformView(activity.getApplicationContext());

        activity.visualizerContainer.addView(visualizerView, 0);

        if (visualizer != null) {
            visualizer.setEnabled(false);
            // Index 1 of the range is the largest capture size the device supports.
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // The rate is in milliHertz, so 14000 means 14 captures a second, and only FFT data is
            // delivered (waveform false, fft true).
            visualizer.setDataCaptureListener(new ActivityFftListenerAlt(activity),
                    14000, false, true);
        }

        // Taps on the visualizer area go to PaintColorCycleListener.
        activity.visualizerContainer.setOnClickListener(new PaintColorCycleListener(activity));

        // Index 1 leaves the paint's current color.
        if (activity.prefs.getInt("currPaint", 1) == 2) {
            activity.paintIndex = 2;
            paint.setColor(Color.parseColor(activity.paintColorTwo));
        } else if (activity.prefs.getInt("currPaint", 1) == 3) {
            activity.paintIndex = 3;
            paint.setColor(Color.parseColor(activity.paintColorThree));
        } else if (activity.prefs.getInt("currPaint", 1) == 4) {
            activity.paintIndex = 4;
            paint.setColor(Color.parseColor(activity.paintColorFour));
        }
    }

    /**
     * Hides the soft keyboard if any view has focus.
     */
    static void hideKeyboard(AndroidActivity context) {
        // Focus is read from the static activity, and the parameter only provides the system
        // service.
        View view = AndroidActivity.activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Decodes the media store album art for albumId at full size. It returns null when no
     * descriptor opens or decoding fails, including on OutOfMemoryError.
     */
    private Bitmap loadAlbumArtBitmap(Long albumId) {
        Bitmap bm = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            final Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");
            final Uri uri = ContentUris.withAppendedId(sArtworkUri, albumId);
            final ParcelFileDescriptor pfd = getApplicationContext().getContentResolver()
                    .openFileDescriptor(uri, "r");
            // openFileDescriptor may return null, and then no bitmap is made.
            if (pfd != null) {
                bm = BitmapFactory.decodeFileDescriptor(
                        pfd.getFileDescriptor(), null, options);
                pfd.close();
            }
        } catch (Error ee) {
        } catch (Exception e) {
        }
        return bm;
    }

    /**
     * Sets currentSong from queue[i] and moves the highlight in every list. Each list that holds
     * the song scrolls to it and colors its row #111111, and each list that does not is cleared.
     * Matching uses HashMap equality, except for playlist tracks, which are matched by path.
     */
    private void scrollToCurrentTrack(final int i) {
        // queue must hold index i. Nothing here checks the bounds.
        currentSong = (HashMap) queue.get(i);
        // Playlist maps carry an extra audID key. Removing it makes the map equal to the same
        // track's map in other lists. The map object is shared with playlistTracks, so the key is
        // gone there too.
        if (listMode == 5) {
            currentSong.remove("audID");
        }
        if (trackItems.contains(currentSong)) {
            final int trackIndex = trackItems.indexOf(currentSong);
            final int scrollCount = tracksList.getCount();
            // Skips positions beyond the list's current item count.
            if (!(scrollCount - 1 < trackIndex)) {
                // Lists over 500 rows scroll over a fixed 350 ms to the top edge, and shorter
                // lists use the default smooth scroll.
                if (scrollCount > 500) {
                    tracksList.smoothScrollToPositionFromTop(trackIndex, 0, 350);
                } else {
                    tracksList.smoothScrollToPosition(trackIndex);
                }

                // Highlight the row of the current track
                View v = tracksList.getAdapter().getView(trackIndex,
                        tracksList.getChildAt(trackIndex), tracksList);
                v.setBackgroundColor(Color.parseColor("#111111"));
                selectListItem(tracksList, trackIndex);
            }
        } else {
            clearListSelection(tracksList);
        }
        // The album track list is synced only while the albums panel shows its list mode.
        if (albumsMode == modeAlbumsList) {
            if (albumTracks.contains(currentSong)) {
                final int albumIndex = albumTracks.indexOf(currentSong);
                final int scrollCount = albumsList.getCount();
                if (!(scrollCount - 1 < albumIndex)) {
                    albumsList.smoothScrollToPosition(albumIndex);
                    View v = albumsList.getAdapter().getView(albumIndex,
                            albumsList.getChildAt(albumIndex), albumsList);
                    v.setBackgroundColor(Color.parseColor("#111111"));
                    selectListItem(albumsList, albumIndex);
                }
            } else {
                clearListSelection(albumsList);
            }
        }
        // The artist album track list is synced only in artist albums list mode.
        if (artistsMode == modeArtistAlbumsList) {
            if (artistAlbumTracks.contains(currentSong)) {
                final int artistAlbumIndex = artistAlbumTracks.indexOf(currentSong);
                final int scrollCount = artistAlbumsList.getCount();
                if (!(scrollCount - 1 < artistAlbumIndex)) {
                    artistAlbumsList.smoothScrollToPosition(artistAlbumIndex);
                    View v = artistAlbumsList.getAdapter().getView(artistAlbumIndex,
                            artistAlbumsList.getChildAt(artistAlbumIndex), artistAlbumsList);
                    v.setBackgroundColor(Color.parseColor("#111111"));
                    selectListItem(artistAlbumsList, artistAlbumIndex);
                }
            } else {
                clearListSelection(artistAlbumsList);
            }
        }
        // Folder tracks are synced whatever panel is showing.
        if (folderSongs.contains(currentSong)) {
            final int folderIndex = folderSongs.indexOf(currentSong);
            final int scrollCount = folderTracksList.getCount();
            if (!(scrollCount - 1 < folderIndex)) {
                folderTracksList.smoothScrollToPosition(folderIndex);
                View v = folderTracksList.getAdapter().getView(folderIndex,
                        folderTracksList.getChildAt(folderIndex), folderTracksList);
                v.setBackgroundColor(Color.parseColor("#111111"));
                selectListItem(folderTracksList, folderIndex);
            }
        } else {
            clearListSelection(folderTracksList);
        }

        // Highlights the track in the horizontal recently added grid.
        if (recentlyAdded.contains(currentSong)) {
            final int recentIndex = recentlyAdded.indexOf(currentSong);
            final int scrollCount = recentArtistsGrid.getCount();
            if (!(scrollCount - 1 < recentIndex)) {
                View v = recentArtistsGrid.getAdapter().getView(recentIndex,
                        recentArtistsGrid.getChildAt(recentIndex), recentArtistsGrid);
                v.setBackgroundColor(Color.parseColor("#111111"));
                // Same steps as selectListItem, written out for a GridView.
                GridView grid = recentArtistsGrid;
                int ctr = grid.getChildCount();
                for (int i2 = 0; i2 < ctr; i2++) {
                    if (i2 != recentIndex) {
                        grid.getChildAt(i2).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                grid.setItemChecked(recentIndex, true);
            }
        } else {
            clearGridSelection(recentArtistsGrid);
        }
        // Only while playlist tracks are showing.
        if (playlistsMode == modePlaylistTracks) {
            for (int i3 = 0; i3 < playlistTracks.size(); i3++) {
                // Rows before the match clear the selection, the first match scrolls and
                // highlights, and the loop then stops. With no match the list ends cleared.
                if (((HashMap) playlistTracks.get(i3)).get("songPath").equals(currentSong.get("songPath"))) {
                    if (!(playlistTracksList.getCount() - 1 < i3)) {
                        playlistTracksList.smoothScrollToPosition(i3);
                        View v = playlistTracksList.getAdapter().getView(i3,
                                playlistTracksList.getChildAt(i3), playlistTracksList);
                        v.setBackgroundColor(Color.parseColor("#111111"));
                        selectListItem(playlistTracksList, i3);
                    }
                    break;
                } else {
                    clearListSelection(playlistTracksList);
                }
            }
        }
        // Scrolls and highlights the queue panel and updates its counter.
        if (recentsVisible) {
            int count = queueList.getCount();
            if (!(count - 1 < i)) {
                queueList.smoothScrollToPositionFromTop(i, 0, 350);
                View v = queueList.getAdapter().getView(i, queueList.getChildAt(i), queueList);
                v.setBackgroundColor(Color.parseColor("#111111"));
                selectListItem(queueList, i);
                // The counter shows a one-based position, for example 3 / 12.
                trackCounterLabel.setText((i + 1) + " / " + count);
            }
        }

    }

    /**
     * Draws a random album other than the current one from groupShuffleOrder, building the order
     * when it is empty. It clicks the album and queues its tracks. applyQueue reads albumTracks
     * after the click, so the albums grid's click handler must fill it.
     */
    private void playShuffledAlbum(int i, int albumCount) {
        if (groupShuffleOrder.isEmpty()) {
            buildGroupShuffleOrder(albumCount, i);
        }
        playShuffledGridItem(albumsGrid);
        applyQueue(albumTracks);
        listMode = 2;
    }

    /**
     * Pops the next artist position and clicks it. artistShuffleOrder must not be empty.
     */
    private void playShuffledArtist(GridView v) {
        int i = (Integer) artistShuffleOrder.get(0);
        artistShuffleOrder.remove(0);
        v.setSelection(i);
        v.performItemClick(null, i, -1L);
    }

    /**
     * Moves to the artist before the given one, wrapping to the last, and opens that artist's last
     * album. For example, with artists A, B and C, artist A goes to C. It does nothing when no
     * artist has this name.
     */
    private void selectArtist(String artist) {
        final int artistCount = artistList.size();
        for (int i = 0; i < artistCount; i++) {
            if (((HashMap) artistList.get(i)).get("artistArtist").equals(artist)) {
                scrollView.scrollTo(0, artistsHeader.getTop());
                if (prefs.getBoolean("artistsMin", false)) {
                    artistsMinButton.callOnClick();
                }
                // The grid positions are assumed to follow the order of artistList.
                if (i > 0) {
                    artistsGrid.setSelection(i - 1);
                    artistsGrid.performItemClick(null, i - 1, -1L);
                    // The last album is clicked so that stepping back goes on from that artist's
                    // end.
                    artistAlbumsGrid.performItemClick(null, artistAlbums.size() - 1, -1L);
                    applyQueue(artistAlbumTracks);
                } else {
                    // The first artist wraps to the last.
                    artistsGrid.setSelection(artistCount - 1);
                    artistsGrid.performItemClick(null, artistCount - 1, -1L);
                    artistAlbumsGrid.performItemClick(null, artistAlbums.size() - 1, -1L);
                    applyQueue(artistAlbumTracks);
                }
                break;
            }
        }
    }

    /**
     * Moves to the artist after the given one, wrapping to the first, and starts its first album.
     * In shuffle modes 3 and 4 artists and albums are drawn from artistShuffleOrder and
     * groupShuffleOrder instead. Those orders are built excluding the current artist or album when
     * empty.
     */
    private void selectArtistAndAlbum(String artist, String album) {
        final int artistCount = artistList.size();
        for (int i = 0; i < artistCount; i++) {
            if (((HashMap) artistList.get(i)).get("artistArtist").equals(artist)) {
                scrollView.scrollTo(0, artistsHeader.getTop());
                if (prefs.getBoolean("artistsMin", false)) {
                    artistsMinButton.callOnClick();
                }
                if ((shuffleMode == 3 && artistCount > 0) || (shuffleMode == 4 && artistCount > 0)) {
                    // With no artist order yet, the current artist is reopened and one of its
                    // other albums is drawn. A new artist is drawn only when the current album is
                    // not found.
                    if (artistShuffleOrder.isEmpty()) {
                        artistsGrid.performItemClick(null, i, -1L);
                        // A library of one artist with one album simply replays it.
                        if (artistCount == 1 && artistAlbums.size() == 1) {
                            artistAlbumsGrid.performItemClick(null, 0, -1L);
                            applyQueue(artistAlbumTracks);
                        } else {
                            Boolean albumFound = false;
                            final int albumCount = artistAlbums.size();
                            if (albumCount > 1) {
                                for (int i2 = 0; i2 < albumCount; i2++) {
                                    if (((HashMap) artistAlbums.get(i2)).get("albumAlbum").equals(album)) {
                                        scrollView.scrollTo(0, artistsHeader.getTop());
                                        if (prefs.getBoolean("artistsMin", false)) {
                                            artistsMinButton.callOnClick();
                                        }
                                        // The order excludes the current album, so the same album
                                        // cannot come next.
                                        buildGroupShuffleOrder(albumCount, i2);
                                        playShuffledGridItem(artistAlbumsGrid);
                                        applyQueue(artistAlbumTracks);
                                        albumFound = true;
                                        break;
                                    }
                                }
                            } else {
                                artistsViewArt.callOnClick();
                            }
                            // An artist order is built without the current artist, ready for when
                            // its albums run out.
                            if (albumFound) {
                                buildArtistShuffleOrder(artistCount, i);
                            } else {
                                // The album was not found, so play moves straight to a randomly
                                // drawn artist.
                                artistsViewArt.callOnClick();
                                buildArtistShuffleOrder(artistCount, i);
                                playShuffledArtist(artistsGrid);
                                if (groupShuffleOrder.isEmpty()) {
                                    shuffleArtistAlbums();
                                }
                            }
                        }
                    } else if (groupShuffleOrder.isEmpty()) {
                        // The artist order exists but this artist's albums are used up, so a new
                        // artist is drawn and all its albums are shuffled.
                        playShuffledArtist(artistsGrid);
                        shuffleArtistAlbums();
                    } else {
                        // Albums remain, so the current artist is reopened and its next shuffled
                        // album is drawn.
                        artistsGrid.performItemClick(null, i, -1L);
                        playShuffledGridItem(artistAlbumsGrid);
                        applyQueue(artistAlbumTracks);
                    }
                } else if (i < artistCount - 1) {
                    // Without shuffle, the next artist's first album plays.
                    artistsGrid.setSelection(i + 1);
                    artistsGrid.performItemClick(null, i + 1, -1L);
                    artistAlbumsGrid.performItemClick(null, 0, -1L);
                    applyQueue(artistAlbumTracks);
                } else {
                    // From the last artist it wraps to the first.
                    artistsGrid.setSelection(0);
                    artistsGrid.performItemClick(null, 0, -1L);
                    artistAlbumsGrid.performItemClick(null, 0, -1L);
                    applyQueue(artistAlbumTracks);
                }
                break;
            }
        }
    }

    /**
     * Loads the music tracks of currentFolder into folderSongs, sorted by songSortKey, and shows
     * them with track count and total length. Each map has the same keys as a playlist track
     * except audID.
     */
    static void loadFolderTracks(AndroidActivity activity) {
        activity.folderSongs = null;
        activity.folderSongs = new ArrayList<>();
        final String[] songProjection = {MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.TRACK};
        // IS_MUSIC != 0 leaves out ringtones, alarms and other non-music audio.
        final String songSelection = MediaStore.Audio.Media.IS_MUSIC
                + " != 0 AND " + MediaStore.Audio.Media.DATA + " LIKE ? ";
        // The % on both sides match the folder name anywhere in the file path.
        String[] songSelectionArgs = new String[]{"%" + activity.currentFolder + "%"};
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songProjection,
                songSelection, songSelectionArgs, activity.songSortKey);
        long dur = 0L;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap song = new HashMap<>();

                final String songPath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATA));

                // songID holds the album ID, which updateNowPlaying and showSongInfo append to the
                // album art URI.
                final Long songID = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                final String songTitle = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.TITLE));

                final String songAlbum = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM));

                String songArtist = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST));

                // The media store marks missing artists as <unknown>, and both that and null show
                // as Unknown Artist.
                if (songArtist == null || songArtist.equals("<unknown>")) {
                    songArtist = "Unknown Artist";
                }

                Long songTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                String songDuration = formatDuration(songTime);

                // Running total in ms for the length label.
                dur = dur + songTime;

                Long songSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                String songYear = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR));

                String songNo = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TRACK));

                // A track number of 0 or none shows as "- -". Four-digit disc-prefixed numbers
                // keep their last two digits, so 1012 shows as 12.
                if (songNo == null || songNo.equals("0")) {
                    songNo = "- -";
                } else {
                    if (songNo.length() == 4) {
                        songNo = songNo.substring(2);
                    }
                }
                song.put("songSize", songSize);
                song.put("songYear", songYear);
                song.put("songPath", songPath);
                song.put("songID", songID);
                song.put("songTitle", songTitle);
                song.put("songArtist", songArtist);
                song.put("songAlbum", songAlbum);
                song.put("songDuration", songDuration);
                song.put("songNo", songNo);

                activity.folderSongs.add(song);

            }
            cursor.close();
        }
        // A new adapter holds the new list, which replaced the old one above.
        folderTracksList.setAdapter(new FolderSongAdapter(
                activity.getApplicationContext(), activity.folderSongs));
        int tracks = activity.folderSongs.size();
        // Gives "0 track" and "1 track", and from 2 on "tracks".
        if (tracks > 1) {
            activity.totalFolderTracks.setText(tracks + " tracks");
        } else {
            activity.totalFolderTracks.setText(tracks + " track");
        }

        // The folder length is written into albumLength, the same label the album panel uses.
        activity.albumLength.setText("" + formatDuration(Long.valueOf(dur)));
        // The touch handler is set up again for the new row count.
        activity.attachListTouch(folderTracksList, activity.foldersLayout, tracks);
        activity.scrollToCurrent(activity.folderSongs, folderTracksList);
    }

    /**
     * Starts track i. With seekPending, the idle player, which holds the next track, starts and
     * becomes current while the old one is not stopped here. Otherwise prepareTrack loads i and
     * the current player starts, unless autoOverlap defers the start. An i past the end is
     * ignored.
     */
    final void playOrPauseAt(int i) {
        if (i < queue.size()) {
            // A waiting switch is taken and both pending flags are cleared.
            if (seekPending) {
                seekPending = false;
                pendingStart = false;
                if (!nextPrepared) {
                    // prepareNextTrack loads queueIndex + 1, so the index is stepped back and then
                    // restored to load queueIndex, which the caller has already moved to i.
                    queueIndex--;
                    prepareNextTrack();
                    queueIndex++;
                }
                // The preloaded track is about to be used, so the idle player holds nothing
                // prepared afterwards.
                nextPrepared = false;
                // usePlayerOne still names the old current player, so the other one starts.
                if (usePlayerOne) {
                    playerTwo.start();
                    usePlayerOne = false;
                    trackDuration = playerTwo.getDuration();
                    setSeekBars(trackDuration);
                    startProgressTimer();
                } else {
                    playerOne.start();
                    usePlayerOne = true;
                    trackDuration = playerOne.getDuration();
                    setSeekBars(trackDuration);
                    startProgressTimer();
                }
                // progressRunnable runs crossfadeDelay ms after the switch, replacing any earlier
                // post.
                mainHandler.removeCallbacks(progressRunnable);
                mainHandler.postDelayed(progressRunnable, crossfadeDelay);
                playButton.setImageResource(R.drawable.btn_pause);
                playBarButton.setImageResource(R.drawable.btn_pause2);
                scrollToCurrentTrack(i);
                updateNowPlaying(i);
            } else {
                // prepareTrack leaves usePlayerOne pointing at the player that holds i.
                prepareTrack(i);
                // With autoOverlap the track is loaded but not started.
                if (!autoOverlap) {
                    if (usePlayerOne) {
                        playerOne.start();
                    } else {
                        playerTwo.start();
                    }
                    playButton.setImageResource(R.drawable.btn_pause);
                    playBarButton.setImageResource(R.drawable.btn_pause2);
                    scrollToCurrentTrack(i);
                    updateNowPlaying(i);
                } else {
                    // deferredTrack marks a loaded track that was not started, and the now-playing
                    // display keeps the old track.
                    deferredTrack = true;
                    scrollToCurrentTrack(i);
                }
            }
        }
    }

    /**
     * Draws a random folder other than the current one, clicks it, scrolls the folder list and
     * queues its tracks. The folder's click handler must fill folderSongs before applyQueue reads
     * it.
     */
    private void playShuffledFolderTrack(int i, int folderCount) {
        if (groupShuffleOrder.isEmpty()) {
            buildGroupShuffleOrder(folderCount, i);
        }
        playShuffledListItem(folderList);
        folderList.smoothScrollToPosition(i);
        applyQueue(folderSongs);
    }

    static void shareFile(AndroidActivity activity, String path) {
        try {
            File file = new File(path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("*/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends several URIs at once through ACTION_SEND_MULTIPLE. The list must hold Parcelable URIs.
     */
    static void shareFiles(AndroidActivity activity, ArrayList uris) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The raw ArrayList is passed where a list of Parcelables is expected.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the previous album of the open artist. From the first album, a single album or no
     * match, it goes to the previous artist's last album through selectArtist.
     */
    private void selectAlbumInArtistPrev(String artist, String album) {
        final int albumCount = artistAlbums.size();
        Boolean albumFound = false;
        if (albumCount > 1) {
            for (int i = 0; i < albumCount; i++) {
                if (((HashMap) artistAlbums.get(i)).get("albumAlbum").equals(album)) {
                    scrollView.scrollTo(0, artistsHeader.getTop());
                    if (prefs.getBoolean("artistsMin", false)) {
                        artistsMinButton.callOnClick();
                    }
                    // For example, with albums A, B and C, current album B clicks A, and A falls
                    // through to the previous artist.
                    if (i > 0) {
                        artistAlbumsGrid.performItemClick(null, i - 1, -1L);
                        applyQueue(artistAlbumTracks);
                    } else {
                        artistsViewArt.callOnClick();
                        selectArtist(artist);
                    }
                    albumFound = true;
                    break;
                }
            }
            if (!albumFound) {
                artistsViewArt.callOnClick();
                selectArtist(artist);
            }
        } else {
            artistsViewArt.callOnClick();
            selectArtist(artist);
        }
    }

    /**
     * Shows the evaluation screen once more than five days have passed since install, counting
     * every month as 30 days. For example, install on day 28 and today day 2 of the next month
     * gives 30 - 28 + 2 = 4, so nothing shows, while day 5 gives 7 and it shows.
     */
    static void logInstallDate(AndroidActivity activity) {
        long time = 0L;
        try {
            // If the lookup fails, time stays 0, the epoch, whose year is long past, so the screen
            // shows.
            time = AndroidActivity.activity.getPackageManager()
                    .getPackageInfo(AndroidActivity.activity.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        // Calendar splits both times into day, month and year in the default time zone.
        Calendar inD = Calendar.getInstance();
        inD.setTimeInMillis(time);
        int inDayOfMonth = inD.get(Calendar.DAY_OF_MONTH);
        int inMonth = inD.get(Calendar.MONTH);
        int inYear = inD.get(Calendar.YEAR);

        Calendar c = Calendar.getInstance();
        int cDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int cMonth = c.get(Calendar.MONTH);

        // Across one year boundary only the last month to the first month (difference 11) gets the
        // day rule, and every other pair shows the screen.
        if (c.get(Calendar.YEAR) - inYear == 1) {
            int mDif = inMonth - cMonth;
            if (mDif != 11) {
                activity.showEvalScreen(Boolean.valueOf(true));
            } else if (30 - inDayOfMonth + cDayOfMonth > 5) {
                activity.showEvalScreen(Boolean.valueOf(true));
            }
        } else if (c.get(Calendar.YEAR) != inYear) {
            // Two or more years apart always shows the screen.
            activity.showEvalScreen(Boolean.valueOf(true));
        } else if (cMonth - inMonth == 1) {
            // In the next month the 30-day rule applies. For example, install day 10 and today day
            // 3 gives 23, so it shows.
            if (30 - inDayOfMonth + cDayOfMonth > 5) {
                activity.showEvalScreen(Boolean.valueOf(true));
            }
        } else if (cMonth == inMonth) {
            // In the same month the screen shows after more than five days, or when the day is
            // earlier than the install day.
            int dayDifferent = cDayOfMonth - inDayOfMonth;
            if (dayDifferent > 5 || dayDifferent < 0) {
                activity.showEvalScreen(Boolean.valueOf(true));
            }
        } else {
            activity.showEvalScreen(Boolean.valueOf(true));
        }
        inD.clear();
        c.clear();
    }

    /**
     * Loads track i and picks the current player in one of three ways: crossfade with a waiting
     * start, crossfadeMode, or plain. It then clears the waiting flags and resets the seek bars
     * and progress timer. Any failure to load is printed and leaves the players as they are. An i
     * past the end is ignored.
     */
    final void prepareTrack(int i) {

        if (i < queue.size()) {

            // The progress timer stops while players are reset, and is restarted below when the
            // bars are reset.
            cancelProgressTimer();

            try {

                // Crossfade with a waiting start: i goes into the idle player, which becomes
                // current. The old player is not stopped here and keeps sounding.
                if (crossfadeOn && pendingStart) {
                    pendingStart = false;
                    nextPrepared = false;
                    mainHandler.removeCallbacks(progressRunnable);
                    mainHandler.postDelayed(progressRunnable, crossfadeDelay);
                    if (usePlayerOne) {
                        playerTwo.reset();
                        playerTwo.setDataSource((String) ((HashMap) queue.get(i)).get("songPath"));
                        playerTwo.prepare();
                        usePlayerOne = false;
                        trackDuration = playerTwo.getDuration();
                    } else {
                        playerOne.reset();
                        playerOne.setDataSource((String) ((HashMap) queue.get(i)).get("songPath"));
                        playerOne.prepare();
                        usePlayerOne = true;
                        trackDuration = playerOne.getDuration();
                    }
                } else if (crossfadeMode) {
                    // crossfadeMode also swaps players and starts a volume fade between them.
                    pendingStart = false;
                    nextPrepared = false;
                    mainHandler.removeCallbacks(progressRunnable);
                    mainHandler.postDelayed(progressRunnable, overlapDuration);
                    // Any earlier fade is stopped before a new one starts.
                    cancelFadeTimer();
                    if (!usePlayerOne) {
                        playerOne.reset();
                        playerOne.setDataSource((String) ((HashMap) queue.get(i)).get("songPath"));
                        playerOne.prepare();
                        usePlayerOne = true;
                        trackDuration = playerOne.getDuration();
                    } else {
                        playerTwo.reset();
                        playerTwo.setDataSource((String) ((HashMap) queue.get(i)).get("songPath"));
                        playerTwo.prepare();
                        usePlayerOne = false;
                        trackDuration = playerTwo.getDuration();
                    }
                    // For a manual change while playing, the fade ticks every overlapDuration / 6
                    // ms. For example, 3000 ms gives 500 ms ticks.
                    if (!autoOverlap && isAnyPlaying()) {
                        fadeTimer = new Timer();
                        // Integer division: an overlapDuration below 6 gives a period of 0, which
                        // scheduleAtFixedRate rejects with IllegalArgumentException, and that is
                        // caught below.
                        fadeTimer.scheduleAtFixedRate(new VolumeFadeTask(this), 0L, overlapDuration / 6);
                    } else if (autoOverlap) {
                        // With autoOverlap the fade ticks every 100 ms when nothing plays,
                        // otherwise every overlapDuration / 10 ms, which is 300 ms for 3000.
                        fadeTimer = new Timer();
                        if (!isAnyPlaying()) {
                            fadeTimer.scheduleAtFixedRate(new VolumeFadeTask(this), 0L, 100L);
                        } else {
                            fadeTimer.scheduleAtFixedRate(new VolumeFadeTask(this), 0L, overlapDuration / 10);
                        }
                    }
                } else {
                    // Plain mode resets both players, loads i synchronously into playerOne and
                    // loads i + 1 in the background into playerTwo, so playerOne is always current
                    // afterwards.
                    playerOne.reset();
                    playerTwo.reset();
                    playerOne.setDataSource((String) ((HashMap) queue.get(i)).get("songPath"));
                    playerOne.prepare();
                    if (i < queue.size() - 1) {
                        playerTwo.setDataSource((String) ((HashMap) queue.get(i + 1)).get("songPath"));
                        // prepareAsync returns at once, so nextPrepared is set before the load has
                        // finished.
                        playerTwo.prepareAsync();
                        nextPrepared = true;
                    }
                    // In plain mode playerOne always holds track i.
                    usePlayerOne = true;
                    trackDuration = playerOne.getDuration();
                }

                // Both waiting flags are cleared whichever branch ran.
                seekPending = false;
                pendingStart = false;
                // While an automatic overlap still plays the old track, the bars and timer keep
                // following it.
                if (!autoOverlap) {
                    setSeekBars(trackDuration);
                    startProgressTimer();
                } else if (!isAnyPlaying()) {
                    setSeekBars(trackDuration);
                    startProgressTimer();
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws a random playlist other than the current one, clicks it and queues its tracks. The
     * click must fill playlistTracks.
     */
    private void playShuffledPlaylistTrack(int i, int playlistCount) {
        if (groupShuffleOrder.isEmpty()) {
            buildGroupShuffleOrder(playlistCount, i);
        }
        playShuffledListItem(playlistsList);
        applyQueue(playlistTracks);
    }

    /**
     * Records a picked path, scrolls to the playlist panel and, if playlist tracks are showing,
     * swaps in the add and cancel controls.
     */
    static void addPickedTrackPath(AndroidActivity activity, String songPath) {
        activity.pickedTrackPaths.add(songPath);
        // The playlist panel's minimize state is toggled through its own button handler.
        if (activity.prefs.getBoolean("playlistMin", false)) {
            activity.playlistMinButton.callOnClick();
        }
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
        // Add and cancel controls appear only while a playlist's tracks are listed.
        if (playlistTracksList.getVisibility() == View.VISIBLE) {
            activity.addTracks.setVisibility(View.GONE);
            activity.playlistShuffle.setVisibility(View.GONE);
            activity.addTracks2.setVisibility(View.VISIBLE);
            activity.cancelPlaylist3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the library views: all tracks (queried again only when reloadSongs is true), albums
     * through loadAlbums, one entry per album artist, folder names and recently added tracks.
     * Every adapter swap saves and restores the view's state so that scroll positions stay put.
     */
    static void loadLibrary(AndroidActivity activity, boolean reloadSongs) {
        if (reloadSongs) {
            activity.trackItems = null;
            activity.trackItems = new ArrayList<>();
            // A new SongLister takes the current sortField, so the new track list follows the
            // chosen sort.
            activity.songLister = new SongLister(activity.sortField);
            activity.trackItems = activity.songLister
                    .getSongs(activity.getApplicationContext());
        }
        // Saving before setAdapter and restoring after keeps the scroll position across the swap.
        Parcelable state = tracksList.onSaveInstanceState();
        tracksList.setAdapter(new TrackListAdapter(activity.getApplicationContext(),
                activity.trackItems));
        tracksList.onRestoreInstanceState(state);
        // The count is taken from the adapter, so it reflects what the list shows.
        activity.trackCount = tracksList.getAdapter().getCount();
        if (activity.trackCount == 0) {
            activity.totalTracksLabel.setText("no tracks");
        } else if (activity.trackCount == 1) {
            activity.totalTracksLabel.setText(activity.trackCount + " track");
        } else if (activity.trackCount > 1) {
            activity.totalTracksLabel.setText(activity.trackCount + " tracks");
        }
        activity.attachListTouch(tracksList, activity.tracksListLayout, activity.trackCount);
        activity.loadAlbums();

        final String[] artistProjection = {MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums._ID};

        // The selection is placed inside the WHERE clause the provider builds, giving WHERE (1)
        // GROUP BY (1), which groups album rows by the first projected column, the artist.
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, artistProjection,
                "1) GROUP BY (1", null, MediaStore.Audio.Artists.ARTIST);

        activity.artistList = null;

        activity.artistList = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {

                HashMap artist = new HashMap<>();

                String artistArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST));

                // Only <unknown> is renamed here, and a null artist stays null.
                if (artistArtist != null && artistArtist.equals("<unknown>")) {
                    artistArtist = "Unknown Artist";
                }

                // artistID is the _ID of one album in the group, not an artist ID.
                artist.put("artistID", cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
                artist.put("artistArtist", artistArtist);

                activity.artistList.add(artist);

            }
            cursor.close();
        }
        Parcelable artistsState = activity.artistsGrid.onSaveInstanceState();
        activity.artistsGrid.setAdapter(new ArtistListAdapter(activity.getApplicationContext(),
                activity.artistList));
        activity.artistsGrid.onRestoreInstanceState(artistsState);
        activity.artistCount = activity.artistsGrid.getAdapter().getCount();
        if (activity.artistCount == 0) {
            activity.totalArtists.setText("no artists");
        } else if (activity.artistCount == 1) {
            activity.totalArtists.setText(activity.artistCount + " artist");
        } else if (activity.artistCount > 1) {
            activity.totalArtists.setText(activity.artistCount + " artists");
        }

        final String[] folderProjection = {MediaStore.Audio.Media.DATA};
        final String folderSelection = MediaStore.Audio.Media.IS_MUSIC + " != 0 ";
        // Every music file path is read once to collect folder names.
        Cursor folderCursor = activity.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, folderProjection,
                folderSelection, null, null);
        activity.folderNames = null;
        activity.folderNames = new ArrayList<>();
        if (folderCursor != null) {
            while (folderCursor.moveToNext()) {
                String songPath = folderCursor.getString(folderCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                // Only the parent folder's name is kept, so folders with the same name in
                // different places become one entry.
                String songDir = new File(songPath).getParentFile().getName();
                if (songDir != null && !activity.folderNames.contains(songDir)) {
                    activity.folderNames.add(songDir);
                }
            }
            folderCursor.close();
        }
        // Folder names are sorted without regard to case, so "rock" sorts beside "Rock".
        Collections.sort(activity.folderNames, String.CASE_INSENSITIVE_ORDER);
        Parcelable folderState = folderList.onSaveInstanceState();
        folderList.setAdapter(new FolderAdapter(activity.getApplicationContext(), activity.folderNames));
        folderList.onRestoreInstanceState(folderState);
        // Single choice lets the selected folder stay checked.
        folderList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Sort choice 2 is title, 3 album and 4 artist. Any other value keeps the current key.
        if (activity.prefs.getInt("currSort3", 1) == 2) {
            activity.songSortKey = MediaStore.Audio.Media.TITLE;
        } else if (activity.prefs.getInt("currSort3", 1) == 3) {
            activity.songSortKey = MediaStore.Audio.Media.ALBUM;
        } else if (activity.prefs.getInt("currSort3", 1) == 4) {
            activity.songSortKey = MediaStore.Audio.Media.ARTIST;
        }
        // Total height at 31 dp per folder row, so 20 folders give 620 dp, converted to pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                activity.folderNames.size() * 31, activity.getResources().getDisplayMetrics());
        folderList.setOnTouchListener(new HeightInterceptListener(activity, height));

        activity.recentlyAdded = null;
        activity.recentlyAdded = new ArrayList<>();
        activity.songLister = new SongLister(activity.sortField);
        activity.recentlyAdded.addAll(activity.songLister
                .getRecentSongs(activity.getApplicationContext()));
        // The grid is a single row with one column per item, each itemWidth dp wide. For example,
        // 12 items give 1200 dp.
        recentArtistsGrid.setNumColumns(activity.recentlyAdded.size());

        int gridWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                activity.recentlyAdded.size() * activity.itemWidth,
                activity.getResources().getDisplayMetrics());
        recentArtistsGrid.getLayoutParams().width = gridWidth;
        Parcelable recentState = recentArtistsGrid.onSaveInstanceState();
        recentArtistsGrid.setAdapter(new RecentAddedAdapter(activity.getApplicationContext(),
                activity.recentlyAdded));
        recentArtistsGrid.onRestoreInstanceState(recentState);
    }

    /**
     * Resets both progress bars and the elapsed label to 0 and sets the maximum and total label to
     * dur ms.
     */
    final void setSeekBars(int dur) {
        currentDurationLabel.setText(""
                + formatDuration(Long.valueOf(0)));
        progressBar.setProgress(0);
        progressBar2.setProgress(0);
        totalDurationLabel.setText("" + formatDuration(Long.valueOf(dur)));
        progressBar.setMax(dur);
        progressBar2.setMax(dur);
        playbackPosition = 0;
    }

    /**
     * Stores slot i and sets equalizer band i / 2 from the pair of slots it belongs to. A positive
     * left slot is multiplied by (1 + tilt) and a negative one divided by (1 - tilt). A positive
     * right slot is divided by (1 + tilt) and a negative one multiplied by (1 - tilt). The band
     * level in millibels is then (left + right) / eqScale, rounded up.
     */
    final void applyBandLevel(int i, int value) {
        // bandLevels must already be sized by initAudioEffects, and i must be below bandCount.
        bandLevels[i] = value;
        double left, right;
        // An odd i is the right slot of its pair. For example, i = 3 pairs with 2 and i = 4 pairs
        // with 5.
        if ((i + 1) % 2 == 0) {
            left = getBandLevel(i - 1);
            right = getBandLevel(i);
        } else {
            left = getBandLevel(i);
            right = getBandLevel(i + 1);
        }
        // Tilt factor from the index passed in. For ten bands, tilt = (5 - i) / 24, for example
        // 0.125 for i = 2. Setting band 2 or band 3 of one pair therefore gives different results
        // for the same equalizer band.
        double tilt = (bandCount / 2D) - i;
        tilt = tilt / 24D;
        // Example for i = 2, slot 2 = 300, slot 3 = 200 and eqScale 2: left = 300 × 1.125 = 337.5,
        // right = 200 / 1.125 ≈ 177.8, band 1 = ceil(515.3 / 2) = 258.
        double leftScale = 1 - tilt, rightScale = 1 + tilt;
        if (left > 0) {
            left = left * rightScale;
        } else {
            left = left / leftScale;
        }
        if (right > 0) {
            right = right / rightScale;
        } else {
            right = right * leftScale;
        }
        try {
            // i / 2 is integer division before ceil, so slots 2 and 3 both set band 1.
            if (equalizer != null && equalizer.hasControl())
                equalizer.setBandLevel((short) Math.ceil(i / 2),
                        (short) Math.ceil((right + left) / eqScale));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a slot not yet set or when no array exists.
     */
    private int getBandLevel(int band) {
        return bandLevels != null && bandLevels[band] != null ? bandLevels[band].intValue() : 0;
    }

    static void lockPlayerSize(AndroidActivity activity, boolean flag) {
        activity.playerSizeLocked = true;
    }

    static void showEvalScreenFromMain(AndroidActivity activity, Boolean evalState) {
        activity.showEvalScreen(evalState);
    }

    /**
     * Unless the crossover preference is set, removes item click handling from the tracks list and
     * the albums and artists grids.
     */
    final void disableListClicks() {
        if (!prefs.getBoolean("crossover", false)) {
            tracksList.setOnItemClickListener(null);
            albumsGrid.setOnItemClickListener(null);
            artistsGrid.setOnItemClickListener(null);
        }
    }

    /**
     * Loads every album from the media store sorted by albumSortField, fills the albums grid and
     * updates its count label.
     */
    final void loadAlbums() {
        final String[] albumProjection = {MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.Albums.LAST_YEAR, MediaStore.Audio.Albums.ARTIST};
        // Same GROUP BY splice as the artist query, here grouping by the album column.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumProjection,
                "1) GROUP BY (1", null, albumSortField);
        albumList = null;
        albumList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap album = new HashMap<>();

                Long albumID = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID));

                String albumAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));

                String albumArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST));

                if (albumArtist == null || albumArtist.equals("<unknown>")) {
                    albumArtist = "Unknown Artist";
                }

                String albumNumSongs = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));

                String albumYear = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.LAST_YEAR));

                album.put("albumID", albumID);
                album.put("albumAlbum", albumAlbum);
                album.put("albumArtist", albumArtist);
                album.put("albumTracks", albumNumSongs);
                album.put("albumYear", albumYear);

                albumList.add(album);

            }
            cursor.close();
        }
        Parcelable state = albumsGrid.onSaveInstanceState();
        albumsGrid.setAdapter(new AlbumListAdapter(getApplicationContext(), albumList));
        albumsGrid.onRestoreInstanceState(state);
        albumCount = albumsGrid.getAdapter().getCount();
        if (albumCount == 0) {
            totalAlbums.setText("no albums");
        } else if (albumCount == 1) {
            totalAlbums.setText(albumCount + " album");
        } else if (albumCount > 1) {
            totalAlbums.setText(albumCount + " albums");
        }
    }

    /**
     * Fills the recently played grid with up to six earlier tracks, newest first. The last entry,
     * the current track, is left out. For example, seven recent entries show entries 5 down to 0.
     */
    final void loadRecentTracks() {
        recentList = null;

        recentList = new ArrayList<>();

        HashMap song = new HashMap<>();

        // Starts at size - 2 to skip the current track. With one entry or none the grid is empty.
        for (int i = recentSongs.size() - 2; i >= 0; i--) {
            song = (HashMap) recentSongs.get(i);
            if (recentList.size() < 6) {
                recentList.add(song);
            }
        }

        // One column per entry makes the grid a single row, whose width follows below.
        recentAlbumsGrid.setNumColumns(recentList.size());

        int gridWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                recentList.size() * itemWidth, getResources().getDisplayMetrics());

        recentAlbumsGrid.getLayoutParams().width = gridWidth;

        recentAlbumsGrid.setAdapter(new RecentPlayedAdapter(getApplicationContext(), recentList));

    }

    /**
     * Finds the playlist by name, then appends its members to playlistTracks. Callers must empty
     * that list first, as onBackPressed does. It also counts and times the tracks, records the
     * open view in playerOrder and scrolls to the current song.
     */
    final void loadPlaylistTracks() {
        final String[] playlistNameProjection = {MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME,
                MediaStore.Audio.Playlists.DATE_MODIFIED};
        final String playlistNameSelection = MediaStore.Audio.Playlists.NAME + " = ?";
        // The playlist must exist, since the cursor is read below without checking for rows.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                playlistNameProjection, playlistNameSelection, new String[]{playlistName}, null);
        // The activity manages this name cursor's lifecycle.
        startManagingCursor(cursor);
        cursor.moveToFirst();
        // Column 0 is the playlist _ID.
        playlistId = cursor.getLong(0);
        if (playlistId > 0L) {
            final String[] playlistProjection = {MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Playlists.Members.PLAY_ORDER};
            // The members query has no order clause, so rows come in the provider's default order.
            cursor = getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external",
                    playlistId.longValue()), playlistProjection, null, null, null);
        }
        long dur = 0L;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap song = new HashMap<>();
                String songPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                Long songID = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                String songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

                String songArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                if (songArtist == null || songArtist.equals("<unknown>")) {
                    songArtist = "Unknown Artist";
                }

                String songAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                Long songTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                String songDuration = formatDuration(songTime);

                dur = dur + songTime;

                String memberId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

                Long songSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                String songYear = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR));

                String songNo = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TRACK));

                // Same track number rule as loadFolderTracks.
                if (songNo == null || songNo.equals("0")) {
                    songNo = "- -";
                } else {
                    if (songNo.length() == 4) {
                        songNo = songNo.substring(2);
                    }
                }

                song.put("songSize", songSize);
                song.put("songYear", songYear);
                song.put("songPath", songPath);
                song.put("songID", songID);
                song.put("songTitle", songTitle);
                song.put("songArtist", songArtist);
                song.put("songAlbum", songAlbum);
                song.put("songDuration", songDuration);
                song.put("songNo", songNo);
                // The members-row _id that removePlaylistMember needs in order to delete this
                // entry.
                song.put("audID", memberId);

                playlistTracks.add(song);
            }
            // The members cursor is closed here; the managed name cursor is left to the activity.
            if (playlistId > 0L) {
                cursor.close();
            }
        }
        playlistTracksList.setAdapter(new PlaylistAdapter(getApplicationContext(), playlistTracks));
        // Entering track view in edit mode leaves the mode and slots unchanged.
        if (!playlistEditList.isShown()) {
            playlistsMode = modePlaylistTracks;
            // The first free slot gets 4. When all four are in use, slot 3 is overwritten.
            if (playerOrder[0] == -1) {
                playerOrder[0] = 4;
            } else if (playerOrder[1] == -1) {
                playerOrder[1] = 4;
            } else if (playerOrder[2] == -1) {
                playerOrder[2] = 4;
            } else {
                playerOrder[3] = 4;
            }
        }
        // The static count is what the playlist views read afterwards.
        playlistCount = playlistTracks.size();
        if (playlistCount == 0) {
            playlistText3.setText("no tracks");
        } else if (playlistCount == 1) {
            playlistText3.setText(playlistCount + " track");
        } else if (playlistCount > 1) {
            playlistText3.setText(playlistCount + " tracks");
        }
        playlistText4.setText("" + formatDuration(Long.valueOf(dur)));
        // The touch handler is set up again for the new row count.
        attachListTouch(playlistTracksList, playListLayout, playlistCount);
        // Scrolls to the current song 50 ms later through ScrollToCurrentSongRunnable.
        playlistTracksList.postDelayed(new ScrollToCurrentSongRunnable(this), 50L);
    }

    /**
     * Shows the queue in the queue panel with a one-based position counter, for example 4 / 10, or
     * "-- / --" when empty.
     */
    final void loadQueue() {
        queueList.setAdapter(new PlayerListAdapter(getApplicationContext(), queue));
        trackCount = queueList.getCount();
        if (trackCount > 0) {
            // queueIndex is shown plus one, so index 3 of 10 reads 4 / 10.
            trackCounterLabel.setText((queueIndex + 1) + " / " + trackCount);
        } else {
            trackCounterLabel.setText("-- / --");
        }
        queueList.postDelayed(new ScrollToPlayingRunnable(this), 50L);
    }

    /**
     * Saves the shuffle mode at once with commit.
     */
    static void saveShuffleMode(AndroidActivity activity, int mode) {
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putInt("currShuffle1", mode);
        activity.prefsEditor.commit();
    }

    /**
     * Goes back from a playlist's tracks to the list of playlists. It empties playlistTracks, sets
     * the playlists mode and frees the first slot in playerOrder that holds 4.
     */
    private void showPlaylistsView() {
        playlistText2.setVisibility(View.GONE);
        playlistText3.setVisibility(View.GONE);
        playlistText4.setVisibility(View.GONE);
        addTracks.setVisibility(View.GONE);
        playlistShuffle.setVisibility(View.GONE);
        playlistTracksList.setVisibility(View.GONE);
        playlistsList.setVisibility(View.VISIBLE);
        playlistMinButton.setVisibility(View.VISIBLE);
        playlistText.setVisibility(View.VISIBLE);
        addPlaylist.setVisibility(View.VISIBLE);
        playlistEditList.setVisibility(View.GONE);
        cancelPlaylist3.setVisibility(View.GONE);
        addTracks2.setVisibility(View.GONE);
        // A new empty list, so the next loadPlaylistTracks starts clean.
        playlistTracks = null;
        playlistTracks = new ArrayList<>();
        playlistsMode = modePlaylists;
        // Only the lowest slot holding 4 is freed.
        if (playerOrder[0] == 4) {
            playerOrder[0] = -1;
        } else if (playerOrder[1] == 4) {
            playerOrder[1] = -1;
        } else if (playerOrder[2] == 4) {
            playerOrder[2] = -1;
        } else if (playerOrder[3] == 4) {
            playerOrder[3] = -1;
        }
    }

    /**
     * When the list source changes, clears the group order (and the artist order when leaving the
     * artist source) and the track order. The caller sets listMode itself.
     */
    static void setListMode(AndroidActivity activity, int mode) {
        if (activity.listMode != mode && !activity.groupShuffleOrder.isEmpty()
                && (activity.listMode != 1 || activity.listMode != 14 || activity.listMode != 15)) {
            activity.groupShuffleOrder = null;
            activity.groupShuffleOrder = new ArrayList<>();
            if (activity.listMode == 3) {
                activity.artistShuffleOrder = new ArrayList<>();
            }
        }
        // A different source makes the old track indexes meaningless, so the order is dropped.
        if (activity.listMode != mode && !activity.shuffleOrder.isEmpty()) {
            activity.shuffleOrder = null;
            activity.shuffleOrder = new ArrayList<>();
        }
    }

    /**
     * Fills shuffleOrder with every queue index except queueIndex, in random order. For example,
     * five tracks with queueIndex 2 give a permutation of 0, 1, 3 and 4.
     */
    final void shuffleQueue() {
        final int trackCount = queue.size();
        shuffleOrder = null;
        shuffleOrder = new ArrayList<>();
        // A queueIndex of -1 or past the end excludes nothing.
        for (int i = 0; i < trackCount; i++) {
            if (i == queueIndex)
                continue;
            shuffleOrder.add(Integer.valueOf(i));
        }
        Collections.shuffle(shuffleOrder);
    }

    /**
     * Picks a new random starting track and rebuilds the shuffle order around it. The track is
     * only shown, not started, so the play icons are reset and the visuals paused first.
     * nextInt(size) yields 0 to size - 1, for example 0 to 4 for five tracks.
     */
    final void reshuffleRandomStart() {
        pauseVisualizer();
        playButton.setImageResource(R.drawable.btn_play);
        if (playerRootLayout.getVisibility() == View.VISIBLE) {
            playBarButton.setImageResource(R.drawable.btn_play2);
        }
        if (EQ.activity != null) {
            EQ.playButton.setImageResource(R.drawable.btn_play2);
        }
        if (queue.size() > 1) {
            Random randomGenerator = new Random();
            queueIndex = randomGenerator.nextInt(queue.size());
            showToast("List Re-Shuffled", null);
        } else {
            queueIndex = 0;
        }
        showTrack(queueIndex);
        shuffleQueue();
    }

    /**
     * Takes the next shuffled index as queueIndex. shuffleOrder must not be empty, or get(0)
     * throws.
     */
    final void popShuffleIndex() {
        queueIndex = (Integer) shuffleOrder.get(0);
        shuffleOrder.remove(0);
    }

    static void showTrackFromMain(AndroidActivity activity, final int i) {
        activity.showTrack(i);
    }

    /**
     * Replaces trackItems with a new copy of the list's entries.
     */
    static void setTrackItems(AndroidActivity activity, ArrayList list) {
        activity.trackItems = null;
        activity.trackItems = new ArrayList<>();
        activity.trackItems.addAll(list);
    }

    /**
     * Advances one track, or at the end wraps to the first track without playing, unless
     * nextKeyMode 2 moves on to the next group. A one-track queue goes to the next group or stops.
     * The new index is passed in before queueIndex is incremented.
     */
    private void playNextTrack() {
        if (queue.size() > 1) {
            if (queueIndex < queue.size() - 1) {
                if (isAnyPlaying()) {
                    playOrPauseAt(queueIndex + 1);
                } else {
                    showTrack(queueIndex + 1);
                }
                queueIndex++;
            } else {
                if (nextKeyMode == 2) {
                    playNextGroup();
                } else {
                    showTrack(0);
                    pauseVisualizer();
                    queueIndex = 0;
                    playButton.setImageResource(R.drawable.btn_play);
                    if (playerRootLayout.getVisibility() == View.VISIBLE) {
                        playBarButton.setImageResource(R.drawable.btn_play2);
                    }
                }
            }
        } else {
            if (nextKeyMode == 2) {
                playNextGroup();
            } else {
                stopButton.callOnClick();
            }
        }
    }

    static void scrollToTrackFromMain(final AndroidActivity activity, final int i) {
        activity.scrollToCurrentTrack(i);
    }

    /**
     * Steps back one track. At the first track, prevKeyMode 2 moves to the previous group and,
     * through scrollToEndPending, starts on its last track. Otherwise it jumps to the last track
     * without playing.
     */
    final void playPreviousTrack() {
        if (queueIndex > 0) {
            if (isAnyPlaying()) {
                playOrPauseAt(queueIndex - 1);
            } else {
                showTrack(queueIndex - 1);
            }
            queueIndex--;
        } else {
            if (prevKeyMode == 2) {
                scrollToEndPending = true;
                playPreviousGroup();
            } else {
                queueIndex = queue.size() - 1;
                showTrack(queueIndex);
                pauseVisualizer();
                playButton.setImageResource(R.drawable.btn_play);
                if (playerRootLayout.getVisibility() == View.VISIBLE) {
                    playBarButton.setImageResource(R.drawable.btn_play2);
                }
            }
        }
    }

    /**
     * Moves to the group after the one playing: artists in listMode 3, folders in 10, playlists in
     * 5, and albums in every other mode. Without shuffle it takes the next item and wraps to the
     * first. Shuffle modes 3 and 4 draw a random group. It does nothing when the current group
     * cannot be found by name.
     */
    final void playNextGroup() {
        if (listMode == 3) {
            // The group is identified from the now-playing text, so that text must equal the names
            // in artistList and albumList.
            String artist = (String) songArtistView.getText();
            String album = (String) songAlbumView.getText();
            // List mode clicks artistsViewArt first, and the shuffle branch clicks it a second
            // time.
            if (artistsMode == modeArtistAlbumsList) {
                artistsViewArt.callOnClick();
                // Outside shuffle modes 3 and 4, play moves to the next album of the same artist.
                if (shuffleMode != 3 && shuffleMode != 4) {
                    selectAlbumInArtist(artist, album);
                } else {
                    artistsViewArt.callOnClick();
                    selectArtistAndAlbum(artist, album);
                }
            } else if (artistsMode == modeArtistAlbumsGrid) {
                if (shuffleMode != 3 && shuffleMode != 4) {
                    selectAlbumInArtist(artist, album);
                } else {
                    artistsViewArt.callOnClick();
                    selectArtistAndAlbum(artist, album);
                }
            } else {
                // In the plain artists grid the current artist is reopened first, then its next
                // album is chosen.
                if (shuffleMode != 3 && shuffleMode != 4) {
                    for (int i = 0; i < artistList.size(); i++) {
                        if (((HashMap) artistList.get(i)).get("artistArtist").equals(artist)) {
                            scrollView.scrollTo(0, artistsHeader.getTop());
                            if (prefs.getBoolean("artistsMin", false)) {
                                artistsMinButton.callOnClick();
                            }
                            artistsGrid.setSelection(i);
                            artistsGrid.performItemClick(null, i, -1L);
                            selectAlbumInArtist(artist, album);
                            return;
                        }
                    }
                    return;
                }
                selectArtistAndAlbum(artist, album);
            }
        } else if (listMode == 10) {
            // currentFolder must be among folderNames, or nothing happens.
            int folderCount = folderNames.size();
            for (int i = 0; i < folderCount; i++) {
                if (((String) folderNames.get(i)).equals(currentFolder)) {
                    scrollView.scrollTo(0, foldersHeader.getTop());
                    if (prefs.getBoolean("foldersMin", false)) {
                        foldersMinButton.callOnClick();
                    }
                    // A single folder is never drawn at random and simply replays through the wrap
                    // below.
                    if ((shuffleMode == 3 && folderCount > 1)
                            || (shuffleMode == 4 && folderCount > 1)) {
                        playShuffledFolderTrack(i, folderCount);
                    } else {
                        // Next folder, wrapping to the first.
                        if (i < folderCount - 1) {
                            folderList.smoothScrollToPosition(i + 1);
                            folderList.performItemClick(null, i + 1, -1L);
                            applyQueue(folderSongs);
                        } else {
                            folderList.smoothScrollToPosition(0);
                            folderList.performItemClick(null, 0, -1L);
                            applyQueue(folderSongs);
                        }
                    }
                    break;
                }
            }
        } else if (listMode != 5) {
            // The first album with the same name wins, so albums sharing a name resolve to the
            // earliest.
            String album = (String) songAlbumView.getText();
            final int albumCount = albumList.size();
            for (int i = 0; i < albumCount; i++) {
                if (((HashMap) albumList.get(i)).get("albumAlbum").equals(album)) {
                    if (prefs.getBoolean("albumsMin", false)) {
                        albumsMinButton.callOnClick();
                    }
                    scrollView.scrollTo(0, albumsHeader.getTop());
                    // A list-mode album panel is switched through albumsViewArt before the grid is
                    // clicked.
                    if (albumsMode == modeAlbumsList) {
                        albumsViewArt.callOnClick();
                    }
                    // A single album is never drawn at random.
                    if ((shuffleMode == 3 && albumCount > 1)
                            || (shuffleMode == 4 && albumCount > 1)) {
                        playShuffledAlbum(i, albumCount);
                    } else {
                        // Next album, wrapping to the first, and listMode becomes 2 afterwards.
                        if (i < albumCount - 1) {
                            albumsGrid.setSelection(i + 1);
                            albumsGrid.performItemClick(null, i + 1, -1L);
                            applyQueue(albumTracks);
                            listMode = 2;
                        } else {
                            albumsGrid.setSelection(0);
                            albumsGrid.performItemClick(null, 0, -1L);
                            applyQueue(albumTracks);
                            listMode = 2;
                        }
                    }
                    break;
                }
            }
        } else {
            // playlistCursor must be positioned in the same order as playlistsList.
            int playlistCount = playlistsList.getCount();
            for (int i = 0; i < playlistCount; i++) {
                // Positions the cursor cannot reach are skipped.
                if (playlistCursor.moveToPosition(i)) {
                    String pName = playlistCursor.getString(playlistCursor
                            .getColumnIndex(MediaStore.Audio.Playlists.NAME));
                    if (pName != null && pName.equals(playlistName)) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        if (prefs.getBoolean("playlistMin", false)) {
                            playlistMinButton.callOnClick();
                        }
                        // The playlists list is shown again before one of its items is clicked.
                        if (playlistsMode == modePlaylistTracks) {
                            showPlaylistsView();
                        }
                        // A single playlist is never drawn at random.
                        if ((shuffleMode == 3 && playlistCount > 1)
                                || (shuffleMode == 4 && playlistCount > 1)) {
                            playShuffledPlaylistTrack(i, playlistCount);
                        } else {
                            if (i < playlistCount - 1) {
                                playlistsList.performItemClick(null, i + 1, -1L);
                                applyQueue(playlistTracks);
                            } else {
                                playlistsList.performItemClick(null, 0, -1L);
                                applyQueue(playlistTracks);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The same as playNextGroup, but moving to the previous group and wrapping from the first to
     * the last. Artist albums step back through selectAlbumInArtistPrev, while shuffle modes 3 and
     * 4 still draw forward at random.
     */
    final void playPreviousGroup() {
        if (listMode == 3) {
            String artist = (String) songArtistView.getText();
            String album = (String) songAlbumView.getText();
            if (artistsMode == modeArtistAlbumsList) {
                artistsViewArt.callOnClick();
                if (shuffleMode != 3 && shuffleMode != 4) {
                    selectAlbumInArtistPrev(artist, album);
                } else {
                    artistsViewArt.callOnClick();
                    selectArtistAndAlbum(artist, album);
                }
            } else if (artistsMode == modeArtistAlbumsGrid) {
                if (shuffleMode != 3 && shuffleMode != 4) {
                    selectAlbumInArtistPrev(artist, album);
                } else {
                    artistsViewArt.callOnClick();
                    selectArtistAndAlbum(artist, album);
                }
            } else {
                if (shuffleMode != 3 && shuffleMode != 4) {
                    for (int i = 0; i < artistList.size(); i++) {
                        if (((HashMap) artistList.get(i)).get("artistArtist").equals(artist)) {
                            scrollView.scrollTo(0, artistsHeader.getTop());
                            if (prefs.getBoolean("artistsMin", false)) {
                                artistsMinButton.callOnClick();
                            }
                            artistsGrid.setSelection(i);
                            artistsGrid.performItemClick(null, i, -1L);
                            selectAlbumInArtistPrev(artist, album);
                            return;
                        }
                    }
                    return;
                }
                selectArtistAndAlbum(artist, album);
            }
        } else if (listMode == 10) {
            int folderCount = folderNames.size();
            for (int i = 0; i < folderCount; i++) {
                if (((String) folderNames.get(i)).equals(currentFolder)) {
                    scrollView.scrollTo(0, foldersHeader.getTop());
                    if (prefs.getBoolean("foldersMin", false)) {
                        foldersMinButton.callOnClick();
                    }
                    if ((shuffleMode == 3 && folderCount > 1)
                            || (shuffleMode == 4 && folderCount > 1)) {
                        playShuffledFolderTrack(i, folderCount);
                    } else {
                        // Previous folder, wrapping to the last.
                        if (i > 0) {
                            folderList.smoothScrollToPosition(i - 1);
                            folderList.performItemClick(null, i - 1, -1L);
                            applyQueue(folderSongs);
                        } else {
                            folderList.smoothScrollToPosition(folderCount - 1);
                            folderList.performItemClick(null, folderCount - 1,
                                    -1L);
                            applyQueue(folderSongs);
                        }
                    }
                    break;
                }
            }
        } else if (listMode != 5) {
            final int albumCount = albumList.size();
            String album = (String) songAlbumView.getText();
            for (int i = 0; i < albumCount; i++) {
                if (((HashMap) albumList.get(i)).get("albumAlbum").equals(album)) {
                    scrollView.scrollTo(0, albumsHeader.getTop());
                    if (prefs.getBoolean("albumsMin", false)) {
                        albumsMinButton.callOnClick();
                    }
                    if (albumsMode == modeAlbumsList) {
                        albumsViewArt.callOnClick();
                    }
                    if ((shuffleMode == 3 && albumCount > 1)
                            || (shuffleMode == 4 && albumCount > 1)) {
                        playShuffledAlbum(i, albumCount);
                    } else {
                        // Previous album, wrapping to the last, and listMode becomes 2.
                        if (i > 0) {
                            albumsGrid.setSelection(i - 1);
                            albumsGrid.performItemClick(null, i - 1, -1L);
                            applyQueue(albumTracks);
                            listMode = 2;
                        } else {
                            albumsGrid.setSelection(albumCount - 1);
                            albumsGrid.performItemClick(null, albumCount - 1, -1L);
                            applyQueue(albumTracks);
                            listMode = 2;
                        }
                    }
                    break;
                }
            }
        } else {
            int playlistCount = playlistsList.getCount();
            for (int i = 0; i < playlistCount; i++) {
                if (playlistCursor.moveToPosition(i)) {
                    String pName = playlistCursor.getString(playlistCursor
                            .getColumnIndex(MediaStore.Audio.Playlists.NAME));
                    if (pName != null && pName.equals(playlistName)) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        if (prefs.getBoolean("playlistMin", false)) {
                            playlistMinButton.callOnClick();
                        }
                        if (playlistsMode == modePlaylistTracks) {
                            showPlaylistsView();
                        }
                        if ((shuffleMode == 3 && playlistCount > 1)
                                || (shuffleMode == 4 && playlistCount > 1)) {
                            playShuffledPlaylistTrack(i, playlistCount);
                        } else {
                            // Previous playlist, wrapping to the last.
                            if (i > 0) {
                                playlistsList.performItemClick(null, i - 1, -1L);
                                applyQueue(playlistTracks);
                            } else {
                                playlistsList.performItemClick(null,
                                        playlistCount - 1, -1L);
                                applyQueue(playlistTracks);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Unlike buildGroupShuffleOrder, no album is excluded, so the current one may be picked again.
     */
    private void shuffleArtistAlbums() {
        if (artistAlbums.size() > 1) {
            groupShuffleOrder = null;
            groupShuffleOrder = new ArrayList<>();
            for (int i = 0; i < artistAlbums.size(); i++) {
                groupShuffleOrder.add(Integer.valueOf(i));
            }
            Collections.shuffle(groupShuffleOrder);
            playShuffledGridItem(artistAlbumsGrid);
            applyQueue(artistAlbumTracks);
            return;
        }
        artistAlbumsGrid.performItemClick(null, 0, -1L);
        applyQueue(artistAlbumTracks);
    }

    /**
     * Binds every view field, static and per instance, and must run after setContentView. It also
     * sets the pager to the saved currImg page, takes the deck view's drawable as the frame
     * animation and inflates the four toast layouts.
     */
    static void findAllViews(AndroidActivity activity) {

        playButton = (ImageButton) activity.findViewById(R.id.btnPlay);
        stopButton = (ImageButton) activity.findViewById(R.id.btnStop);
        nextButton = (ImageButton) activity.findViewById(R.id.btnNext);
        previousButton = (ImageButton) activity.findViewById(R.id.btnPrevious);
        activity.nextModeButton = (ImageButton) activity.findViewById(R.id.btnNextMode);
        activity.prevModeButton = (ImageButton) activity.findViewById(R.id.btnPrevMode);
        activity.mcButton = (ImageButton) activity.findViewById(R.id.btnMC);
        activity.acButton = (ImageButton) activity.findViewById(R.id.btnAC);
        activity.gcButton = (ImageButton) activity.findViewById(R.id.btnGC);
        activity.infoButton = (ImageButton) activity.findViewById(R.id.btnInfo);
        activity.repeatButton = (ImageButton) activity.findViewById(R.id.btnRepeat);
        activity.shuffleButton = (ImageButton) activity.findViewById(R.id.btnShuffle);
        activity.progressBar = (SeekBar) activity.findViewById(R.id.songProgressBar);
        activity.progressBar2 = (SeekBar) activity.findViewById(R.id.songProgressBar2);
        activity.volumeBar = (SeekBar) activity.findViewById(R.id.songVolumeBar);
        songTitleView = (TextView) activity.findViewById(R.id.songTitle);
        songArtistView = (TextView) activity.findViewById(R.id.songArtist);
        songAlbumView = (TextView) activity.findViewById(R.id.songAlbum);
        nextSongView = (TextView) activity.findViewById(R.id.songNext);
        eqButton = (ImageButton) activity.findViewById(R.id.player_eq);
        fxButton = (ImageButton) activity.findViewById(R.id.player_fx);
        activity.wakeButton = (ImageButton) activity.findViewById(R.id.player_wake);
        activity.aboutButton = (ImageButton) activity.findViewById(R.id.player_about);
        activity.licenseLabel = (TextView) activity.findViewById(R.id.player_license);
        activity.buyLabel = (TextView) activity.findViewById(R.id.player_buy2);
        activity.contactLabel = (TextView) activity.findViewById(R.id.player_contact2);
        activity.multiButton = (ImageButton) activity.findViewById(R.id.player_multiBtn);
        activity.aboutLayout = (RelativeLayout) activity.findViewById(R.id.player_about_layout);
        activity.updateButton = (ImageButton) activity.findViewById(R.id.player_update);
        fillButton = (ImageButton) activity.findViewById(R.id.player_fill);
        activity.albumArt = (ImageView) activity.findViewById(R.id.albumArt);
        activity.albumArt2 = (ImageView) activity.findViewById(R.id.albumArt2);
        activity.deckLayout = (RelativeLayout) activity.findViewById(R.id.player_deck);
        activity.playerDataLayout = (RelativeLayout) activity.findViewById(R.id.player_data);
        activity.deckView = (ImageView) activity.findViewById(R.id.deck);
        activity.viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The image pager opens on the page saved in onDestroy.
        activity.pagerAdapter = new ImagePagerAdapter(activity.getApplicationContext());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.prefs.getInt("currImg", 0));
        queueList = (ListView) activity.findViewById(R.id.listv8);
        recentAlbumsGrid = (GridView) activity.findViewById(R.id.gridview4);
        activity.listLayout = (RelativeLayout) activity.findViewById(R.id.player_list);
        activity.shuffleLabel = (TextView) activity.findViewById(R.id.player_shuffle2);
        activity.shuffleClearLabel = (TextView) activity.findViewById(R.id.player_shuffleClear);
        activity.trackCounterLabel = (TextView) activity.findViewById(R.id.player_tracksNo);
        activity.playerMinButton = (ImageButton) activity.findViewById(R.id.playerMin);
        activity.playerMinButton2 = (ImageButton) activity.findViewById(R.id.playerMin2);
        // The deck view's layout drawable must be an AnimationDrawable, or this cast throws.
        activity.deckFrames = (AnimationDrawable) activity.deckView.getDrawable();
        // deckAnimation starts as the same object as deckFrames, until the first pause replaces
        // it.
        deckAnimation = activity.deckFrames;
        activity.currentDurationLabel = (TextView) activity.findViewById(R.id.songCurrentDurationLabel);
        activity.totalDurationLabel = (TextView) activity.findViewById(R.id.songTotalDurationLabel);
        activity.scrollView = (ScrollView) activity.findViewById(R.id.scroll1);
        activity.trackBarLayout = (RelativeLayout) activity.findViewById(R.id.trackBar);
        activity.prevBarButton = (ImageButton) activity.findViewById(R.id.btnPrev);
        stopBarButton = (ImageButton) activity.findViewById(R.id.btnStop1);
        activity.playBarButton = (ImageButton) activity.findViewById(R.id.btnPly);
        activity.nextBarButton = (ImageButton) activity.findViewById(R.id.btnNxt);
        activity.trackBarTrack = (TextView) activity.findViewById(R.id.tracksBarTrack);
        activity.trackBarArtist = (TextView) activity.findViewById(R.id.tracksBarArtist);
        activity.trackBarArt = (ImageView) activity.findViewById(R.id.tracksBarAlbumArt);
        activity.totalTracksLabel = (TextView) activity.findViewById(R.id.totalTracks);
        activity.tracksSearchBtn = (ImageButton) activity.findViewById(R.id.tracksSearchBtn);
        tracksList = (ListView) activity.findViewById(R.id.listv1);
        activity.tracksShare = (TextView) activity.findViewById(R.id.tracksShare);
        activity.tracksShareCancel = (TextView) activity.findViewById(R.id.tracksShareCancel);
        activity.tracksSearchCancel = (ImageButton) activity.findViewById(R.id.tracksSearchCancel);
        activity.tracksSearch = (EditText) activity.findViewById(R.id.tracksSearch);
        activity.tracksShuffle = (ImageButton) activity.findViewById(R.id.tracksShuffle);
        activity.tracksSort = (ImageButton) activity.findViewById(R.id.tracksSort);
        activity.albumsGrid = (GridView) activity.findViewById(R.id.gridview1);
        albumsList = (ListView) activity.findViewById(R.id.listv2);
        activity.albumsHeader = (RelativeLayout) activity.findViewById(R.id.albumsHeader);
        activity.totalAlbums = (TextView) activity.findViewById(R.id.totalAlbums);
        activity.albumsSearchBtn = (ImageButton) activity.findViewById(R.id.albumsSearchBtn);
        activity.albumsViewIcon = (ImageView) activity.findViewById(R.id.albumsViewIcon);
        activity.albumsText = (TextView) activity.findViewById(R.id.albumsText);
        activity.albumsViewArt = (ImageView) activity.findViewById(R.id.albumsViewArt);
        activity.albumsAlbum = (TextView) activity.findViewById(R.id.albumsAlbum);
        activity.albumsArtist = (TextView) activity.findViewById(R.id.albumsArtist);
        activity.albumsSearch = (EditText) activity.findViewById(R.id.albumsSearch);
        activity.albumsSearchCancel = (ImageButton) activity.findViewById(R.id.albumsSearchCancel);
        activity.totalAlbumTracks = (TextView) activity.findViewById(R.id.totalalbumTracks);
        activity.albumsShare = (TextView) activity.findViewById(R.id.albumsShare);
        activity.albumsShareCancel = (TextView) activity.findViewById(R.id.albumsShareCancel);
        activity.albumsLayout = (LinearLayout) activity.findViewById(R.id.albums_layout);
        activity.albumsAlbum2 = (TextView) activity.findViewById(R.id.albumsAlbum2);
        activity.albumsArtist2 = (TextView) activity.findViewById(R.id.albumsArtist2);
        activity.albumsYear = (TextView) activity.findViewById(R.id.albumsYear);
        activity.albumsGenre = (TextView) activity.findViewById(R.id.albumsGenre);
        activity.albumsViewArt2 = (ImageView) activity.findViewById(R.id.albumsViewArt2);
        activity.albumsMenu = (ImageView) activity.findViewById(R.id.albumsMenu);
        activity.albumsPlay = (TextView) activity.findViewById(R.id.albumsPlay);
        activity.albumsShuffle2 = (TextView) activity.findViewById(R.id.albumsShuffle2);
        activity.albumLength = (TextView) activity.findViewById(R.id.albumLength);
        activity.albumsSort = (ImageButton) activity.findViewById(R.id.albumsSort);
        activity.artistsGrid = (GridView) activity.findViewById(R.id.gridview2);
        activity.artistsHeader = (RelativeLayout) activity.findViewById(R.id.artistsHeader);
        activity.totalArtists = (TextView) activity.findViewById(R.id.totalArtists);
        activity.artistsSearchBtn = (ImageButton) activity.findViewById(R.id.artistsSearchBtn);
        activity.totalArtistAlbums = (TextView) activity.findViewById(R.id.totalartistAlbums);
        activity.artistsViewIcon = (ImageView) activity.findViewById(R.id.artistsViewIcon);
        activity.artistsText = (TextView) activity.findViewById(R.id.artistsText);
        activity.artistsViewArt = (ImageView) activity.findViewById(R.id.artistsViewArt);
        activity.artistsAlbum = (TextView) activity.findViewById(R.id.artistsAlbum);
        activity.artistsArtist = (TextView) activity.findViewById(R.id.artistsArtist);
        activity.artistsSearch = (EditText) activity.findViewById(R.id.artistsSearch);
        activity.artistsSearchCancel = (ImageButton) activity.findViewById(R.id.artistsSearchCancel);
        activity.artistAlbumsGrid = (GridView) activity.findViewById(R.id.gridview3);
        activity.totalArtistAlbumsTracks = (TextView) activity.findViewById(R.id.totalartistAlbumsTracks);
        artistAlbumsList = (ListView) activity.findViewById(R.id.listv3);
        activity.artistsShare = (TextView) activity.findViewById(R.id.artistsShare);
        activity.artistsShareCancel = (TextView) activity.findViewById(R.id.artistsShareCancel);
        activity.artistsLayout = (LinearLayout) activity.findViewById(R.id.artists_layout);
        activity.artistsAlbum2 = (TextView) activity.findViewById(R.id.artistsAlbum2);
        activity.artistsArtist2 = (TextView) activity.findViewById(R.id.artistsArtist2);
        activity.artistsYear = (TextView) activity.findViewById(R.id.artistsYear);
        activity.artistsGenre = (TextView) activity.findViewById(R.id.artistsGenre);
        activity.artistsViewArt2 = (ImageView) activity.findViewById(R.id.artistsViewArt2);
        activity.artistsMenu = (ImageButton) activity.findViewById(R.id.artistsMenu);
        activity.artistsPlay = (TextView) activity.findViewById(R.id.artistsPlay);
        activity.artistsShuffle2 = (TextView) activity.findViewById(R.id.artistsShuffle2);
        activity.artistLength = (TextView) activity.findViewById(R.id.artistLength);
        activity.artistTrackHeader = activity.findViewById(R.id.artistTrackHeader);
        activity.artistTracksFooter = activity.findViewById(R.id.artistTracksFooter);

        activity.foldersLayout = (LinearLayout) activity.findViewById(R.id.foldersLayout);
        activity.foldersHeader = (RelativeLayout) activity.findViewById(R.id.foldersHeader);
        activity.totalFolderTracks = (TextView) activity.findViewById(R.id.totalFolderTracks);
        activity.foldersSearchBtn = (ImageButton) activity.findViewById(R.id.foldersSearchBtn);
        folderList = (ListView) activity.findViewById(R.id.listv9);
        folderTracksList = (ListView) activity.findViewById(R.id.listv10);
        activity.foldersShare = (TextView) activity.findViewById(R.id.foldersShare);
        activity.foldersShareCancel = (TextView) activity.findViewById(R.id.foldersShareCancel);
        activity.foldersSearchCancel = (ImageButton) activity.findViewById(R.id.foldersSearchCancel);
        activity.foldersSearch = (EditText) activity.findViewById(R.id.foldersSearch);
        activity.foldersShuffle = (ImageButton) activity.findViewById(R.id.foldersShuffle);
        activity.foldersMinButton = (ImageButton) activity.findViewById(R.id.foldersMin);
        activity.foldersSort = (ImageButton) activity.findViewById(R.id.foldersSort);

        recentArtistsGrid = (GridView) activity.findViewById(R.id.gridview5);
        activity.recentsShuffle1 = (ImageButton) activity.findViewById(R.id.recentsShuffle1);
        activity.recentsShuffle2 = (ImageButton) activity.findViewById(R.id.recentsShuffle2);
        activity.playlistsList = (ListView) activity.findViewById(R.id.listv4);
        activity.addPlaylist = (TextView) activity.findViewById(R.id.addPlaylist);
        activity.playlistText = (TextView) activity.findViewById(R.id.playlistText);
        activity.playlistText2 = (TextView) activity.findViewById(R.id.playlistText2);
        activity.playlistText3 = (TextView) activity.findViewById(R.id.playlistText3);
        activity.addPlaylist2 = (TextView) activity.findViewById(R.id.addPlaylist2);
        activity.cancelPlaylist = (ImageButton) activity.findViewById(R.id.cancelPlaylist);
        activity.addTracks = (TextView) activity.findViewById(R.id.addTracks);
        activity.cancelPlaylist3 = (ImageButton) activity.findViewById(R.id.cancelPlaylist3);
        activity.addTracks2 = (TextView) activity.findViewById(R.id.addTracks2);
        activity.playlistEdit = (EditText) activity.findViewById(R.id.playlist_edit);
        playlistTracksList = (ListView) activity.findViewById(R.id.listv5);
        playlistEditList = (ListView) activity.findViewById(R.id.listv6);
        activity.renamePlaylist2 = (TextView) activity.findViewById(R.id.renamePlaylist2);
        activity.cancelPlaylist2 = (ImageButton) activity.findViewById(R.id.cancelPlaylist2);
        activity.playlistText4 = (TextView) activity.findViewById(R.id.playlistText4);
        activity.playlistShuffle = (ImageView) activity.findViewById(R.id.playlistShuffle);
        activity.tracksListLayout = (LinearLayout) activity.findViewById(R.id.tracksListView);
        activity.albumsGridLayout = (RelativeLayout) activity.findViewById(R.id.albumsGridView);
        activity.artistsGridLayout = (RelativeLayout) activity.findViewById(R.id.artistsGridView);
        activity.playListLayout = (LinearLayout) activity.findViewById(R.id.playListLayout);
        activity.tracksMinButton = (ImageButton) activity.findViewById(R.id.tracksMin);
        activity.albumsMinButton = (ImageButton) activity.findViewById(R.id.albumsMin);
        activity.artistsMinButton = (ImageButton) activity.findViewById(R.id.artistsMin);
        activity.recentsMin1Button = (ImageButton) activity.findViewById(R.id.recentsMin1);
        activity.recentsMin2Button = (ImageButton) activity.findViewById(R.id.recentsMin2);
        activity.playlistMinButton = (ImageButton) activity.findViewById(R.id.playlistMin);
        // The toast layouts are inflated once here and reused for every toast.
        activity.toastView1 = activity.getLayoutInflater().inflate(R.layout.toast,
                (ViewGroup) activity.findViewById(R.id.showArt));
        activity.toastAlbumArt = (ImageView) activity.toastView1.findViewById(R.id.showAlbumArt);
        activity.toastArtist = (TextView) activity.toastView1.findViewById(R.id.showArtist);
        activity.toastAlbum = (TextView) activity.toastView1.findViewById(R.id.showAlbum);
        activity.toastComposer = (TextView) activity.toastView1.findViewById(R.id.showComposer);
        activity.toastTitle = (TextView) activity.toastView1.findViewById(R.id.showTitle);
        activity.toastFormat = (TextView) activity.toastView1.findViewById(R.id.showFormat);
        activity.toastYear = (TextView) activity.toastView1.findViewById(R.id.showYear);
        activity.toastGenre = (TextView) activity.toastView1.findViewById(R.id.showGenre);
        activity.toastTrackNo = (TextView) activity.toastView1.findViewById(R.id.showTrackNo);

        activity.toastView2 = activity.getLayoutInflater().inflate(R.layout.toast2,
                (ViewGroup) activity.findViewById(R.id.showArt2));
        activity.toast2Art = (ImageView) activity.toastView2.findViewById(R.id.showAlbumArt2);
        activity.toast2Artist = (TextView) activity.toastView2.findViewById(R.id.showArtist2);
        activity.toast2Album = (TextView) activity.toastView2.findViewById(R.id.showAlbum2);
        activity.toast2Year = (TextView) activity.toastView2.findViewById(R.id.showYear2);
        activity.toast2TrackNo = (TextView) activity.toastView2.findViewById(R.id.showTrackNo2);

        activity.toastView3 = activity.getLayoutInflater().inflate(R.layout.toast3,
                (ViewGroup) activity.findViewById(R.id.showArt3));
        activity.toast3Art = (ImageView) activity.toastView3.findViewById(R.id.showAlbumArt3);
        activity.toast3Artist = (TextView) activity.toastView3.findViewById(R.id.showArtist3);

        // messageView is the static view that showToast puts into the shared toast.
        messageView = activity.getLayoutInflater().inflate(R.layout.toast4,
                (ViewGroup) activity.findViewById(R.id.showArt4));
        messageTitle = (TextView) messageView.findViewById(R.id.showToast);
        messageText = (TextView) messageView.findViewById(R.id.showToast2);
    }

    /**
     * Mirror of onPreviousButton for the forward direction; an empty order in mode 1 moves to the
     * next group only when nextKeyMode is above 1.
     */
    public final void onNextButton() {
        // Without shuffle, playNextTrack handles the move and its end-of-queue rules.
        if (shuffleOn) {
            if (!(shuffleMode == 3)) {
                if (!shuffleOrder.isEmpty()) {
                    popShuffleIndex();
                    if (isAnyPlaying()) {
                        playOrPauseAt(queueIndex);
                    } else {
                        showTrack(queueIndex);
                    }
                } else {
                    switch (shuffleMode) {
                        case 1:
                            if (nextKeyMode > 1) {
                                playNextGroup();
                            } else {
                                reshuffleRandomStart();
                            }
                            break;
                        case 2:
                            playNextGroup();
                            break;
                        case 4:
                            playNextGroup();
                            break;
                    }
                }
            } else {
                // Mode 3 plays tracks in order and goes on to a randomly drawn group after the
                // last one.
                if (queueIndex < queue.size() - 1) {
                    playNextTrack();
                } else {
                    playNextGroup();
                }
            }
        } else {
            playNextTrack();
        }
    }

    /**
     * Restarts the deck animation in multi-track mode and turns on visualizer capture when the
     * visualizer is enabled.
     */
    public final void resumeVisualizer() {
        if (isMultiTrackMode) {
            startDeckAnimation();
        }
        if (visualizerEnabled) {
            if (visualizer != null) {
                visualizer.setEnabled(true);
            }
        }
    }

    /**
     * Counterpart of resumeVisualizer. The deck stops on its current frame and capture is turned
     * off.
     */
    public final void pauseVisualizer() {
        if (isMultiTrackMode) {
            pauseDeckAnimation();
        }
        if (visualizerEnabled) {
            if (visualizer != null) {
                visualizer.setEnabled(false);
            }
        }
    }

    protected final void initLicense() {
        String deviceId = Settings.Secure.getString(
                getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // startLicenseCheck relies on the objects created here, so this must run first.
        licenseCallback = new LicenseCheckCallback(this);
        licenseChecker
                = new com.b.a.a.a.i(getApplicationContext(), new com.b.a.a.a.s(
                getApplicationContext(),
                new a_2(obfuscationSalt, getApplicationContext().getPackageName(),
                        deviceId)), "YOUR_BASE64_PUBLIC_KEY");
    }

    /**
     * Closes the top layer. First the about panel, then the full player, which returns to the list
     * screen with the track bar refreshed. Next come the open sub-views recorded in playerOrder,
     * from slot 3 down to 0. At the bottom it moves the task to the background rather than
     * finishing.
     */
    @Override
    public void onBackPressed() {
        // The about panel is closed first when it is showing.
        if (aboutLayout.getVisibility() == View.VISIBLE) {
            aboutImage.setVisibility(View.GONE);
            aboutImage.setImageResource(0);
            // aboutImage is null afterwards, so code that shows the panel again must look it up
            // again.
            aboutImage = null;
            aboutLayout.setVisibility(View.GONE);
        } else if (playerLayout.getVisibility() == View.VISIBLE) {
            // Leaving the full player pauses the visuals and refreshes the track bar from the
            // current queue entry.
            playerLayout.setVisibility(View.GONE);
            playerRootLayout.setVisibility(View.VISIBLE);
            pauseVisualizer();
            // An empty queue clears the track bar and shows the placeholder art.
            if (!queue.isEmpty()) {
                trackBarTrack.setText(songTitleView.getText());
                trackBarArtist.setText(songArtistView.getText());

                final Uri artUri = ContentUris.withAppendedId(albumArtUri,
                        (Long) ((HashMap) queue.get(queueIndex)).get("songID"));

                Glide.with(getApplicationContext()).load(artUri).placeholder(R.drawable.adele).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(trackBarArt);
                // Only a queue from the full track list scrolls the tracks list to the current
                // track.
                if (listMode == 1) {
                    scrollToCurrentTrack(queueIndex);
                }
            } else {
                trackBarTrack.setText(null);
                trackBarArtist.setText(null);
                trackBarArt.setImageResource(R.drawable.adele);
            }
        } else if (playerRootLayout.getVisibility() == View.VISIBLE) {
            // Code 1 is undone through albumsViewArt, 2 and 3 through artistsViewArt, and 4
            // through the playlist views.
            if (playerOrder[3] == 1) {
                albumsViewArt.callOnClick();
            } else if (playerOrder[3] == 3) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[3] == 2) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[3] == 4) {
                // While editing, the playlist's tracks are reloaded and edit mode is left, keeping
                // the playlist open.
                if (playlistEditList.isShown()) {
                    playlistTracks = null;
                    playlistTracks = new ArrayList<>();
                    loadPlaylistTracks();
                    cancelPlaylist3.callOnClick();
                } else {
                    showPlaylistsView();
                    // Closing the playlist frees its slot.
                    playerOrder[3] = -1;
                }
            } else if (playerOrder[2] == 1) {
                albumsViewArt.callOnClick();
            } else if (playerOrder[2] == 3) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[2] == 2) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[2] == 4) {
                if (playlistEditList.isShown()) {
                    playlistTracks = null;
                    playlistTracks = new ArrayList<>();
                    loadPlaylistTracks();
                    cancelPlaylist3.callOnClick();
                } else {
                    showPlaylistsView();
                    playerOrder[2] = -1;
                }
            } else if (playerOrder[1] == 1) {
                albumsViewArt.callOnClick();
            } else if (playerOrder[1] == 3) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[1] == 2) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[1] == 4) {
                if (playlistEditList.isShown()) {
                    playlistTracks = null;
                    playlistTracks = new ArrayList<>();
                    loadPlaylistTracks();
                    cancelPlaylist3.callOnClick();
                } else {
                    showPlaylistsView();
                    playerOrder[1] = -1;
                }
            } else if (playerOrder[0] == 1) {
                albumsViewArt.callOnClick();
            } else if (playerOrder[0] == 3) {
                artistsViewArt.callOnClick();
                playerOrder[0] = -1;
            } else if (playerOrder[0] == 2) {
                artistsViewArt.callOnClick();
            } else if (playerOrder[0] == 4) {
                if (playlistEditList.isShown()) {
                    playlistTracks = null;
                    playlistTracks = new ArrayList<>();
                    loadPlaylistTracks();
                    cancelPlaylist3.callOnClick();
                } else {
                    showPlaylistsView();
                    playerOrder[0] = -1;
                }
            } else {
                // With nothing left to close, list clicks are removed unless crossover is set.
                disableListClicks();
                // The activity stays alive in the background, so playback can go on.
                activity.moveTaskToBack(true);
            }
        }
    }

    /**
     * Called when a player reaches its end. Repeat mode uses advanceOnCompletion, shuffle uses
     * advanceOnCompletionShuffle, and otherwise it moves to the next track, or stops at the end
     * when nothing plays. In gapless or crossfade mode the next player may already be running, so
     * an advance happens only for a waiting switch or when nothing plays.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Repeat takes precedence over shuffle, although enableShuffle turns repeat off.
        if (repeatOn) {
            if (!gaplessOn && !crossfadeOn) {
                advanceOnCompletion();
            } else {
                // A waiting switch means the next track is loaded but not yet running.
                if (pendingStart || seekPending) {
                    // autoOverlap is cleared for the call, so playOrPauseAt starts the track at
                    // once rather than deferring it, and is then set again.
                    if (autoOverlap) {
                        autoOverlap = false;
                        advanceOnCompletion();
                        autoOverlap = true;
                    } else {
                        advanceOnCompletion();
                    }
                }
                // If nothing plays after that, the advance runs (again), except in shuffle mode 1.
                if (!isAnyPlaying() && shuffleMode != 1) {
                    advanceOnCompletion();
                }
            }
        } else {
            if (shuffleOn) {
                if (!gaplessOn && !crossfadeOn) {
                    advanceOnCompletionShuffle();
                } else {
                    if (pendingStart || seekPending) {
                        if (autoOverlap) {
                            autoOverlap = false;
                            advanceOnCompletionShuffle();
                            autoOverlap = true;
                        } else {
                            advanceOnCompletionShuffle();
                        }
                    }
                    if (!isAnyPlaying() && shuffleMode != 1) {
                        advanceOnCompletionShuffle();
                    }
                }
            } else {
                // Without repeat or shuffle, play moves forward until the last track.
                if (queueIndex < queue.size() - 1) {
                    skipToNext();
                } else {
                    // At the end, stop runs only when no player is still sounding.
                    if (!isAnyPlaying()) {
                        stopButton.callOnClick();
                        if (EQ.activity != null) {
                            EQ.playButton.setImageResource(R.drawable.btn_play2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates both players on one audio session, requests music focus, prepares the shared toast
     * and posts the rest of setup. HideImageRunnable runs at 1000 ms, InitRunnable at 100 ms and
     * LayoutSetupRunnable at 250 ms.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.playlist2);
        // Static helpers read this instance from here on.
        activity = this;
        playerLayout = (RelativeLayout) findViewById(R.id.player1);
        playerRootLayout = (RelativeLayout) findViewById(R.id.list1);
        splashView = (ImageView) findViewById(R.id.player_splash);
        mainHandler.postDelayed(new HideImageRunnable(this), 1000L);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both players play on the music stream, so the volume keys and volume bar control them.
        playerOne = new MediaPlayer();
        playerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playerTwo = new MediaPlayer();
        playerTwo.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Sharing playerOne's session lets the effects created on that session in initAudioEffects
        // act on playerTwo as well.
        playerTwo.setAudioSessionId(playerOne.getAudioSessionId());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus changes go to AudioFocusListener. The request's result is not checked.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Later setup runs on the main thread after these delays, so views and effects are not
        // ready when onCreate returns.
        mainHandler.postDelayed(new InitRunnable(this), 100L);
        mainHandler.postDelayed(new LayoutSetupRunnable(this), 250L);
    }

    /**
     * Saves the current and recent track paths and the pager page, then stops timers, services and
     * visuals and releases every effect and both players. Fields are nulled so that isAnyPlaying
     * reports false afterwards. A RuntimeException skips the rest of the cleanup, but
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            // The delayed runnable and both timers stop before the players they use are released.
            mainHandler.removeCallbacks(progressRunnable);
            cancelProgressTimer();
            cancelFadeTimer();
            audioManager.abandonAudioFocus(audioFocusListener);
            prefsEditor = prefs.edit();
            // The current song goes in front, so lastPlayed0 is the track playing at exit,
            // followed by the recent ones.
            if (currentSong != null) {
                recentList.add(0, currentSong);
            }
            // Keys are lastPlayed0, lastPlayed1 and so on, one per entry.
            for (int i = 0; i < recentList.size(); i++) {
                prefsEditor.remove("lastPlayed" + i);
                prefsEditor.putString("lastPlayed" + i,
                        (String) ((HashMap) recentList.get(i)).get("songPath"));
                prefsEditor.commit();
            }
            // Clears the keep-screen-on flag if it was set.
            if (keepScreenOn) {
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            prefsEditor.putInt("currImg", viewPager.getCurrentItem());
            prefsEditor.commit();
            // Visuals stop before the visualizer is released below.
            pauseVisualizer();
            stopLicenseCheck();
            stopMusicServices();
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && loudnessEnhancer != null) {
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
            if (reverb != null) {
                reverb.release();
                reverb = null;
            }
            if (visualizer != null) {
                visualizer.release();
                visualizer = null;
            }
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
            // Players are reset before release and nulled, so static code sees them as gone.
            if (playerOne != null) {
                playerOne.reset();
                playerOne.release();
                playerOne = null;
            }
            if (playerTwo != null) {
                playerTwo.reset();
                playerTwo.release();
                playerTwo = null;
            }
        } catch (RuntimeException rex) {
            rex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * While music plays, the volume keys also move the volume bar one step, and the event is then
     * passed on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When no music is active, the bar is left alone.
        if (audioManager.isMusicActive()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // setProgress from code reaches onProgressChanged with fromUser false, so it does
                // not set the stream volume a second time.
                volumeBar.setProgress(volumeBar.getProgress() + 1);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeBar.setProgress(volumeBar.getProgress() - 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the visuals when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        // Only once the deck animation exists.
        if (deckAnimation != null) {
            pauseVisualizer();
        }
        super.onPause();
    }

    /**
     * Acts only on user drags. The volume bar sets the music stream volume to its progress, and
     * either progress bar seeks the current player to progress ms and updates the elapsed label.
     */
    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Changes made by code, such as setSeekBars or the timer, are ignored here.
        if (fromUser) {
            if (sb == volumeBar) {
                // Progress is a stream volume index, so the bar's maximum must match the stream's
                // maximum.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            } else {
                // Seeks only the current player, and the idle one is left alone.
                if (usePlayerOne) {
                    playerOne.seekTo(progress);
                } else {
                    playerTwo.seekTo(progress);
                }
                currentDurationLabel.setText("" + formatDuration(Long.valueOf(progress)));
            }
        }
    }

    /**
     * Sets the visualizer up again, resumes the visuals if the full player is showing and playing,
     * and syncs the volume bar with the stream volume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (visualizer != null) {
            // Normalized scaling keeps the display level whatever the playback volume.
            visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            // The capture size can only change while the visualizer is disabled.
            visualizer.setEnabled(false);
            if (visualizer.getEnabled()) {
                visualizer.setEnabled(false);
            }
            try {
                // Errors in setting the capture size are printed and do not stop onResume.
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Replaces the FFT listener with one from ActivityFftListener, at 14 captures a
            // second.
            visualizer.setDataCaptureListener(new ActivityFftListener(this),
                    14000, false, true);
        }
        // Resumes the visuals only when the full player is visible and a player is sounding.
        if (playerLayout != null && playerLayout.getVisibility() == View.VISIBLE
                && ((playerOne != null && isAnyPlaying()) || (playerTwo != null && isAnyPlaying()))) {
            resumeVisualizer();
        }
        if (audioManager != null && volumeBar != null) {
            // Picks up volume changes made while the activity was away.
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Darkens the progress or volume bar while it is being dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar sb) {
        if (sb == progressBar || sb == volumeBar) {
            sb.setBackgroundColor(Color.parseColor("#171717"));
        }
    }

    /**
     * Restores the bar's normal background when the drag ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        if (sb == progressBar || sb == volumeBar) {
            sb.setBackgroundColor(Color.parseColor("#222222"));
        }
    }
}
