/*
 * Runs the multi-image picker under Robolectric with a fake media store of seven photos,
 * registered under the MediaStore authority. Each test opens the picker with an intent carrying
 * photos already chosen, waits for its background scan and the main looper, then works the grid or
 * the preview screen. photos(n) builds both the provider rows and the expected lists, so results
 * are compared with lists made the same way.
 */
package com.norderia.teachers.pages.multiple;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.pages.multiple.preview.PreviewActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectImageActivityTest {

    /** The host's media store: seven photos in DCIM/Camera. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns the same seven rows of id, file path and display name, in order
            // 1 to 7, whatever the URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
            // The row id is parsed back from the content URI that photos() built, so it equals the
            // photo's number.
            for (Image image : photos(7)) cursor.addRow(new Object[]{ContentUris.parseId(image.getUri()), image.getPath(), image.getName()});
            return cursor;
        }

        /**
         * Only query returns data; type lookups and writes give null or 0 here.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    /**
     * Builds n images numbered from 1: path /sdcard/DCIM/Camera/i.jpg, external-images content URI
     * with id i, and name i.jpg. For example, photos(2) gives 1.jpg and 2.jpg with ids 1 and 2.
     */
    static ArrayList<Image> photos(int n) {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            images.add(new Image("/sdcard/DCIM/Camera/" + i + ".jpg", ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i), i + ".jpg"));
        }
        return images;
    }

    @Before
    public void setUp() {
        // Registers the fake gallery under the media store authority, so the picker's scan gets
        // its rows.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Grants camera and storage permissions up front, so no permission request stands between
        // opening the picker and the scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Zeroes the static click-guard time shared by all guarded views, so the first tap of a
        // test is not dropped.
        NonFastClickListener.lastClickTime = 0;
    }

    /** The picker with the scan of the host's media done. */
    private static MultiSelectImageActivity open(Intent intent) throws Exception {
        MultiSelectImageActivity activity = Robolectric.buildActivity(MultiSelectImageActivity.class, intent).setup().get();
        // Blocks until the background scan finishes, then idles the main looper a second so
        // results posted back to it reach the grid.
        activity.scanTask.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Opened from the assign screen with five photos already chosen: a sixth is taken, a seventh refused, confirm returns six. */
    @Test
    public void choosesUpToMaximumAndReturnsThem() throws Exception {
        MultiSelectImageActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MultiSelectImageActivity.class)
                .putParcelableArrayListExtra(Constant.multiImagesKey, photos(5)));
        RecyclerView grid = activity.rvMultipleImageList;
        // All seven gallery photos are laid out as children of the grid.
        assertEquals(7, grid.getChildCount());
        // The count starts at the five passed in. The limit of six comes from the picker itself,
        // since the intent gives no maximum.
        assertEquals("确定(5/6)", activity.btnMultipleImageConfirm.getText().toString());

        // Child 5 is the sixth photo and reaches the limit; child 6, the seventh, is then refused
        // with the toast.
        grid.getChildAt(5).findViewById(R.id.iv_image_check).performClick();
        grid.getChildAt(6).findViewById(R.id.iv_image_check).performClick();
        assertEquals("当前以经选择了6张图片", ShadowToast.getTextOfLatestToast());
        activity.btnMultipleImageConfirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds the five passed in plus the one added, in photo order: photos 1 to 6.
        assertEquals(photos(6), shadowOf(activity).getResultIntent().getParcelableArrayListExtra(Constant.multiImagesKey));
    }

    /** 预览 of three chosen photos: deselecting the shown one keeps the pages, and the next swipe works. */
    @Test
    public void selectionPreviewKeepsItsPagesOnDeselect() throws Exception {
        MultiSelectImageActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MultiSelectImageActivity.class)
                .putParcelableArrayListExtra(Constant.multiImagesKey, photos(3)));
        // The preview is started for a result. Its intent is replayed into a new PreviewActivity,
        // while the picker stays alive.
        activity.tvMultipleImagePreview.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Deselects the photo shown first, photo 1; the page count stays 1/3.
        preview.tvPreviewSelect.performClick();
        assertEquals("1/3", preview.tvPreviewNumber.getText().toString());
        preview.vpPreviewImage.setCurrentItem(1);
        assertEquals("2/3", preview.tvPreviewNumber.getText().toString());
        // No result has been delivered back, yet the picker's adapter already lacks photo 1. This
        // shows the preview changed the picker's own selection list.
        assertEquals(photos(3).subList(1, 3), activity.imageAdapter.getSelectedImages());
    }
}
