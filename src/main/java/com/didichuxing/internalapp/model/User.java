package com.didichuxing.internalapp.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The signed-in user, as sent by oneapi/login/sdk and kept as JSON in the preferences.
 */
public class User implements Serializable {
    // app session ticket, sent as _t with every request
    public String ticket;
    public String phone;
    public String email;
    public String name;
    public String empNum;
    public String job;
    public String avatar;

    /**
     * A login reply is usable only when it carries a session ticket.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(ticket);
    }
}
