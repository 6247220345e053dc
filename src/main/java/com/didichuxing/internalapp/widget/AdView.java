/*
 * Shows an ad block. Each constructor inflates the home ad layout into this linear layout. Once
 * the framework finishes XML inflation, the layout's image and text views are gathered into two
 * lists and an ad request starts. The request runs on the I/O scheduler and is delivered on the
 * main thread to an AdLoadSubscriber given this view; its subscription is kept so that detaching
 * the view cancels it.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.HomeApiService;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdView extends LinearLayout {
    private Subscription adSubscription;

    private View inflatedView;
    /**
     * Filled by collectViews after onFinishInflate creates the lists; both stay null until then.
     */
    ArrayList<ImageView> imageViews;
    ArrayList<TextView> textViews;
    private LayoutInflater inflater;

    public AdView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent but attachToRoot false builds the root's layout params
        // from this layout; addView then attaches it exactly once.
        inflatedView = inflater.inflate(R.layout.view_home_ad, this, false);
        addView(inflatedView);
    }

    // Recursively gathers all image and text views of the ad layout
    private void collectViews(ViewGroup viewGroup) {
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectViews((ViewGroup) child);
            } else {
                // The two checks are independent, so any TextView subclass such as a Button lands
                // in textViews, and container views are only walked, never added.
                if (child instanceof ImageView) {
                    imageViews.add((ImageView) child);
                }

                if (child instanceof TextView) {
                    textViews.add((TextView) child);
                }
            }
        }
    }

    public final void loadAd() {
        adSubscription = ApiService.INSTANCE.getApiService(HomeApiService.class)
                .getAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdLoadSubscriber(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the subscriber from receiving a response after the view has left the
        // window; the null check covers a detach before loadAd ran.
        if (adSubscription != null && !adSubscription.isUnsubscribed()) {
            adSubscription.unsubscribe();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        collectViews((ViewGroup) inflatedView);
        loadAd();
    }
}
