/*
 * Draws a rounded on/off track with a round knob, and sends taps to a listener instead of flipping
 * itself. performClick reports onDisabled when the state is 4 and onEnabled otherwise. The
 * listener can answer with toggleSwitch, which posts the change to the view's queue. The default
 * listener is a SwitchStateListener bound to this view. setOpened sets the state directly, and the
 * on/off state is kept across instance-state saves through SavedState.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.didichuxing.internalapp.R;

/**
 * On/off switch. A tap asks the listener to turn the switch on or off; the listener decides and
 * calls toggleSwitch. Without a listener of its own the switch simply follows the tap.
 */
public class SwitchButton extends View {
    /**
     * Told of a tap: onEnabled when the switch is off, onDisabled when it is on.
     */
    public interface OnStateChangedListener {
        void onEnabled();

        void onDisabled();
    }

    // 4 = on, 1 = off
    private int state = 1;
    /**
     * Calling setOnStateChangedListener replaces this default listener.
     */
    private OnStateChangedListener listener = new SwitchStateListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Any value other than 4 is drawn as off.
     */
    void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void toggleSwitch(boolean checked) {
        // The change runs as a posted SwitchStateRunnable, so it does not take effect before
        // toggleSwitch returns.
        post(new SwitchStateRunnable(this, checked));
    }

    public void setOpened(boolean opened) {
        setState(opened ? 4 : 1);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The tap itself never changes the state; it only picks which listener method to call.
        if (state == 4) {
            listener.onDisabled();
        } else {
            listener.onEnabled();
        }
        // The super call still runs any OnClickListener and sends the accessibility click event.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimens give the default size; resolveSize lets an exact parent spec override it and
        // an at-most spec cap it.
        setMeasuredDimension(
                resolveSize(getResources().getDimensionPixelSize(R.dimen.switch_button_width), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.switch_button_height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean on = state == 4;
        float height = getHeight();
        float radius = height / 2;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(getResources().getColor(on ? R.color.switch_button_on : R.color.switch_button_off));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.switch_button_knob));
        // With a height of 30, the radius is 15 and the knob's radius is 15 - 3 = 12. The knob's
        // centre is 15 in from the left when off, or 15 in from the right when on.
        float knobX = on ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius - height / 10, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        // Only on or off is saved, so on restore the state is either 4 or 1.
        savedState.opened = state == 4;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        setOpened(savedState.opened);
    }

    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        boolean opened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            // Reading a 1 means opened, matching what writeToParcel writes.
            opened = source.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(opened ? 1 : 0);
        }
    }
}
