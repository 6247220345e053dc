/*
 * Personal page that shows the current user's name, job and avatar, a menu of containers sharing
 * one click listener, a red point and a request for approvals. The event bus is enabled here. On
 * event code 12, user info is refreshed through UserManager and AvatarLoadRunnable is then run on
 * the UI thread. initViews binds App.getCurrentUser(), wires seven menu containers, sets the red
 * point from a stored flag that defaults to true, and requests the approved list with arguments 0
 * and 1 for ApproveCountSubscriber.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.ApproveService;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.UserManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCenterFragment extends BaseEventFragment {

    @Bind(R.id.ll_fragment_rootview)
    View rootView;

    @Bind(R.id.iv_menu_approve_red_point)
    ImageView ivRedPoint;

    @Bind(R.id.tv_toolbar_title)
    TextView tvName;

    @Bind(R.id.tv_description)
    TextView tvDescription;

    @Bind(R.id.iv_head)
    ImageView ivAvatar;

    @Bind(R.id.tv_count)
    TextView tvApproveCount;

    /**
     * Created in the field initializer with this fragment; the one instance is shared by all seven
     * menu containers set in initViews.
     */
    private View.OnClickListener menuClickListener = new PersonalMenuClickListener(this);

    @Override
    public final void handleEvent(EventCenter event) {
        // A null event is ignored, and so is any code other than 12.
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 12:
                UserManager.getInstance().refreshUserInfo();
                // runOnUiThread runs the runnable at once if this is already the UI thread and
                // posts it otherwise; it starts after refreshUserInfo returns.
                getActivity().runOnUiThread(new AvatarLoadRunnable(this));
                break;
        }
    }

    @Override
    protected final View getLoadingTarget() {
        return rootView;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected final void initViews() {
        //绑定用户资料
        bindUser(App.getCurrentUser());

        //绑定点击事件
        getView().findViewById(R.id.layout_approve_container).setOnClickListener(menuClickListener);
        getView().findViewById(R.id.layout_job_card_container).setOnClickListener(menuClickListener);
        getView().findViewById(R.id.layout_wallet_container).setOnClickListener(menuClickListener);
        getView().findViewById(R.id.layout_my_info_container).setOnClickListener(menuClickListener);
        getView().findViewById(R.id.layout_my_posts_container).setOnClickListener(menuClickListener);
        getView().findViewById(R.id.layout_contact_us).setOnClickListener(menuClickListener);
        getView().findViewById(R.id.layout_settings_container).setOnClickListener(menuClickListener);

        //设置红点状态
        boolean redPointState = AppUtils.getBoolean("sp_red_point_setting",true);
        if(redPointState){
            ivRedPoint.setVisibility(View.VISIBLE);
        }else{
            ivRedPoint.setVisibility(View.GONE);
        }

        //获取审批数量
        ApiService.INSTANCE.getApiService(ApproveService.class)
                    .getApprovedList(0,1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApproveCountSubscriber(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal;
    }


    void bindUser(User user) {
        // A null user binds nothing, so the views keep their layout defaults and the avatar gets
        // no click listener.
        if (user != null) {
            tvName.setText(user.name);
            tvDescription.setText(user.job);
            ivAvatar.setOnClickListener(new AvatarWebClickListener(this));
            // TextUtils.isEmpty treats null and "" alike, so either one shows the default head
            // drawable.
            if(TextUtils.isEmpty(user.avatar)){
                com.bumptech.glide.Glide.with(getActivity()).load(Integer.valueOf(R.drawable.default_head)).into(ivAvatar);
            }else {
                // The avatar URL is loaded as a bitmap into AvatarBitmapTarget, which receives
                // this fragment and the avatar view.
                com.bumptech.glide.Glide.with(getActivity()).load(user.avatar).asBitmap().into(new AvatarBitmapTarget(this, ivAvatar));
            }
        }
    }

}
