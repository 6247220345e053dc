/*
 * Stand-in for LoopView's LoopData (com.kevin.loopview.internal.LoopData): the banner's items, each
 * an inner LoopData.ItemData.
 */
package com.kevin.loopview.internal;

import java.util.List;

public class LoopData {

    public List<ItemData> items;

    public class ItemData {

        public final String id;
        public final String imgUrl;
        public final String link;
        public final String descText;
        public final String type;

        public ItemData(String id, String imgUrl, String link, String descText, String type) {
            this.id = id;
            this.imgUrl = imgUrl;
            this.link = link;
            this.descText = descText;
            this.type = type;
        }
    }
}
