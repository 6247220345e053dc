package com.didichuxing.internalapp.model;

/**
 * Reply of oneapi/watermark/judge; nothing reads it.
 */
public class WaterMarkResult {
}
