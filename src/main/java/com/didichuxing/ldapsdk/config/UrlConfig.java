/*
 * Builds the sign-on API endpoint strings by appending fixed paths to one shared static base
 * address. Nothing in this class sends a request.
 */
package com.didichuxing.ldapsdk.config;

/**
 * URL配置
 */
public final class UrlConfig {

    // sso api
    private static String baseUrl = "https://auth-server.example/";

    public static String getTicketCheckUrl() {
        return baseUrl + "auth/sso/api/check_app_ticket";
    }

    public static String getAppLogoutUrl() {
        return baseUrl + "auth/sso/api/app_logout";
    }

    public static String getAppCallbackUrl() {
        return baseUrl + "auth/sso/api/get_app_callback";
    }

}
