/*
 * Empty subclass that inherits all of its behavior from the share library's handler activity.
 */
package com.didichuxing.internalapp.ddshare;

import cn.sharesdk.dingding.utils.DingdingHandlerActivity;

public class DDShareActivity extends DingdingHandlerActivity {

}
