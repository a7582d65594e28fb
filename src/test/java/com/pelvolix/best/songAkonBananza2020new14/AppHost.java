package com.pelvolix.best.songAkonBananza2020new14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.best.songAkonBananza2020new14.activities.MainActivity;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;
import com.pelvolix.best.songAkonBananza2020new14.music.PlayerService;
import com.pelvolix.best.songAkonBananza2020new14.music.SongData;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** The host's part of a test: what Android and a device's decoder hand the app, which each test starts as Android does. */
public abstract class AppHost {
    /**
     * Parallel arrays: SONGS[i] is the asset under "mp/", TITLES[i] its shown name and
     * DURATIONS_MS[i] its length. Tests depend on these lengths: 4075 ms shows as "00:04", and
     * 5068 ms gives a seek bar maximum of 5.
     */
    public static final String[] SONGS = {"1Bananza.mp3", "2Smack That.mp3", "3Lonely.mp3"};
    public static final String[] TITLES = {"Bananza", "Smack That", "Lonely"};
    public static final int[] DURATIONS_MS = {3056, 4075, 5068};

    /**
     * Static so a test can unbind the service and bind it again.
     */
    public static PlayerService service;

    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        prepare();
        activity = launch();
    }

    @After
    public void stopApp() throws InterruptedException {
        release();
    }

    /** Resets the app's static state, registers the bundled songs' durations and hands bindService the PlayerService binder. */
    public static void prepare() throws IOException {
        // These statics outlive a test, so each test starts with a new player, an empty track list
        // and position zero.
        SharedState.player = new MediaPlayer();
        SharedState.tracks.clear();
        SharedState.currentTrack = new SongData.Song();
        SharedState.trackIndex = 0;
        SharedState.elapsedSeconds = 0;
        Application app = RuntimeEnvironment.getApplication();
        // an asset's offset in the apk names it, as its bytes would for a decoder
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (int i = 0; i < SONGS.length; i++) {
            // Registered under the same DataSource that source(i) builds, so the shadow retriever
            // and player find each song's length.
            ShadowMediaMetadataRetriever.addMetadata(source(i), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(DURATIONS_MS[i]));
            ShadowMediaPlayer.addMediaInfo(source(i), new ShadowMediaPlayer.MediaInfo(DURATIONS_MS[i], 0));
        }
        // bindService from the app then connects to this one instance, which tests drive directly.
        service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent(app, PlayerService.class)));
    }

    /** The data source that the bundled song at index names. */
    public static DataSource source(int index) throws IOException {
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd("mp/" + SONGS[index]);
        return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    /** Starts the manifest's launcher activity as Android does. */
    public static MainActivity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The manifest decides the launcher. asSubclass throws if that activity is not a
        // MainActivity.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(MainActivity.class), intent).setup().get();
    }

    /**
     * Waits, bounded, until the app's own threads (not the service's timer) have ended, then runs what they posted.
     * MainActivity's progress thread loops while a song plays, so a test pauses or ends playback first.
     */
    public static void settle() throws InterruptedException {
        // Needs three quiet checks in a row, 10 ms apart, and gives up after about 300 checks,
        // roughly three seconds.
        for (int quiet = 0, i = 0; quiet < 3; i++) {
            if (i > 300) {
                throw new AssertionError("an app thread is still running");
            }
            quiet = appThreadRunning() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
        // Runs only after the threads end, so everything they posted is already queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                // Test classes share this package prefix, so the calling thread is skipped. Frames
                // of PlayTimer do not count.
                if (thread.getKey() != Thread.currentThread() && name.startsWith("com.pelvolix") && !name.contains("PlayTimer")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Ends the test's playback, the app's threads and the service's timer. */
    public static void release() throws InterruptedException {
        // The player is released first so the progress thread's loop can end before settle waits
        // for it.
        SharedState.releasePlayer();
        settle();
        service.onUnbind(null);
    }

    public static View row(Activity activity, int index) {
        // The index counts laid-out rows, so it matches a position only while the list is
        // unscrolled.
        return ((RecyclerView) activity.findViewById(R.id.tracks)).getChildAt(index);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
