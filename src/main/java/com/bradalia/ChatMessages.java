/*
 * Shows two panels of preset chat messages, a general one and a help one, and hands the message
 * the user taps back to the activity that opened this screen through setResult. onCreate makes the
 * window fullscreen and immersive, looks up the tab, panel, button and label views, then attaches
 * a listener to each. Tab taps flip the shared gnrlpressed and helppressed flags, restyle both tab
 * labels and cross-fade the panels. A message tap disables its button, shows the loading bar and
 * plays a bounce. Only when that bounce ends does it build a result Intent from the paired label,
 * a price and a type, then leave through the overridden onBackPressed.
 */
package com.bradalia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Keeps no data model of its own: the message texts live in the layout's labels, and a caller gets
 * the choice back as the extras message, price and type, plus helpnumber for help messages.
 */
public class ChatMessages extends AppCompatActivity {

    /**
     * Tab state, true while the general panel is the selected one. It starts true, so a tap on the
     * general tab before any help tap only bounces and does not replay the fade.
     */
    boolean gnrlpressed = true;
    /**
     * Counterpart of gnrlpressed for the help tab; both tab listeners set the two flags to
     * opposite values, so after any switch exactly one of them is true.
     */
    boolean helppressed = false;

    /**
     * Made visible by each message tap as its bounce starts; the activity finishes when that
     * bounce ends, and no code in this class hides it again.
     */
    ProgressBar laodingBar;

    /**
     * Leaves through onBackPressed without calling setResult, so the caller gets the activity's
     * default cancelled result with no data Intent.
     */
    Button Close;

    /**
     * Tab label for the general panel; it is also the view the general bounce plays on, and its
     * background and text color show whether it is selected.
     */
    TextView GeneralChat;
    /**
     * Scroll panel holding the general message buttons; its visibility is swapped with
     * HelpchatMessages halfway through a tab fade.
     */
    ScrollView GeneralchatMessages;

    /**
     * Tab label for the help panel, styled as selected or dimmed by the same rules as GeneralChat.
     */
    TextView HelpChat;
    /**
     * Scroll panel holding the help message buttons, shown in place of GeneralchatMessages when
     * the help tab is selected.
     */
    ScrollView HelpchatMessages;

    /**
     * Auth entry point; it is used only in onCreate to read the current user.
     */
    FirebaseAuth mFirebaseAuth;
    /**
     * Signed-in user read once in onCreate. Each send handler checks this saved value, so a
     * sign-in or sign-out while the screen is open is not seen until the activity is created
     * again.
     */
    FirebaseUser mFirebaseUser;

    /**
     * Default price, put into the price extra as an int. Of the general buttons, 18 send it, while
     * btn3, btn4 and btn21 send 20, 50 and 100; all 20 help buttons send it, so changing it
     * changes 38 buttons at once.
     */
    int priceNormal = 10;

    //general Chat

    RelativeLayout btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12,btn13,btn14,btn15,btn16,btn17,btn18,btn19,btn20,btn21;
    /**
     * Help panel message buttons; the handler of helpbtnN reads helptvN and reports N as the
     * helpnumber extra.
     */
    RelativeLayout helpbtn1,helpbtn2,helpbtn3,helpbtn4,helpbtn5,helpbtn6,helpbtn7,helpbtn8,helpbtn9,helpbtn10,helpbtn11,helpbtn12,helpbtn13,helpbtn14,helpbtn15,helpbtn16,helpbtn17,helpbtn18,helpbtn19,helpbtn20;

    /**
     * General labels whose trimmed text becomes the message; tvN belongs to btnN, and the layout
     * ids pair them by a shared suffix, not by the field number.
     */
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18,tv19,tv20,tv21;
    /**
     * Help labels; helptvN supplies the message text for helpbtnN.
     */
    TextView helptv1,helptv2,helptv3,helptv4,helptv5,helptv6,helptv7,helptv8,helptv9,helptv10,helptv11,helptv12,helptv13,helptv14,helptv15,helptv16,helptv17,helptv18,helptv19,helptv20;

