/*
 * Gives subclass activities one onCreate that inflates the layout id they supply and then binds
 * their views with ButterKnife.
 */
package com.evsaza.smarttts.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs after setContentView because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
    }
}
