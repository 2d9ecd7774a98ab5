/*
 * Forwards every click to WarInviteAnimationListener.handleButtonClick, passing the seven buttons
 * fixed at construction together with the view that was clicked. Beyond those references it keeps
 * no state, so the same instance can serve several buttons.
 */
package com.bradalia.warInviteModel;

import android.view.View;
import android.widget.Button;

public final class WarInviteClickListener implements View.OnClickListener {
    public final WarInviteAnimationListener adapter;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;

    public WarInviteClickListener(WarInviteAnimationListener adapter, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7) {
        this.adapter = adapter;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
    }

    @Override
    public final void onClick(View view) {
        // The seven buttons all share one type, so a swapped argument order would still compile.
        this.adapter.handleButtonClick(this.button1, this.button2, this.button3, this.button4, this.button5, this.button6, this.button7, view);
    }
}
