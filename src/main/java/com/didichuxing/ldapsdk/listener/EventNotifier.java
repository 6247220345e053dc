/*
 * Posts the login flag to the default EventBus, wrapped in an EventCenter event with code 20.
 */
package com.didichuxing.ldapsdk.listener;

import com.cynolio.droid.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

public class EventNotifier {

    public void notifyLoginState(boolean isLogin) {
        EventBus.getDefault().post(new EventCenter(20, isLogin));
    }


}
