/*
 * Event carrying one TypeInfoResult, set once in the constructor and read back through
 * getTypeInfo.
 */
package com.didichuxing.internalapp.ui.event;

import com.didichuxing.internalapp.model.TypeInfoResult;

public class TypeInfoListEvent {
    private final TypeInfoResult typeInfo;

    public TypeInfoListEvent(TypeInfoResult typeInfo) {
        this.typeInfo = typeInfo;
    }

    public final TypeInfoResult getTypeInfo() {
        return this.typeInfo;
    }
}
