/*
 * The user's wallet account and score, both kept as strings.
 */
package com.didichuxing.internalapp.model;

public class WalletResult {
    public String account;
    public String score;
}
