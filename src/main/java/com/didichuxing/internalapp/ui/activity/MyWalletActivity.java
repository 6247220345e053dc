/*
 * Shows the wallet's account and score figures above two tabs of record lists, with buttons that
 * lead to the recharge and score screens. Tab setup lives in TabHostActivity, which this class
 * feeds through getTabTitles, createFragments and initExtraViews. Wallet data is requested afresh
 * on every onResume and handled by MyWalletSubscriber.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.WalletService;
import com.didichuxing.internalapp.ui.fragment.RecordListFragment;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletActivity extends TabHostActivity {
    @Bind({R.id.btnCharge})
    TextView btnCharge;
    @Bind({R.id.tvAccount})
    TextView tvAccout;
    @Bind({R.id.tvScore})
    TextView tvScore;

    @OnClick({R.id.btnCharge})
    protected void chargeMoney(View view) {
        AppUtils.startActivity(this, RechargeWayActivity.class);
    }

    @OnClick({R.id.layoutScore})
    protected void goScoreActivity(View view) {
        AppUtils.startActivity(this, MyScoreActivity.class);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The held subscriptions are cleared before the new one is added, so each return to the
        // screen tracks only the latest wallet request.
        getSubscriptions().clear();
        addSubscription(ApiService.INSTANCE.getApiService(WalletService.class).getWalletInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyWalletSubscriber(this)));
    }

    @Override
    public final String[] getTabTitles() {
        return new String[]{"消费记录", "充值记录"};
    }

    @Override
    public final Fragment[] createFragments() {
        // Fragment order matches the titles: RecordListFragment type 1 sits under the first title
        // and type 2 under the second.
        return new Fragment[]{RecordListFragment.newInstance(1), RecordListFragment.newInstance(2)};
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_my_wallet_action, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_modify:
                // Opens the pay-password page in WebActivity, passing a title extra and the
                // intra-web flag set to true.
                AppUtils.startActivity(this, WebActivity.class, "key_url", "https://pay.company.example/appSecurity/toAuthAppPayPasswd", "intent_key_news_title", "修改支付密码", "key_is_intra_web", Boolean.valueOf(true));
                break;
        }
        // True is returned for every item, so the base class never sees a selection.
        return true;
    }

    @Override
    public final void initExtraViews() {
        setToolbarNavigationIcon(R.drawable.icon_close);
        setNavigationClickListener(new MyWalletCloseListener(this));
        // icon_pkg is hidden every time the tab views are set up.
        findViewById(R.id.icon_pkg).setVisibility(View.GONE);
    }
}
