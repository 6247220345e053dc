/*
 * Orders tool-type entries by their type's order value, smallest first. Equal orders compare as 0,
 * and since Collections.sort is stable, those keep their server order.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.model.ToolTypeMap;

import java.util.Comparator;

final class ToolTypeComparator implements Comparator {
    ToolTypeComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ToolTypeMap first = (ToolTypeMap) o1;
        ToolTypeMap second = (ToolTypeMap) o2;
        return Integer.valueOf(first.toolType.getOrder()).compareTo(Integer.valueOf(second.toolType.getOrder()));
    }
}
