/*
 * Full-width, centred progress dialog made by the createDialog factories, which apply the
 * translucent theme, inflate dialog_progress and look up its text view and circular progress bar.
 * The text can be given at creation or changed later through setTextString. Because it extends
 * BaseDialog, show displays it only over an Activity that is not finishing.
 */
package com.evsaza.smarttts.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsaza.smarttts.R;
import com.evsaza.smarttts.base.BaseDialog;
import com.evsaza.smarttts.customview.MaterialProgressBar;

public class ProgressbarDialog extends BaseDialog {
	private MaterialProgressBar progressBar;
	/**
	 * The factory can assign the private fields directly because it is declared in this class; the
	 * content view must be set before findViewById can find either view.
	 */
	public static ProgressbarDialog createDialog(Context context) {
		ProgressbarDialog myprogressbardialog = new ProgressbarDialog(context, R.style.dialog_translucent);
		myprogressbardialog.setContentView(R.layout.dialog_progress);
		myprogressbardialog.textView = myprogressbardialog.findViewById(R.id.progress_text);
		myprogressbardialog.progressBar = myprogressbardialog.findViewById(R.id.progressBarCircularIndetermininate);
		myprogressbardialog.progressBar.setFirstAnimationOver(true);
		myprogressbardialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// FILL_PARENT is the older name for MATCH_PARENT, so the dialog window spans the full
		// width.
		myprogressbardialog.getWindow().getAttributes().width = RelativeLayout.LayoutParams.FILL_PARENT;
		return myprogressbardialog;
	}

	public static ProgressbarDialog createDialog(Context context, String progressText) {
		ProgressbarDialog myprogressbardialog = new ProgressbarDialog(context, R.style.dialog_translucent);
		myprogressbardialog.setContentView(R.layout.dialog_progress);
		myprogressbardialog.textView = myprogressbardialog.findViewById(R.id.progress_text);
		myprogressbardialog.progressBar = myprogressbardialog.findViewById(R.id.progressBarCircularIndetermininate);
		myprogressbardialog.progressBar.setFirstAnimationOver(true);
		myprogressbardialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		myprogressbardialog.getWindow().getAttributes().width = RelativeLayout.LayoutParams.FILL_PARENT;
		myprogressbardialog.textView.setText(progressText);
		return myprogressbardialog;
	}
	/**
	 * A dialog built with the public constructor never has textView assigned, so this call then
	 * does nothing.
	 */
	public void setTextString(String string) {
		if (this.textView != null) {
			this.textView.setText(string);
		}
	}

	/**
	 * Sets no content view and leaves textView and progressBar null; only the factories assign
	 * them.
	 */
	public ProgressbarDialog(Context context) {
		super(context);
	}

	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Private, so the translucent theme constructor is reached only through the two factories.
	 */
	private ProgressbarDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
}
