package com.didichuxing.ldapsdk;

/**
 * View ids inside the sign-in layout; each value must match the packaged resources.
 */
public final class R$id {
    public static final int layout_web=2131624105;
    public static final int layoutError=2131624106;
}
