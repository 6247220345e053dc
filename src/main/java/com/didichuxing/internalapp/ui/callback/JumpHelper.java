/*
 * Routes a tap on a JumpToBean to its destination and then reports the tap. jump opens a native
 * plugin when the bean has a nonzero native id. Otherwise it asks JumpToService to resolve the
 * entrance string, and JumpToSubscriber turns the answer into a web screen launch or a ticketed
 * URL request. Either way the bean is then sent to ToolService as a click report, whose answer
 * NoOpSubscriber discards. buildBundle is the shared way the subscriber and WebJumpListener pack
 * the web screen's extras.
 */
package com.didichuxing.internalapp.ui.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.api.JumpToService;
import com.didichuxing.internalapp.api.ToolService;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.JumpToBean;
import com.didichuxing.internalapp.model.UserBehaviourBean;
import com.didichuxing.internalapp.ui.activity.PluginManagerActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class JumpHelper {
    private static final JumpHelper instance = new JumpHelper();

    private JumpHelper() {
    }

    /**
     * Packs the five extras under the keys the web screens read. isShare is stored under the
     * allow-share key, so passing false hides sharing.
     */
    static Bundle buildBundle(String url, String title, boolean isShare, boolean isIntra, boolean isWatermark) {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putBoolean("intent_key_is_allow_share", isShare);
        bundle.putBoolean("key_is_intra_web", isIntra);
        bundle.putString("intent_key_news_title", title);
        bundle.putBoolean("intent_key_is_show_watermark", isWatermark);
        return bundle;
    }

    public static JumpHelper getInstance() {
        return instance;
    }

    /**
     * A missing employee flag counts as false, so such users get a fixed web page instead of the
     * plugin. The module id travels as its decimal string, e.g. 7 becomes "7".
     */
    public static void openPlugin(Context context, int module) {
        if (AppUtils.getBoolean(PrefKeys.isEmployeeKey, false)) {
            AppUtils.startActivity(context, PluginManagerActivity.class, "plugin_id", "" + module);
        } else {
            AppUtils.startActivity(context, WebActivity.class, "key_url", "http://portal.example/static/internalapp/page/waibao.html");
        }
    }

    public final void jump(Context context, JumpToBean bean) {
        if (bean != null) {
            // A bean with native id 0 and an empty jump target opens nothing but is still reported
            // below.
            if (bean.getNativeId() == 0 && !TextUtils.isEmpty(bean.getJumpTo())) {
                fetchAndJump(context, bean.getJumpTo(), bean.getTitle());
            } else if (bean.getNativeId() != 0) {
                openPlugin(context, bean.getNativeId());
            }
            reportUserBehaviour(bean);
        }
    }

    public final void fetchAndJump(Context context, String entrance, String title) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the subscriber starts activities.
        ApiService.INSTANCE.getApiService(JumpToService.class).getJumpToBean(entrance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JumpToSubscriber(this, context, title));
    }

    public final void reportUserBehaviour(UserBehaviourBean bean) {
        ApiService.INSTANCE.getApiService(ToolService.class).requestUserOnClick(bean.getModule(), bean.getInfo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoOpSubscriber(this));
    }
}
