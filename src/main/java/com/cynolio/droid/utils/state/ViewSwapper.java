/*
 * Replaces a target view in its parent with another view at the same index and layout params, and
 * can put the target back.
 */
package com.cynolio.droid.utils.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSwapper {
    private View target;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private int index;

    public ViewSwapper(View target) {
        this.target = target;
    }

    public View inflateView(int resource) {
        return LayoutInflater.from(target.getContext()).inflate(resource, null);
    }

    public void restore() {
        swapView(target);
    }

    public void swapView(View view) {
        // Parent, params and index are captured once, on the first swap, while the target is still
        // in place; later swaps reuse them.
        if (parent == null) {
            this.layoutParams = target.getLayoutParams();
            if (target.getParent() != null) {
                parent = (ViewGroup) target.getParent();
            } else {
                parent = (ViewGroup) target.getRootView().findViewById(android.R.id.content);
            }

            int childCount = parent.getChildCount();

            // If the target is not a direct child of parent, index stays 0.
            for(int i = 0; i < childCount; ++i) {
                if (target == parent.getChildAt(i)) {
                    index = i;
                    break;
                }
            }
        }
        // With children [header, target, footer], index is 1: a loading view goes in at 1 and
        // restore puts target back there; a view already at index is left alone.
        if(parent.getChildAt(index) != view) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if(vg != null) {
                vg.removeView(view);
            }
            parent.removeViewAt(index);
            parent.addView(view, index, layoutParams);
        }
    }

    public Context getContext() {
        return target.getContext();
    }


}
