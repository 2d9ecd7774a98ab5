/*
 * A background service that plays the war_wait sound on a loop. The player is built and set to
 * loop in onCreate, started on each start request, and stopped and released in onDestroy, which
 * runs when MyWars calls stopService.
 */
package com.bradalia;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class PlayAudio extends Service {
    private static final String LOGCAT=null;

    MediaPlayer objPlayer;
    @Override
    public void onCreate() {
        super.onCreate();
        objPlayer= MediaPlayer.create(this,R.raw.war_wait);
        objPlayer.setLooping(true);
        objPlayer.setVolume(100,100);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        objPlayer.start();
        objPlayer.isLooping();

        // 1 is START_STICKY: if the system kills the service it recreates it and calls
        // onStartCommand again, possibly with a null intent.
        return 1;
    }
    public void onStop(){
        if (objPlayer != null) {
            try {
                objPlayer.stop();
                objPlayer.release();
            } finally {
                objPlayer=null;
            }
        }

    }
    public void onPause(){
        if (objPlayer != null) {
            try {
                objPlayer.stop();
                objPlayer.release();
            } finally {
                objPlayer=null;
            }
        }

    }

    @Override
    public void onDestroy(){
        if (objPlayer != null) {
            try {
                objPlayer.stop();
                objPlayer.release();
            } finally {
                // The finally clears the field even if stop throws, so a later call sees null and
                // skips the release.
                objPlayer=null;
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
