/*
 * A reward screen with a progress bar preset to 1300 and a bold "Gold Pass" button. Each press
 * adds 1000 to the bar and then checks whether the reward-point text should be hidden.
 */
package com.bradalia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ScoreBoard extends AppCompatActivity {
    Button frstrwrdchck;
    TextView frstrwrdpt;
    Button frstrwrdrdm;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board_final);



        progressBar =findViewById(R.id.progressBar3);
        // setProgress clamps to the bar's range, so these sums hold only if the layout's max is
        // large enough; with room, one press gives 1300 + 1000 = 2300.
        progressBar.setProgress(1300);
        frstrwrdchck=findViewById(R.id.frstrwrdchck);
        frstrwrdpt=findViewById(R.id.frstrwrdpt);
        frstrwrdrdm=findViewById(R.id.rdmfrst);
        SpannableString spannableString1 = new SpannableString("Gold Pass");
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString1.length(), 0);
        frstrwrdrdm.setText(spannableString1);
        frstrwrdrdm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setProgress(progressBar.getProgress() + 1000);
                checkProgress();

            }
        });
    }
    public void checkProgress(){
        // Once progress reaches 1500 the text turns INVISIBLE, which keeps its layout space;
        // nothing here shows it again.
        if(progressBar.getProgress() >= 1500)
        {
            frstrwrdpt.setVisibility(View.INVISIBLE);
        }
    }
}
