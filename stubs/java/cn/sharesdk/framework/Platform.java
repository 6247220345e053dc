/*
 * Stand-in for ShareSDK's Platform: a share target. The stand-in shares through Android's chooser,
 * so callbacks get no platform (null).
 */
package cn.sharesdk.framework;

public class Platform {
}
