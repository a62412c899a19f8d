/*
 * Title bar view that inflates my_title_bar into itself, sets its title and back icon from the
 * barTitle and barShowBack attributes, and finishes the host Activity when the back icon is
 * tapped. Every constructor calls init, which must run before setTitle or showBackButton because
 * both use the views init looks up.
 */
package com.evsaza.smarttts.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsaza.smarttts.R;

public class MyTitleBar extends RelativeLayout implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivBack;

    public MyTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.my_title_bar, this);
        // With null attrs, from the one-argument constructor, the defaults below apply: an empty
        // title and a visible back icon.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        // An unset barTitle reads as null and is turned into "" because setTitle takes a non-null
        // string.
        String title = typedArray.getString(R.styleable.MyTitleBar_barTitle);
        setTitle(title == null ? "" : title);
        // The title colour is fixed to opaque black here, replacing any colour the layout gives.
        tvTitle.setTextColor(Color.parseColor("#ff000000"));

        // The back icon is shown unless barShowBack is set to false.
        boolean isShowBack = typedArray.getBoolean(R.styleable.MyTitleBar_barShowBack, true);
        showBackButton(isShowBack);

        // Recycled only after the last attribute read; reading after this is not allowed.
        typedArray.recycle();
    }

    public void setTitle(@NonNull String title) {
        tvTitle.setText(title);
    }



    public void showBackButton(boolean isShowBack) {
        ivBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // If the view's context is not itself an Activity, for example a wrapped context,
            // tapping back does nothing.
            if(getContext() instanceof Activity){
                ((Activity)getContext()).finish();
            }
        }
    }
}
