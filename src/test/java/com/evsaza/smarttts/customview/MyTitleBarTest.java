/*
 * Checks that the title bar reads its barTitle and barShowBack attributes. With no attributes it
 * should show an empty title and a visible back arrow, and clicking that arrow should finish the
 * hosting activity.
 */
package com.evsaza.smarttts.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evsaza.smarttts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTitleBarTest {

    @Test
    public void showsTitleAndBackAndBackFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyTitleBar titled = new MyTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.barTitle, "Inbox").addAttribute(R.attr.barShowBack, "false").build());
        assertEquals("Inbox", ((TextView) titled.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, titled.findViewById(R.id.iv_back).getVisibility());

        // The one-argument constructor gives the defaults: an empty title with the back arrow
        // shown.
        MyTitleBar plain = new MyTitleBar(activity);
        assertEquals("", ((TextView) plain.findViewById(R.id.tv_title)).getText().toString());
        View back = plain.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // The click should finish the activity that the bar's context belongs to.
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
