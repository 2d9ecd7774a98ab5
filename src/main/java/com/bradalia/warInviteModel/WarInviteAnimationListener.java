package com.bradalia.warInviteModel;

import android.view.View;
import android.widget.Button;

/** What a war invite row does when one of the buttons that act together is pressed. */
public interface WarInviteAnimationListener {
    /**
     * Gets all seven buttons and the row view, so one press can change the whole group together.
     */
    void handleButtonClick(Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, View view);
}
