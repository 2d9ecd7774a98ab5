package com.bradalia;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Screen that edits a user's profile. The same picture chooser popup sets one of three images, and
 * which one depends on which of generalboolean, warboolean or donationboolean is set.
 */
public class UserProfile extends AppCompatActivity {
    private CircleImageView uprofilePic, warriorTownhall, donorTownhall;
    /**
     * pps and ppsD store the chosen picture as a word, "Zero" through "Ten". ppsW stores the same
     * choice as the number 0 to 10.
     */
    String pps, ppsD;
    int ppsW;
    boolean generalboolean, warboolean, donationboolean;
    /**
     * Updated together with ppsW every time a picture is chosen in war mode, so the two values
     * always match after a pick.
     */
    int warriorTownhallforSearch;

    /**
     * Builds the chooser with eleven buttons, pp0 to pp10. The flags are checked in a fixed order,
     * general first, then war, then donation. If more than one flag is true, only the first one
     * counts. If none is true, nothing is marked and a click only updates the button labels. Each
     * call makes a new popup, so the current-choice mark is rebuilt each time from the stored
     * fields.
     */
    private PopupWindow popupDisplay() {
        final PopupWindow popupWindow = new PopupWindow(this);

        // inflate the profile picture chooser layout
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a background drawable, a PopupWindow may not dismiss when the user touches
        // outside it. A transparent background also keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null parent because the popup becomes its container when setContentView
        // is called later.
        View view = inflater.inflate(R.layout.user_profile_pictures, null);

        final Button pp1 = view.findViewById(R.id.pp1),
                pp2 = view.findViewById(R.id.pp2),
                pp3 = view.findViewById(R.id.pp3),
                pp4 = view.findViewById(R.id.pp4),
                pp5 = view.findViewById(R.id.pp5),
                pp6 = view.findViewById(R.id.pp6),
                pp7 = view.findViewById(R.id.pp7),
                pp8 = view.findViewById(R.id.pp8),
                pp9 = view.findViewById(R.id.pp9),
                pp10 = view.findViewById(R.id.pp10),
                pp0 = view.findViewById(R.id.pp0);

        // Marks the currently chosen picture. switch on a String throws NullPointerException if
        // pps or ppsD is null, so those fields must be set before the popup is opened in general
        // or donation mode. A value outside "Zero" to "Ten", or 0 to 10, marks nothing.
        if (generalboolean) {
            switch (pps) {
                case "One":
                    pp1.setText(getResources().getString(R.string.selected2));
                    break;
                case "Two":
                    pp2.setText(getResources().getString(R.string.selected2));
                    break;
                case "Three":
                    pp3.setText(getResources().getString(R.string.selected2));
                    break;
                case "Four":
                    pp4.setText(getResources().getString(R.string.selected2));
                    break;
                case "Five":
                    pp5.setText(getResources().getString(R.string.selected2));
                    break;
                case "Six":
                    pp6.setText(getResources().getString(R.string.selected2));
                    break;
                case "Seven":
                    pp7.setText(getResources().getString(R.string.selected2));
                    break;
                case "Eight":
                    pp8.setText(getResources().getString(R.string.selected2));
                    break;
                case "Nine":
                    pp9.setText(getResources().getString(R.string.selected2));
                    break;
                case "Ten":
                    pp10.setText(getResources().getString(R.string.selected2));
                    break;
                case "Zero":
                    pp0.setText(getResources().getString(R.string.selected2));
                    break;

            }
        } else if (warboolean) {
            switch (ppsW) {
                case 1:
                    pp1.setText(getResources().getString(R.string.selected2));
                    break;
                case 2:
                    pp2.setText(getResources().getString(R.string.selected2));
                    break;
                case 3:
                    pp3.setText(getResources().getString(R.string.selected2));
                    break;
                case 4:
                    pp4.setText(getResources().getString(R.string.selected2));
                    break;
                case 5:
                    pp5.setText(getResources().getString(R.string.selected2));
                    break;
                case 6:
                    pp6.setText(getResources().getString(R.string.selected2));
                    break;
                case 7:
                    pp7.setText(getResources().getString(R.string.selected2));
                    break;
                case 8:
                    pp8.setText(getResources().getString(R.string.selected2));
                    break;
                case 9:
                    pp9.setText(getResources().getString(R.string.selected2));
                    break;
                case 10:
                    pp10.setText(getResources().getString(R.string.selected2));
                    break;
                case 0:
                    pp0.setText(getResources().getString(R.string.selected2));
                    break;


            }

        } else if (donationboolean) {
            switch (ppsD) {
                case "One":
                    pp1.setText(getResources().getString(R.string.selected2));
                    break;
                case "Two":
                    pp2.setText(getResources().getString(R.string.selected2));
                    break;
                case "Three":
                    pp3.setText(getResources().getString(R.string.selected2));
                    break;
                case "Four":
                    pp4.setText(getResources().getString(R.string.selected2));
                    break;
                case "Five":
                    pp5.setText(getResources().getString(R.string.selected2));
                    break;
                case "Six":
                    pp6.setText(getResources().getString(R.string.selected2));
                    break;
                case "Seven":
                    pp7.setText(getResources().getString(R.string.selected2));
                    break;
                case "Eight":
                    pp8.setText(getResources().getString(R.string.selected2));
                    break;
                case "Nine":
                    pp9.setText(getResources().getString(R.string.selected2));
                    break;
                case "Ten":
                    pp10.setText(getResources().getString(R.string.selected2));
                    break;
                case "Zero":
                    pp0.setText(getResources().getString(R.string.selected2));
                    break;
            }
        }

        // Every button's click handler follows the same pattern. It marks its own button, clears
        // the other ten, stores its index in the active mode's field or fields, shows the matching
        // pp_N drawable, and closes the popup. The stored value and the drawable must stay
        // matched, because the popup reads the stored value back to decide which button to mark.
        pp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp1.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "One";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                } else if (warboolean) {
                    ppsW = 1;
                    // In war mode both ppsW and warriorTownhallforSearch are set, so a new
                    // war-mode handler must set both.
                    warriorTownhallforSearch = 1;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                } else if (donationboolean) {
                    ppsD = "One";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_1));
                }
                // Dismissing is the last step so the image and state are already updated when the
                // popup closes.
                popupWindow.dismiss();
            }
        });
        pp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp2.setText(getResources().getString(R.string.selected2));
                pp1.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Two";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                } else if (warboolean) {
                    ppsW = 2;
                    warriorTownhallforSearch = 2;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));
                } else if (donationboolean) {
                    ppsD = "Two";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_2));

                }
                popupWindow.dismiss();
            }
        });
        pp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp3.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp1.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Three";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                } else if (warboolean) {
                    ppsW = 3;
                    warriorTownhallforSearch = 3;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                } else if (donationboolean) {
                    ppsD = "Three";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_3));
                }
                popupWindow.dismiss();
            }
        });
        pp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp4.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp1.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Four";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                } else if (warboolean) {
                    ppsW = 4;
                    warriorTownhallforSearch = 4;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                } else if (donationboolean) {
                    ppsD = "Four";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_4));
                }
                popupWindow.dismiss();
            }
        });
        pp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp5.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp1.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Five";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                } else if (warboolean) {
                    ppsW = 5;
                    warriorTownhallforSearch = 5;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                } else if (donationboolean) {
                    ppsD = "Five";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_5));
                }
                popupWindow.dismiss();
            }
        });
        pp6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp6.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp1.setText("");
                pp7.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Six";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                } else if (warboolean) {
                    ppsW = 6;
                    warriorTownhallforSearch = 6;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                } else if (donationboolean) {
                    ppsD = "Six";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_6));
                }
                popupWindow.dismiss();
            }
        });
        pp7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp7.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp1.setText("");
                pp8.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Seven";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                } else if (warboolean) {
                    ppsW = 7;
                    warriorTownhallforSearch = 7;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                } else if (donationboolean) {
                    ppsD = "Seven";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_7));
                }
                popupWindow.dismiss();
            }
        });
        pp8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp8.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp1.setText("");
                pp9.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Eight";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                } else if (warboolean) {
                    ppsW = 8;
                    warriorTownhallforSearch = 8;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                } else if (donationboolean) {
                    ppsD = "Eight";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_8));
                }

                popupWindow.dismiss();
            }
        });

        pp9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp9.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp1.setText("");
                pp10.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Nine";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                } else if (warboolean) {
                    ppsW = 9;
                    warriorTownhallforSearch = 9;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                } else if (donationboolean) {
                    ppsD = "Nine";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_9));
                }
                popupWindow.dismiss();
            }
        });
        pp10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp10.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp1.setText("");
                pp9.setText("");
                pp0.setText("");
                if (generalboolean) {
                    pps = "Ten";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                } else if (warboolean) {
                    ppsW = 10;
                    warriorTownhallforSearch = 10;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                } else if (donationboolean) {
                    ppsD = "Ten";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_10));
                }
                popupWindow.dismiss();
            }
        });
        pp0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pp0.setText(getResources().getString(R.string.selected2));
                pp2.setText("");
                pp3.setText("");
                pp4.setText("");
                pp5.setText("");
                pp6.setText("");
                pp7.setText("");
                pp8.setText("");
                pp1.setText("");
                pp9.setText("");
                pp10.setText("");
                if (generalboolean) {
                    pps = "Zero";
                    uprofilePic.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                } else if (warboolean) {
                    ppsW = 0;
                    warriorTownhallforSearch = 0;
                    warriorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                } else if (donationboolean) {
                    ppsD = "Zero";
                    donorTownhall.setImageDrawable(ContextCompat.getDrawable(UserProfile.this, R.drawable.pp_0));
                }
                popupWindow.dismiss();
            }
        });

        // set the focusable to true
        popupWindow.setFocusable(true);

        // the popup wraps its content
        popupWindow.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // set the inflated view to the popup window
        popupWindow.setContentView(view);

        return popupWindow;

    }

    /**
     * Formats a count for display with a B, M or K suffix and at most two decimals, trimming
     * trailing zeros. Values below 100,000, including all negatives, are returned as plain digits,
     * so 99,999 stays "99999" while 100,000 becomes "100K". Example: 1,250,000 gives "1.25" then
     * "1.25M"; 2,000,000,000 gives "2.00", the ".00" is cut, and the result is "2B".
     */
    public static String getHumanReadablePriceFromNumber(long price) {
        String target = String.valueOf(price);
        if (price >= 1000000000) {
            // The quotient is narrowed to float before BigDecimal.valueOf, so the two-place
            // rounding works on the float's value widened back to double rather than on the exact
            // quotient. Example: 1,234,567,890 divides to about 1.23456789, which rounds to
            // "1.23".
            target = String.valueOf(BigDecimal.valueOf((float) (price / 1_000_000_000d))
                    .setScale(2, RoundingMode.HALF_UP));
            // Ending in "00" means the scaled text is "x.00", so three characters are removed to
            // drop the dot as well. Example: "5.00" becomes "5". A single trailing zero drops only
            // that digit, so "1.50" becomes "1.5".
            if (target.endsWith("00")) {
                target = target.substring(0, target.length() - 3);
            } else if (target.endsWith("0")) {
                target = target.substring(0, target.length() - 1);
            }
            target = target + "B";

        } else if (price >= 1000000) {
            // Millions use the same float narrowing and HALF_UP rounding as billions. A value just
            // under one billion can round up to "1000" here, which then shows as "1000M" rather
            // than "1B", because the branch is chosen before rounding.
            target = String.valueOf(BigDecimal.valueOf((float) (price / 1_000_000d))
                    .setScale(2, RoundingMode.HALF_UP));
            if (target.endsWith("00")) {
                target = target.substring(0, target.length() - 3);
            } else if (target.endsWith("0")) {
                target = target.substring(0, target.length() - 1);
            }
            target = target + "M";
        } else if (price >= 100_000) {
            // Thousands are formatted with the device locale instead of BigDecimal, so the decimal
            // separator can be a comma. Zero trimming only looks at the last characters, so it
            // still works with either separator. Example: 150,000 gives "150.00", then "150", then
            // "150K". With 123,450 the last zero is cut, giving "123.45" to "123.4"? No: "123.45"
            // ends in 5 and is kept, giving "123.45K".
            target = String.format(Locale.getDefault(), "%.2f", price / 1000d);
            if (target.endsWith("00")) {
                target = target.substring(0, target.length() - 3);
            } else if (target.endsWith("0")) {
                target = target.substring(0, target.length() - 1);
            }
            target = target + "K";
        }
        return target;
    }

    /**
     * The view only supplies the window token. Any view attached to this window will work.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opening the keyboard is delayed by one second, which gives the view time to be laid out and
     * focused first. Handler() with no arguments uses the calling thread's looper, so this must be
     * called from a thread that has one, such as the main thread. SHOW_FORCED keeps the keyboard
     * open until it is closed explicitly.
     */
    public void showKeyboadrd() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                },
                1000);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * finish is called first so the custom transition can be set before the activity closes,
     * because overridePendingTransition applies to the transition that follows finish. The super
     * call that comes after it would also finish the activity. Since the activity is already
     * finishing, that second call has no further effect.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        super.onBackPressed();
    }
}
