/*
 * Turns the query string of the launching intent's data URI into a parameter map and sends it to
 * UserService.getUserInfo on an IO thread. The result, the map and the raw query string then go to
 * FakeLoginSubscriber on the main thread.
 */
package com.didichuxing.internalapp.ui.activity;

import android.util.Log;
import android.view.View;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.UserService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FakeLoginActivity extends BaseActivity
{
    String tag = FakeLoginActivity.class.getSimpleName();

    /**
     * Returns the URL-decoded value half of a key/value pair that was split on '='. URLDecoder
     * also turns '+' into a space. If decoding throws, the undecoded value is returned.
     */
    private static String decodeParam(String[] kv)
    {
        // "a=" or a bare "a" has no value part: its value is empty
        String value = kv.length > 1 ? kv[1] : "";
        try
        {
            value = URLDecoder.decode(value, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_fake_login;
    }

    @Override
    protected final View getLoadingTarget()
    {
        return null;
    }

    @Override
    protected final void initViews()
    {
        if (getIntent() != null)
        {
            String data = getIntent().getDataString();
            // Without a '?' indexOf gives -1, so the start index becomes 0 and the whole data
            // string is treated as the query.
            String param = data.substring(data.indexOf("?") + 1);
            Log.d("LoginSDK", param);
            Map<String, String> params = new HashMap<String, String>();
            String[] arrayParam = param.split("&");
            for (String p : arrayParam)
            {
                // The limit of 2 keeps any further '=' inside the value. For "a=1&b=x%20y" the map
                // becomes a→"1" and b→"x y", and a repeated key keeps its last value.
                String[] kv = p.split("=", 2);
                params.put(kv[0], decodeParam(kv));
            }
            addSubscription(ApiService.INSTANCE.getApiService(UserService.class).getUserInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FakeLoginSubscriber(this, params, param)));
        }
    }
}
