package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LifeManagment {
    SharedPreferences sharedPreferences;
    public LifeManagment(Context c){
        // Private preferences file "lifeManage" holds the hearts left on this device, 2 at most.
        sharedPreferences = c.getSharedPreferences("lifeManage",Context.MODE_PRIVATE);
    }
    /** Returns 1 until hearts have been saved, so a new device has one try. */
    public int getLife(){
        return sharedPreferences.getInt("life",1);
    }
    public void useLife(){
        // Never goes below 0. Using a heart with none left keeps 0.
        saveLife(Math.max(getLife()-1,0));
    }
    public void addLife(){
        // Capped at 2. Adding at 2 does nothing.
        saveLife(Math.min(getLife()+1,2));
    }
    /**
     * This does no clamping itself. apply() writes to disk later, but later reads see the new
     * value at once.
     */
    public void saveLife(int life){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("life",life);
        editor.apply();
    }
}
