/*
 * Keeps an int and a string flag in the private "upnumberManage" preferences file; each save uses
 * its own editor and apply(), and each getter supplies a default.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UPNumberMgt {
    SharedPreferences sharedPreferences;
    public UPNumberMgt(Context c){
        sharedPreferences= c.getSharedPreferences("upnumberManage",Context.MODE_PRIVATE);
    }
    public void saveNumber(int number){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("number",number);
        editor.apply();
    }
    public  void saveYes(String yesornot){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("yesorno",yesornot);
        editor.apply();
    }
    public String getyesorno(){
        // Yields "No" when unset; any saved text is returned unchanged, so callers must match it
        // exactly.
        return sharedPreferences.getString("yesorno","No");
    }
    public int getNumber(){
        // Yields 0 when unset.
        return sharedPreferences.getInt("number",0);
    }
}
