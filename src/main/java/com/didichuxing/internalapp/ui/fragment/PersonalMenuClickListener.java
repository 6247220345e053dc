/*
 * Routes taps on the personal center menu rows to their screens by view id. Most rows open
 * CommonActivity with a title and a fragment class name, so one host activity shows approvals,
 * user data, posts or contact info; the job card goes through JumpHelper, and wallet and settings
 * open their own activities.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.MyJobCard;
import com.didichuxing.internalapp.ui.activity.CommonActivity;
import com.didichuxing.internalapp.ui.activity.MyWalletActivity;
import com.didichuxing.internalapp.ui.activity.SettingsActivity;
import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.didichuxing.internalapp.utils.AppUtils;

final class PersonalMenuClickListener implements View.OnClickListener{
    private PersonalCenterFragment personalCenterFragment;
    PersonalMenuClickListener(PersonalCenterFragment personalCenterFragment) {
        this.personalCenterFragment = personalCenterFragment;
    }
    @Override
    public final void onClick(View v) {
        // Any other id matches no case and does nothing, so a new menu row needs its own case
        // here.
        switch (v.getId()) {
            case R.id.layout_approve_container:
                // The title comes from a string resource, while the other CommonActivity rows pass
                // fixed strings.
                AppUtils.startActivity(personalCenterFragment.getContext(), CommonActivity.class,
                        "title", personalCenterFragment.getString(R.string.personal_center_menu_approve),
                        "fragment", MyApproveFragment.class.getName());
                break;
            case R.id.layout_job_card_container:
                // A new MyJobCard is built on each tap as the jump target; this listener puts no
                // data into it.
                JumpHelper.getInstance().jump(personalCenterFragment.getContext(), new MyJobCard());
                break;
            case R.id.layout_wallet_container:
                AppUtils.startActivity(personalCenterFragment.getContext(), MyWalletActivity.class);
                break;
            case R.id.layout_my_info_container:
                AppUtils.startActivity(personalCenterFragment.getContext(), CommonActivity.class,
                        "title", "我的资料",
                        "fragment", UserDataFragment.class.getName());
                break;
            case R.id.layout_my_posts_container:
                AppUtils.startActivity(personalCenterFragment.getContext(), CommonActivity.class,
                        "title", "我的发表",
                        "fragment", MyPostsFragment.class.getName());
                break;
            case R.id.layout_contact_us:
                AppUtils.startActivity(personalCenterFragment.getContext(), CommonActivity.class,
                        "title", "联系我们",
                        "fragment", ContactUsFragment.class.getName());
                break;
            case R.id.layout_settings_container://设置
                //隐藏设置红点标识
                AppUtils.put("sp_red_point_setting", Boolean.valueOf(false));
                personalCenterFragment.ivRedPoint.setVisibility(View.GONE);
                AppUtils.startActivity(personalCenterFragment.getContext(), SettingsActivity.class);
                break;
        }
    }
}
