/*
 * Connects MainActivity's two view fields to the views with ids btn_go and rl_setting, and clears
 * them again on unbind. A lookup throws when its id is missing or the view has another type, and
 * unbind throws if it is called a second time.
 */
package com.evsaza.smarttts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.showMessage = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'showMessage'", Button.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'setting'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showMessage = null;
        target.setting = null;
    }
}
