package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationManagement {
    SharedPreferences sharedPreferences;
    public NotificationManagement(Context c){
        // Private preferences file "notificationManage" holds "true" or "false" for each kind of
        // notification: war invites and private messages (Main), and new troop requests (DReq).
        sharedPreferences = c.getSharedPreferences("notificationManage",Context.MODE_PRIVATE);
    }
    /**
     * Values are stored as the strings "true" and "false", not booleans. Both kinds default to
     * "true", so notifications stay on until stopped.
     */
    public String getMainNotification(){
        return sharedPreferences.getString("main","true");
    }
    public void playMainNotification(){
        save("main","true");
    }
    public void stopMainNotification(){
        save("main","false");
    }
    public String getDReqNotification(){
        return sharedPreferences.getString("dreq","true");
    }
    public void playDReqNotification(){
        save("dreq","true");
    }
    public void stopDReqNotification(){
        save("dreq","false");
    }
    /**
     * apply() updates the in-memory value at once and writes to disk in the background. A later
     * getter therefore sees the new value.
     */
    private void save(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }
}
