/*
 * Binds MyWalletActivity's account, score and charge TextViews, and sets click listeners on
 * btnCharge and layoutScore, each listener getting both this binder and the activity. bind fails
 * if any of these ids is missing or a bound view is not a TextView.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.tvAccount, "field 'tvAccout'");
        t.tvAccout = (TextView) finder.castView(view, R.id.tvAccount, "field 'tvAccout'");
        view = (View) finder.findRequiredView(obj, R.id.tvScore, "field 'tvScore'");
        t.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = (View) finder.findRequiredView(obj, R.id.btnCharge, "field 'btnCharge' and method 'chargeMoney'");
        t.btnCharge = (TextView) finder.castView(view, R.id.btnCharge, "field 'btnCharge'");
        // layoutScore, looked up next, only gets a listener and is stored in no field, so unbind
        // has nothing of it to clear.
        view.setOnClickListener(new MyWalletChargeClickListener(this, t));
        ((View) finder.findRequiredView(obj, R.id.layoutScore, "method 'goScoreActivity'")).setOnClickListener(new MyWalletScoreClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
        t.tvAccout = null;
        t.tvScore = null;
        t.btnCharge = null;
    }
}
