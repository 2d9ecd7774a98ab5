package com.bradalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile screens: general, war and donation profile in UserProfile; CreateProfile and ApplyforAdmin. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private DatabaseReference db;
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        uid = TestSupport.signIn("profile-user-0001", "Pat Player").getUid();
        db = FirebaseDatabase.getInstance().getReference();
        // The nodes SignInActivity writes for a new account.
        Map<String, Object> profile = new HashMap<>();
        profile.put("userName", "Pat Player");
        profile.put("userUID", uid);
        profile.put("userPic", "Zero");
        profile.put("userPlayerTag", "");
        profile.put("userClanTag", "");
        profile.put("userExp", 0);
        profile.put("userExpProg", 0);
        profile.put("userScore", 10);
        profile.put("userGold", 0);
        db.child("UserProfileNew2").child(uid).updateChildren(profile);
        Map<String, Object> statuses = new HashMap<>();
        statuses.put("userUID", uid);
        statuses.put("userName", "Pat Player");
        statuses.put("generalProfileStatus", 0);
        statuses.put("generalprofilebanTimerend", 0);
        db.child("ProfileStatuses").child(uid).updateChildren(statuses);
        TestSupport.idle();
    }

    @Test
    public void generalProfileShowsAndSavesTagsAndBadges() {
        UserProfile profile = open(R.id.myProfileMain, UserProfile.class);
        assertEquals("Pat Player", text(profile, R.id.userNameOrigpe));
        ((EditText) profile.findViewById(R.id.userTagpe)).setText("PLAYER12");
        profile.findViewById(R.id.label2).performClick();
        tap(profile.findViewById(R.id.savepe));
        assertEquals("PLAYER12", read("UserProfileNew2/" + uid + "/userPlayerTag"));
        assertEquals("[[Pro Gamer]]", read("UserBadges/" + uid + "/MyLabels"));
    }

    // --- helpers

    @SuppressWarnings("unchecked")
    private <T> T open(int buttonId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (T) started(intent);
    }

    private Object started(Intent intent) {
        try {
            Object activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent)
                    .setup().get();
            TestSupport.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and lets its bounce animation end, as the screens act when it ends. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object read(String path) {
        Object[] value = new Object[1];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestSupport.idle();
        return value[0];
    }
}
