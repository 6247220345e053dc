/*
 * Adapter data observer for the tag group. A change notification makes the group handle the new
 * data, while invalidation only runs the default behaviour.
 */
package com.didichuxing.internalapp.widget;

import android.database.DataSetObserver;

final class TagDataObserver extends DataSetObserver {
    private TagGroup tagGroup;

    TagDataObserver(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        TagGroup.handleDataChanged(tagGroup);
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
    }
}
