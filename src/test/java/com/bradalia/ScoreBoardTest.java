/*
 * Opens the score board and the commands screen through MainActivity's buttons with
 * TestSupport.openFromMain, then checks their state after setup and after a click.
 */
package com.bradalia;

import static com.bradalia.TestSupport.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        ScoreBoard board = openFromMain(R.id.scoreBoardMain, ScoreBoard.class);
        ProgressBar bar = board.findViewById(R.id.progressBar3);
        // The bar starts at 1300 with the first reward mark shown; the reward button adds 1000, to
        // 2300, which passes that mark and hides it.
        assertEquals(1300, bar.getProgress());
        assertEquals(View.VISIBLE, board.findViewById(R.id.frstrwrdpt).getVisibility());

        board.findViewById(R.id.rdmfrst).performClick();
        assertEquals(2300, bar.getProgress());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.frstrwrdpt).getVisibility());
    }

    @Test
    public void commandsScreenOpens() {
        CommandsImportant commands = openFromMain(R.id.commandsMain, CommandsImportant.class);
        // Only checks that the screen did not finish itself while starting.
        assertFalse(commands.isFinishing());
    }
}
