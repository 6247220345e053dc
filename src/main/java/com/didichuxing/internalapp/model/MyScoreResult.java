/*
 * Holds total and current credit values as strings.
 */
package com.didichuxing.internalapp.model;

public class MyScoreResult {
    public String allCredit;
    public String nowCredit;
}
