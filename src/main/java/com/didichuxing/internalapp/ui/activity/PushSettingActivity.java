/*
 * initViews shows the stored master push toggle (on by default) and hides the per-type list while
 * it is off. It then loads the push types in the background and delivers them to
 * PushSwitchLoadSubscriber on the main thread. onSwitchesLoaded records each type's loaded state
 * in initValue. onPause compares that with the current isAllow, sends only the differences and
 * updates initValue, so a later pause does not send them again.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.MessageService;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.PushSwitchModel;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.SwitchButton;
import com.umeng.message.PushAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One switch for all pushes and, while it is on, one switch per push type from the server. A
 * type's change is sent to the server when the screen is left.
 */
public class PushSettingActivity extends BaseActivity {
    SwitchButton mSwitchButtonAll;
    RecyclerView mRvSwitch;
    PushAgent pushManager;
    PushSwitchAdapter adapter;
    private List<PushSwitchModel> models;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        setToolbarNavigationIcon(R.drawable.ic_close_white_24dp);
        setNavigationClickListener(new PushSettingCloseListener(this));
        pushManager = App.getInstance().getPushAgent();
        mSwitchButtonAll = (SwitchButton) findViewById(R.id.switch_button_all);
        mRvSwitch = (RecyclerView) findViewById(R.id.rv_switch);

        // Defaults to true when PrefKeys.pushToggleKey has never been written, so pushes start
        // enabled.
        boolean pushEnabled = AppUtils.getBoolean(PrefKeys.pushToggleKey, true);
        mSwitchButtonAll.setOpened(pushEnabled);
        mRvSwitch.setVisibility(pushEnabled ? View.VISIBLE : View.GONE);
        mSwitchButtonAll.setOnStateChangedListener(new PushSwitchStateListener(this));
        findViewById(R.id.tv_notice).setOnClickListener(new AdPushClickListener(this));

        mRvSwitch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushSwitchAdapter(this);
        mRvSwitch.setAdapter(adapter);
        addSubscription(ApiService.INSTANCE.getApiService(MessageService.class).getPushList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PushSwitchLoadSubscriber(this)));
    }

    /**
     * Keeps each type's state as loaded, so that only the switches changed here are sent.
     */
    void onSwitchesLoaded(List<PushSwitchModel> models) {
        this.models = models;
        if (models != null) {
            for (PushSwitchModel model : models) {
                // isAllow uses 1 for allowed; any other value counts as not allowed.
                model.initValue = model.isAllow == 1;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing has been loaded yet, or the load gave null, so there is nothing to compare and
        // nothing is sent.
        if (models == null) {
            return;
        }
        // Not added to the screen's subscriptions: the request must outlive the screen.
        for (PushSwitchModel model : models) {
            boolean allowed = model.isAllow == 1;
            if (allowed != model.initValue) {
                // Updated before sending, so a second pause with no further change sends nothing,
                // even if this request fails. For example, a type loaded with isAllow 1 and
                // switched to 0 is sent once.
                model.initValue = allowed;
                // The new value goes as the decimal string of isAllow, for example "0"; both
                // success and error go to no-op actions.
                ApiService.INSTANCE.getApiService(MessageService.class)
                        .setPushSetting(model.id, String.valueOf(model.isAllow))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new PushSettingNoopAction(this), new PushSettingNoopAction(this));
            }
        }
    }
}
