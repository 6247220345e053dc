/*
 * List view that measures itself tall enough for all its rows, so it can sit inside another
 * scrolling container without scrolling itself.
 */
package com.didichuxing.internalapp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.didichuxing.internalapp.utils.AppUtils;

public class FullContentListView extends ListView {
    public FullContentListView(Context context) {
        super(context);
    }

    public FullContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public FullContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (AppUtils.getSdkVersion() >= 9){
            //gingerbread
            this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // MeasureSpec keeps the mode in the top two bits, so the largest size it holds is
        // Integer.MAX_VALUE >> 2 (536870911); AT_MOST with that size lets the list grow to its
        // full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
