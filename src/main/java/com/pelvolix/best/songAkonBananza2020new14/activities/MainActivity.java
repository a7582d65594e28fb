/*
 * Plays the audio files bundled under the app's "mp" asset folder and lets the user save one to
 * external storage and register it as the ringtone, notification or alarm sound. The track list,
 * the single MediaPlayer, the current index and the last position all live in SharedState, so
 * adapters and this activity see the same playback. playTrack releases the old player, opens the
 * asset's file descriptor into a new one, starts it, then starts a thread that runs this
 * activity's run() to push position updates to the SeekBar on the UI thread. Setting a sound goes
 * showMenu, then the bottom dialog, then setTrackAs and its permission checks, then saveAsSound.
 * Banner and interstitial ads load only for unit ids that SharedState.isKnownAdUnit accepts.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;
import com.skyfishjy.library.RippleBackground;
import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.adapters.MusicAdapter;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;
import com.pelvolix.best.songAkonBananza2020new14.music.SongData.Song;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * run() from Runnable is the progress loop; playTrack starts it on a new thread, and the stop
 * button starts it again when it resumes a paused track.
 */
public class MainActivity extends PlaybackActivity
        implements ItemActionListener,Runnable {

    /**
     * Shows the selected track's length, formatted from the whole seconds that loadTracks stores.
     */
    private TextView durationText;
    String songTitle;
    ImageView forwardButton;
    ImageView rewindButton;
    ImageView stopButton;
    private View titleView;

    SeekBar progressBar;
    private AdView topAdView;

    // dialogue button set ringtone
    private ActionSheetDialog bottomDialog;
    private Button callButton;
    private Button notifyButton;
    private Button clockButton;
    private Button allButton;

    RecyclerView trackList;
    private View timeView2;
    private View durationView2;
    private View progressView;
    LinearLayout paneAnchor;
    LinearLayout timeProgressLayout;
    /**
     * Set when the stop button pauses the player, so the next tap resumes from the same position
     * instead of restarting the track; cleared on that resume.
     */
    boolean paused;
    TextView timeText;
    TextView artistText;
    TextView trackText;

    /**
     * Keyed by SharedState.trackIndex and toggled by taps on the track list view; an absent key
     * reads as false.
     */
    private SparseBooleanArray selectedTracks;
    ArrayList<AppEntry> categories;
    AppListAdapter categoryAdapter;
    RecyclerView categoryList;
    MusicPagerAdapter pagerAdapter;
    MusicAdapter trackAdapter;
    RippleBackground rippleBackground;
    InterstitialAd interstitialAd;
    /**
     * Built only when the interstitial unit id passes SharedState.isKnownAdUnit; otherwise it
     * stays null.
     */
    AdRequest adRequest = null;
    ImageView shareButton;
    /**
     * False while playTrack swaps players and true once playTrack has run, even if preparing the
     * new player threw.
     */
    boolean playing =false;
    /**
     * Last index passed to playTrack; SharedState.trackIndex, used by next, previous and the
     * completion listener, is kept separately.
     */
    int currentIndex = 0;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so SeekRunnable ticks run on the UI thread and may touch the player alongside the
     * views.
     */
    private Handler seekHandler = new Handler();
    private Handler auxHandler = new Handler();
    /**
     * Set on ACTION_DOWN of the rewind button and cleared on ACTION_UP or ACTION_CANCEL;
     * SeekRunnable reposts itself only while this or forwarding is true.
     */
    private boolean rewinding = false;
    /**
     * Same press-and-hold flag as rewinding, for the forward button.
     */
    private boolean forwarding = false;
    /**
     * Audio session of the most recently started player, taken right after start().
     */
    int audioSessionId = 0;
    /**
     * Percent of the track each second represents, recomputed when run() starts; see run().
     */
    double progressPercent = 0.0;
    /**
     * Remembered by showMenu so that onRequestPermissionsResult can reopen the sound dialog for
     * the same track once storage permission is granted.
     */
    int pendingTrackIndex = 0;


    /**
     * The selection map is created here, before onCreate, so the track list click listener never
     * sees null.
     */
    public MainActivity()
    {
        selectedTracks = new SparseBooleanArray();
    }
    RecyclerView horizontalList;
    HorizontalInfiniteCycleViewPager cyclePager;
    ImageView nextButton;
    ImageView previousButton;
    /**
     * Milliseconds jumped per SeekRunnable tick; reset to 0 on each press and raised by 50 each
     * tick, so a hold speeds up: the 1st tick jumps 50 ms, the 10th 500 ms, 2750 ms in all after
     * 10 ticks of 30 ms.
     */
    public int seekStep;

    /**
     * Started on a fresh thread by startInterstitialTask; the ad call itself must happen on the UI
     * thread.
     */
    Runnable interstitialTask = new InterstitialTask();
    class InterstitialTask implements Runnable { public void run() {
        // On the worker thread started by startInterstitialTask this branch is taken, and
        // showInterstitial is posted to the UI thread; the else branch covers a direct call from
        // the main thread.
        if((Looper.myLooper() != Looper.getMainLooper()))
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            });
        }
        else
        {
            showInterstitial();
        }
    } }

    /**
     * Started on a fresh thread by startNowPlayingTask at the top of playTrack, before the new
     * player exists.
     */
    Runnable nowPlayingTask = new NowPlayingTask();

    class NowPlayingTask implements Runnable {
        public void run() {
            // Same main-looper test as InterstitialTask: view updates in showNowPlaying must run
            // on the UI thread.
            if ((Looper.myLooper() != Looper.getMainLooper())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNowPlaying();
                    }
                });
            } else {
                showNowPlaying();
            }
        }
    }

    /**
     * Sets the playing flag on every track whose title equals the given track's title ignoring
     * case, clears it on all others, then redraws once. With titles "a.mp3", "B.mp3", "b.mp3",
     * updateSelection(1, true) marks indexes 1 and 2 and clears 0. Any exception, such as an
     * out-of-range index, is swallowed and leaves the flags as far as the loop got.
     */
    private void updateSelection(int trackIndex, boolean selectionFlag)
    {


        try
        {
            // The reference title is read again on each pass, so trackIndex must be valid for the
            // whole loop.
            for (int i = 0; i <SharedState.tracks.size(); i++) {


                if(SharedState.tracks.get(i)
                        .getTitle().equalsIgnoreCase(SharedState.tracks.get(trackIndex)
                                .getTitle()))
                {
                    if(selectionFlag)
                    {
                        SharedState.tracks.get(i)
                                .setPlaying(true);
                    }
                    else
                    {
                        SharedState.tracks.get(i)
                                .setPlaying(false);
                    }

                }
                else
                {
                    // Clearing non-matching tracks keeps at most one title highlighted.
                    SharedState.tracks.get(i).setPlaying(false);
                }
            }
            // One refresh after the loop; the same adapter backs both the vertical and horizontal
            // lists, so both redraw.
            trackAdapter.refresh();


        }
        catch (Exception ex)
        {

        }



    }

    /**
     * Banner loads go through requestAdLoad so the unit id check applies to every banner.
     */
    private void loadBanner(AdView adView) {
        requestAdLoad(adView);
    }

    /**
     * Builds a new dialog on each call and rebinds the four button fields to it. Each set button
     * passes exactly one true flag to setTrackAs for the given position; those three leave the
     * dialog open, and only the fourth dismisses it.
     */
    private void showBottomDialog(final int position) {
        // The layout, theme, gravity and animation style ids are passed to ActionSheetDialog; the
        // two zeros are passed unchanged.
        bottomDialog= new ActionSheetDialog(this, 0, 0, R.layout.bootom_dialog, R.style.Theme_dialog, Gravity.BOTTOM, R.style.pop_anim_style);
        callButton = (Button) bottomDialog.findViewById(R.id.btn_set_call);
        notifyButton = (Button) bottomDialog.findViewById(R.id.btn_set_notify);
        clockButton = (Button) bottomDialog.findViewById(R.id.btn_set_clock);
        allButton = (Button) bottomDialog.findViewById(R.id.btn_set_all);

        // Call button: isRing only.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.setTrackAs(position, true, false, false);
            }
        });

        notifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.setTrackAs(position,false,true,false);
            }
        });

        clockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.setTrackAs(position, false, false, true);
            }
        });

        // This button sets nothing; it only closes the dialog.
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // The dialog must be shown after all listeners are set so no tap reaches a button without
        // one.
        bottomDialog.show();
    }

    //  :::::::::::::::::::::::::::::::::::::::: Interstitiel Ad
    private void showInterstitial() {
        // isLoaded is false when the unit id was rejected in onCreate, since loadAd never ran, or
        // when a load has not finished; in both cases nothing is shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Runs on the UI thread through NowPlayingTask: shows the cleaned title from playTrack,
     * switches the stop button to the pause icon and asks for a new top banner, so each track
     * start requests a banner.
     */
    private void showNowPlaying(){
        trackText.setText(this.songTitle);
        stopButton.setImageResource(R.drawable.big_paus);
        // Goes through requestAdLoad, so an unknown unit id loads nothing.
        loadBanner(topAdView);
    }

    /**
     * Saves track index of SharedState.tracks as a system sound of the kinds whose flags are true.
     * On API 23 and up both storage permission and the write-settings permission are needed;
     * whichever is missing sends the user to grant it and ends this call, so the user must pick
     * the option again afterwards.
     */
    void setTrackAs(int index,boolean isRing, boolean isNotification, boolean isAlarm)
    {
        // Runtime permissions and Settings.System.canWrite exist only from API 23; below that,
        // saveAsSound runs directly.
        if(Build.VERSION.SDK_INT >= 23)
        {
            // checkStoragePermission returns false while it shows its own rationale dialog; the
            // grant arrives later in onRequestPermissionsResult.
            if(checkStoragePermission())
            {
                // Writing the default sounds through Settings.System needs the separate
                // write-settings permission, granted only on the system screen this intent opens
                // for this package.
                if (!Settings.System.canWrite(this)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + this.getBaseContext().getPackageName()));
                    startActivity(intent);
                    // Returning here means nothing is copied until the user comes back and taps
                    // again.
                    return;

                }

            }
            else
            {
                // Storage permission not yet granted; the rationale dialog is already on screen.
                return;
            }
        }

        // Track titles are asset file names, so the title names the asset under "mp/" that
        // saveAsSound copies.
        saveAsSound(SharedState.tracks.get(index).getTitle()
                , isRing,isNotification,isAlarm);

    }

    /**
     * Loads a banner only when SharedState.isKnownAdUnit accepts the view's unit id; otherwise the
     * view stays empty.
     */
    void requestAdLoad(AdView adView) {
        // This local request is separate from the adRequest field, which is left unchanged.
        AdRequest adRequest = new AdRequest.Builder().build();
        if (SharedState.isKnownAdUnit(adView.getAdUnitId())) {
            adView.loadAd(adRequest);
        }
    }

    /**
     * Copies asset "mp/" + trackName to myRingtonFolder/Audio on external storage, adds it to
     * MediaStore as audio, and makes it the default for one sound type. Ringtone is the default
     * type; isNotification overrides it, and isAlarm overrides both, so with all three true the
     * alarm is set. For example setTrackAs(p, false, true, false) reaches here and sets
     * TYPE_NOTIFICATION and NOTIFICATION_SOUND.
     */
    void saveAsSound(String trackName,boolean isRing
            , boolean isNotification,boolean isAlarm)
    {
        // The folder is created before the copy; if it cannot be made, opening the output stream
        // throws an IOException and the method returns.
        File fileRingDir = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
        if (!fileRingDir.exists()) {
            fileRingDir.mkdirs();
        }

        String fPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        String filePath = fPath + "/myRingtonFolder/Audio/";
        File fileAudio = new File(filePath + "/", trackName);
        ContentResolver resolver = this.getContentResolver();
        try {
            // Copies in 1024-byte chunks so a track is never held in memory whole.
            final byte[] buffer = new byte[1024];
            InputStream input = getBaseContext().getAssets().open("mp/" + trackName);
            OutputStream output = new FileOutputStream(fileAudio);

            int read;
            // read returns -1 at end of stream; only the bytes actually read are written, so a
            // short last chunk is not padded.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.close();
        }
        catch (IOException e)
        {
            // a missing or partly written copy is not registered
            return;
        }

        // The row describes the copied file, not the asset, so DATA points at the external copy.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, fileAudio.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, trackName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // Read after the copy finished, so SIZE is the full copied length.
        values.put(MediaStore.MediaColumns.SIZE, fileAudio.length());
        values.put(MediaStore.Audio.Media.ARTIST, R.string.app_name);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRing);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
        values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // Picks the MediaStore audio table that matches where the path lies, here external
        // storage.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileAudio.getAbsolutePath());
        // If insert gives no Uri, the toString call below throws, the catch logs it, and no
        // default is changed through Settings.System.
        Uri newUri = resolver.insert(uri, values); try {
            int actualDefaultType = RingtoneManager.TYPE_RINGTONE;
            String settingsName = Settings.System.RINGTONE;

            // Checked after the ringtone defaults, so a true isNotification replaces them.
            if(isNotification)
            {
                actualDefaultType = RingtoneManager.TYPE_NOTIFICATION;
                settingsName = Settings.System.NOTIFICATION_SOUND;


            }
            // Checked last, so a true isAlarm wins over both earlier choices.
            if(isAlarm)
            {

                actualDefaultType = RingtoneManager.TYPE_ALARM;
                settingsName = Settings.System.ALARM_ALERT;

            }

            // Sets the default both through RingtoneManager and by writing the Settings.System key
            // directly.
            RingtoneManager.setActualDefaultRingtoneUri(this, actualDefaultType, newUri);
            // Writing Settings.System needs the write-settings permission checked in setTrackAs.
            Settings.System.putString (resolver, settingsName, newUri.toString());
            Toast.makeText(this,"تم بنجاح",Toast.LENGTH_SHORT).show();

        } catch (Throwable t) {
            Log.e("t==",t.toString());
        }
    }

    /**
     * Called with a list index: shows the track's length, then hands over to playTrack.
     */
    @Override
    public void play(int trackIndex) {

        // The artist line is cleared on each play.
        artistText.setText("");
        // Durations are whole seconds; 215 formats as "03:35".
        durationText.setText(DateUtils.formatElapsedTime(SharedState.tracks.get(trackIndex).getDuration()));

        // playTrack does not write SharedState.trackIndex; it is not written here either.
        playTrack(trackIndex);



    }

    /**
     * Clears the playing flag on all tracks, since the false flag hits every title, and releases
     * the shared player.
     */
    @Override
    public void pause(int trackIndex) {
        // Called before the release so the list stops showing this track as playing.
        updateSelection(trackIndex,false);
        SharedState.releasePlayer();
    }

    /**
     * Remembers the position for the permission callback before opening the sound dialog.
     */
    @Override
    public void showMenu(int position) {

        pendingTrackIndex = position;
        showBottomDialog(position);

    }

    /**
     * Plays tracks[index] from the start: updates the header and list, replaces the shared player
     * with one reading the asset, starts it, and starts the progress thread.
     * SharedState.trackIndex must be set by the caller when next, previous or completion should
     * follow on from this track.
     */
    public void playTrack(final int index)
    {

        // Removes every digit, then the last extension: "07 Intro.mp3" becomes " Intro.mp" after
        // the first step, since the digit in the extension goes too, and " Intro" after the
        // second.
        songTitle = SharedState.tracks.get(index).getTitle()
                .replaceAll("[0-9]","")
                .replaceFirst("[.][^.]+$", "");
        // The header update is posted now, so it may run before or after the player below starts.
        startNowPlayingTask();
        paneAnchor.setVisibility(View.VISIBLE);
        timeProgressLayout.setVisibility(View.VISIBLE);
        // Highlights the track in the lists before playback starts.
        updateSelection(index,true);
        currentIndex = index;


         paneAnchor.setVisibility(View.VISIBLE);
         playing=false;
         // The previous player is released first so only one MediaPlayer plays at a time.
         SharedState.releasePlayer();

        // A player is created only when the shared slot is empty.
        if (SharedState.player == null)   SharedState. player = new MediaPlayer();

        // if track is finished then go for next track or first track again
        SharedState.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // When a track ends, the next one plays; after the last one the index wraps to 0. With
            // 5 tracks, index 2 goes to 3 and index 4 goes to 0.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {


                try
                {
                    // The size is read at completion time, so a list reloaded meanwhile is
                    // honoured.
                    int len = SharedState.tracks.size();

                    // this check to play first button after click on next at last track
                    SharedState.trackIndex = SharedState.trackIndex < len - 1 ? SharedState.trackIndex + 1 : 0;

                    // currentTrack is kept in step with the index for code that reads it.
                    SharedState.currentTrack = SharedState.tracks.get(SharedState.trackIndex);

                    playTrack(SharedState.trackIndex);
                }
                catch (IndexOutOfBoundsException ex)
                {
                    // An index that is out of range for a shrunk list restarts playback from track
                    // 0.
                    SharedState.trackIndex =0;
                    SharedState.currentTrack = SharedState.tracks.get(SharedState.trackIndex);

                    playTrack(0);
                }
                catch (Exception ex)
                {

                }

            }
        });
        // now play new track
        try {

            // openFd works only on assets stored uncompressed; a compressed asset throws an
            // IOException and no playback starts.
            AssetFileDescriptor afd = getAssets().openFd("mp/" + SharedState.tracks.get(index).getTitle());
            long start = afd.getStartOffset();
            // Despite its name this is the asset's length, which is what the third argument of
            // setDataSource expects.
            long end = afd.getLength();


            try {

                // Second guard, so the data source is always set on a live player even if the slot
                // was emptied after the check above.
                if (SharedState.player == null)
                    SharedState.player =
                    new MediaPlayer();

                // AudioAttributes exist from API 21; older devices use the legacy music stream
                // type.
                if (Build.VERSION.SDK_INT >= 21) {
                    SharedState.player.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                } else {
                    SharedState.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }

                // The offset and length pick this asset out of the file the descriptor points
                // into.
                SharedState.player.setDataSource(afd.getFileDescriptor(), start, end);
                // Synchronous prepare on the calling thread, so start() can follow at once.
                SharedState.player.prepare();
                SharedState.player.start();
                // Read after start so it belongs to the player now playing.
                audioSessionId= SharedState.player.getAudioSessionId();

                // The interstitial is tried only after playback has started.
                startInterstitialTask();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // make it as background task
        new Thread(this).start();
        // Set even when preparing the player threw.
        playing=true;
    }

        // support for showing adbad before play
    public void startInterstitialTask () {
        // The new thread only lets InterstitialTask see that it is off the main looper and post
        // back to the UI thread.
        try {

            // Any exception from starting the thread is swallowed; no ad is shown then.
            new Thread(interstitialTask).start();
        } catch (Exception ex) {
        }

    }

    /**
     * Same thread-then-post pattern as startInterstitialTask, for the now-playing header.
     */
    public void startNowPlayingTask () {
        try {

            new Thread(nowPlayingTask).start();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Sets up the RateThisApp rating prompt; the calls must keep this order: config, launch
     * record, then the check.
     */
    void setupRatePrompt(){
        // Config(2, 2) sets the library's install-days and launch-count thresholds.
        RateThisApp.init( new RateThisApp.Config(2,2));
        // Records this launch for the launch-count threshold.
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
        // Each choice in the rating dialog shows a short toast.
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override public void onYesClicked() {
                Toast.makeText(MainActivity.this,"Yes event",Toast.LENGTH_SHORT).show();
            }

            @Override public void onNoClicked() {
                Toast.makeText(MainActivity.this,"No event",Toast.LENGTH_SHORT).show();
            }

            @Override public void onCancelClicked() {
                Toast.makeText(MainActivity.this,"Cancel event",Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Rebuilds SharedState.tracks from the files in assets "mp" and returns that same shared list.
     * Ids run from 0 in listing order; durations are whole seconds, so 215900 ms becomes 215.
     */
    public List<Song> loadTracks() {
        // Cleared first, so each call replaces the list rather than appending.
        SharedState.tracks.clear();
        String[] items;

        try {
            // On an IOException while listing or reading, the tracks already added stay and the
            // rest are skipped.
            items = getAssets().list("mp");

            if(items.length > 0)
            {
                int i = 0;
                for (String fileName : items
                ) {

                    // Each asset is opened as a file descriptor so its duration can be read
                    // without copying it.
                    AssetFileDescriptor afd = getAssets().openFd("mp/" + fileName);
                    long start = afd.getStartOffset();
                    long length = afd.getLength();

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(afd.getFileDescriptor(), start, length);
                    // Duration metadata arrives as a string of milliseconds.
                    String durationMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    int durationMillis = Integer.parseInt(durationMetadata);
                    Log.e("media_dur=",   "" + durationMillis );
                    retriever.release();
                    // The same cover drawable and artist string are used for every track.
                    SharedState.tracks.add(new Song(i, R.drawable.album_cover_death_cab, fileName, getString(R.string.artist_name), durationMillis / 1000));
                    i++ ;
                    Log.e("file_name",fileName);

                }
            }

        }

        catch (IOException e) {

        }

        // The shared list itself is returned, so later loadTracks calls change what callers hold.
        return SharedState.tracks;
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted, or always below API 23, where it is granted at
     * install. Otherwise it shows a rationale dialog whose positive button requests the permission
     * with request code 1, and returns false at once without waiting for the answer.
     */
    public  boolean checkStoragePermission()
    {
        if(Build.VERSION.SDK_INT >= 23)
        {
            // checkSelfPermission is only called on API 23 and up, where it exists on the
            // activity.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                Log.e("","Permission is granted");
                return true;
            }
            else
            {

                // The dialog is only shown here; the answer arrives later through
                // onRequestPermissionsResult.
                new AlertDialog.Builder(this)
                        .setTitle(" السماح للتطبيق")
                        .setMessage("يتطلب منح التطبيق تخزين الملف الصوتي في هاتفك لاستخدامها كنغمة ")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 1; onRequestPermissionsResult acts on the first
                                // result whatever the code.
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                        ,1);
                            }
                        })
                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();


                Log.e("","Permission is revoked");

                // Returned before the user answers the dialog.
                return false;
            }
        }
        else
        {
            //permission is automatically granted on sdk<23 upon installation
            Log.e("","Permission is granted");
            // Pre-23 path: no runtime check is needed.
            return true;
        }
    }

    /**
     * Back leaves the app entirely and stops playback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Released so audio does not go on after the activity closes.
        SharedState. releasePlayer();
        // finishAffinity closes every activity of this task below this one too.
        finishAffinity();
        this.finish();
    }


    /**
     * Finds the views, wires every control, sets up ads, then loads the tracks and hands them to
     * the adapters; the adapters are attached last, after the views they need are found.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and any view lookup.
        super.onCreate(savedInstanceState);

        // set up main content view
        setContentView(R.layout.content_list);
        // Created so the field is not null; the category list below is fed by AppCatalog.
        categories = new ArrayList<>();
        // The rating prompt is checked on each creation of this activity.
        this.setupRatePrompt();
        topAdView = (AdView) findViewById(R.id.on_top_firest);

        TextView tv_policy = (TextView) findViewById(R.id.text_police);
        tv_policy.setMovementMethod(LinkMovementMethod.getInstance());

        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url))));

                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url))));
                }
            }
        });

        TextView moreAppsText = (TextView) findViewById(R.id.txtMore_centers);
        moreAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,more_centers.class);
                startActivity(intent);
            }
        });

        // The top banner is first requested here; showNowPlaying requests it again on each track
        // start.
        loadBanner(topAdView);
        categoryAdapter = new AppListAdapter(this,AppCatalog.loadApps());
        categoryList = (RecyclerView) findViewById(R.id.recycl_ceatgoriz);
        // Keeps up to 20 off-screen item views cached to make scrolling back cheaper.
        categoryList.setItemViewCacheSize(20);
        categoryList.setDrawingCacheEnabled(true);
        categoryList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // Horizontal, not reversed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL,false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(categoryAdapter);
        rippleBackground=(RippleBackground)findViewById(R.id.content_rible_main);
        // The ripple animation starts with the screen and is not stopped in this class.
        rippleBackground.startRippleAnimation();

        shareButton=(ImageView)findViewById(R.id.fab_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedState.loadMilkshakeAnimation(MainActivity.this).setInterpolator(SharedState.interpolator);
                v.startAnimation(SharedState.loadMilkshakeAnimation(MainActivity.this));
                // Shares plain text with the app name and a store link built from the package
                // name, through a system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                String app_name = getString(R.string.app_name);
                // Built from the running package name, so the link follows the installed app.
                String app_link ="https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName();

                String message = app_name +"  "+app_link;

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "مشاركه عبر"));
            }
        });
        horizontalList = (RecyclerView)findViewById(R.id.recycl_horizontal);
        horizontalList.setItemViewCacheSize(20);
        horizontalList.setDrawingCacheEnabled(true);
        horizontalList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(MainActivity.this,RecyclerView.HORIZONTAL,false);
        horizontalList.setLayoutManager(layoutManager1);

        cyclePager = (HorizontalInfiniteCycleViewPager) findViewById(R.id.hicvp);


        // Stop acts as the play/pause toggle; the next, previous, forward and rewind buttons
        // follow.
        stopButton = (ImageView)findViewById(R.id.stop_all);
        forwardButton = (ImageView)findViewById(R.id.forward_main);
        rewindButton = (ImageView)findViewById(R.id.rewind_main);
        nextButton = (ImageView)findViewById(R.id.next_main);
        previousButton = (ImageView)findViewById(R.id.previous_main);

        // SharedState.loadAdUnits is called here, before the interstitial check below.
        SharedState.loadAdUnits();


        // Three cases: playing pauses and marks paused; paused with a player resumes from the same
        // spot and starts a new progress thread; otherwise the current SharedState.trackIndex
        // restarts from the beginning.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedState.loadMilkshakeAnimation(MainActivity.this).setInterpolator(SharedState.interpolator);
                view.startAnimation(SharedState.loadMilkshakeAnimation(MainActivity.this));
                // if the track is playing, pause it
                if (SharedState. player != null && SharedState. player.isPlaying()) {
                    // The time row is hidden in both branches and shown again only on resume or
                    // through playTrack.
                    timeProgressLayout.setVisibility(View.GONE);
                    SharedState. player.pause();
                    stopButton.setImageResource(R.drawable.pig_play);
                    // Marks that the player still holds the track, so the next tap resumes instead
                    // of restarting.
                    paused = true;
                } else {
                    timeProgressLayout.setVisibility(View.GONE);
                    // Any exception while resuming or restarting is swallowed.
                    try {
                        // The pause icon is set before either path below.
                        stopButton.setImageResource(R.drawable.big_paus);
                        // a song paused here goes on from where it stopped
                        if (paused && SharedState.player != null) {
                            // Cleared first so a later tap pauses instead of trying to resume
                            // again.
                            paused = false;
                            timeProgressLayout.setVisibility(View.VISIBLE);
                            SharedState.player.start();
                            // The earlier progress loop ended when the player paused, so resuming
                            // needs a fresh one.
                            new Thread(MainActivity.this).start();
                            return;
                        }
                        // Not paused here (never started or released by pause()), so playback
                        // restarts at SharedState.trackIndex.
                        SharedState.releasePlayer();
                        updateSelection(0,false);
                        // SharedState.trackIndex is whatever next, previous or completion last
                        // set.
                        playTrack(SharedState.trackIndex);
                    }
                    catch (Exception ex)
                    {

                    }
                }
            }
        });

        // Next wraps from the last track to the first: with 5 tracks, index 4 goes to 0.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedState.loadMilkshakeAnimation(MainActivity.this).setInterpolator(SharedState.interpolator);
                view.startAnimation(SharedState.loadMilkshakeAnimation(MainActivity.this));
                // play next track

                int len = SharedState.tracks.size();

                // this check to play first button after click on next at last track
                SharedState.trackIndex = SharedState.trackIndex + 1 <= len - 1 ? SharedState.trackIndex + 1 : 0;

                // set new track to be shown
                SharedState.currentTrack = SharedState.tracks.get(SharedState.trackIndex);
                // The index is written to SharedState before the call, so completion and the other
                // buttons follow on from it.
                playTrack(SharedState.trackIndex);

            }
        });

        // Previous wraps from the first track to the last: with 5 tracks, len is 4 and index 0
        // goes to 4.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedState.loadMilkshakeAnimation(MainActivity.this).setInterpolator(SharedState.interpolator);
                view.startAnimation(SharedState.loadMilkshakeAnimation(MainActivity.this));

                // len here is the last index, not the count.
                int len = SharedState.tracks.size() - 1;

                // this check to play last track aAfter clicked back in track 0
                SharedState.trackIndex = SharedState.trackIndex - 1 >= 0 ? SharedState.trackIndex - 1 : len;

                // currentTrack follows the new index, as with next.
                SharedState.currentTrack = SharedState.tracks.get(SharedState.trackIndex);

                // Starts the chosen track from the beginning.
                playTrack(SharedState.trackIndex);

            }
        });


        // Press-and-hold fast-forward: ACTION_DOWN resets the step and starts the SeekRunnable
        // chain, ACTION_UP or ACTION_CANCEL clears the flag so the chain stops at its next tick.
        forwardButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                SharedState.loadMilkshakeAnimation(MainActivity.this).setInterpolator(SharedState.interpolator);
                view.startAnimation(SharedState.loadMilkshakeAnimation(MainActivity.this));
                // The animation above runs for every touch event, moves included; only down, up
                // and cancel change seeking.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    view.setPressed(true);
                    // Resetting the step makes each hold start with a 50 ms jump.
                    seekStep = 0;
                    forwarding = true;
                    // The first tick runs as soon as the main thread is free; later ticks come
                    // every 30 ms.
                    seekHandler.post(new SeekRunnable());
                }
                // Cancel is handled like up so a drag off the button still stops seeking.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    view.setPressed(false);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP
                            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        // Clearing the flag is all that stops the chain; no callback is removed
                        // from the handler.
                        if (forwarding)
                        {
                            forwarding = false;
                        }
                    }
                }
                // Returning false leaves the view's own touch handling to run as well.
                return false;

            }
        });

        // Same press-and-hold pattern as forward, seeking backwards.
        rewindButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                SharedState.loadMilkshakeAnimation(MainActivity.this).setInterpolator(SharedState.interpolator);
                view.startAnimation(SharedState.loadMilkshakeAnimation(MainActivity.this));



                // On ACTION_DOWN rewinding starts: step reset, flag set, first tick posted.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    view.setPressed(true);
                    seekStep = 0;
                    rewinding = true;
                    // Each press posts its own first tick.
                    seekHandler.post(new SeekRunnable());
                }

                // Up or cancel clears the flag, ending the chain.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    view.setPressed(false);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP
                            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        if (rewinding)
                        {
                            rewinding = false;
                        }
                    }
                }
                // Not consumed, as for the forward button.
                return false;

            }
        });

        // set up intersitial
        interstitialAd = new InterstitialAd(this);
        // The unit id comes from a string resource and is checked before any request is made.
        interstitialAd.setAdUnitId(getString(R.string.ful_music));


        // With an unknown id no request or listener is set, and showInterstitial never finds an ad
        // loaded.
        if (SharedState.isKnownAdUnit(interstitialAd.getAdUnitId())){
        // Also stored in the adRequest field.
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is set after loadAd, but before any close, so each closed ad starts the
        // next load.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A fresh request after each close keeps an ad ready for the next track start.
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load only reaches the parent handler; no retry is made here.
                super.onAdFailedToLoad(errorCode);
            }
        });}
        // These four lookups keep handles to the header title and the time, duration and progress
        // views.
        titleView = findViewById(R.id.title);
        timeView2 = findViewById(R.id.time);
        durationView2 = findViewById(R.id.duration);
        progressView = findViewById(R.id.progress);

        // Stays invisible until the first playTrack shows it.
        paneAnchor = (LinearLayout) findViewById(R.id.pane_anchor);

        // The time and progress row; hidden on pause and shown on resume or play.
        timeProgressLayout = (LinearLayout) findViewById(R.id.linerprogresstimemain);


        timeText = (TextView) findViewById(R.id.time);
        // Progress is counted in whole seconds, as set by run().
        progressBar = (SeekBar) findViewById(R.id.progress);
        durationText = (TextView) findViewById(R.id.duration);
        // Only changes made by the user seek; updates from run() arrive with fromUser false and
        // are ignored.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // fromUser is true only for drags and taps by the user on the bar.
                if(SharedState.player != null && fromUser == true)
                {

                    // Progress is in seconds and seekTo takes milliseconds: progress 42 seeks to
                    // 42000.
                    SharedState.player.seekTo(progress * 1000);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        // The pager gets a copy of the first loadTracks result, which stays as it is when the
        // second call below refills the shared list.
        ArrayList<Song> pagerTracks = new ArrayList<Song>();
        // addAll copies the entries into the new list.
        pagerTracks.addAll(this.loadTracks());
        // This activity is passed as the third argument, as for the track adapter.
        pagerAdapter = new MusicPagerAdapter(pagerTracks,this.getBaseContext(),  this);

        // This adapter holds SharedState.tracks itself, so updateSelection's flag changes show up
        // in it.
        trackAdapter = new MusicAdapter(this.loadTracks(), this.getBaseContext(), this);

        // :::::::::::::::::::::::: update the layout for now playing in top main portion
        artistText = (TextView) findViewById(R.id.txt_arstist_name);
        // Filled by showNowPlaying with the cleaned title.
        trackText = (TextView) findViewById(R.id.txt_track_name);
        // display all tracks
        trackList = (RecyclerView)findViewById(R.id.tracks);
        // Nested scrolling off so the list scrolls with its parent.
        trackList.setNestedScrollingEnabled(false);
        assert trackList != null;
        // Vertical list of all tracks.
        trackList.setLayoutManager(new LinearLayoutManager(this));
        // Attached after the adapter exists, so the list is filled right away.
        trackList.setAdapter(trackAdapter);
        // Hidden until playTrack makes it visible on the first play.
        paneAnchor.setVisibility(View.INVISIBLE);

        // Toggles a selected flag keyed by the shared current index, not by the tapped item, and
        // marks the whole list view selected or not.
        trackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An absent key reads as false, so the first tap adds it.
                if (selectedTracks.get(SharedState.trackIndex, false)) {
                    selectedTracks.delete(SharedState.trackIndex);

                } else {
                    selectedTracks.put(SharedState.trackIndex, true);

                }
                // Selected state follows the map after the toggle.
                v.setSelected(selectedTracks.get(SharedState.trackIndex, false));
            }
        });
        //horizontal list
        horizontalList.setAdapter(trackAdapter);
        // The pager gets the copied track list built above.
        cyclePager.setAdapter(pagerAdapter);
    }

    public void onFabClick(View view) {
    }
    /**
     * After a storage grant the flow picks up where setTrackAs stopped: the sound dialog reopens
     * for pendingTrackIndex if writing settings is already allowed, else the write-settings screen
     * opens first.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // The parent handler runs before this one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //after permission is granted by user
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permissions[0] is safe to read here because the length was checked above.
            Log.e("", "Permission: " + permissions[0] + "was " + grantResults[0]);

            // canWrite only exists from API 23.
            if(Build.VERSION.SDK_INT >= 23)
            {
                // With both permissions in place the user can pick the sound type at once.
                if (Settings.System.canWrite(this))  {
                    // pendingTrackIndex was saved by showMenu.
                    this.showBottomDialog(pendingTrackIndex);
                }
                else
                {
                    // Storage is granted but writing settings is not; the user must allow it there
                    // and pick again.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + this.getBaseContext().getPackageName()));
                    startActivity(intent);

                }
            }
        }
    }


    /**
     * Progress loop on a worker thread: while the player plays and has not reached its end, it
     * reads the position and posts bar, time and SharedState.positionSeconds updates to the UI
     * thread. It ends when playback pauses or stops, and a new thread must be started to resume
     * updates.
     */
    @Override
    public void run()
    {
        // Both start at 0; a player that is not playing leaves them unused and the thread ends at
        // once.
        int currentPosition = 0;
        int total = 0;
        // Errors from the checks below fall to the outer catches, which restart playback on the UI
        // thread.
        try
        {


            // No player means there is nothing to track.
            if( SharedState.player != null)
            {
                // is playing talke current position and current total
                if(SharedState.player.isPlaying()) {
                    // Read once before the loop; the loop compares it with total.
                    currentPosition= SharedState. player.getCurrentPosition();
                    // getDuration is in milliseconds.
                    total = SharedState. player.getDuration();

                    // calculate the precentage of progrss
                    progressPercent = Double.valueOf(100 / (total / 1000));

                    // With total 215000 ms, total / 1000 is 215 and this gives about 0.465; the
                    // integer form just above gave 0, which this line replaces. A track under one
                    // second divides by zero and reaches the last outer catch.
                    progressPercent = 100.0 / (total / 1000);
                    // Rechecked on each pass, so pause, release or end of track ends the loop.
                    while (SharedState. player != null && SharedState. player.isPlaying() && currentPosition < total)
                    {
                        try
                        {
                            // The fresh position is used for this pass's UI update.
                            currentPosition= SharedState. player.getCurrentPosition();
                            // update progress bar
                           final int position = currentPosition;
                            // Views may only be touched on the UI thread, so each reading is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try
                                    {
                                        // Seconds, to match the seek listener's scale.
                                        progressBar.setProgress(position/1000);
                                        // 75000 ms shows as "01:15".
                                        timeText.setText(DateUtils.formatElapsedTime(position/1000));


                                        // Shared so other code can read the last known position in
                                        // seconds.
                                        SharedState.positionSeconds = position / 1000;

                                        // A position below -10 ms restarts the current track.
                                        if(position < -10)
                                        {
                                            playTrack(SharedState. trackIndex);
                                        }

                                    }
                                    catch (Exception ex)
                                    {
                                        // Any error during the UI update releases the shared
                                        // player, which ends the loop at its next check.
                                        SharedState. releasePlayer();
                                    }


                                }
                            });


                        }
                        catch (NullPointerException npe)
                        {

                            // The player can be emptied by another thread between the check and
                            // the call; releasing stops playback and ends the loop.
                            SharedState. releasePlayer();
                        }
                        catch (IndexOutOfBoundsException iobe)
                        {

                            // Same response for an out-of-range index during a pass.
                            SharedState. releasePlayer();
                        }
                        catch (Exception ex)
                        {
                            // Any other error restarts playback at track 0 on the UI thread.
                            playTrackOnUiThread(0);
                            Log.e("eeeerrror==",ex.getMessage());
                        }

                    }
                }
            }


        }
        catch (NullPointerException npe)
        {


            // A null failure before the loop restarts at track 0.
            playTrackOnUiThread(0);

        }
        catch (IllegalStateException ise)
        {
            // A player in the wrong state restarts the current SharedState track instead.
            playTrackOnUiThread(SharedState. trackIndex);
            Log.e("illegal_errror==",ise.toString());
        }
        catch (Exception ex)
        {
            // Anything else, including a division by zero for very short tracks, restarts at track
            // 0.
            playTrackOnUiThread(0);
            Log.e("eeeerrrorlast==",ex.toString());
        }

    }

    // the progress thread's restarts touch the views, so they run on the UI thread
    private void playTrackOnUiThread(final int index) {
        // Posted, so playTrack runs on the UI thread after this worker returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, where playTrack may touch the views.
                playTrack(index);
            }
        });
    }

    /**
     * One tick of press-and-hold seeking: while a flag is set it moves the player by the growing
     * seekStep and posts a new tick 30 ms later. Rewind is checked first, so if both flags were
     * set it would win. Any exception, such as a missing player, ends the chain because no new
     * tick is posted.
     */
    class SeekRunnable implements Runnable {
        @Override
        public void run() {
            try
            {
                // Clearing the flag on touch up makes the next tick do nothing, ending the chain.
                if(rewinding == true) {
                    // Grows before use, so the first jump is 50 ms.
                    seekStep += 50;
                    // Measured from the current position, so jumps add up across ticks.
                    SharedState. player.seekTo(SharedState.player.getCurrentPosition() - seekStep);

                    // Each tick posts a new instance; only the flags stop the chain.
                    seekHandler.postDelayed(new SeekRunnable(), 30);
                }
                else {
                    // Only reached when not rewinding.
                    if (forwarding == true) {
                        seekStep += 50;
                        // Forward jumps grow the same way as backward ones.
                        SharedState. player.seekTo(SharedState. player.getCurrentPosition() + seekStep);
                        seekHandler.postDelayed(new SeekRunnable(), 30);
                    }
                }
            }
            catch (Exception e)
            {

            }
        }
    }
}
