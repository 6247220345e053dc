/*
 * Stand-in for a security SDK's device-info value (written name com.alipay.b.a.d): apdid,
 * deviceInfoHash, token and timestamp.
 */
package com.alipay.b.a;

public class d {

    private final String apdid;
    private final String deviceInfoHash;
    private final String token;
    private final String timestamp;

    public d(String apdid, String deviceInfoHash, String token, String timestamp) {
        this.apdid = apdid;
        this.deviceInfoHash = deviceInfoHash;
        this.token = token;
        this.timestamp = timestamp;
    }

    public String a() {
        return apdid;
    }

    public String b() {
        return deviceInfoHash;
    }

    public String c() {
        return token;
    }

    public String d() {
        return timestamp;
    }
}
