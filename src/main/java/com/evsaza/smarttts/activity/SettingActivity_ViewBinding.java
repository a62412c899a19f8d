/*
 * Assigns SettingActivity's eight view fields from the views with the matching ids: the two seek
 * bars, their value labels, the back row, the two settings buttons and the version label. On
 * unbind it sets them all back to null. Each lookup throws when its id is missing or the view has
 * another type. The binding keeps a reference to the activity until unbind, which clears that
 * reference first, so a second call throws instead of clearing twice.
 */
package com.evsaza.smarttts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsaza.smarttts.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Looks views up in the decor view, which holds them only once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.pitch = Utils.findRequiredViewAsType(source, R.id.sb_pitch, "field 'pitch'", SeekBar.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'speed'", SeekBar.class);
        target.pitchValue = Utils.findRequiredViewAsType(source, R.id.tv_pitchValue, "field 'pitchValue'", TextView.class);
        target.speedValue = Utils.findRequiredViewAsType(source, R.id.tv_speedValue, "field 'speedValue'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'back'", RelativeLayout.class);
        target.TTSSetting = Utils.findRequiredViewAsType(source, R.id.btn_TTSSetting, "field 'TTSSetting'", Button.class);
        target.notificationSetting = Utils.findRequiredViewAsType(source, R.id.btn_notificationSetting, "field 'notificationSetting'", Button.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'versionName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pitch = null;
        target.speed = null;
        target.pitchValue = null;
        target.speedValue = null;
        target.back = null;
        target.TTSSetting = null;
        target.notificationSetting = null;
        target.versionName = null;
    }
}
