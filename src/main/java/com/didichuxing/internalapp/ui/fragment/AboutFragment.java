/*
 * About screen that shows the app version, loads a QR code image and shares the app download link.
 * It wires update checking through an UpdateManager that reports to AboutUpdateStateListener.
 * Sharing goes through App.share with a ShareResultListener that keeps the activity open. The
 * share callback held by App is cleared in onDestroy.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.callback.ShareResultListener;
import com.didichuxing.updatelib.UpdateManager;

public class AboutFragment extends BaseEventFragment {
    UpdateManager updateManager;
    @Bind(R.id.rl_share)
    View layoutShare;

    @Override
    public final void handleEvent(EventCenter eventCenter) {
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        ((TextView) getView().findViewById(R.id.tv_version)).setText(String.format("当前版本:%s", App.appVersion));
        // A fresh UpdateManager bound to the host activity is made each time the views are set up,
        // and is kept in the field.
        this.updateManager = new UpdateManager(getActivity());
        this.updateManager.setUpdateStateListener(new AboutUpdateStateListener(this));
        getView().findViewById(R.id.tv_check_update).setOnClickListener(new CheckUpdateClickListener(this));
        getView().findViewById(R.id.layout_about).setOnClickListener(new AboutItemClickListener(this));
        ImageView qrcode = (ImageView) getView().findViewById(R.id.iv_share);
        // Glide ties this image load to the fragment's lifecycle.
        Glide.with(this).load("https://portal.example/static/oneapp/appresource/erweima.png").into(qrcode);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Clears the share callback held by App before the base class tears the fragment down.
        App.clearShareCallback();
        super.onDestroy();
    }

    @OnClick(R.id.rl_share)
    protected void shareApp(View view) {
        // Passing false keeps the activity open after the share completes, is cancelled or fails.
        App.share("桔子堆", "快来下载新版桔子堆", "https://portal.example/static/oneapp/appresource/erweima.png", "http://portal.example/h5/originDownload/3456/1490843385184/sso", new ShareResultListener(getActivity(), false));
    }
}
