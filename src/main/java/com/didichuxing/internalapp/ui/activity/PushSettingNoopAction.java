/*
 * An Rx action that accepts any emitted value and does nothing with it.
 */
package com.didichuxing.internalapp.ui.activity;

import rx.functions.Action1;

final class PushSettingNoopAction implements Action1 {

    PushSettingNoopAction(PushSettingActivity activity) {}

    @Override
    public final void call(Object o) {}

}
