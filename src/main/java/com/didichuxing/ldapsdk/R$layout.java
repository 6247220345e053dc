/*
 * Holds one layout resource id as a compile-time int constant, which must equal the packaged
 * resource's id.
 */
package com.didichuxing.ldapsdk;

public final class R$layout {
    public static final int activity_sdk_login=2130968624;
}
