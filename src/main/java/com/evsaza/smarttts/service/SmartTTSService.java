/*
 * Notification listener that turns notifications from a fixed set of messaging packages into
 * NewMessageModel objects and broadcasts them within this app. For each posted notification it
 * checks the package, reads the title and text from the notification extras on KitKat and later,
 * fills a model and sends it under an action named after this class. On destruction it asks the
 * system to bind the listener again.
 */
package com.evsaza.smarttts.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.evsaza.smarttts.model.NewMessageModel;

import java.util.Objects;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SmartTTSService extends NotificationListenerService {


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName=sbn.getPackageName();
        Log.i("XSL_Test", "55555555555"+packageName);
        // contains matches both com.android.mms and com.android.mms.service; any other package is
        // ignored.
        if (packageName.equals("com.tencent.mm")||packageName.equals("com.whatsapp")
                || packageName.equals("com.skype.polaris") || packageName.contains( "com.android.mms")) {
            // The extras bundle is read only from KitKat on, so on older versions nothing is
            // broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Bundle extras = sbn.getNotification().extras;
                if (extras != null) {
                    // Objects.toString with a null default keeps a missing title or text as null
                    // rather than the text "null"; Objects itself needs API 19, which this branch
                    // guarantees.
                    String notificationTitle =  Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
                    String notificationText =  Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
                    Log.i("XSL_Test", "1111111111"+notificationTitle);
                    Log.i("XSL_Test","2222222222"+notificationText);
                    Log.i("XSL_Test","3333333333"+packageName);
                    Log.i("XSL_Test","4444444444"+sbn.getPostTime());

                    NewMessageModel model=new NewMessageModel();
                    model.setName(notificationTitle);
                    model.setContent(notificationText);
                    model.setSources(packageName);
                    // getPostTime is milliseconds since the epoch, the value the adapter formats.
                    model.setTime(sbn.getPostTime());

                    Intent intent=new Intent();
                    intent.putExtra("model",model);
                    // Receivers must register for this exact action string to get the model.
                    intent.setAction("com.evsaza.smarttts.service.SmartTTSService");
                    // Setting the package limits delivery to receivers inside this app.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From Android N requestRebind asks the system to reconnect the listener; on earlier
        // versions, disabling and then re-enabling the component makes the system bind it again,
        // and DONT_KILL_APP keeps the process alive while the setting changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            this.requestRebind(new ComponentName(this, SmartTTSService.class));
        }else {
            PackageManager pm = getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(this, SmartTTSService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(this, SmartTTSService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
