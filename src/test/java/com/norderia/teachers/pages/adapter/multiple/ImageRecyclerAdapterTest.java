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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageRecyclerAdapterTest {
    private final List<Image> images = new ArrayList<>();
    private final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.adapter_multi_image, null));

    private ImageRecyclerAdapter adapter(int max) {
        for (int i = 0; i < 3; i++) {
            images.add(new Image("/sdcard/DCIM/" + i + ".jpg", Uri.parse("content://media/images/" + i), i + ".jpg"));
        }
        ImageRecyclerAdapter adapter = new ImageRecyclerAdapter(max);
        adapter.setList(images);
        return adapter;
    }

    /** Past the maximum a pick is refused with a toast. */
    @Test
    public void refusesPastMaximum() {
        ImageRecyclerAdapter adapter = adapter(2);
        for (Image image : images) adapter.toggleSelection(holder, image);
        assertEquals(images.subList(0, 2), adapter.getSelectedImages());
        assertEquals("当前以经选择了2张图片", ShadowToast.getTextOfLatestToast());
    }

    /** With a maximum of 1 a new pick replaces the old one; a second tap deselects. */
    @Test
    public void singleChoiceReplaces() {
        ImageRecyclerAdapter adapter = adapter(1);
        adapter.toggleSelection(holder, images.get(0));
        adapter.toggleSelection(holder, images.get(1));
        assertEquals(Collections.singletonList(images.get(1)), adapter.getSelectedImages());
        adapter.toggleSelection(holder, images.get(1));
        assertEquals(Arrays.asList(), adapter.getSelectedImages());
    }
}
