/*
 * Inflates the subclass layout, binds ButterKnife, and lets subclasses swap loading, error and
 * empty screens over a target view. onCreateView inflates getLayoutId; onViewCreated binds views,
 * builds a StateViewHelper around getLoadingTarget and then calls initViews. Subscriptions
 * registered with addSubscription live until onDestroyView, which unbinds the views and cancels
 * them all.
 */
package com.cynolio.droid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import com.cynolio.droid.utils.state.StateViewHelper;

import rx.Subscription;

public abstract class BaseFragment extends Fragment {

    /**
     * Outlives view recreation; emptied by unsubscribeAll each time the view is destroyed.
     */
    private List<Subscription> subscriptions = new LinkedList<>();
    private StateViewHelper stateView = null;

    /**
     * Skips subscriptions already finished, then clears the list, so a second call does nothing.
     */
    protected final void unsubscribeAll() {
        if (subscriptions.size() > 0) {
            for (Subscription element : subscriptions) {
                if (!element.isUnsubscribed()) {
                    element.unsubscribe();
                }
            }
            subscriptions.clear();
        }
    }

    public final void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Always shows the default network-error text; throws when getLoadingTarget returned null at
     * view creation.
     */
    protected final void showErrorView(boolean show, View.OnClickListener listener) {
        if (stateView != null) {
            stateView.showError(listener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    protected final void showProgress(boolean show, String msg) {
        if (stateView != null) {
            if (show) {
                stateView.showLoading(msg);
            } else {
                stateView.restore();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    public final void showEmpty(boolean show, String msg, View.OnClickListener listener) {
        showEmptyWithTitle(show, "", msg, listener);
    }

    /**
     * Throws IllegalArgumentException whenever no loading target exists, whether showing or
     * restoring.
     */
    public final void showEmptyWithTitle(boolean show, String title, String msg, View.OnClickListener listener) {
        if (stateView != null) {
            if (show) {
                stateView.showEmpty(title, msg, listener);
            } else {
                stateView.restore();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    protected abstract View getLoadingTarget();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero id falls back to Fragment's default, which returns null, so the fragment has no
        // view and onViewCreated is not called.
        return (this.getLayoutId() != 0) ? inflater.inflate(this.getLayoutId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        this.unsubscribeAll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field by reflection after
            // detaching; if that field cannot be found or set, the exception is rethrown as a
            // RuntimeException.
            Field f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
            f.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Built before initViews so subclasses can call showLoading or showEmpty from inside
        // initViews.
        if(getLoadingTarget() != null) {
            stateView = new StateViewHelper(getLoadingTarget());
        }
        initViews();
    }
}
