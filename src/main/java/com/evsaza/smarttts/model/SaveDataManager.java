/*
 * Lazily created singleton that stores pitch and speed settings, each as an int and a string, in
 * the private "value" preferences file, and reads all four back as a ProgressModel. hasData treats
 * the settings as present only when both stored ints are positive.
 */
package com.evsaza.smarttts.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveDataManager {

    private static SaveDataManager instance;
    private SaveDataManager(){}
    /**
     * Created on the first call; later calls return that same instance.
     */
    public static SaveDataManager getInstance(){
        if (instance==null){
            instance=new SaveDataManager();
        }
        return instance;
    }

    public void savePitch (Context context, int pitch_value, String pitch) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("value",Context.MODE_PRIVATE).edit();
        sharedPreferences.putInt("PITCH_VALUE", pitch_value);
        sharedPreferences.putString("PITCH", pitch);
        // apply writes to disk in the background, but a following getData already sees the new
        // values.
        sharedPreferences.apply();
    }

    public void saveSpeed (Context context, int speed_value, String speed) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("value",Context.MODE_PRIVATE).edit();
        sharedPreferences.putInt("SPEED_VALUE", speed_value);
        sharedPreferences.putString("SPEED", speed);
        sharedPreferences.apply();
    }
    public ProgressModel getData (Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("value",Context.MODE_PRIVATE);
        ProgressModel progress = new ProgressModel();
        // Missing keys read as 0 and "", so a never-saved setting and a saved 0 look the same.
        progress.setPitchValue(sharedPreferences.getInt("PITCH_VALUE",0));
        progress.setPitch(sharedPreferences.getString("PITCH",""));
        progress.setSpeedValue(sharedPreferences.getInt("SPEED_VALUE",0));
        progress.setSpeed(sharedPreferences.getString("SPEED",""));

        return progress;
    }


    public boolean hasData(Context context) {
        ProgressModel progressModel = getData(context);
        if (progressModel != null) {
            // For a stored pitch of 50 and speed of 0 this returns false, since both values must
            // be above 0.
            return progressModel.getPitchValue() > 0 && progressModel.getSpeedValue() > 0;
        }

        return false;
    }
}
