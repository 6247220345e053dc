package com.didichuxing.internalapp.utils;

/**
 * Both the failure and the success outcome are ignored.
 */
final class EmptyUploadCallback extends com.c.a.a.b.e {

    @Override
    public final void a(Exception e) {

    }

    @Override
    public final void a(Object response, int i) {
    }
}
