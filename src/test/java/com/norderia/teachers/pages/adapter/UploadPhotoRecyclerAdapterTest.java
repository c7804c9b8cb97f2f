/*
 * Exercises UploadPhotoRecyclerAdapter's item list with fake images built from an index, counting
 * the camera placeholders in the adapter's data.
 */
package com.norderia.teachers.pages.adapter;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.norderia.teachers.pages.entity.multiple.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoRecyclerAdapterTest {

    private static Image photo(int i) {
        // Every field comes from i, so two calls with the same index build matching images; the
        // asserts that compare photo(5) with getItem(5) go through Image's equals.
        return new Image("/sdcard/DCIM/" + i + ".jpg", Uri.parse("content://media/images/" + i), i + ".jpg");
    }

    private static int cameraTiles(UploadPhotoRecyclerAdapter adapter) {
        int n = 0;
        for (Image image : adapter.getData()) if (image.getType() == Image.TYPE_CAMERA) n++;
        return n;
    }

    /** The camera tile stays last while there is room; the 6th photo takes its place, a 7th finds no room; a delete brings it back. */
    @Test
    public void placeholderTileWhileRoom() {
        List<Image> photos = new ArrayList<>();
        for (int i = 0; i < 5; i++) photos.add(photo(i));
        UploadPhotoRecyclerAdapter adapter = new UploadPhotoRecyclerAdapter();
        adapter.setImageList(photos);
        // Five photos plus the camera tile make six items.
        assertEquals(6, adapter.getItemCount());
        assertEquals(Image.TYPE_CAMERA, adapter.getItem(5).getType());

        // Adding the sixth photo replaces the camera tile; the later addNewImage call leaves item
        // 5 as photo(5) and the count at six.
        adapter.insertImage(photo(5));
        assertEquals(6, adapter.getItemCount());
        assertEquals(0, cameraTiles(adapter));
        assertEquals(photo(5), adapter.getItem(5));
        adapter.addNewImage(photo(6));
        assertEquals(6, adapter.getItemCount());
        assertEquals(photo(5), adapter.getItem(5));

        // A freshly built photo(0) is passed, not the instance the adapter holds.
        adapter.removeImage(photo(0));
        assertEquals(6, adapter.getItemCount());
        assertEquals(Image.TYPE_CAMERA, adapter.getItem(5).getType());
        assertEquals(1, cameraTiles(adapter));
    }
}
