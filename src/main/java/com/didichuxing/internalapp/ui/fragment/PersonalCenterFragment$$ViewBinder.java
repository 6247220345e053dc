/*
 * Binds the six view fields of PersonalCenterFragment (root view, approve red point, name,
 * description, avatar and approve count) to views found by id through ButterKnife's Finder. Every
 * lookup is required, and unbind resets all six fields to null. No click handling is set up here;
 * the fragment attaches its own listeners.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ViewBinder<T> {

    public PersonalCenterFragment$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.rootView = (View)finder.findRequiredView(source, R.id.ll_fragment_rootview, "field \'rootView\'");
        target.ivRedPoint = finder.castView((View)finder.findRequiredView(source, R.id.iv_menu_approve_red_point, "field \'ivRedPoint\'"), R.id.iv_menu_approve_red_point, "field \'ivRedPoint\'");
        // tvName is bound to the toolbar title view, so the user's name is shown there.
        target.tvName = finder.castView((View)finder.findRequiredView(source, R.id.tv_toolbar_title, "field \'tvName\'"), R.id.tv_toolbar_title, "field \'tvName\'");
        target.tvDescription = finder.castView((View)finder.findRequiredView(source, R.id.tv_description, "field \'tvDescription\'"), R.id.tv_description, "field \'tvDescription\'");
        target.ivAvatar = finder.castView((View)finder.findRequiredView(source, R.id.iv_head, "field \'ivAvatar\'"), R.id.iv_head, "field \'ivAvatar\'");
        // castView converts the count view to the field's TextView type.
        target.tvApproveCount = finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field \'tvApproveCount\'"), R.id.tv_count, "field \'tvApproveCount\'");
    }

    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.ivRedPoint = null;
        target.tvName = null;
        target.tvDescription = null;
        target.ivAvatar = null;
        target.tvApproveCount = null;
    }
}
