/*
 * Message types, plus a flag for whether any new message exists.
 */
package com.didichuxing.internalapp.model;

import java.util.ArrayList;

public class TypeInfoResult {
    public boolean hasNewMessage;
    public ArrayList<TypeInfo> messageTypes;
}
