/*
 * Serves as the launch screen: on each creation it asks the system to rebind the notification
 * listener service, then wires two clickable views. The message button reads the secure setting
 * that lists enabled notification listeners. If this app is not in it, the user goes to the system
 * page to grant access; otherwise the message screen opens. The settings row opens the settings
 * screen, and back presses are intercepted so that two presses within two seconds send the user to
 * the home screen instead of finishing the activity.
 */
package com.evsaza.smarttts;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.evsaza.smarttts.activity.NewMessageActivity;
import com.evsaza.smarttts.activity.SettingActivity;
import com.evsaza.smarttts.base.BaseActivity;
import com.evsaza.smarttts.service.SmartTTSService;

public class MainActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    @BindView(R.id.btn_go)
    Button showMessage;
    @BindView(R.id.rl_setting)
    RelativeLayout setting;

    @Override
    protected int getLayoutId() {
        // Returns the layout that holds the btn_go and rl_setting views the two fields are bound
        // to.
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must already be bound by super.onCreate, since initViews dereferences both fields.
        initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android7.0及以上直接请求重新绑定通知监听服务
            NotificationListenerService.requestRebind(new ComponentName(this, SmartTTSService.class));
        } else {
            //android7.0以下先禁用再启用通知监听服务组件
            PackageManager pm = getPackageManager();
            // Disabling and then re-enabling the listener component makes the system drop and
            // re-establish its binding; this order leaves the component enabled, and DONT_KILL_APP
            // keeps this process alive through both changes.
            pm.setComponentEnabledSetting(
                    new ComponentName(this, SmartTTSService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(
                    new ComponentName(this, SmartTTSService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    private void initViews() {
        showMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without listener access the service gets no notifications, so the user is sent
                // to grant it first.
                if (!isEnabled()) {
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    Toast.makeText(MainActivity.this, R.string.tips, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, NewMessageActivity.class));
                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,SettingActivity.class));
            }
        });

    }

    private boolean isEnabled() {
        String pkgName = getPackageName();
        // The setting holds the enabled listener components as one string; a null value, meaning
        // none is set, yields false.
        final String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }

    private void goHome() {
        // Example: a press at 5000 ms with mExitTime 0 shows the hint and stores 5000; a second
        // press at 6500 ms gives 1500, not above 2000, so the home screen opens.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(MainActivity.this, "One more exit Smart TTS", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is needed to start the launcher as its own task; this activity is left
            // running rather than finished.
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(home);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so the default finish never runs.
            goHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
