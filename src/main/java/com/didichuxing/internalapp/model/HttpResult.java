/*
 * Generic response envelope: the payload is in data, with a code and a message beside it.
 */
package com.didichuxing.internalapp.model;

public class HttpResult<T> {
    public T data;
    public int code;
    public String message;
}
