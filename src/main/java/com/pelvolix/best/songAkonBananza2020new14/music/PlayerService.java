/*
 * A bound service that counts playback seconds on a background thread, capped at five minutes.
 * Binding starts a fresh PlayTimer and returns a binder whose getService hands clients this
 * service, and unbinding interrupts the thread. The timer writes its count into the static
 * SharedState.elapsedSeconds, which onBind never resets, so the count carries across binds.
 * stopCounting freezes the count without ending the thread.
 */
package com.pelvolix.best.songAkonBananza2020new14.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.pelvolix.best.songAkonBananza2020new14.animation.SharedState;

public class PlayerService extends Service {

    private final IBinder binder = new PlayerBinder();
    private PlayTimer timer;

    private static final String TAG = PlayerService.class.getSimpleName();
    private static int MAX_PLAY_SECONDS = 5 * 60;

    public PlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        timer = new PlayTimer();
        timer.start();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (timer != null)
            timer.interrupt();
        return super.onUnbind(intent);
    }

    public void stopCounting() {
        if (timer != null)
            timer.requestStop();
    }

    public int getElapsedSeconds() {
        return timer != null ? timer.getElapsed() : 0;
    }

    public int getDurationSeconds() {
        // Treats the track duration as minutes: the long is cast to int first and then multiplied
        // by 60, so a duration of 4 gives 240.
        return (int) SharedState.currentTrack.getDuration() * 60;
    }


    private static class PlayTimer extends Thread {
        boolean stopped;

        void requestStop() {
            stopped = true;
        }

        int getElapsed() {
            return SharedState.elapsedSeconds;
        }

        @Override
        public void run() {
            try {
                // Ends once the shared count reaches 300. While stopped, the loop keeps waking
                // each second without counting until it is interrupted.
                while (SharedState.elapsedSeconds < MAX_PLAY_SECONDS) {
                    sleep(1000);
                    // counting is paused once a stop was requested
                    if (!stopped) {
                        SharedState.elapsedSeconds++;
                    }
                }
            } catch (InterruptedException ie) {
                Log.d(TAG, "Player unbounded");
            }
        }
    }

    public class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }
}
