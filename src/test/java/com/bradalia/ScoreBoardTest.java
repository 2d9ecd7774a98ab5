package com.bradalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The score board and the commands screen, opened from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void rewardButtonFillsTheBarAndHidesTheRewardPastItsMark() {
        ScoreBoard board = open(R.id.scoreBoardMain, ScoreBoard.class);
        ProgressBar bar = board.findViewById(R.id.progressBar3);
        assertEquals(1300, bar.getProgress());
        assertEquals(View.VISIBLE, board.findViewById(R.id.frstrwrdpt).getVisibility());

        board.findViewById(R.id.rdmfrst).performClick();
        assertEquals(2300, bar.getProgress());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.frstrwrdpt).getVisibility());
    }

    @Test
    public void commandsScreenOpens() {
        CommandsImportant commands = open(R.id.commandsMain, CommandsImportant.class);
        assertFalse(commands.isFinishing());
    }

    private static <T extends Activity> T open(int button, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
