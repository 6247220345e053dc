/*
 * Writes the approval count onto the personal center screen when a list response arrives;
 * completion and errors leave the label as it was.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class ApproveCountSubscriber extends Subscriber{

    private PersonalCenterFragment personalCenterFragment;
    ApproveCountSubscriber(PersonalCenterFragment personalCenterFragment) {
        this.personalCenterFragment = personalCenterFragment;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onNext(Object o) {

        HttpResult<List> httpResult = (HttpResult<List>) o;
        // The count is the list's size, so an empty list shows zero; the data field is read
        // without a null check.
        personalCenterFragment.tvApproveCount.setText(String.format(personalCenterFragment.getString(R.string.list_item_approve_count), httpResult.data.size()));
    }
}
