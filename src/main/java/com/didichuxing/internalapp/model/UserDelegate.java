package com.didichuxing.internalapp.model;

/**
 * The user as sent by /oneapi/user/info, with the employee flag (1 = employee).
 */
public class UserDelegate extends User {
    public int empFlag;
}
