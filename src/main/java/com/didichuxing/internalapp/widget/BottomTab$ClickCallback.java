package com.didichuxing.internalapp.widget;

public interface BottomTab$ClickCallback {
    void onTabSelected(int pos);
}
