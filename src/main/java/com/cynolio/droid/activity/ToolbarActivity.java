/*
 * Tints the status bar, inflates the subclass layout, wires an optional toolbar with a custom
 * title view, and swaps loading, error and empty screens over a target view. onCreate checks
 * getLayoutId; the overridden setContentView then binds ButterKnife, picks up the toolbar and
 * builds a StateViewHelper around getLoadingTarget, and finally initViews runs. Rx subscriptions
 * collected through addSubscription are cancelled together in onDestroy. The show helpers need a
 * non-null loading target and throw IllegalArgumentException otherwise.
 */
package com.cynolio.droid.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynolio.droid.R;
import com.cynolio.droid.utils.state.StateViewHelper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 Activity 基形：1.加了Toolbar，并在onCreate中做一般显示；
 * 2.加了StateViewHelper里的错误处理，空页面，加载；
 * 3.加了所有的subscription并在onDestory中全部unsubscribe();
 * 4.判断是否需要沉浸状态栏
 * 5.初始化Butterknife
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    protected abstract int getLayoutId();

    protected abstract void initViews();

    private TextView titleView;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private StateViewHelper stateView = null;

    /**
     * Package-private so ShowToolbarRunnable and HideToolbarRunnable can reach it; null until
     * setContentView finds a view with id common_toolbar.
     */
    Toolbar toolbar;

    /**
     * 隐藏返回按钮图标
     */
    public final void hideNavigationIcon() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * 设置返回按钮的点击事件
     */
    public final void setNavigationClickListener(View.OnClickListener listener) {
        if (toolbar != null) toolbar.setNavigationOnClickListener(listener);
    }

    public final void showToolbar() {
        runOnUiThread(new ShowToolbarRunnable(this));
    }

    public final void hideToolbar() {
        runOnUiThread(new HideToolbarRunnable(this));
    }

    public final void setToolbarNavigationIcon(int icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Subclasses return false to skip the translucent status bar and tint setup in onCreate.
     */
    protected boolean isStatusBarTinted() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTinted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // OR-ing keeps the window flags already set while adding translucent status.
                layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
                window.setAttributes(layoutParams);
            }

            Drawable bg = getResources().getDrawable(R.color.statusbar_bg);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                // With a drawable the tint manager paints it behind the translucent status bar;
                // otherwise tinting is switched off.
                if(bg != null) {
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setStatusBarTintDrawable(bg);
                } else {
                    tintManager.setStatusBarTintEnabled(false);
                    tintManager.setStatusBarTintDrawable(null);
                }
            }
        }

        // A zero id means the subclass supplied no layout; failing here stops initViews from
        // running against an empty window.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * 当title变化 需要同时修改title
     *
     * @param title
     * @param color
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Mirrors the title into the custom toolbar_title view, because setContentView turns off
        // the action bar's own title whenever that view exists.
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * An unsubscribed CompositeSubscription cannot be reused (RxJava unsubscribes anything added
     * to it at once), so a fresh one replaces it; addSubscription relies on this.
     */
    final public CompositeSubscription getSubscriptions() {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    final protected void addSubscription(Subscription subscription) {
        getSubscriptions().add(subscription);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation lets getLoadingTarget and initViews use the injected
        // views.
        ButterKnife.bind(this);
        // toolbar 如果存在赋值以方便使用
        View toolbar = findViewById(R.id.common_toolbar);
        if (toolbar != null) {
            this.toolbar = (Toolbar) toolbar;
            setSupportActionBar(this.toolbar);
            titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            if (titleView != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // If getLoadingTarget returns null, stateView stays null and every show helper below
        // throws instead of swapping views.
        if (getLoadingTarget() != null) {
            stateView = new StateViewHelper(getLoadingTarget());
        }
    }

    /**
     * Shows the default network-error message; the listener is attached to the whole message view,
     * so a tap anywhere on it triggers the listener.
     */
    final protected void showErrorView(boolean show, View.OnClickListener listener) {
        if(stateView != null) {
            stateView.showError(listener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

    }

    /**
     * show=true swaps the target for a loading view carrying msg; show=false puts the original
     * target back in place.
     */
    final protected void showProgress(boolean show, String msg) {
        if(stateView != null) {
            if(show) {
                stateView.showLoading(msg);
            } else {
                stateView.restore();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    final public void showError(boolean show, String msg, View.OnClickListener listener) {
        if(stateView != null) {
            if(show) {
                stateView.showError(msg, listener);
            } else {
                stateView.restore();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * Passes an empty title, so only msg, or the default empty tip when msg is empty, appears.
     */
    final public void showEmpty(boolean show, String msg, View.OnClickListener listener) {
        if(stateView != null) {
            if(show) {
                stateView.showEmpty("", msg, listener);
            } else {
                stateView.restore();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * Called from setContentView after inflation and binding; the returned view is the one the
     * state screens replace inside its parent.
     */
    protected abstract View getLoadingTarget();

}
