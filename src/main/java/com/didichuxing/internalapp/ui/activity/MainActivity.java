/*
 * Hosts the four-tab home screen: a ViewPager of home, forum, tools and personal-center fragments
 * driven by a bottom tab bar, plus toolbar actions for scanning, messages and search. initViews
 * builds the fragments and pager, requests storage permission, and starts the user, update and
 * message-polling services; onDestroy stops the poller. Permission results pass from
 * onRequestPermissionsResult into AndPermission, which answers through onSucceed or onFailed. A
 * sticky message event shows a red point that a result with request code 100 hides, and exiting by
 * the back key needs a second press while exitPending is set.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.UserBehaviourBean;
import com.didichuxing.internalapp.ui.event.TypeInfoListEvent;
import com.didichuxing.internalapp.ui.fragment.ForumFragment;
import com.didichuxing.internalapp.ui.fragment.HomeFragment;
import com.didichuxing.internalapp.ui.fragment.PersonalCenterFragment;
import com.didichuxing.internalapp.ui.fragment.ToolsFragment;
import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.didichuxing.internalapp.utils.background.MessagePoller;
import com.didichuxing.internalapp.utils.background.UserManager;
import com.didichuxing.internalapp.widget.BottomTab;
import com.didichuxing.updatelib.UpdateDialog.UpdateStateListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.didichuxing.updatelib.UpdateManager;

import de.greenrobot.event.Subscribe;

import java.util.Timer;

public class MainActivity extends BaseActivity implements UpdateStateListener, PermissionListener {
    String[] tabTitles;
    @Bind({R.id.bottom_tab})
    BottomTab bottomTab;
    /**
     * One slot per tab index, 0 to 3, each filled on first use by getUserBehaviour.
     */
    UserBehaviourBean[] behaviourBeans = new UserBehaviourBean[4];
    @Bind({R.id.rootView})
    View rootView;
    Fragment[] fragments;
    @Bind({R.id.viewpager})
    ViewPager mViewPager;
    private FragmentPagerAdapter pagerAdapter;
    private final View.OnClickListener cameraClickListener = new CameraPermissionListener(this);
    @Bind({R.id.llSearch})
    View layoutSearch;
    /**
     * Set by the first back press; while it is true, the next back press exits the app.
     */
    boolean exitPending;
    PopupWindow guidePopup;

    /**
     * Returns the same bean on every call for a given index; the index must lie in 0 to 3, the
     * array's length, or the array access throws.
     */
    static UserBehaviourBean getUserBehaviour(MainActivity activity, int index) {
        // Created lazily, one per tab
        if (activity.behaviourBeans[index] == null) {
            activity.behaviourBeans[index] = new MainTabBehaviour(activity, index);
        }
        return activity.behaviourBeans[index];
    }

    /**
     * Clears exitPending and returns false, whatever value is passed in.
     */
    static boolean resetExitPending(MainActivity activity, boolean pending) {
        activity.exitPending = false;
        return false;
    }

    /**
     * Maps tab index 0 to 3 to the home, forum, tools and personal title strings; any other index,
     * such as 4 or -1, gives an empty string.
     */
    static String getTabTitle(MainActivity activity, int index) {
        String title;
        switch (index) {
            case 0:
                title = activity.getString(R.string.tab_home);
                break;
            case 1:
                title = activity.getString(R.string.tab_forum);
                break;
            case 2:
                title = activity.getString(R.string.tab_tools);
                break;
            case 3:
                title = activity.getString(R.string.tab_personal);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    @Override
    final protected void initViews() {
        this.tabTitles = getResources().getStringArray(R.array.tabs_home_titles);
        // The fragment array is sized from the title array, and slots 0 to 3 are filled next, so
        // that array must have at least four entries.
        this.fragments = new Fragment[this.tabTitles.length];
        this.fragments[0] = new HomeFragment();
        this.fragments[1] = new ForumFragment();
        this.fragments[2] = new ToolsFragment();
        this.fragments[3] = new PersonalCenterFragment();
        this.bottomTab.setOnClickCallback(new TabClickCallback(this));
        findViewById(R.id.rl_message).setOnClickListener(new TypeInfoClickListener(this));
        setToolbarNavigationIcon(R.mipmap.ic_scan);
        setNavigationClickListener(this.cameraClickListener);
        this.mViewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        this.pagerAdapter = new MainTabPagerAdapter(this, getSupportFragmentManager());
        AndPermission.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").send();
        this.mViewPager.setAdapter(this.pagerAdapter);
        // A limit of 3 keeps three pages on each side of the current one, so with four tabs every
        // fragment stays alive while switching.
        this.mViewPager.setOffscreenPageLimit(3);
        // Opens on the tab index stored under this preference key, or on tab 0 when nothing is
        // stored.
        this.mViewPager.setCurrentItem(AppUtils.getInt("defalut_home_page_config", 0));
        UserManager.getInstance().init();
        UpdateManager updateManager = new UpdateManager(this);
        // Update state changes come back through updateStateChanged on this activity.
        updateManager.setUpdateStateListener(this);
        updateManager.checkUpdate();
        MessagePoller.getInstance().startPolling();
        // init always runs, but refreshUserInfo runs only when App.getCurrentUser() returns non-null.
        if (App.getCurrentUser() != null) {
            UserManager.getInstance().refreshUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result here lets AndPermission call back onSucceed or onFailed on this
        // activity.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void updateStateChanged(int state) {
        // Only state 3 acts, closing the app through AppUtils.exitApp; every other state returns
        // with no effect.
        switch (state) {
            case 3:
                AppUtils.exitApp(this);
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.llSearch})
    protected void goSearch(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.startActivity(this, SearchActivity.class);
        } else {
            ToastUtils.showToast(this, getString(R.string.app_upgrade_info3));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final View getLoadingTarget() {
        return this.rootView;
    }

    @Override
    protected final boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public final void onFailed() {
        // Called through AndPermission when a request is denied; it only shows a toast.
        ToastUtils.showToast(this, getString(R.string.app_permission_denied1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 hides the red point. findViewById returns null
        // if the layout lacks ivRedPoint, which is why the check is there.
        if (requestCode == 100) {
            View redPoint = findViewById(R.id.ivRedPoint);
            if (redPoint != null) {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The QR code guide is shown only once
        if (AppUtils.getBoolean("navigation_qr_code", true)) {
            // The flag defaults to true, so the popup appears on the first attach, and the false
            // stored right after stops it later. It is anchored below the toolbar, which needs the
            // window to be attached.
            this.guidePopup = AppHelper.createPopupWindow(this, getString(R.string.qrcode_info1), true);
            this.guidePopup.showAsDropDown(getToolbar());
            AppUtils.put("navigation_qr_code", Boolean.valueOf(false));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startPolling in initViews, so polling ends with this activity.
        MessagePoller.getInstance().stopPolling();
    }

    @Subscribe(sticky = true)
    public void onEvent(TypeInfoListEvent typeInfoListEvent) {
        if (typeInfoListEvent.getTypeInfo().hasNewMessage) {
            findViewById(R.id.ivRedPoint).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSucceed(int requestCode) {
        // Request code 1 opens the scanner; any other granted code is ignored.
        switch (requestCode) {
            case 1:
                AppUtils.startActivity(this, SimpleScannerActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key but back gets the default handling.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back has to be pressed twice within 3 seconds to exit
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            if (this.exitPending) {
                AppUtils.exitApp(this);
            } else {
                this.exitPending = true;
                // A new Timer is made for each first press, and its task runs on that timer's
                // thread 3000 ms later.
                new Timer().schedule(new ExitPendingResetTask(this), 3000);
                ToastUtils.showToast(this, getString(R.string.home_press_again_exit));
            }
        }
        return true;
    }
}
