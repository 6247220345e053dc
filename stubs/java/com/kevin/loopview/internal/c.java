/*
 * Stand-in for LoopView's LoopData.ItemData (written name com.kevin.loopview.internal.c): one
 * banner item.
 */
package com.kevin.loopview.internal;

public class c {

    public final String id;
    public final String imageUrl;
    public final String link;
    public final String descText;
    public final String type;

    public c(LoopData data, String id, String imageUrl, String link, String descText, String type) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.link = link;
        this.descText = descText;
        this.type = type;
    }
}
