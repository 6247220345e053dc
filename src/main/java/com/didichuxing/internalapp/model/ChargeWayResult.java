package com.didichuxing.internalapp.model;

/**
 * Reply of oneapi/proxy/pay; data is a JSON string of another ChargeWayResult whose data is the
 * order.
 */
public class ChargeWayResult {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
