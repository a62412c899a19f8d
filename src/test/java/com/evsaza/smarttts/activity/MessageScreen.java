package com.evsaza.smarttts.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts the message screen and answers its TextToSpeech's init as the engine would. */
class MessageScreen {
    static ActivityController<NewMessageActivity> start() {
        ActivityController<NewMessageActivity> controller = Robolectric.buildActivity(NewMessageActivity.class).setup();
        shadowOf(controller.get().textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return controller;
    }

    /** The pitch or speech rate ("pitch", "rate") the screen's TextToSpeech holds, times 100. */
    static int param(NewMessageActivity activity, String key) {
        return ReflectionHelpers.<Bundle>getField(activity.textToSpeech, "mParams").getInt(key);
    }
}
