/*
 * Lets the user set speech pitch and rate with two seek bars whose integer progress stands for
 * tenths. On creation the bars and labels start from saved values, or from 10 and "1.0" when
 * nothing is saved. Each change saves the progress and its text, updates the label and posts an
 * event that an open message screen applies at once. Buttons open the system speech settings or
 * notification access settings, or close the screen, and a label shows the version name.
 */
package com.evsaza.smarttts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evsaza.smarttts.R;
import com.evsaza.smarttts.base.BaseActivity;
import com.evsaza.smarttts.event.SetPitchEvent;
import com.evsaza.smarttts.event.SetSpeedEvent;
import com.evsaza.smarttts.model.ProgressModel;
import com.evsaza.smarttts.model.SaveDataManager;
import com.evsaza.smarttts.utils.APKVersionCodeUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.sb_pitch)
    SeekBar pitch;
    @BindView(R.id.sb_speed)
    SeekBar speed;
    @BindView(R.id.tv_pitchValue)
    TextView pitchValue;
    @BindView(R.id.tv_speedValue)
    TextView speedValue;
    @BindView(R.id.rl_black)
    RelativeLayout back;
    @BindView(R.id.btn_TTSSetting)
    Button TTSSetting;
    @BindView(R.id.btn_notificationSetting)
    Button notificationSetting;
    @BindView(R.id.tv_versionName)
    TextView versionName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Progress is set before initViews attaches the listeners, so these initial values are
        // neither saved again nor posted.
        if (!SaveDataManager.getInstance().hasData(SettingActivity.this)) {
            pitch.setProgress(10);
            speed.setProgress(10);
            pitchValue.setText("1.0");
            speedValue.setText("1.0");
        } else {
            ProgressModel progress = SaveDataManager.getInstance().getData(SettingActivity.this);
            pitch.setProgress(progress.getPitchValue());
            speed.setProgress(progress.getSpeedValue());
            // Labels show the saved text rather than a value rebuilt from progress.
            pitchValue.setText(progress.getPitch());
            speedValue.setText(progress.getSpeed());
        }
        initViews();
    }

    private void initViews() {
        pitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgressChanged also fires for programmatic changes; example: progress 13
                // gives 1.3f and the text "1.3".
                float pitchProgress = convertProgress(progress);
                String pitchText = pitchProgress + "";
                // Both the raw progress and its text are stored, since onCreate restores the bar
                // from one and the label from the other.
                SaveDataManager.getInstance().savePitch(SettingActivity.this, progress, pitchText);
                pitchValue.setText(pitchText);
                // Delivered to any registered subscriber, such as an open NewMessageActivity,
                // which sets the engine pitch right away.
                EventBus.getDefault().post(new SetPitchEvent(pitchProgress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float speedProgress = convertProgress(progress);
                String speedText = speedProgress + "";
                // Same path as pitch: stores progress and text, then posts the rate.
                SaveDataManager.getInstance().saveSpeed(SettingActivity.this, progress, speedText);
                speedValue.setText(speedText);
                EventBus.getDefault().post(new SetSpeedEvent(speedProgress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TTSSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //调用系统方法跳转到语音设置
                intent.setAction("com.android.settings.TTS_SETTINGS");
                // NEW_TASK starts the system speech settings as a task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        notificationSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same system page MainActivity opens when listener access is off.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        });
        versionName.setText(APKVersionCodeUtils.getVerName(SettingActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private float convertProgress(int value) {
        // Ten steps per unit: progress 25 gives 2.5.
        return ((float) value) / 10;
    }


}
