/*
 * Persists game scores as ints in the private "scoreManage" preferences file, with one key for the
 * latest score and one for the maximum, each write queued asynchronously by apply().
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ScoreManagement {
    SharedPreferences sharedPreferences;
    public ScoreManagement(Context c){
        sharedPreferences = c.getSharedPreferences("scoreManage",Context.MODE_PRIVATE);
    }
    public void saveScore(int score){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("score",score);
        editor.apply();
    }
    /**
     * Stores the given value as is, without comparing it to the stored maximum.
     */
    public void addMaxScore(int score){
        saveMaxScore(score);
    }
    public int getMaxScore(){
        // Returns 0 until a maximum has been saved.
        return sharedPreferences.getInt("maxscore",0);
    }
    public void saveMaxScore(int maxScore){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("maxscore",maxScore);
        editor.apply();
    }
}
