/*
 * Shows one colleague's profile. initViews reads an email from the intent, requests that user's
 * information from UserService on the io scheduler, observes it on the main thread, and hands the
 * result to UserInfoSubscriber; showUserInformation fills the bound views from a UserInformation.
 * onCreate sets up window content transitions on Lollipop and later before the base class runs.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDataActivityForColleague extends BaseActivity {
    @Bind(R.id.rl_root)
    RelativeLayout relativeLayout;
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
    @Bind(R.id.layout_leader)
    View layoutLeader;
    @Bind(R.id.ivBack)
    View ivBack;

    private String email;

    ClipboardManager clipboardManager;

    // fills the views with the loaded colleague's information
    void showUserInformation(UserInformation information) {
        // The avatar is loaded as a bitmap into an AvatarTarget wrapping ivAvatar, not straight
        // into the view.
        com.bumptech.glide.Glide.with(this).load(information.photo).asBitmap().into(new AvatarTarget(this, ivAvatar));
        // With a nickname the name reads cnName(nickName), e.g. A and b give "A(b)"; otherwise
        // cnName alone.
        if (!TextUtils.isEmpty(information.nickName)) {
            tvName.setText(information.cnName + "(" + information.nickName + ")");
        } else {
            tvName.setText(information.cnName);
        }
        tvTitle.setText(information.job);
        tvEmpNum.setText(information.empNum);
        tvPhoneNo.setText(information.mobile);
        tvPhoneNo.setOnLongClickListener(new PhoneLongClickListener(this));
        tvEmail.setText(information.mail);
        tvEmail.setOnLongClickListener(new EmailLongClickListener(this));
        tvLeader.setText(information.managerName);
        tvLocation.setText(AppUtils.join(information.localtionInfo));
        // A null or empty department list leaves tvDepartment unchanged, while tvLocation is set
        // from the joined location list either way.
        if (information.departmentInfo != null && information.departmentInfo.size() > 0) {
            tvDepartment.setText(AppUtils.join(information.departmentInfo));
        }
        // Only when a manager email is present is the leader row coloured orange and made
        // clickable.
        if (!TextUtils.isEmpty(information.managerMail)) {
            tvLeader.setTextColor(getResources().getColor(R.color.orange));
            layoutLeader.setOnClickListener(new ManagerMailClickListener(this, information));
        }
        ivAvatar.setOnClickListener(new CardPhotoClickListener(this, information));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_user_data_for_colleague;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        if (getIntent() != null) {
            // Null when the extra is absent; the request is still sent with that value.
            email = getIntent().getStringExtra("intent_key_email");

            UserService userService = ApiService.INSTANCE.getApiService(UserService.class);
            // subscribeOn(io) runs the request off the main thread and observeOn(mainThread)
            // delivers results where views may be touched; the subscription is handed to the base
            // class through addSubscription.
            addSubscription(userService.getUserInformation(email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new UserInfoSubscriber(this)));
        }

        ivBack.setOnClickListener(new UserDataBackListener(this));
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so transitions are
        // configured ahead of super.onCreate: fades for entering and leaving, and ChangeBounds for
        // shared elements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setSharedElementsUseOverlay(true);
            getWindow().setEnterTransition(new Fade());
            getWindow().setExitTransition(new Fade());
            getWindow().setReenterTransition(new Fade());
            getWindow().setReturnTransition(new Fade());
            getWindow().setSharedElementExitTransition(new ChangeBounds());
            getWindow().setSharedElementEnterTransition(new ChangeBounds());
            getWindow().setSharedElementReenterTransition(new ChangeBounds());
            getWindow().setSharedElementReturnTransition(new ChangeBounds());
        }
        super.onCreate(savedInstanceState);
    }
}
