/*
 * Holds one folder found by PhotoAlbumActivity's image scan: its path, its image count and its
 * most recently modified image. The constructor sets all three, and nothing changes them
 * afterwards.
 */
package com.didichuxing.internalapp.model;

/**
 * 相册: one folder of images
 */
public class PhotoAlbumLVItem {

    private String pathName;
    private int fileCount;
    private String firstImagePath;

    public PhotoAlbumLVItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
