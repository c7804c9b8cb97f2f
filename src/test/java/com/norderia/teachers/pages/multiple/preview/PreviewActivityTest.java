/*
 * Tests the photo preview opened the way the picker opens it. The image lists are handed over
 * through a static setter, and the intent carries only the limit and the start position. The
 * activity is recreated before any check, so page, count and lists must all survive recreation.
 */
package com.norderia.teachers.pages.multiple.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /** Opened by the picker at the second of three photos, one chosen, then recreated: selecting it writes into the picker's list; confirm says so. */
    @Test
    public void selectsShownPhotoAndConfirms() {
        List<Image> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) images.add(new Image("/sdcard/DCIM/" + i + ".jpg", Uri.parse("content://media/external/images/media/" + i), i + ".jpg"));
        // A mutable list holding photo 1. The test later checks this same object, so the preview
        // must write into it and not into a copy.
        List<Image> selected = new ArrayList<>(images.subList(0, 1));
        PreviewActivity.setPendingImages(images, selected);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(Constant.maxCountKey, 6).putExtra(Constant.selectPositionKey, 1);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().recreate().get();
        assertEquals("2/3", activity.tvPreviewNumber.getText().toString());
        assertEquals("确定(1/6)", activity.btnPreviewConfirm.getText().toString());

        activity.tvPreviewSelect.performClick();
        // Selecting the shown photo 2 appends it after photo 1 in the caller's list.
        assertEquals(images.subList(0, 2), selected);
        assertEquals("确定(2/6)", activity.btnPreviewConfirm.getText().toString());
        activity.btnPreviewConfirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(Constant.isConfirmKey, false));
    }
}
