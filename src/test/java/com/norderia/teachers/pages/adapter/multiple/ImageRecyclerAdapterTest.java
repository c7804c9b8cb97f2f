/*
 * Tests ImageRecyclerAdapter's selection with a maximum of one, passing a real inflated item view
 * as the holder to toggleSelection.
 */
package com.norderia.teachers.pages.adapter.multiple;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.multiple.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageRecyclerAdapterTest {
    /**
     * These are instance fields, so each test gets a fresh image list and a holder inflated from
     * adapter_multi_image without a parent.
     */
    private final List<Image> images = new ArrayList<>();
    private final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.adapter_multi_image, null));

    private ImageRecyclerAdapter adapter(int max) {
        // Each call appends three images to the shared list; this test calls it once.
        for (int i = 0; i < 3; i++) {
            images.add(new Image("/sdcard/DCIM/" + i + ".jpg", Uri.parse("content://media/images/" + i), i + ".jpg"));
        }
        ImageRecyclerAdapter adapter = new ImageRecyclerAdapter(max);
        adapter.setList(images);
        return adapter;
    }

    /** With a maximum of 1 a new pick replaces the old one; a second tap deselects. */
    @Test
    public void singleChoiceReplaces() {
        ImageRecyclerAdapter adapter = adapter(1);
        adapter.toggleSelection(holder, images.get(0));
        // Picking a second image with a maximum of 1 leaves only that image selected.
        adapter.toggleSelection(holder, images.get(1));
        assertEquals(Collections.singletonList(images.get(1)), adapter.getSelectedImages());
        // Tapping the selected image again empties the selection.
        adapter.toggleSelection(holder, images.get(1));
        assertEquals(Arrays.asList(), adapter.getSelectedImages());
    }
}
