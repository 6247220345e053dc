/*
 * Maps the JSON keys forceUpdate, updateMessage, versionCode, version and url onto fields named
 * differently in Java, such as type, desc and download.
 */
package com.didichuxing.updatelib;

import com.alibaba.fastjson.annotation.JSONField;

public class Update {
    // 是否强制更新
    @JSONField(name = "forceUpdate")
    public boolean type;

    @JSONField(name = "updateMessage")
    public String desc;

    // 新版本的号
    @JSONField(name = "versionCode")
    public int versionCode;

    @JSONField(name = "version")
    public String versionName;

    @JSONField(name = "url")
    public String download;

}
