/*
 * Shows the current user's profile. On every resume it requests the profile by the current user's
 * email off the main thread, and UserInfoSubscriber receives the reply on the main thread.
 * showUserInformation then fills the text fields, loads the photo and makes the nickname row open
 * a NickNameClickListener for that profile.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDataFragment extends BaseEventFragment {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvEmpNum)
    TextView tvEmpNum;
    @Bind(R.id.tvPhoneNO)
    TextView tvPhoneNo;
    @Bind(R.id.tvEmail)
    TextView tvEmail;
    @Bind(R.id.tvLeader)
    TextView tvLeader;
    @Bind(R.id.tvDepartment)
    TextView tvDepartment;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    @Bind(R.id.ivAvatar)
    ImageView ivAvatar;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.layout_nick_name)
    View layoutNickName;

    /**
     * Static, so it takes the fragment explicitly; it expects bound views and a non-null
     * information object.
     */
    static void showUserInformation(UserDataFragment fragment, UserInformation information) {
        // The avatar is loaded into UserAvatarTarget rather than straight into ivAvatar.
        Glide.with(fragment.getActivity()).load(information.photo).asBitmap().into(new UserAvatarTarget(fragment, fragment.ivAvatar));
        fragment.tvName.setText(information.cnName);
        fragment.tvTitle.setText(information.job);
        fragment.tvEmpNum.setText(information.empNum);
        fragment.tvPhoneNo.setText(information.mobile);
        fragment.tvEmail.setText(information.mail);
        fragment.tvLeader.setText(information.managerName);
        // A null or empty nickname shows the nick_name_empty string instead.
        if (!TextUtils.isEmpty(information.nickName)) {
            fragment.tvNickName.setText(information.nickName);
        } else {
            fragment.tvNickName.setText(fragment.getString(R.string.nick_name_empty));
        }
        fragment.tvDepartment.setText(AppUtils.join(information.departmentInfo));
        fragment.tvLocation.setText(AppUtils.join(information.localtionInfo));
        // Each call sets a new listener that holds this information, replacing the previous one.
        fragment.layoutNickName.setOnClickListener(new NickNameClickListener(fragment, information));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_data;
    }

    @Override
    public void handleEvent(EventCenter eventCenter) {

    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        // Needs a current user. The email is read on every resume, so each return to the screen
        // fetches the profile again.
        String email = App.getCurrentUser().email;
        // The subscription is registered with addSubscription before super.onResume runs.
        addSubscription(ApiService.INSTANCE.getApiService(UserService.class).getUserInformation(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UserInfoSubscriber(this)));
        super.onResume();
    }
}
