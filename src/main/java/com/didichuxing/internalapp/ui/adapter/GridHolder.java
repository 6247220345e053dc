/*
 * Holds one grid cell's image and check box, kept as the cell's view tag.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

final class GridHolder {
    ImageView image;
    CheckBox checkBox;
}
