/*
 * ButterKnife binder for ContactUsFragment. bind finds the three required rows and stores each in
 * its field. Each row gets its own click listener, built from this binder and the target. unbind
 * nulls all three fields. The description strings name the field and method for each view and
 * appear in the error findRequiredView raises when a view is missing.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class ContactUsFragment$$ViewBinder<T extends ContactUsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        (target.layoutContact = (View) finder.findRequiredView(source, R.id.layout_contact, "field 'layoutContact' and method 'goContact'")).setOnClickListener(new ContactGoClickListener(this, target));
        (target.layoutFeedback = (View) finder.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'goFeedBack'")).setOnClickListener(new ContactFeedBackClickListener(this, target));
        (target.layoutDingDing = (View) finder.findRequiredView(source, R.id.layout_dingding, "field 'layoutDingDing' and method 'goDingDing'")).setOnClickListener(new ContactDingDingClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.layoutContact = null;
        target.layoutFeedback = null;
        target.layoutDingDing = null;
    }
}
