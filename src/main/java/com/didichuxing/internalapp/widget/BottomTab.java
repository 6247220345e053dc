/*
 * Bottom tab bar built from an inflated layout holding a RadioGroup, whose check changes go to a
 * TabCheckListener given this bar. A caller registers a ClickCallback, kept in a package-visible
 * field, and can select a tab by index. The first two tab buttons each get a badge showing "1"
 * that is shown at once.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.didichuxing.internalapp.R;

public class BottomTab extends LinearLayout {

    private BadgeView firstBadge;
    private BadgeView secondBadge;
    private RadioGroup tabGroup;
    ClickCallback clickCallback;
    private LayoutInflater inflater;
    private Button firstTab;
    private Button secondTab;

    public BottomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomTab(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so no layout params are generated here; the addView call at the
        // end supplies this layout's defaults.
        View contentView = inflater.inflate(R.layout.view_bottom_tab, null);

        tabGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);

        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        firstTab = (Button) contentView.findViewById(R.id.position_1);
        firstBadge = new BadgeView(context, firstTab);
        firstBadge.setBadgePosition(6);
        firstBadge.setText("1");
        firstBadge.show();
        firstBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);

        secondTab = (Button) contentView.findViewById(R.id.position_2);
        secondBadge = new BadgeView(context, secondTab);
        secondBadge.setBadgePosition(6);
        secondBadge.setText("1");
        secondBadge.show();
        secondBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        addView(contentView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Walks every child of the group and casts each to RadioButton, so a child of any other type
     * throws; an index outside 0..count-1 leaves every button unchecked. Changing a button's
     * checked state can fire the group's check listener.
     */
    public void setTabChecked(int index) {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            RadioButton rBtn = (RadioButton) tabGroup.getChildAt(i);
            if (i == index) {
                rBtn.setChecked(true);
            } else {
                rBtn.setChecked(false);
            }
        }
    }

    public interface ClickCallback {
        void onTabSelected(int pos);
    }
}
