/*
 * ButterKnife binder for EmptyFragment. bind finds the two required TagGroups for hot and history
 * tags and the clear-history ImageView, casts each to its field's type and stores them in tagHot,
 * tagHistory and ivClear. unbind nulls all three, so the fragment keeps no views after teardown.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.TagGroup;

public class EmptyFragment$$ViewBinder<T extends EmptyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tagHot = (TagGroup) finder.castView((View) finder.findRequiredView(source, R.id.tag_group, "field 'tagHot'"), R.id.tag_group, "field 'tagHot'");
        target.tagHistory = (TagGroup) finder.castView((View) finder.findRequiredView(source, R.id.tag_group_history, "field 'tagHistory'"), R.id.tag_group_history, "field 'tagHistory'");
        target.ivClear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_clear, "field 'ivClear'"), R.id.image_clear, "field 'ivClear'");
    }

    @Override
    public void unbind(T target) {
        target.tagHot = null;
        target.tagHistory = null;
        target.ivClear = null;
    }
}
