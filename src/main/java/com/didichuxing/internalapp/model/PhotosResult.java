/*
 * Parsed picture-preview payload: a start index plus the list of photos.
 */
package com.didichuxing.internalapp.model;

import java.util.List;

public class PhotosResult {

    public int index;
    public List<PhotoBean> pics;
}
