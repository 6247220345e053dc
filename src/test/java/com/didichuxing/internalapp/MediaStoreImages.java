/*
 * Answers media store queries under the media store authority from one static list of image paths.
 * serve replaces the list and registers the provider. query returns a single DATA column, either
 * one row by id or every path matching a prefix. insert appends a new path under the app's
 * external files folder; its id is its position in the list, counting from 1.
 */
package com.didichuxing.internalapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media store for tests: the given images, newest first, filtered by a folder prefix;
 * an inserted image gets a file of its own, whose path its row's DATA column answers.
 */
public class MediaStoreImages extends ContentProvider {
    /**
     * Static so that rows inserted through the resolver and rows queried later see the same list;
     * it keeps its contents until the next serve.
     */
    private static List<String> images = new ArrayList<>();

    /** Registers the media store with these images. */
    public static void serve(String... paths) {
        images = new ArrayList<>(Arrays.asList(paths));
        Robolectric.buildContentProvider(MediaStoreImages.class).create(MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // A URI ending in a number asks for one row: id n maps to list entry n-1, matching the ids
        // that insert hands out.
        if (uri.getLastPathSegment().matches("\\d+")) {
            cursor.addRow(new Object[]{images.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }
        for (String image : images) {
            // The first selection argument is used as a prefix with its % wildcards removed; with
            // no arguments, every image matches.
            if (args == null || image.startsWith(args[0].replace("%", ""))) {
                cursor.addRow(new Object[]{image});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new path is numbered from the list size before adding, e.g. an empty list gives
        // DCIM/1.jpg and the returned id 1.
        images.add(new File(getContext().getExternalFilesDir(null), "DCIM/" + (images.size() + 1) + ".jpg").getPath());
        return ContentUris.withAppendedId(uri, images.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
