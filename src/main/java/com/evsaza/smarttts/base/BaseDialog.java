/*
 * Dialog base whose show displays the window only when the dialog's context wraps an Activity that
 * is not finishing; subclasses inherit that guard, and the constructors pass straight through to
 * Dialog.
 */
package com.evsaza.smarttts.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        ContextWrapper wrapper = (ContextWrapper) getContext();
        // A base context that is not an Activity, such as an application context, makes show do
        // nothing.
        if (wrapper.getBaseContext() != null && wrapper.getBaseContext() instanceof Activity){
            Activity activity = (Activity) wrapper.getBaseContext();
            if (null != activity&&activity.isFinishing()==false){
                super.show();
            }
        }
    }
}
