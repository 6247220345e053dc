/*
 * Runs the splash screen by choosing one of three paths from network and login state; only the
 * logged-in path may show a cached start-screen ad, refreshes the ad cache and records a start
 * time. handleEvent reads that time when the login result arrives as code 20, so navigation waits
 * until three seconds have passed since setup.
 */
package com.didichuxing.internalapp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.StartScreenAdCache;
import com.didichuxing.ldapsdk.UrlLoader;
import com.didichuxing.ldapsdk.listener.EventNotifier;

import java.io.File;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.rootView)
    View rootView;

    private long splashStartTime;
    boolean loginResult;
    boolean ready;

    @Override
    protected final boolean isStatusBarTinted() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        boolean networkAvailable = AppUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            // When offline, the rest of setup is skipped, including the start time and the
            // notifier registration.
            rootView.postDelayed(new SplashToastRunnable(this), 3000L);
            return;
        }

        // check if the user has logged in
        if (App.getCurrentUser() == null || TextUtils.isEmpty(App.getCurrentUser().ticket)) {
            rootView.postDelayed(new SplashFinishRunnable(this), 3000L);
            return;
        }

        if (StartScreenAdCache.getInstance().isAdValid()) {
            File adFile = new File(StartScreenAdCache.getInstance().getCachedAd().cachedFilePath);

            View containerView = findViewById(R.id.layoutAd);
            ImageView ivAd = (ImageView) findViewById(R.id.ivAd);
            TextView tvEnter = (TextView) findViewById(R.id.tvSkip);

            tvEnter.setOnClickListener(new SplashEnterClickListener(this));

            containerView.setVisibility(View.VISIBLE);
            ivAd.setOnClickListener(new SplashSkipClickListener(this));
            com.bumptech.glide.Glide.with(this).load(adFile).into(ivAd);
        }

        // Refreshed on each logged-in launch, whether or not an ad was just shown.
        StartScreenAdCache.getInstance().fetchAd();
        splashStartTime = System.currentTimeMillis();

        UrlLoader.register(new EventNotifier());
    }

    @Override
    protected final boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected final void handleEvent(EventCenter event) {
        if (event.getCode() == 20) {
            // login result
            loginResult = (boolean) event.getData();
            // A start at t with the result at t+1200 gives 1800 ms; at t+4000 it is -1000 and
            // clamps to 0, as does a never-set start time of 0.
            long timeLeft = splashStartTime + 3000 - System.currentTimeMillis();
            timeLeft = timeLeft <= 0 ? 0 : timeLeft;
            rootView.postDelayed(new SplashDelayedNavigator(this, event), timeLeft);
        }
    }
}
