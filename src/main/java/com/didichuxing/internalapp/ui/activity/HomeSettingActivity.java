/*
 * Lets the user choose the default home page. initViews checks the radio button that matches the
 * stored "defalut_home_page_config" value, then installs HomePageConfigListener to react to later
 * choices. The close icon finishes the screen.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;

public class HomeSettingActivity extends BaseActivity {
    @Bind(R.id.rgSettings)
    RadioGroup rgSettings;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_home_setting;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        this.setToolbarNavigationIcon(R.drawable.ic_close);
        this.setNavigationClickListener(new FinishClickListener(this));
        // A stored value n checks child 2n of the group, so values 0 to 3 map to children 0, 2, 4
        // and 6. Any other value leaves nothing checked, and an unset value counts as 0.
        switch (AppUtils.getInt("defalut_home_page_config", 0)) {
            case 0:
                ((RadioButton) this.rgSettings.getChildAt(0)).setChecked(true);
                break;
            case 1:
                ((RadioButton) this.rgSettings.getChildAt(2)).setChecked(true);
                break;
            case 2:
                ((RadioButton) this.rgSettings.getChildAt(4)).setChecked(true);
                break;
            case 3:
                ((RadioButton) this.rgSettings.getChildAt(6)).setChecked(true);
                break;
        }
        // The listener is registered after the initial check, so that setChecked call does not
        // reach it.
        this.rgSettings.setOnCheckedChangeListener(new HomePageConfigListener(this));
    }
}
