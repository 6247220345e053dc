/*
 * Sorts a response's tool-type list in place with ToolManager's comparator, so downstream
 * subscribers receive the sorted list itself.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.ToolTypeMap;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

final class ToolSorter implements Action1 {
    ToolSorter(ToolManager toolManager) {
    }

    @Override
    public final void call(Object resultObj) {
        HttpResult<List<ToolTypeMap>> result = (HttpResult) resultObj;
        Collections.sort(result.data, ToolManager.TOOL_TYPE_COMPARATOR);
    }
}
