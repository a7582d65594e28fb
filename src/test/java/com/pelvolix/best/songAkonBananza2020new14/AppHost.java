package com.pelvolix.best.songAkonBananza2020new14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;
import com.pelvolix.best.songAkonBananza2020new14.music.PlayerService;
import com.pelvolix.best.songAkonBananza2020new14.music.SongData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** The host's part of a test: what Android and a device's decoder hand the app. */
public final class AppHost {
    public static final String[] SONGS = {"1Bananza.mp3", "2Smack That.mp3", "3Lonely.mp3"};
    public static final int[] DURATIONS_MS = {3056, 4075, 5068};

    public static PlayerService service;

    /** Resets the app's static state, registers the bundled songs' durations and hands bindService the PlayerService binder. */
    public static void prepare() throws IOException {
        SharedState.player = new MediaPlayer();
        SharedState.tracks.clear();
        SharedState.currentTrack = new SongData.Song();
        SharedState.indexC = 0;
        SharedState.elapsedSeconds = 0;
        Application app = RuntimeEnvironment.getApplication();
        // an asset's offset in the apk names it, as its bytes would for a decoder
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (int i = 0; i < SONGS.length; i++) {
            AssetFileDescriptor afd = app.getAssets().openFd("mp/" + SONGS[i]);
            DataSource source = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(DURATIONS_MS[i]));
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(DURATIONS_MS[i], 0));
        }
        service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent(app, PlayerService.class)));
    }

    /** Starts the manifest's launcher activity as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends AppCompatActivity> ActivityController<T> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        return Robolectric.buildActivity((Class<T>) Class.forName(launcher.activityInfo.name), intent).setup();
    }

    /** Ends the test's playback and its timer. */
    public static void release() {
        SharedState.releasePlayer();
        service.onUnbind(null);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
