/*
 * Stores the running Application in two static fields at process start so any code can reach it or
 * its context without a reference being passed in, then registers the app's notification channel.
 * The static getters return null until onCreate has run, so getContext throws a
 * NullPointerException if called earlier.
 */
package com.bradalia;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class MyApplication extends Application {
    public static final String CHANNEL_1_ID = "channel1";
    private static MyApplication mInstance;
    private static Application sApplication;
    public void onCreate(){
        super.onCreate();
        mInstance = this;
        sApplication = this;
        createNotificationChannels();

    }
    public static Application getApplication()
    {
        return sApplication;
    }

    public static Context getContext()
    {
        return getApplication().getApplicationContext();
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    private void createNotificationChannels()
    {
        // Notification channels exist only from Android O, so older versions skip this block
        // entirely.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel1 = new NotificationChannel(
                    CHANNEL_1_ID,
                    "channel 1",
                    NotificationManager.IMPORTANCE_HIGH

            );
            channel1.setDescription("This is Channel 1");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);
        }
    }
}
