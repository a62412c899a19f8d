/*
 * Robolectric tests for the start screen. Each test builds and sets up a fresh MainActivity, acts
 * on it through clicks or key events, and checks the intent it started or the toast it showed. The
 * click helper pairs a click with reading the next started activity, which is null when the click
 * started nothing. The tests cover the listener rebind request, the notification-access gate on
 * the go button, the settings row and the two-press back exit.
 */
package com.evsaza.smarttts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import com.evsaza.smarttts.activity.NewMessageActivity;
import com.evsaza.smarttts.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup drives the activity from create through resume, so everything the lifecycle
        // triggers has already run before each test body.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startAsksToRebindTheListener() {
        // Setup alone is expected to produce exactly one rebind request, with no user action.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
    }

    @Test
    public void goWithoutAccessOpensListenerSettingsAndToasts() {
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", click(R.id.btn_go).getAction());
        assertEquals(activity.getString(R.string.tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goWithAccessOpensMessages() {
        // Writing this secure setting lists the app's listener service as enabled, which is how
        // Android reports notification access. With it in place, go is expected to open the
        // message screen instead of the settings screen.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                "com.evsaza.smarttts/com.evsaza.smarttts.service.SmartTTSService");
        assertEquals(NewMessageActivity.class.getName(), click(R.id.btn_go).getComponent().getClassName());
    }

    @Test
    public void settingOpensSettings() {
        assertEquals(SettingActivity.class.getName(), click(R.id.rl_setting).getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsGoesHome() {
        // The first press must return true to consume the key, show the exit toast and start
        // nothing. The second press comes immediately, well inside two seconds, and must start a
        // home-category intent.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("One more exit Smart TTS", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
