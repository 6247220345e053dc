/*
 * Parcelable creator that rebuilds SwitchButton.SavedState from a parcel and allocates arrays of
 * it for the framework.
 */
package com.didichuxing.internalapp.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SwitchButton.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SwitchButton.SavedState[size];
    }
}
