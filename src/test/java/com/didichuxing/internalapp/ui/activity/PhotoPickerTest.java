/*
 * Drives a page's multi-image pick across three activities: the web page asks for the album, the
 * album lists folders built from the images served to the media store, and the wall shows one
 * folder's images in a grid. openWall builds each activity from the intent the one before it
 * started, so the steps must run in that order. Both tests then tick two cells with a maximum of
 * one. They expect the second tick refused with a toast and only the first path sent back to the
 * page.
 */
package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.didichuxing.internalapp.MediaStoreImages;
import com.didichuxing.internalapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's images, newest first, as the media store gives them. */
    private static final String[] IMAGES = {"/sdcard/DCIM/Camera/b.jpg", "/sdcard/DCIM/Camera/old/c.jpg",
                "/sdcard/Pictures/d.png", "/sdcard/DCIM/Camera/a.jpg"};

    /**
     * A page's multi-image pick: the album lists the image folders, one folder's own images can be
     * ticked up to the page's maximum, and the ticked paths go back to the page.
     */
    @Test
    public void tickedImagesOfAFolderGoBackToThePage() {
        // openWall has already laid out the grid, so getChildAt returns real cells here.
        PhotoWallActivity wall = openWall();
        GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);
        grid.getChildAt(0).findViewById(R.id.imagegridtools_image).performClick();
        // The second tick is over the page's maximum of 1 and must be refused.
        grid.getChildAt(1).findViewById(R.id.imagegridtools_image).performClick();
        // Advances the main looper's clock by 100 ms and runs what is due by then, so anything the
        // clicks posted has run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tip's %d is filled with the maximum, 1.
        assertEquals(wall.getString(R.string.tips_photo_wall).replace("%d", "1"), ShadowToast.getTextOfLatestToast());

        View done = wall.findViewById(R.id.toolbar_right_btn);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        // The picked paths travel in a new start of the page's activity, not as an activity
        // result.
        Intent back = shadowOf(wall).getNextStartedActivity();
        assertEquals(HomeAppWebActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(100, back.getIntExtra("code", -1));
        // Only b.jpg, the first cell, because the tick on a.jpg was refused.
        assertEquals(Collections.singletonList("/sdcard/DCIM/Camera/b.jpg"), back.getStringArrayListExtra("paths"));
    }

    /** A tick made on the check box itself counts toward the page's maximum too. */
    @Test
    public void aTickOnTheCheckBoxCountsTowardTheMaximum() {
        PhotoWallActivity wall = openWall();
        GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);
        grid.getChildAt(0).findViewById(R.id.imagegridtools_checkbox).performClick();
        grid.getChildAt(1).findViewById(R.id.imagegridtools_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(wall.getString(R.string.tips_photo_wall).replace("%d", "1"), ShadowToast.getTextOfLatestToast());
        wall.findViewById(R.id.toolbar_right_btn).performClick();
        assertEquals(Collections.singletonList("/sdcard/DCIM/Camera/b.jpg"),
                shadowOf(wall).getNextStartedActivity().getStringArrayListExtra("paths"));
    }

    /** The page asks for at most one image; the user opens the album's first folder. */
    private static PhotoWallActivity openWall() {
        // Must be served before the album opens, since the album reads the media store when it is
        // set up.
        MediaStoreImages.serve(IMAGES);
        HomeAppWebActivity page = Robolectric.buildActivity(HomeAppWebActivity.class,
                new Intent().putExtra("key_url", "https://home.example/page")).setup().get();
        // The page is reported as loaded before the script call is made on it.
        shadowOf(page.wv_webview).getWebViewClient().onPageFinished(page.wv_webview, "https://home.example/page");
        page.native_open_album("{\"multi\":true,\"max\":1}");
        // Runs what the call posted to the main thread, so the album's start is recorded before it
        // is read below.
        shadowOf(Looper.getMainLooper()).idle();

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView folders = (ListView) album.findViewById(R.id.select_img_listView);
        // Three folders from four images: DCIM/Camera (b and a), DCIM/Camera/old (c) and Pictures
        // (d); a subfolder counts as a folder of its own.
        assertEquals(3, folders.getAdapter().getCount());
        folders.performItemClick(null, 0, 0);

        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);
        // Two cells, b.jpg and a.jpg; c.jpg sits in the subfolder and is not among this folder's
        // own images.
        assertEquals(2, grid.getAdapter().getCount());
        // Without a measure and layout the grid creates no child views, and getChildAt would give
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return wall;
    }
}
