/*
 * Stand-in for Umeng push's UmengNotificationClickHandler: what a clicked push notification runs.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
