/*
 * Checks the progress dialog: its text set at creation and through setTextString, a centered
 * window holding the circular indicator, and showing for a live activity but not a finished one.
 * It also checks that a created dialog keeps no destroyed activity alive.
 */
package com.evsaza.smarttts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.evsaza.smarttts.R;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgressbarDialogTest {

    @Test
    public void showsTextForALiveActivityOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressbarDialog dialog = ProgressbarDialog.createDialog(activity, "Loading");
        TextView text = (TextView) dialog.findViewById(R.id.progress_text);
        assertEquals("Loading", text.getText().toString());
        // setTextString is expected to update the same TextView looked up earlier, changing the
        // label in place.
        dialog.setTextString("Almost");
        assertEquals("Almost", text.getText().toString());
        assertNotNull(dialog.findViewById(R.id.progressBarCircularIndetermininate));
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Once the activity is finishing, show is expected to do nothing, so isShowing stays
        // false.
        activity.finish();
        // This overload of createDialog takes no text.
        ProgressbarDialog late = ProgressbarDialog.createDialog(activity);
        late.show();
        assertFalse(late.isShowing());
    }

    @Test
    public void keepsNoFinishedActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        WeakReference<Activity> activity = new WeakReference<>(controller.get());
        // The dialog is created and dropped without dismiss. The weak reference to its activity
        // must clear after destroy and a collection.
        ProgressbarDialog.createDialog(controller.get(), "Loading");
        controller.destroy();
        controller = null;
        // System.gc is only a request, so the null assertion depends on a collection actually
        // running at this point.
        System.gc();
        assertNull(activity.get());
    }
}
