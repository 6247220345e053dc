/*
 * Stand-in for LoopView's LoopData (com.kevin.loopview.internal.LoopData): the banner's items.
 */
package com.kevin.loopview.internal;

import java.util.List;

public class LoopData {

    /** items */
    public List<c> a;
}
