/*
 * Integer codes passed to UpdateStateListener.updateStateChanged for each outcome.
 */
package com.didichuxing.updatelib;

public class UpdateState {

    public static final int CANCELED = 1;

    public static final int ERROR = 2;

    public static final int EXIT = 3;

    public static final int NOUPDATE = 4;
    public static final int SHOW = 5;
}
