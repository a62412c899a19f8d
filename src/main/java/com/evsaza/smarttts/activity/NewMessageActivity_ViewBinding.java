/*
 * Assigns NewMessageActivity's list, stop button, settings row and back row from the views with
 * the matching ids, and nulls all four on unbind. A missing id or a view of another type makes the
 * lookup throw, naming the field in its message. Unbind may run only once; a second call throws
 * because the target reference is already cleared.
 */
package com.evsaza.smarttts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsaza.smarttts.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
    private NewMessageActivity target;

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target) {
        // The decor view holds these views only once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
        this.target = target;

        target.messageList = Utils.findRequiredViewAsType(source, R.id.rv_messageList, "field 'messageList'", RecyclerView.class);
        target.stop = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'stop'", Button.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'setting'", RelativeLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'back'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageList = null;
        target.stop = null;
        target.setting = null;
        target.back = null;
    }
}
