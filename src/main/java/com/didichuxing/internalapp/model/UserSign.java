package com.didichuxing.internalapp.model;

public class UserSign {
    // image shown in a toast after signing in
    public String img;
}
