/*
 * Turns a radio group check change into a tab index and passes it to the bottom tab's callback, if
 * one is set.
 */
package com.didichuxing.internalapp.widget;

import android.view.View;
import android.widget.RadioGroup;

import com.didichuxing.internalapp.utils.Logger;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private BottomTab tab;

    TabCheckListener(BottomTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        View checkedButton = group.findViewById(checkedId);
        // The index is the button's position among all of the group's children. If the id is not
        // found, indexOfChild receives null and gives -1.
        int index = group.indexOfChild(checkedButton);
        Logger.logDebug("select index=" + index);
        if (tab.clickCallback != null) {
            tab.clickCallback.onTabSelected(index);
        }
    }
}