    /**
     * Builds the whole screen in one pass. The order matters: window features before content,
     * views only after setContentView, and listeners only on views already found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because the window refuses feature requests once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window flag that hides the status bar for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();

        // Immersive sticky together with hide-navigation and fullscreen hides both system bars.
        // The three layout flags let content draw where the bars would be, so the layout does not
        // jump when a swipe shows them briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The system clears these flags when the user swipes the bars into view; with the sticky
        // flag the bars hide again on their own after a short delay.
        decorView.setSystemUiVisibility(uiOptions);
        // Every findViewById below depends on this layout being inflated first.
        setContentView(R.layout.activity_chat_messages);

        // Shared singleton instance of the auth library.
        mFirebaseAuth = FirebaseAuth.getInstance();
        // getCurrentUser returns null when nobody is signed in, and that null sends every message
        // tap down the cancelled branch.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        // Close button; its listener is attached after the tab listeners.
        Close = findViewById(R.id.cloosee);

        // Both tab labels are found here, before the listeners that restyle them are set.
        GeneralChat = findViewById(R.id.titlegeneralcb);
        HelpChat = findViewById(R.id.titlequerycb);

        // The two panels the tab listeners fade and swap; the second id carries a 22 suffix like
        // the other help views.
        GeneralchatMessages = findViewById(R.id.scrollverticaldon);
        HelpchatMessages = findViewById(R.id.scrollverticaldon22);

        // One loading bar shared by all message buttons in both panels.
        laodingBar = findViewById(R.id.laodingmsgbar);

        //general Chat
        btn1 = findViewById(R.id.button1);
        // The layout ids after the first few are not in field order, so check the id when editing
        // a field.
        btn2 = findViewById(R.id.button2);
        btn3 = findViewById(R.id.button3);
        // btn4 takes button11 rather than button4. A button moved in the layout must keep its id,
        // or the field, and so its label and price, will point at a different view.
        btn4 = findViewById(R.id.button11);
        // btn5 takes button4; the general buttons map to layout ids in visual order, not in
        // numeric id order.
        btn5 = findViewById(R.id.button4);
        btn6 = findViewById(R.id.button5);
        // btn7 takes button10 and btn8 takes button12, continuing the same reordered mapping.
        btn7 = findViewById(R.id.button10);
        btn8 = findViewById(R.id.button12);
        btn9 = findViewById(R.id.button6);
        btn10 = findViewById(R.id.button7);
        btn11 = findViewById(R.id.button13);
        // btn12 takes button20, while button13 to button19 go to btn11 and btn15 to btn20.
        btn12 = findViewById(R.id.button20);
        btn13 = findViewById(R.id.button8);
        btn14 = findViewById(R.id.button9);
        btn15 = findViewById(R.id.button14);
        btn16 = findViewById(R.id.button15);
        btn17 = findViewById(R.id.button16);
        btn18 = findViewById(R.id.button17);
        btn19 = findViewById(R.id.button18);
        btn20 = findViewById(R.id.button19);
        // btn21 takes button0, the one general button whose handler sends a fixed message instead
        // of a label's text.
        btn21 = findViewById(R.id.button0);

        //textview

        tv1 = findViewById(R.id.winnersbtncb);
        // Each label shares its button's id suffix: tv2 is winnersbtncb2 beside button2, so tvN
        // stays tied to btnN as long as both lists keep the same order.
        tv2 = findViewById(R.id.winnersbtncb2);
        tv3 = findViewById(R.id.winnersbtncb3);
        // tv4 is winnersbtncb11, matching btn4 on button11; tapping btn4 therefore sends the text
        // of the label with suffix 11.
        tv4 = findViewById(R.id.winnersbtncb11);
        tv5 = findViewById(R.id.winnersbtncb4);
        tv6 = findViewById(R.id.winnersbtncb5);
        tv7 = findViewById(R.id.winnersbtncb10);
        tv8 = findViewById(R.id.winnersbtncb12);
        tv9 = findViewById(R.id.winnersbtncb6);
        tv10 = findViewById(R.id.winnersbtncb7);
        tv11 = findViewById(R.id.winnersbtncb13);
        tv12 = findViewById(R.id.winnersbtncb20);
        tv13 = findViewById(R.id.winnersbtncb8);
        tv14 = findViewById(R.id.winnersbtncb9);
        tv15 = findViewById(R.id.winnersbtncb14);
        tv16 = findViewById(R.id.winnersbtncb15);
        tv17 = findViewById(R.id.winnersbtncb16);
        tv18 = findViewById(R.id.winnersbtncb17);
        tv19 = findViewById(R.id.winnersbtncb18);
        tv20 = findViewById(R.id.winnersbtncb19);
        // tv21 takes winnersbtncb0, the label beside button0.
        tv21 = findViewById(R.id.winnersbtncb0);


        //help Chat
        helpbtn1 = findViewById(R.id.button122);
        // Help ids add 22 to the matching general id: helpbtn1 is button1 plus 22 and helpbtn2 is
        // button2 plus 22.
        helpbtn2 = findViewById(R.id.button222);
        helpbtn3 = findViewById(R.id.button322);
        // helpbtn4 is button1122, which is button11 plus 22, following the same reordered mapping
        // as btn4.
        helpbtn4 = findViewById(R.id.button1122);
        helpbtn5 = findViewById(R.id.button422);
        helpbtn6 = findViewById(R.id.button522);
        helpbtn7 = findViewById(R.id.button1022);
        helpbtn8 = findViewById(R.id.button1222);
        helpbtn9 = findViewById(R.id.button622);
        helpbtn10 = findViewById(R.id.button722);
        helpbtn11 = findViewById(R.id.button1322);
        helpbtn12 = findViewById(R.id.button2022);
        helpbtn13 = findViewById(R.id.button822);
        helpbtn14 = findViewById(R.id.button922);
        helpbtn15 = findViewById(R.id.button1422);
        helpbtn16 = findViewById(R.id.button1522);
        helpbtn17 = findViewById(R.id.button1622);
        helpbtn18 = findViewById(R.id.button1722);
        helpbtn19 = findViewById(R.id.button1822);
        // The help panel has 20 buttons; it has no counterpart of button0, so there is no custom
        // option on this panel.
        helpbtn20 = findViewById(R.id.button1922);

        //TextView


        helptv1 = findViewById(R.id.winnersbtncb22);
        // Help labels follow the same rule: helptv1 is winnersbtncb plus 22 and helptv2 is
        // winnersbtncb2 plus 22.
        helptv2 = findViewById(R.id.winnersbtncb222);
        helptv3 = findViewById(R.id.winnersbtncb322);
        // helptv4 is winnersbtncb11 plus 22, matching helpbtn4 on button1122.
        helptv4 = findViewById(R.id.winnersbtncb1122);
        helptv5 = findViewById(R.id.winnersbtncb422);
        helptv6 = findViewById(R.id.winnersbtncb522);
        helptv7 = findViewById(R.id.winnersbtncb1022);
        helptv8 = findViewById(R.id.winnersbtncb1222);
        helptv9 = findViewById(R.id.winnersbtncb622);
        helptv10 = findViewById(R.id.winnersbtncb722);
        helptv11 = findViewById(R.id.winnersbtncb1322);
        helptv12 = findViewById(R.id.winnersbtncb2022);
        helptv13 = findViewById(R.id.winnersbtncb822);
        helptv14 = findViewById(R.id.winnersbtncb922);
        helptv15 = findViewById(R.id.winnersbtncb1422);
        helptv16 = findViewById(R.id.winnersbtncb1522);
        helptv17 = findViewById(R.id.winnersbtncb1622);
        helptv18 = findViewById(R.id.winnersbtncb1722);
        helptv19 = findViewById(R.id.winnersbtncb1822);
        helptv20 = findViewById(R.id.winnersbtncb1922);

        //select help chat
        HelpChat.setOnClickListener(new View.OnClickListener() {
            // Runs on each tap of the help tab label, whichever tab is currently selected.
            @Override
            public void onClick(View v) {

                // A fresh Animation is loaded for each tap, and the bounce plays even when the
                // help tab is already selected; only the state change below is guarded.
                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Setting the interpolator in code replaces any interpolator declared in the
                // animation resource, so MyBounceInterpolator decides the curve.
                myAnim.setInterpolator(interpolator);
                // A repeat count of 1 plays the bounce twice in total.
                myAnim.setRepeatCount(1);

                HelpChat.startAnimation(myAnim);
                // Guard so a second tap on the already selected help tab does not restart the
                // fade; both flags change at once, before the fade begins, so a quick second tap
                // is ignored.
                if (helppressed == false) {
                    helppressed = true;
                    gnrlpressed = false;

                    // The selected tab gets the gradient card background and white text, and the
                    // other tab is dimmed to dark grey text on the lighter background.
                    HelpChat.setBackground(ContextCompat.getDrawable(ChatMessages.this, R.drawable.gradient_color_frstcard));
                    HelpChat.setTextColor(getResources().getColor(R.color.white));
                    GeneralChat.setBackground(ContextCompat.getDrawable(ChatMessages.this, R.drawable.gradient_color_carbonblack_light_chat));
                    GeneralChat.setTextColor(getResources().getColor(R.color.darkgrey));

                    // Two-stage fade on the incoming help panel: oa1 lowers its alpha from 1 to
                    // 0.3 over 450 ms, then oa2 raises it from 0.3 back to 1 over another 450 ms,
                    // so a switch takes about 900 ms.
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(HelpchatMessages, "alpha", 1f, .3f);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(HelpchatMessages, "alpha", .3f, 1f);
                    // Both stages use 450 ms; changing only one makes the fade lopsided.
                    oa1.setDuration(450);
                    oa2.setDuration(450);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The panels are swapped only when the first stage ends, so the general panel
                    // stays on screen for the first 450 ms and the help panel appears at alpha 0.3
                    // before it brightens.
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // INVISIBLE keeps the general panel laid out and taking up its space,
                            // unlike GONE.
                            GeneralchatMessages.setVisibility(View.INVISIBLE);
                            HelpchatMessages.setVisibility(View.VISIBLE);
                            // oa2 starts from this callback, not next to oa1, so the two stages
                            // run one after the other rather than fighting over the same alpha.
                            oa2.start();
                        }
                    });
                    // Starts the first stage; everything after it is driven by the end listener.
                    oa1.start();

                }


            }
        });

        //select general chat

        GeneralChat.setOnClickListener(new View.OnClickListener() {
            // Mirror of the help tab listener, applied to the general tab.
            @Override
            public void onClick(View v) {

                // The bounce setup matches the help tab's. It is built fresh for each tap because
                // an Animation object keeps its own progress state.
                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                myAnim.setRepeatCount(1);

                GeneralChat.startAnimation(myAnim);
                // Since gnrlpressed starts true, this branch runs only after the help tab has been
                // selected at least once.
                if (gnrlpressed == false) {
                    gnrlpressed = true;
                    helppressed = false;

                    // The styles are the reverse of the help tab branch: general gets the gradient
                    // card background and white text, help is dimmed.
                    GeneralChat.setBackground(ContextCompat.getDrawable(ChatMessages.this, R.drawable.gradient_color_frstcard));
                    GeneralChat.setTextColor(getResources().getColor(R.color.white));
                    HelpChat.setBackground(ContextCompat.getDrawable(ChatMessages.this, R.drawable.gradient_color_carbonblack_light_chat));
                    HelpChat.setTextColor(getResources().getColor(R.color.darkgrey));

                    // The fade now targets the general panel, with the same 1 to 0.3 to 1 alpha
                    // steps and 450 ms stages, so both directions look alike.
                    final ObjectAnimator oa1 = ObjectAnimator.ofFloat(GeneralchatMessages, "alpha", 1f, .3f);
                    final ObjectAnimator oa2 = ObjectAnimator.ofFloat(GeneralchatMessages, "alpha", .3f, 1f);
                    oa1.setDuration(450);
                    oa2.setDuration(450);
                    oa1.setInterpolator(new DecelerateInterpolator());
                    oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                    // As in the help tab, the visibility swap waits for the first stage to finish.
                    oa1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // General becomes visible and help is hidden, the reverse of the help
                            // tab listener.
                            GeneralchatMessages.setVisibility(View.VISIBLE);
                            HelpchatMessages.setVisibility(View.INVISIBLE);
                            // The second stage brings the general panel back to full alpha over
                            // 450 ms.
                            oa2.start();
                        }
                    });
                    oa1.start();

                }


            }
        });



        // No result is set on this path, so the caller sees a cancelled result.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the override at the bottom, so closing here also plays the push-up exit
                // transition.
                onBackPressed();

            }
        });


        //onclick on send

        btn1.setOnClickListener(new View.OnClickListener() {
            // Send handler for btn1: its message is tv1's text, its price is priceNormal and its
            // type is CHAT.
            @Override
            public void onClick(View v) {

                // Disabling the button first stops a second tap from starting another bounce and a
                // second result; the other message buttons stay enabled.
                btn1.setEnabled(false);
                // Makes the loading bar visible while the bounce plays, which takes two runs of
                // the animation.
                laodingBar.setVisibility(View.VISIBLE);

                // A new Animation per tap, because the end listener attached below belongs to this
                // single send.
                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // With a repeat count of 1, onAnimationEnd fires once, after the second run; that
                // callback is what sends the message, so the send is delayed by the full bounce.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                // The listener is attached right after startAnimation. It still catches the end,
                // because the animation advances on later frames, after this click handler has
                // returned on the UI thread.
                btn1.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user means nobody was signed in when the screen opened; no
                        // message Intent is built then.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // The message is the label's text at the time of the tap, trimmed of
                            // leading and trailing whitespace; an empty label sends an empty
                            // string.
                            returnIntent.putExtra("message", tv1.getText().toString().trim());
                            // Put as an int extra, so the receiver has to read it with
                            // getIntExtra; for btn1 the value is priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            // CHAT marks a general preset message, unlike CUSTOMCHAT from btn21
                            // and HELPCHAT from the help panel.
                            returnIntent.putExtra("type", "CHAT");

                            // The result has to be set before onBackPressed finishes the activity,
                            // because finishing delivers whatever result is set at that moment.
                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves through the override at the bottom, which finishes the
                            // activity and plays the push-up transition.
                            onBackPressed();

                        } else {

                            // Signed-out path: the activity closes without building a message
                            // Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });


        // Send handler for btn2, same flow as btn1, with tv2's text at priceNormal.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only this button is disabled, so a tap on another message during this bounce
                // starts its own send.
                btn2.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two runs of the bounce come before the end callback that sends the message.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn2.startAnimation(myAnim);
                // The end callback, not the click, carries the result, so the bounce always plays
                // out before the screen closes.
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user value read in onCreate decides between sending and closing
                        // without a message.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // The message is taken from tv2, the label with id suffix 2.
                            returnIntent.putExtra("message", tv2.getText().toString().trim());
                            // priceNormal, 10, as an int extra.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            // Set before leaving so that finish carries this Intent back to the
                            // caller.
                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: leave without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });

        // Send handler for btn3; it differs from its neighbours only in its fixed price.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling prevents the 20 price from being sent twice by a double tap on this
                // button.
                btn3.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Repeat count 1: the end callback below fires after the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn3.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The same user check as the other buttons; a signed-out tap sends
                        // nothing.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // The message comes from tv3, the label with id suffix 3.
                            returnIntent.putExtra("message", tv3.getText().toString().trim());
                            // A literal 20 rather than priceNormal, so this button stays at 20
                            // even if priceNormal changes.
                            returnIntent.putExtra("price", 20);
                            // Still type CHAT; only the price sets this button apart.
                            returnIntent.putExtra("type", "CHAT");

                            // Set before onBackPressed, so the 20 price reaches the caller
                            // together with the message.
                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out path, with the same exit and no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });

        // Send handler for btn4, which sits on button11 and sends the most expensive preset.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling blocks a double tap on this button from sending a second time.
                btn4.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The bounce plays twice before anything is sent.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn4.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Worked case: a signed-in user taps btn4, and after the bounce the Intent
                        // holds tv4's trimmed text, price 50 and type CHAT.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv4 is the winnersbtncb11 label, so this reads the label beside
                            // button11.
                            returnIntent.putExtra("message", tv4.getText().toString().trim());
                            // A literal 50, independent of priceNormal.
                            returnIntent.putExtra("price", 50);
                            returnIntent.putExtra("type", "CHAT");

                            // The result holding the 50 price is set before the activity finishes.
                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No signed-in user: no message Intent is built.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn5, on button4, with tv5's text at priceNormal.
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only btn5 is disabled; tab switches and other buttons still respond during the
                // bounce.
                btn5.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Repeat count 1 delays the send until the second run ends.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn5.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only if a user was signed in when the screen opened.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv5 is winnersbtncb4, matching button4.
                            returnIntent.putExtra("message", tv5.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishing right after setResult hands the CHAT result to the caller.
                            onBackPressed();

                        } else {

                            // Signed-out exit with no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn6, on button5, with tv6's text.
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a repeated send from this button.
                btn6.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The bounce must complete both runs before the result is built.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn6.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides whether a message goes back at all.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv6 is winnersbtncb5, paired with button5.
                            returnIntent.putExtra("message", tv6.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // onBackPressed runs after setResult so the Intent is delivered.
                            onBackPressed();

                        } else {

                            // Signed-out: close without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for btn7, on button10, with tv7's text at priceNormal.
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the activity finishes.
                btn7.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Send waits for the end of the second bounce run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn7.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user skips the message Intent.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv7 is winnersbtncb10, matching button10.
                            returnIntent.putExtra("message", tv7.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Closes once the result is in place.
                            onBackPressed();

                        } else {

                            // Signed-out exit, no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn8, on button12, with tv8's text.
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disable covers this button only.
                btn8.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Repeat count 1, so two bounces come before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn8.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides between sending and closing without a message.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv8 is winnersbtncb12, paired with button12.
                            returnIntent.putExtra("message", tv8.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // The result goes to the caller when this finishes the activity.
                            onBackPressed();

                        } else {

                            // No user: leave without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn9, on button6, with tv9's text.
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops a double tap from creating a second animation and a second send.
                btn9.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback fires once, after both runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn9.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The same user snapshot check.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv9 is winnersbtncb6, paired with button6.
                            returnIntent.putExtra("message", tv9.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishes with the CHAT result in place.
                            onBackPressed();

                        } else {

                            // Signed-out path without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for btn10, on button7, with tv10's text.
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the screen closes.
                btn10.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Send delayed by two bounce runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn10.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only a signed-in user gets a message Intent.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv10 is winnersbtncb7, paired with button7.
                            returnIntent.putExtra("message", tv10.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves after the result is set.
                            onBackPressed();

                        } else {

                            // No user: exit with no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for btn11, on button13, with tv11's text.
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a repeat send from this button.
                btn11.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn11.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv11 is winnersbtncb13, paired with button13.
                            returnIntent.putExtra("message", tv11.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishing carries the result back.
                            onBackPressed();

                        } else {

                            // Signed-out: no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for btn12, on button20, with tv12's text.
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button is disabled.
                btn12.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The result waits for the second run to finish.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn12.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user closes without sending.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv12 is winnersbtncb20, paired with button20.
                            returnIntent.putExtra("message", tv12.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves with the result set.
                            onBackPressed();

                        } else {

                            // Signed-out exit without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for btn13, on button8, with tv13's text.
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second tap on this button.
                btn13.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback comes after two runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn13.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv13 is winnersbtncb8, paired with button8.
                            returnIntent.putExtra("message", tv13.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishes once the CHAT result is set.
                            onBackPressed();

                        } else {

                            // No user: close without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn14, on button9, with tv14's text.
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disable stops a duplicate send.
                btn14.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs precede the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn14.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only for a user saved in onCreate.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv14 is winnersbtncb9, paired with button9.
                            returnIntent.putExtra("message", tv14.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves after setResult.
                            onBackPressed();

                        } else {

                            // Signed-out path without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn15, on button14, with tv15's text.
        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for the rest of the screen's life.
                btn15.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send follows the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn15.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user skips the message Intent.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv15 is winnersbtncb14, paired with button14.
                            returnIntent.putExtra("message", tv15.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishing delivers the result.
                            onBackPressed();

                        } else {

                            // No user: exit with no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn16, on button15, with tv16's text.
        btn16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a repeat send from this button.
                btn16.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs before anything is sent.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn16.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv16 is winnersbtncb15, paired with button15.
                            returnIntent.putExtra("message", tv16.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves with the CHAT result set.
                            onBackPressed();

                        } else {

                            // Signed-out exit, no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn17, on button16, with tv17's text.
        btn17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button is disabled.
                btn17.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback fires after the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn17.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv17 is winnersbtncb16, paired with button16.
                            returnIntent.putExtra("message", tv17.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishes after setResult.
                            onBackPressed();

                        } else {

                            // No user: close without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn18, on button17, with tv18's text.
        btn18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a double send.
                btn18.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs first.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn18.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only a signed-in user gets a message Intent.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv18 is winnersbtncb17, paired with button17.
                            returnIntent.putExtra("message", tv18.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves with the result set.
                            onBackPressed();

                        } else {

                            // Signed-out path with no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn19, on button18, with tv19's text.
        btn19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a repeat tap on this button.
                btn19.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send waits for the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn19.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv19 is winnersbtncb18, paired with button18.
                            returnIntent.putExtra("message", tv19.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishing carries the result back.
                            onBackPressed();

                        } else {

                            // No user: exit with no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn20, on button19, the last preset general message.
        btn20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the activity finishes.
                btn20.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                btn20.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user closes without sending.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // tv20 is winnersbtncb19, paired with button19.
                            returnIntent.putExtra("message", tv20.getText().toString().trim());
                            // priceNormal, 10.
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "CHAT");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // Leaves after the CHAT result is set.
                            onBackPressed();

                        } else {

                            // Signed-out exit without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for btn21 on button0, the custom option: it reads no label and sends its
        // own price and type.
        btn21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling keeps the 100 price from being sent twice by a double tap.
                btn21.setEnabled(false);
                // The loading bar shows here too, even though nothing is read from a label.
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The bounce still plays twice before the result is built.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                // The bounce runs on button0's container.
                btn21.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The same signed-in check as the preset buttons.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // Unlike all the other handlers, the message extra here is a fixed
                            // literal rather than a label's text; it must match what the receiving
                            // code compares against, so keep it unchanged.
                            returnIntent.putExtra("message", "MESSAGEBHEJO");
                            // A literal 100, the highest price in this class and independent of
                            // priceNormal.
                            returnIntent.putExtra("price", 100);
                            // CUSTOMCHAT sets this result apart from the CHAT presets, so the
                            // receiver can tell it was the custom option.
                            returnIntent.putExtra("type", "CUSTOMCHAT");

                            // The result is set before leaving so the CUSTOMCHAT Intent reaches
                            // the caller.
                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: close without the custom result.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });



        /*
        send message help
         */
        helpbtn1.setOnClickListener(new View.OnClickListener() {
            // Send handler for helpbtn1: helptv1's text, priceNormal, type HELPCHAT and helpnumber
            // 1.
            @Override
            public void onClick(View v) {
                // Only this help button is disabled; the tabs and the other buttons stay active
                // during the bounce.
                helpbtn1.setEnabled(false);
                // The help panel shares the loading bar with the general panel.
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Repeat count 1, so the send fires after two runs, the same as on the general
                // panel.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn1.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Help messages need a signed-in user as well.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // The message is helptv1's trimmed text.
                            returnIntent.putExtra("message", helptv1.getText().toString().trim());
                            // Help messages all cost priceNormal; there are no special prices on
                            // this panel.
                            returnIntent.putExtra("price", priceNormal);
                            // HELPCHAT marks a help panel message, apart from CHAT and CUSTOMCHAT.
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber is the handler's own index, put as an int, and only help
                            // results carry it; here it is 1.
                            returnIntent.putExtra("helpnumber",1);

                            // Set before leaving so the HELPCHAT Intent reaches the caller.
                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishes through the override, with the push-up transition.
                            onBackPressed();

                        } else {

                            // Signed-out: no help message is sent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });





        // Send handler for helpbtn2, with helpnumber 2.
        helpbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a repeat send from this help button.
                helpbtn2.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send waits for two bounce runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn2.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv2 is winnersbtncb222, the suffix 2 plus 22.
                            returnIntent.putExtra("message", helptv2.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 2 matches the field index.
                            returnIntent.putExtra("helpnumber",2);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: leave without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn3, with helpnumber 3.
        helpbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the screen closes.
                helpbtn3.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn3.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only for a signed-in user.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv3 is winnersbtncb322.
                            returnIntent.putExtra("message", helptv3.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 3.
                            returnIntent.putExtra("helpnumber",3);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        // Send handler for helpbtn4, on button1122, with helpnumber 4.
        helpbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this help button is disabled.
                helpbtn4.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The result follows the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn4.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv4 is winnersbtncb1122, the label beside button1122.
                            returnIntent.putExtra("message", helptv4.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber follows the field index, not the layout id: helpbtn4
                            // sends 4 although its id carries 11.
                            returnIntent.putExtra("helpnumber",4);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        // Send handler for helpbtn5, on button422, with helpnumber 5.
        helpbtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a duplicate send.
                helpbtn5.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn5.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user skips the message Intent.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv5 is winnersbtncb422.
                            returnIntent.putExtra("message", helptv5.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 5, although the layout id carries 4.
                            returnIntent.putExtra("helpnumber",5);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn6, on button522, with helpnumber 6.
        helpbtn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables this help button only.
                helpbtn6.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send comes after two bounce runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn6.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv6 is winnersbtncb522.
                            returnIntent.putExtra("message", helptv6.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 6.
                            returnIntent.putExtra("helpnumber",6);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: close without sending.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn7, on button1022, with helpnumber 7.
        helpbtn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a repeat send.
                helpbtn7.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback fires after the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn7.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only for a signed-in user.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv7 is winnersbtncb1022.
                            returnIntent.putExtra("message", helptv7.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 7, although the layout id carries 10.
                            returnIntent.putExtra("helpnumber",7);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn8, on button1222, with helpnumber 8.
        helpbtn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the screen closes.
                helpbtn8.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs first.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn8.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv8 is winnersbtncb1222.
                            returnIntent.putExtra("message", helptv8.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 8.
                            returnIntent.putExtra("helpnumber",8);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn9, on button622, with helpnumber 9.
        helpbtn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button is disabled.
                helpbtn9.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send waits for the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn9.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user skips the send.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv9 is winnersbtncb622.
                            returnIntent.putExtra("message", helptv9.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 9.
                            returnIntent.putExtra("helpnumber",9);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn10, on button722, with helpnumber 10.
        helpbtn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a duplicate send.
                helpbtn10.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn10.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv10 is winnersbtncb722.
                            returnIntent.putExtra("message", helptv10.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 10.
                            returnIntent.putExtra("helpnumber",10);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: close without sending.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn11, on button1322, with helpnumber 11.
        helpbtn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a repeat tap.
                helpbtn11.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback fires after two runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn11.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only for a signed-in user.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv11 is winnersbtncb1322.
                            returnIntent.putExtra("message", helptv11.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 11, although the layout id carries 13.
                            returnIntent.putExtra("helpnumber",11);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn12, on button2022, with helpnumber 12.
        helpbtn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the screen closes.
                helpbtn12.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs first.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn12.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv12 is winnersbtncb2022.
                            returnIntent.putExtra("message", helptv12.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 12, although the layout id carries 20.
                            returnIntent.putExtra("helpnumber",12);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn13, on button822, with helpnumber 13.
        helpbtn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this help button is disabled.
                helpbtn13.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send waits for the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn13.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user skips the send.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv13 is winnersbtncb822.
                            returnIntent.putExtra("message", helptv13.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 13.
                            returnIntent.putExtra("helpnumber",13);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn14, on button922, with helpnumber 14.
        helpbtn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a duplicate send.
                helpbtn14.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn14.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv14 is winnersbtncb922.
                            returnIntent.putExtra("message", helptv14.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 14.
                            returnIntent.putExtra("helpnumber",14);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: close without sending.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn15, on button1422, with helpnumber 15.
        helpbtn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a repeat tap.
                helpbtn15.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback fires after two runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn15.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only for a signed-in user.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv15 is winnersbtncb1422.
                            returnIntent.putExtra("message", helptv15.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 15.
                            returnIntent.putExtra("helpnumber",15);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn16, on button1522, with helpnumber 16.
        helpbtn16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the screen closes.
                helpbtn16.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs first.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn16.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv16 is winnersbtncb1522.
                            returnIntent.putExtra("message", helptv16.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 16.
                            returnIntent.putExtra("helpnumber",16);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: no message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn17, on button1622, with helpnumber 17.
        helpbtn17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button is disabled.
                helpbtn17.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The send waits for the second run.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn17.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null user skips the send.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv17 is winnersbtncb1622.
                            returnIntent.putExtra("message", helptv17.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 17.
                            returnIntent.putExtra("helpnumber",17);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn18, on button1722, with helpnumber 18.
        helpbtn18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a duplicate send.
                helpbtn18.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn18.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The saved user decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv18 is winnersbtncb1722.
                            returnIntent.putExtra("message", helptv18.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 18.
                            returnIntent.putExtra("helpnumber",18);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // No user: close without sending.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Send handler for helpbtn19, on button1822, with helpnumber 19.
        helpbtn19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a repeat tap.
                helpbtn19.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // The end callback fires after two runs.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn19.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sends only for a signed-in user.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv19 is winnersbtncb1822.
                            returnIntent.putExtra("message", helptv19.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 19.
                            returnIntent.putExtra("helpnumber",19);

                            setResult(Activity.RESULT_OK, returnIntent);

                            onBackPressed();

                        } else {

                            // Signed-out exit.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // Send handler for helpbtn20, on button1922, the last help message, with helpnumber 20.
        helpbtn20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the screen closes.
                helpbtn20.setEnabled(false);
                laodingBar.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(ChatMessages.this, R.anim.all_button_bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 10
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
                // Two bounce runs before the send.
                myAnim.setRepeatCount(1);
                myAnim.setInterpolator(interpolator);
                helpbtn20.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The user check decides the branch.
                        if (mFirebaseUser != null) {

                            Intent returnIntent = new Intent();
                            // helptv20 is winnersbtncb1922.
                            returnIntent.putExtra("message", helptv20.getText().toString().trim());
                            returnIntent.putExtra("price", priceNormal);
                            returnIntent.putExtra("type", "HELPCHAT");
                            // helpnumber 20, the highest index on the help panel.
                            returnIntent.putExtra("helpnumber",20);

                            // Set before leaving so the last help result reaches the caller.
                            setResult(Activity.RESULT_OK, returnIntent);

                            // Finishes with the push-up transition, like every other exit.
                            onBackPressed();

                        } else {

                            // No user: close without a message Intent.
                            onBackPressed();
                            setResult(Activity.RESULT_CANCELED);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


    }

    /**
     * The single exit path for this screen: the Close button, the send handlers and the system
     * back key all end here.
     */
    @Override
    public void onBackPressed()
    {
        // The superclass handles the back press first, so any back callbacks registered with the
        // activity still run.
        super.onBackPressed();
        // An explicit finish makes sure the activity closes, whatever the superclass did with the
        // back press.
        this.finish();
        // Called right after finish so the push-up animations replace the default exit transition;
        // placed before finish, the default transition would play instead.
        overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
    }
}
