/*
 * Click handler for a single tag view that passes the group and the clicked view to
 * TagGroup.handleTagClick.
 */
package com.didichuxing.internalapp.widget;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    private TagGroup tagGroup;

    TagClickListener(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }

    @Override
    public final void onClick(View v) {
        TagGroup.handleTagClick(tagGroup, v);
    }
}
