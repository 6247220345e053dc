/*
 * Serializable pair of small and large image references.
 */
package com.didichuxing.internalapp.model;

import java.io.Serializable;

public class PhotoBean implements Serializable{
    /**
     * 小图
     */
    public String s;
    /**
     * 大图
     */
    public String big;
}
