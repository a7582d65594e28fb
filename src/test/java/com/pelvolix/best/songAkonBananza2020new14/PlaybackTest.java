/*
 * Drives playback through the main screen's controls and checks the player in SharedState, its
 * data source and the track's playing flag after each step. Song lengths come from AppHost, 3056,
 * 4075 and 5068 ms, and are shown and used as whole seconds. MainActivity's progress thread loops
 * while a song plays, so tests pause the player before settling and reading labels. Time moves by
 * the shadow clock for the player and handlers, and by real sleeps for the service's timer and the
 * app's threads.
 */
package com.pelvolix.best.songAkonBananza2020new14;

import static com.pelvolix.best.songAkonBananza2020new14.AppHost.row;
import static com.pelvolix.best.songAkonBananza2020new14.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvolix.best.songAkonBananza2020new14.activities.MainActivity;
import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends AppHost {

    private void tapRow(int index) {
        row(activity, index).findViewById(R.id.liner_mucis_view).performClick();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * A song counts as playing only if the player runs, its source is that song's asset and the
     * matching track's flag is set, so a wrong index or a stale flag fails here.
     */
    private void assertPlays(int index) throws IOException {
        assertTrue(SharedState.player.isPlaying());
        assertEquals(AppHost.source(index), shadowOf(SharedState.player).getDataSource());
        assertTrue(SharedState.tracks.get(index).isPlaying());
    }

    /**
     * Drawables are compared by constant state, since each getDrawable call returns a new object
     * while those from one resource share that state.
     */
    private void assertIcon(int drawable, View row) {
        ImageView icon = row.findViewById(R.id.ib_play_circle);
        assertSame(activity.getResources().getDrawable(drawable).getConstantState(), icon.getDrawable().getConstantState());
    }

    /** MainActivity's progress thread loops while a song plays: pause it so the main looper can run. */
    private void pauseAndSettle() throws InterruptedException {
        SharedState.player.pause();
        AppHost.settle();
    }

    @Test
    public void tappingARowPlaysItsSong() throws Exception {
        tapRow(1);

        assertPlays(1);
        // 4075 ms is shown as whole seconds, 00:04.
        assertEquals("00:04", text(activity, R.id.duration));
        assertIcon(R.drawable.pausee, row(activity, 1));
        pauseAndSettle();
        // The track name is read only after the progress thread has ended and its posted work has
        // run.
        assertEquals(AppHost.TITLES[1], text(activity, R.id.txt_track_name));
    }

    @Test
    public void tappingThePlayingRowPausesIt() {
        tapRow(0);
        tapRow(0);

        // A second tap on the playing row releases the player entirely rather than pausing it, and
        // the row icon goes back to the resting one.
        assertNull(SharedState.player);
        assertFalse(SharedState.tracks.get(0).isPlaying());
        assertIcon(R.drawable.music_icons, row(activity, 0));
    }

    /**
     * The pager's child order differs from the song order, so a page is found by its title.
     */
    private View page(int index) {
        ViewGroup pager = activity.findViewById(R.id.hicvp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppHost.TITLES[index].equals(text(pager.getChildAt(i), R.id.title))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + AppHost.TITLES[index]);
    }

    @Test
    public void tappingAPagePlaysAndPausesItsSong() throws Exception {
        page(0).performClick();
        assertPlays(0);

        page(0).performClick();
        assertNull(SharedState.player);
    }

    @Test
    public void stopPausesAndThenPlaysTheCurrentSongAgain() throws Exception {
        tapRow(2);

        tap(R.id.stop_all);
        assertFalse(SharedState.player.isPlaying());
        AppHost.settle();
        // While paused, the position moves to 2000 ms; the next stop tap must resume from there
        // rather than from the start.
        SharedState.player.seekTo(2000);
        ShadowLooper.idleMainLooper();
        tap(R.id.stop_all);
        assertPlays(2);
        assertEquals(2000, SharedState.player.getCurrentPosition());   // it goes on where it was paused

        // Tapping the playing row releases the player; stop must then start the current song again
        // on a new player.
        tapRow(2);
        tap(R.id.stop_all);
        assertPlays(2);
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() throws Exception {
        tapRow(2);

        // From the last song, next wraps to the first; from the first, previous wraps to the last,
        // giving 2, 0, 1, 0, 2.
        tap(R.id.next_main);
        assertPlays(0);
        tap(R.id.next_main);
        assertPlays(1);
        tap(R.id.previous_main);
        assertPlays(0);
        tap(R.id.previous_main);
        assertPlays(2);
    }

    /**
     * Presses the button, runs the main looper for millis of virtual time so any repeated seeks
     * the press schedules can run, then releases it and runs 100 ms more.
     */
    private void hold(int id, long millis) {
        View button = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void holdingForwardAndRewindSeeksUntilReleased() throws Exception {
        tapRow(0);
        // Pausing keeps the position from moving by itself, so each change below comes from
        // seeking alone.
        pauseAndSettle();

        hold(R.id.forward_main, 200);
        int forwarded = SharedState.player.getCurrentPosition();
        assertTrue(forwarded > 0);
        // Another 100 ms with no press must leave the position where it is.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(forwarded, SharedState.player.getCurrentPosition());
        hold(R.id.forward_main, 200);   // a second press of the same length seeks as far as the first
        assertEquals(2 * forwarded, SharedState.player.getCurrentPosition());

        // A shorter rewind hold only needs to move back from where the two forward holds left it.
        hold(R.id.rewind_main, 40);
        assertTrue(SharedState.player.getCurrentPosition() < 2 * forwarded);

        View forward = activity.findViewById(R.id.forward_main);
        long now = SystemClock.uptimeMillis();
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel in place of an up, as when a parent takes over the gesture, must stop the
        // seeking too.
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        int cancelled = SharedState.player.getCurrentPosition();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("a cancelled touch stops seeking", cancelled, SharedState.player.getCurrentPosition());
    }

    @Test
    public void seekBarFollowsThePlayerAndSeeksIt() throws Exception {
        SeekBar bar = activity.findViewById(R.id.progress);
        TextView time = activity.findViewById(R.id.time);
        List<String> shown = new ArrayList<>();
        time.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s + " at " + bar.getProgress());
            }
        });
        tapRow(1);
        // The shadow player's position follows the shadow clock, so the progress thread reads 2000
        // ms and shows 00:02 with the bar at 2, since the bar counts whole seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Thread.sleep(100);   // the progress thread reads the player's new position
        pauseAndSettle();

        assertTrue(shown.toString(), shown.contains("00:02 at 2"));
        // 4075 ms gives a maximum of 4; a user move to 3 seeks to 3 × 1000 = 3000 ms.
        assertEquals(4, bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
        ShadowLooper.idleMainLooper();
        assertEquals(3000, SharedState.player.getCurrentPosition());
    }

    @Test
    public void serviceTimerFeedsTheProgressHandler() throws Exception {
        tapRow(2);
        pauseAndSettle();
        // the timer stops for good once it passes the song picked so far (none while the app starts): bind anew
        AppHost.service.onUnbind(null);
        // Zeroing the count makes the rebound timer start from nothing, so the progress read below
        // comes from it alone.
        SharedState.elapsedSeconds = 0;
        AppHost.service.onBind(null);
        // At most 300 waits of 10 ms, about three real seconds; a timer that never ticks then
        // fails the checks below.
        for (int i = 0; i < 300 && AppHost.service.getElapsedSeconds() < 1; i++) {
            Thread.sleep(10);   // the timer counts real seconds
        }

        // One virtual second lets the screen's polling handler copy the service's count and the
        // current song's length, 5068 ms as 5, into the bar and labels.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeekBar bar = activity.findViewById(R.id.progress);
        assertEquals(5, bar.getMax());
        assertTrue(bar.getProgress() >= 1);
        assertEquals(DateUtils.formatElapsedTime(bar.getProgress()), text(activity, R.id.time));
        assertEquals("00:05", text(activity, R.id.duration));
    }

    @Test
    public void aPlayerReleasedUnderTheProgressThreadRestartsTheSongOnTheUiThread() throws Exception {
        tapRow(1);
        pauseAndSettle();
        // a player that the main thread released while the progress thread read it
        MediaPlayer released = new MediaPlayer() {
            @Override
            public boolean isPlaying() {
                throw new IllegalStateException();
            }
        };
        // This player throws from isPlaying as a released one would; the activity's progress loop,
        // run here on its own thread, must catch that.
        SharedState.player = released;
        Thread progress = new Thread(activity);
        progress.start();
        progress.join(5000);

        // The loop leaves the restart to the main thread: the shared player stays the same until
        // the posted task runs, after which song 1 plays anew.
        assertSame("restarted off the UI thread", released, SharedState.player);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertPlays(1);
    }

    @Test
    public void aDestroyedScreenStopsPollingTheService() {
        // A second screen over the same shared state; its bar maximum is kept to show it does not
        // change after destruction.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup();
        SeekBar bar = screen.get().findViewById(R.id.progress);
        int max = bar.getMax();
        // The longest song would change the bar's maximum at the next poll, which the clock
        // advance makes due; destroy must drop that pending poll.
        SharedState.currentTrack = SharedState.tracks.get(2);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));   // its next poll is due
        screen.destroy();

        ShadowLooper.idleMainLooper();
        assertEquals(max, bar.getMax());
    }

    @Test
    public void endOfASongPlaysTheNextAndAfterTheLastTheFirst() throws Exception {
        tapRow(1);

        // Firing the completion listener acts as the song reaching its end: 1 goes to 2, and after
        // the last, 2 goes to 0.
        shadowOf(SharedState.player).invokeCompletionListener();
        assertPlays(2);
        shadowOf(SharedState.player).invokeCompletionListener();
        assertPlays(0);
    }

    @Test
    public void backReleasesThePlayerAndFinishes() {
        tapRow(0);

        // Back must release the shared player, not only pause it, and finish the screen.
        activity.onBackPressed();
        assertNull(SharedState.player);
        assertTrue(activity.isFinishing());
    }
}
