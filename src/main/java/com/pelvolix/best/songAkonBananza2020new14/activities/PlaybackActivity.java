/*
 * Base activity that binds to PlayerService when created and, once connected, refreshes a time
 * label, a duration label and a seek bar once a second. Subclasses call setContentView with a
 * layout holding the time, duration and progress ids so those views get cached. The refresh loop
 * runs from connection until disconnection or destruction. When elapsed time passes the displayed
 * limit, it asks the service to stop counting.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvolix.best.songAkonBananza2020new14.R;
import com.pelvolix.best.songAkonBananza2020new14.music.PlayerService;

public abstract class PlaybackActivity extends AppCompatActivity {


    private PlayerService playerService;

    private TextView timeView;

    private TextView durationView;

    private SeekBar seekBar;

    private boolean bound = false;

    @SuppressLint("HandlerLeak")
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = playerService.getElapsedSeconds();
            int duration = playerService.getDurationSeconds();

            // The bar maximum and the shown duration both use duration/60. For a duration of 600
            // the bar maximum is 10, and an elapsed value of 11 goes to pausePlayback instead of
            // the display.
            seekBar.setMax(duration/60);
            updateProgress(position, duration);

            sendEmptyMessageDelayed(0, 1000);


        }
    };

    private void updateProgress(int position, int duration) {
        if (position <= duration/60) {
        if (timeView != null) {
            timeView.setText(DateUtils.formatElapsedTime(position));
        }

        if (durationView != null) {
            durationView.setText(DateUtils.formatElapsedTime(duration/60));
        }

        if (seekBar != null) {
            seekBar.setProgress(position);
        }}
        else{
            pausePlayback();
        }

    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) service;
            playerService = binder.getService();
            bound = true;

            // The loop starts only at this point, so the handler never runs before playerService
            // is available.
            startProgressUpdates();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;

            stopProgressUpdates();
        }
    };

    private void startProgressUpdates() {
        progressHandler.sendEmptyMessage(0);
    }

    private void stopProgressUpdates() {
        progressHandler.removeMessages(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, PlayerService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first so that a queued tick cannot read the service after
        // it is unbound.
        stopProgressUpdates();
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }

        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The views are looked up only after the layout is set, and any id missing from the layout
        // leaves its field null.
        super.setContentView(layoutResID);

        timeView = (TextView) findViewById(R.id.time);
        durationView = (TextView) findViewById(R.id.duration);
        seekBar = (SeekBar) findViewById(R.id.progress);
    }


    public void pausePlayback() {
        playerService.stopCounting();
    }


}
