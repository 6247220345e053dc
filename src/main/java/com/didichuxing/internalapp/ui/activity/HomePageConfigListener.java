/*
 * Saves the chosen default home page whenever a radio button in the settings group becomes
 * checked, storing a value from 0 to 3 under the defalut_home_page_config key through
 * AppUtils.putInt.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.didichuxing.internalapp.utils.AppUtils;

final class HomePageConfigListener implements RadioGroup.OnCheckedChangeListener {
    HomePageConfigListener(HomeSettingActivity activity) {
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The child index, not the view id, picks the value: index 0, 2, 4 or 6 maps to 0, 1, 2 or
        // 3, e.g. the button at index 4 stores 2; any other index stores nothing.
        int index = group.indexOfChild(group.findViewById(checkedId));
        View child = group.getChildAt(index);
        if(child instanceof RadioButton && ((RadioButton)child).isChecked()) {
            // Radio buttons sit at even indexes, separated by divider views.
            switch (index) {
                case 0:
                    AppUtils.putInt("defalut_home_page_config", 0);
                    break;
                case 2:
                    AppUtils.putInt("defalut_home_page_config", 1);
                    break;
                case 4:
                    AppUtils.putInt("defalut_home_page_config", 2);
                    break;
                case 6:
                    AppUtils.putInt("defalut_home_page_config", 3);
            }
        }
    }
}
