/*
 * Robolectric tests for the settings screen. The seek bars show and save pitch and speed, a change
 * reaches an already running message screen's TextToSpeech, and reopening the screen restores the
 * saved values. The buttons are checked to open the system settings screens and to show the
 * version, and hasData is checked directly on SaveDataManager.
 */
package com.evsaza.smarttts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evsaza.smarttts.R;
import com.evsaza.smarttts.model.SaveDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;

    @After
    public void tearDown() {
        // The null check lets hasDataNeedsBothValuesAboveZero, which opens no screen, pass
        // teardown.
        if (controller != null) {
            controller.destroy();
        }
    }

    private SettingActivity open() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        return controller.get();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void barsShowSaveAndRetuneTheRunningSpeech() {
        // The message screen is started first so its TextToSpeech already exists when the bars
        // move. The new values are expected to reach it live, with no pause or resume.
        ActivityController<NewMessageActivity> messages = MessageScreen.start();
        SettingActivity activity = open();
        // With nothing saved, both labels are expected to read "1.0".
        assertEquals("1.0", text(activity, R.id.tv_pitchValue));
        assertEquals("1.0", text(activity, R.id.tv_speedValue));
        ((SeekBar) activity.findViewById(R.id.sb_pitch)).setProgress(15);
        ((SeekBar) activity.findViewById(R.id.sb_speed)).setProgress(5);
        // Progress 15 is expected to show as "1.5" and reach the engine as 150, and progress 5 as
        // a rate of 50.
        assertEquals("1.5", text(activity, R.id.tv_pitchValue));
        assertEquals(150, MessageScreen.param(messages.get(), "pitch"));
        assertEquals(50, MessageScreen.param(messages.get(), "rate"));
        // Both screens are destroyed and settings is reopened, so the values can only come back
        // from saved storage, not from the live views.
        messages.destroy();
        controller.destroy();
        activity = open();
        assertEquals(15, ((SeekBar) activity.findViewById(R.id.sb_pitch)).getProgress());
        assertEquals("0.5", text(activity, R.id.tv_speedValue));
    }

    @Test
    public void buttonsOpenSystemSettingsAndShowVersion() {
        SettingActivity activity = open();
        activity.findViewById(R.id.btn_TTSSetting).performClick();
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.btn_notificationSetting).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // The version label is expected to show the versionName "1.0" reported for the test build.
        assertEquals("1.0", text(activity, R.id.tv_versionName));
        activity.findViewById(R.id.rl_black).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hasDataNeedsBothValuesAboveZero() {
        SaveDataManager data = SaveDataManager.getInstance();
        data.savePitch(RuntimeEnvironment.getApplication(), 12, "1.2");
        // Saving a pitch alone is not enough for hasData.
        assertFalse(data.hasData(RuntimeEnvironment.getApplication()));
        data.saveSpeed(RuntimeEnvironment.getApplication(), 0, "0.0");
        // A saved speed of 0 still leaves hasData false; only the later speed of 3, next to pitch
        // 12, makes it true.
        assertFalse(data.hasData(RuntimeEnvironment.getApplication()));
        data.saveSpeed(RuntimeEnvironment.getApplication(), 3, "0.3");
        assertTrue(data.hasData(RuntimeEnvironment.getApplication()));
    }
}
