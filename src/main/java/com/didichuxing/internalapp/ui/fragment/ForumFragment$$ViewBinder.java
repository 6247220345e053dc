/*
 * Wires ForumFragment's four view fields to views found by id in the given source through
 * ButterKnife's Finder, and clears them again on unbind. Each id is looked up as a required view,
 * so a missing one fails binding instead of leaving a null field. The write-post button also gets
 * a click listener.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class ForumFragment$$ViewBinder<T extends ForumFragment> implements ViewBinder<T> {

    public ForumFragment$$ViewBinder() {

    }

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.rootView = (View) finder.findRequiredView(source, R.id.ll_fragment_rootview, "field \'rootView\'");
        // castView converts the found view to the field's declared widget type and reuses the same
        // id and description if the conversion fails.
        target.simpleViewPagerIndicator = finder.castView((View) finder.findRequiredView(source, R.id.simple_indicator, "field \'simpleViewPagerIndicator\'"), R.id.simple_indicator, "field \'simpleViewPagerIndicator\'");
        target.mWebview = finder.castView((View) finder.findRequiredView(source, R.id.webview, "field \'mWebview\'"), R.id.webview, "field \'mWebview\'");
        View view = (View) finder.findRequiredView(source, R.id.btn_write_post, "field \'btnWritePost\' and method \'writePost\'");
        target.btnWritePost = view;

        // The listener is built with this binder and the target; the lookup description above
        // names writePost as the method this button serves.
        view.setOnClickListener(new ForumWritePostClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is reset to null here, so the fragment keeps no view references
        // after unbinding.
        target.rootView = null;
        target.simpleViewPagerIndicator = null;
        target.mWebview = null;
        target.btnWritePost = null;
    }
}
