/*
 * Hosts one fragment whose class name arrives in the "fragment" intent extra, on a screen whose
 * toolbar shows a close icon. initViews reads the optional "title" and "fullScreen" extras first.
 * It then adds the fragment to root_container, passing all intent extras as its arguments, unless
 * a fragment with that tag is already there.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;

public class CommonActivity extends BaseActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        this.setToolbarNavigationIcon(R.drawable.ic_close);
        this.setNavigationClickListener(new CommonCloseClickListener(this));

        String title = this.getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            this.setTitle(title);
        }
        // Full-screen mode removes the toolbar completely rather than only its title.
        if (this.getIntent().getBooleanExtra("fullScreen", false)) {
            this.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        String fragmentName = this.getIntent().getStringExtra("fragment");
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The class name doubles as the tag, so after the activity is recreated the restored
        // fragment is found here and a second copy is not added.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
        if (null == fragment) {
            fragment = Fragment.instantiate(this, fragmentName, this.getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .add(R.id.root_container, fragment, fragmentName)
                    .commitAllowingStateLoss();
        }
    }
}
