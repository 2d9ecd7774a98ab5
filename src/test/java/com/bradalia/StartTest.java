/*
 * Checks app start-up under Robolectric: the application object must be MyApplication with its
 * notification channel registered, and the launcher must show "Signed out". The activity's view
 * tree is then printed depth-first to standard output, which shows what the screen holds. Each
 * test first clears the shared services through TestSupport.reset.
 */
package com.bradalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the application with its notification channel, then the launcher activity, whose view tree it prints. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Clearing the sign-in singleton here keeps a user signed in by an earlier test from
        // changing the status text.
        TestSupport.reset();
    }

    @Test
    public void applicationMakesItsChannelAndTheLauncherComesUpSignedOut() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(MyApplication.CHANNEL_1_ID));

        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before views are looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Signed out", ((TextView) main.findViewById(R.id.userStatusMain)).getText().toString());
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view with no id prints no name, so only real ids are looked up as resource entry
        // names.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a grandchild of the decor view is printed four
                // spaces in.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
