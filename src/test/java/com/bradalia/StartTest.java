package com.bradalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationMakesItsChannelAndTheLauncherComesUpSignedOut() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(MyApplication.CHANNEL_1_ID));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Signed out", ((TextView) main.findViewById(R.id.userStatusMain)).getText().toString());
    }
}
