/*
 * Stand-in for ShareSDK's DingTalk callback activity: there is no DingTalk app to answer, so it
 * closes at once.
 */
package cn.sharesdk.dingding.utils;

import android.app.Activity;
import android.os.Bundle;

public class DingdingHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
