/*
 * Tests the page for publishing a homework against the stub server, on a screen set to 800dp tall.
 * A helper opens the page, picks the first class in the chooser, and feeds back a receivers result
 * listing every student of that class. The tests then check three things. A form without a title
 * is refused and adds no homework on the server. A form with one album photo is published and
 * appears in the list with the photo's URL. A camera photo is still added when the page is
 * recreated while the camera is open.
 */
package com.norderia.teachers.pages.main.home.homework.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.pages.main.home.homework.HomeworkOrNotifyActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AssignActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles a second before and after the click, so the click guard lets each tap through and the
     * tap's results settle.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opened as the homework list opens it; 三年级一班 from the class chooser, then all its students as receivers. */
    private static AssignActivity openWithClassAndReceivers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignActivity.class).putExtra(Constant.isHomeworkKey, true);
        AssignActivity activity = Robolectric.buildActivity(AssignActivity.class, intent).setup().get();
        tap(activity.bbvAssignClass);
        tap(activity.chooseClassDialog.recyclerView.getChildAt(0));
        assertEquals("三年级一班", activity.bbvAssignClass.tvEnd.getText().toString());
        tap(activity.bbvAssignReceiver);
        // The receiver picker is started for a result, and its intent carries the chosen class id.
        ShadowActivity.IntentForResult receivers = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("301", receivers.intent.getStringExtra(Constant.classIdKey));
        // Fetches the class's students from the server to build the result the picker would send
        // back.
        ArrayList<Parcelable> students = new ArrayList<>(ApiManager.getInstance().getReq().selectStudentByClassId("1",
                "selectStudentByClassId", Hawk.get("token"), "301", "").blockingFirst().data);
        // A true studentsNumberKey marks that every student was chosen, and the page then shows
        // the choose-all text.
        shadowOf(activity).receiveResult(receivers.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(Constant.studentsKey, students).putExtra(Constant.studentsNumberKey, true));
        assertEquals(activity.getString(R.string.home_assign_choose_all), activity.bbvAssignReceiver.tvEnd.getText().toString());
        return activity;
    }

    @Test
    public void emptyTitleIsRefusedAndNothingSent() {
        AssignActivity activity = openWithClassAndReceivers();
        activity.edtAssignContent.setText("画一片树叶。");
        tap(activity.btnAssignAssign);
        assertEquals(activity.getString(R.string.home_homework_title_input_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The first page of 10 still holds the two homework items the server had before, so
        // nothing was posted.
        assertEquals(2, ApiManager.getInstance().getReq().selectHomeworkNotice("1", "selectHomeworkNotice", Hawk.get("token"),
                "1", "10", "homework", "").blockingFirst().data.size());
    }

    /** The form with one album photo is published; the list then shows the new homework with the photo's URL. */
    @Test
    public void publishesWithPhotoThenListed() {
        AssignActivity activity = openWithClassAndReceivers();
        activity.edtAssignTitle.setText("观察植物");
        activity.edtAssignContent.setText("画一片树叶。");
        // The counter shows 6 of 300, the length of the content text only; the title is not
        // counted.
        assertEquals(activity.getString(R.string.home_words_progress, 6, 300), activity.tvAssignWorlds.getText().toString());

        // Granted up front so the picture picker does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first cell of the empty upload grid opens the picture source dialog.
        tap(activity.rvAssignUpload.getChildAt(0).findViewById(R.id.iv_upload_photo_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture_selector_album));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // The resolver returns three bytes for the photo's URI, so the upload has content to read
        // without a file on disk.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Hands back one Image the way the album picker would, with a path, the content URI and a
        // display name.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Constant.multiImagesKey,
                new ArrayList<>(Collections.singletonList(new Image("/sdcard/DCIM/leaf.jpg", uri, "leaf.jpg")))));

        tap(activity.btnAssignAssign);
        assertEquals(activity.getString(R.string.all_assign_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        Intent list = new Intent(activity, HomeworkOrNotifyActivity.class).putExtra(Constant.isHomeworkKey, true);
        HomeworkNoticeBean created = Robolectric.buildActivity(HomeworkOrNotifyActivity.class, list).setup().get().adapter.getItem(0);
        assertEquals("观察植物", created.getTitle());
        // The stored photo's URL carries the new notice's id and the photo's index 0, under the
        // stub server's files path.
        assertEquals("http://127.0.0.1:8890/files/notice_7005_0.jpg", created.getPhotoList().get(0));
    }

    /** The page is recreated while the camera app is open: the photo it took still joins the grid. */
    @Test
    public void cameraPhotoComesBackAfterRecreation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built without the homework flag, because only the photo grid is used here.
        ActivityController<AssignActivity> controller = Robolectric.buildActivity(AssignActivity.class).setup();
        AssignActivity activity = controller.get();
        tap(activity.rvAssignUpload.getChildAt(0).findViewById(R.id.iv_upload_photo_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture_selector_camera));
        // Keeps the output URI the page gave the camera; the new instance created below never sees
        // this intent, yet the final assertion expects it to know this URI.
        Uri out = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        activity = controller.recreate().get();
        // the camera wrote its picture; the media store finds it by name
        shadowOf(activity.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return ContentUris.parseId(out);
            }

            @Override
            public String getString(int column) {
                return "/sdcard/Pictures/photo.jpg";
            }

            // Closing the fake cursor does nothing, so the page can close it without error.
            @Override
            public void close() {
            }
        });
        // Request code 1 comes with a null data intent, so the photo can only be found through the
        // remembered URI and the cursor.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(out, activity.selectedImages.get(0).getUri());
        // The grid reports one more item than the single selected photo.
        assertEquals(2, activity.photoAdapter.getItemCount());
    }
}
