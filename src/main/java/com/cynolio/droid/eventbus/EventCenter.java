/*
 * Immutable event envelope posted on EventBus: an integer code identifying the event plus an
 * optional payload, null when omitted.
 */
package com.cynolio.droid.eventbus;

public class EventCenter<T> {

    private int code = -1;

    private T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.code = eventCode;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

}
