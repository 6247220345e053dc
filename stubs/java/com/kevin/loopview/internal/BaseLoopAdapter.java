/*
 * Stand-in for LoopView's BaseLoopAdapter (com.kevin.loopview.internal.BaseLoopAdapter): the pager
 * adapter of the banner. It repeats the items so the banner can keep going forward; a page shows
 * its item's image (Glide) and reports a click with the item's index and the page position.
 */
package com.kevin.loopview.internal;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BaseLoopAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(PagerAdapter parent, View view, int position, int realPosition);
    }

    /** Pages per item when there is more than one item. */
    public static final int REPEAT = 1000;

    private LoopData data;
    private OnItemClickListener listener;

    public void setData(LoopData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int size() {
        return data == null || data.items == null ? 0 : data.items.size();
    }

    @Override
    public int getCount() {
        return size() > 1 ? size() * REPEAT : size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final int index = position % size();
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(data.items.get(index).imgUrl).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(BaseLoopAdapter.this, v, index, position);
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
