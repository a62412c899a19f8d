/*
 * Speaks incoming messages aloud and shows them in a list. A receiver registered with a permission
 * takes each broadcast message model and speaks a line chosen by its source package through a
 * TextToSpeech engine. It then appends the model to the list and rebuilds the adapter. Pitch and
 * speech rate come from saved settings, read when the engine initializes and on every resume, and
 * from events the settings screen posts while this activity stays registered on EventBus. Back and
 * the back row only move the task to the background, so the receiver and engine keep working; the
 * stop button finishes the activity and releases them.
 */
package com.evsaza.smarttts.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.evsaza.smarttts.R;
import com.evsaza.smarttts.adapter.NewMessageAdapter;
import com.evsaza.smarttts.base.BaseActivity;
import com.evsaza.smarttts.event.SetPitchEvent;
import com.evsaza.smarttts.event.SetSpeedEvent;
import com.evsaza.smarttts.model.NewMessageModel;
import com.evsaza.smarttts.model.ProgressModel;
import com.evsaza.smarttts.model.SaveDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMessageActivity extends BaseActivity {
    @BindView(R.id.rv_messageList)
    RecyclerView messageList;
    @BindView(R.id.btn_stop)
    Button stop;
    @BindView(R.id.rl_setting)
    RelativeLayout setting;
    @BindView(R.id.rl_black)
    RelativeLayout back;

    /**
     * Every received model, in arrival order; it only grows while the activity lives.
     */
    List<NewMessageModel> messages = new ArrayList<>();
    private MyReceiver receiver;
    /**
     * Holds the model of the latest broadcast; each onReceive overwrites it.
     */
    private NewMessageModel messageModel;
    public TextToSpeech textToSpeech;
    /**
     * Defaults of 1.0, used when nothing is saved; both are applied as the TextToSpeech pitch and
     * rate.
     */
    private float pitch = 1.0f;
    private float speed = 1.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initViews so that posted pitch and speed events reach this instance;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        //倒序排列消息列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewMessageActivity.this);
        linearLayoutManager.setStackFromEnd(true);
        // Combined with stackFromEnd, this lays out the last element of messages, the newest,
        // first.
        linearLayoutManager.setReverseLayout(true);
        messageList.setLayoutManager(linearLayoutManager);
        initViews();
    }

    //调速
    @Subscribe
    public void onNotiySpeed(SetSpeedEvent event) {
        // EventBus delivers on the posting thread by default; this relies on the engine created in
        // initViews already existing.
        textToSpeech.setSpeechRate(event.getSpeed());
    }

    //调整音调
    @Subscribe
    public void onNotiyPitch(SetPitchEvent event) {
        textToSpeech.setPitch(event.getPitch());
    }

    private void initViews() {
        receiver = new MyReceiver();
        //动态注册动态广播（监听service发送的广播）
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evsaza.smarttts.service.SmartTTSService");
        // Only senders holding this permission can deliver broadcasts to the receiver; the action
        // string is the only filter.
        registerReceiver(receiver, filter, "com.evsaza.smarttts.permission.MESSAGE", null);
        textToSpeech = new TextToSpeech(NewMessageActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The result is checked only after pitch and rate are applied, so an
                    // unsupported language still leaves the saved settings in place.
                    int result = textToSpeech.setLanguage(Locale.ENGLISH);
                    if (!SaveDataManager.getInstance().hasData(NewMessageActivity.this)) {
                        textToSpeech.setPitch(pitch);
                        textToSpeech.setSpeechRate(speed);
                    } else {
                        ProgressModel progress = SaveDataManager.getInstance().getData(NewMessageActivity.this);
                        // Saved values are integer progress in tenths: a stored 15 becomes pitch
                        // 1.5.
                        textToSpeech.setPitch(convertProgress(progress.getPitchValue()));
                        textToSpeech.setSpeechRate(convertProgress(progress.getSpeedValue()));
                    }
                    // Any result other than these two codes shows the language warning.
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        Toast.makeText(NewMessageActivity.this, R.string.language, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which unregisters the receiver and shuts the
                // engine down.
                finish();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewMessageActivity.this, SettingActivity.class));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the activity alive in the background so messages are still spoken.
                moveTaskToBack(true);
            }
        });
    }

    //广播接受者
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageModel = (NewMessageModel) intent.getSerializableExtra("model");
            if (messageModel != null) {
                // Packages not listed here are not spoken but are still added to the list.
                switch (messageModel.getSources()) {
                    case "com.whatsapp":
                        // QUEUE_ADD appends to the speech queue, so a burst of messages is read in
                        // order rather than cutting each other off.
                        textToSpeech.speak("whatsApp message from" + messageModel.getName() + "." + messageModel.getContent(), TextToSpeech.QUEUE_ADD, null);
                        break;
                    case "com.android.mms.service":
                        textToSpeech.speak("SMS message from" + messageModel.getName() + "." + messageModel.getContent(), TextToSpeech.QUEUE_ADD, null);
                        break;
                    case "com.android.mms":
                        textToSpeech.speak("SMS message from" + messageModel.getName() + "." + messageModel.getContent(), TextToSpeech.QUEUE_ADD, null);
                        break;
                    case "com.tencent.mm":
                        String content = messageModel.getContent();
                        // Keeps the text after the first colon: 'Team: hello' speaks ' hello';
                        // with no colon, indexOf gives -1, so the whole content is kept.
                        String weChat_messages = content.substring(content.indexOf(":") + 1, content.length());
                        textToSpeech.speak("weChat message from" + messageModel.getName() + "." + weChat_messages, TextToSpeech.QUEUE_ADD, null);
                        break;
                    case "com.skype.polaris":
                        textToSpeech.speak("skype message from" + messageModel.getName() + "." + messageModel.getContent(), TextToSpeech.QUEUE_ADD, null);
                        break;
                }
                messages.add(messageModel);
                // A new adapter over the whole list is set for every message.
                NewMessageAdapter adapter = new NewMessageAdapter(messages, NewMessageActivity.this);
                messageList.setAdapter(adapter);
                adapter.reset();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销动态注册的广播
        unregisterReceiver(receiver);
        // Releases the engine, which stops any queued speech.
        textToSpeech.shutdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies settings on return from the settings screen; onInit applies the same values,
        // so whichever runs later sets the final ones.
        if (!SaveDataManager.getInstance().hasData(NewMessageActivity.this)) {
            textToSpeech.setPitch(pitch);
            textToSpeech.setSpeechRate(speed);
        } else {
            ProgressModel progress = SaveDataManager.getInstance().getData(NewMessageActivity.this);
            textToSpeech.setPitch(convertProgress(progress.getPitchValue()));
            textToSpeech.setSpeechRate(convertProgress(progress.getSpeedValue()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the task behind instead of finishing, matching the rl_black row.
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private float convertProgress(int value) {
        // Maps progress to a float: 10 gives 1.0, and 0 gives 0.0.
        return ((float) value) / 10;
    }
}
