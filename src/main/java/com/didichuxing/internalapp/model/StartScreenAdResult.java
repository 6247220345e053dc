/*
 * Serializable start-screen ad with an image, a time window and a cached file path, tagged with
 * module "homeAd".
 */
package com.didichuxing.internalapp.model;

import java.io.Serializable;

public class StartScreenAdResult  implements JumpToBean,Serializable{

    public int id;
    public String jumpTo;
    public String imageUrl;
    public long createTime;
    /**
     * beginTime and endTime bound the window, but nothing in this class checks them.
     */
    public long beginTime;
    public long endTime;
    public String cachedFilePath;


    public StartScreenAdResult() {

    }

    /**
     * 跳转地址
     */
    @Override
    public String getJumpTo() {
        return jumpTo;
    }

    @Override
    public String getTitle() {
        // The title is always empty and the native id is 0.
        return "";
    }

    @Override
    public int getNativeId() {
        return 0;
    }
    @Override
    public String getId() {
        // Both the id and the info are the id as text, e.g. 7 gives "7".
        return String.valueOf(id);
    }

    /**
     * 用户行为 地址
     */
    @Override
    public String getModule() {
        return "homeAd";
    }

    @Override
    public String getInfo() {
        return String.valueOf(id);
    }
}
