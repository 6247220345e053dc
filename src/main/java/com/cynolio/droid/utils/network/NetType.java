package com.cynolio.droid.utils.network;

/**
 * Kind of the active network connection.
 */
public enum NetType {
    TYPE_NONE,
    TYPE_WIFI,
    TYPE_MOBILE
}
