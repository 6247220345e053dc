/*
 * Loads the list of push switches for PushSettingActivity and puts it into the adapter. It then
 * lets the activity react through onSwitchesLoaded and redraws the list. A failed request only
 * shows a network error toast.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.PushSwitchModel;
import com.didichuxing.internalapp.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

final class PushSwitchLoadSubscriber extends Subscriber<HttpResult<List<PushSwitchModel>>> {
    private PushSettingActivity activity;

    PushSwitchLoadSubscriber(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {}

    @Override
    public final void onError(Throwable e) {
        ToastUtils.showToast(this.activity, R.string.network_error);
    }

    @Override
    public final void onNext(HttpResult<List<PushSwitchModel>> result) {
        PushSwitchAdapter adapter = this.activity.adapter;
        // The models are stored before notifyDataSetChanged, so the redraw counts and binds the
        // new list.
        List<PushSwitchModel> models = adapter.models = result.data;
        adapter.activity.onSwitchesLoaded(models);
        adapter.notifyDataSetChanged();
    }

}
