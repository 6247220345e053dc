/*
 * Handles update-dialog state changes for the about screen through its host activity: one state
 * exits the app, another shows a fixed toast, and any other state is ignored.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.didichuxing.updatelib.UpdateDialog;
import com.didichuxing.updatelib.UpdateState;

final class AboutUpdateStateListener implements UpdateDialog.UpdateStateListener{
    private AboutFragment aboutFragment;
    AboutUpdateStateListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final void updateStateChanged(int state) {
        // Both handled states read the activity when the callback runs instead of keeping it.
        switch (state){
            case UpdateState.EXIT:
                AppUtils.exitApp(aboutFragment.getActivity());
                break;
            case UpdateState.NOUPDATE:
                ToastUtils.showToast(aboutFragment.getActivity(),"当前已是最新版本");
                break;
            default:
                break;
        }
    }
}
