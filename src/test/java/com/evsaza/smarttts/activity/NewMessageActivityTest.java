/*
 * Robolectric tests that drive the message screen end to end. A real SmartTTSService is handed
 * hand-built StatusBarNotifications. The main looper is then idled so that everything posted to
 * the main thread is delivered before the test checks what the shadow TextToSpeech spoke and what
 * the RecyclerView lists. start registers US English as available before launching, while
 * toastsWhenEnglishIsMissing launches without it to reach the language toast. Other tests cover
 * pitch and rate taken from saved settings and the back, setting and stop controls.
 */
package com.evsaza.smarttts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evsaza.smarttts.R;
import com.evsaza.smarttts.model.NewMessageModel;
import com.evsaza.smarttts.model.SaveDataManager;
import com.evsaza.smarttts.service.SmartTTSService;
import com.evsaza.smarttts.utils.DateUtil;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {
    private ActivityController<NewMessageActivity> controller;
    /**
     * One service per test instance is created but never bound, and post calls its
     * onNotificationPosted directly.
     */
    private final SmartTTSService service = Robolectric.buildService(SmartTTSService.class).create().get();

    @After
    public void tearDown() {
        controller.destroy();
    }

    private NewMessageActivity start() {
        // Registering Locale.US as available is what keeps the language toast from appearing;
        // speechTakesSavedPitchAndSpeedOrOne asserts that no toast was shown.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        controller = MessageScreen.start();
        return controller.get();
    }

    private void post(String packageName, String title, CharSequence text, long time) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "messages")
                .setContentTitle(title).setContentText(text).build();
        // The last argument is the post time, which the list later formats with DateUtil. The id,
        // tag, uid, pid and group key are fixed dummies.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, time));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(NewMessageActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so any
        // position read here must be on screen.
        View item = activity.messageList.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceBroadcastsOnlyMessagingApps() throws Exception {
        NewMessageActivity activity = start();
        // Of these three posts, only the whatsapp and skype ones are expected to be spoken and
        // listed; the other package is dropped.
        post("com.whatsapp", "Ann", "hi", 1000);
        post("com.example.other", "Eve", "spam", 2000);
        post("com.skype.polaris", "Bob", "yo", 3000);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        NewMessageModel forged = new NewMessageModel();
        forged.setName("Eve");
        forged.setContent("forged");
        forged.setSources("com.whatsapp");
        // Another installed app sends a broadcast with the service's action and a model claiming
        // whatsapp. The expected speech and the row count of 2 show that this broadcast is
        // ignored.
        activity.createPackageContext(other.packageName, 0).sendBroadcast(
                new Intent("com.evsaza.smarttts.service.SmartTTSService").putExtra("model", forged));
        shadowOf(Looper.getMainLooper()).idle();
        // Expected speech is a per-app label, then " message from", the sender name, a period and
        // the content. There is no space between "from" and the name.
        assertEquals(Arrays.asList("whatsApp message fromAnn.hi", "skype message fromBob.yo"),
                shadowOf(activity.textToSpeech).getSpokenTextList());
        assertEquals(2, activity.messageList.getAdapter().getItemCount());
    }

    @Test
    public void eachSourceIsSpokenAndListedNewestFirst() {
        NewMessageActivity activity = start();
        // The bold span and the "Li:" prefix check that content is read as plain text with the
        // sender prefix removed, so "Li:ni hao" is spoken and shown as "ni hao".
        SpannableString styled = new SpannableString("Li:ni hao");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 3, 5, 0);
        post("com.tencent.mm", "Li", styled, 1000);
        // Both the mms package and its .service variant are expected to count as SMS.
        post("com.android.mms", "555", "sms one", 2000);
        post("com.android.mms.service", "666", "sms two", 3000);
        assertEquals(Arrays.asList("weChat message fromLi.ni hao", "SMS message from555.sms one",
                "SMS message from666.sms two"), shadowOf(activity.textToSpeech).getSpokenTextList());
        // Position 0 holds the first post, yet the layout check below expects position 2 above it.
        // The list is therefore drawn reversed, with the newest row at the top.
        assertEquals("ni hao", row(activity, 0, R.id.tv_content));
        assertEquals("message from weChat", row(activity, 0, R.id.tv_source));
        assertEquals("Li", row(activity, 0, R.id.tv_name));
        // The time column shows the notification's post time in DateUtil's format, not the moment
        // it arrived.
        assertEquals(DateUtil.getMillon(1000), row(activity, 0, R.id.tv_time));
        assertEquals("message from SMS", row(activity, 2, R.id.tv_source));
        assertEquals("666", row(activity, 2, R.id.tv_name));
        RecyclerView list = activity.messageList;
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.getTop()
                < list.findViewHolderForAdapterPosition(0).itemView.getTop());
    }

    @Test
    public void speechTakesSavedPitchAndSpeedOrOne() {
        start();
        // param reports the engine value times 100, so 100 means 1.0, the value used when nothing
        // has been saved.
        assertEquals(100, MessageScreen.param(controller.get(), "pitch"));
        assertEquals(100, MessageScreen.param(controller.get(), "rate"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Saved pitch 15 with "1.5" and speed 5 with "0.5" are expected to reach the engine as 150
        // and 50 after pause and resume. The screen therefore picks up saved settings again on
        // resume.
        SaveDataManager.getInstance().savePitch(controller.get(), 15, "1.5");
        SaveDataManager.getInstance().saveSpeed(controller.get(), 5, "0.5");
        controller.pause().resume();
        assertEquals(150, MessageScreen.param(controller.get(), "pitch"));
        assertEquals(50, MessageScreen.param(controller.get(), "rate"));
    }

    @Test
    public void toastsWhenEnglishIsMissing() {
        // The screen is built without registering Locale.US, so the language toast is expected.
        controller = MessageScreen.start();
        assertEquals(controller.get().getString(R.string.language), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopFinishesSettingOpensBackAndBackKeyHide() {
        NewMessageActivity activity = start();
        // Back on this screen moves the task to the back instead of finishing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // A fresh screen is started so the back-row click is checked against a task state that the
        // key press has not already set.
        controller.destroy();
        activity = start();
        activity.findViewById(R.id.rl_black).performClick();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Stop is the control expected to finish the screen.
        activity.findViewById(R.id.btn_stop).performClick();
        assertTrue(activity.isFinishing());
    }
}
