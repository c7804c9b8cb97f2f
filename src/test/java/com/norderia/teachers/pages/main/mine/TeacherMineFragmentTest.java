/*
 * Robolectric tests for the "mine" tab of the main activity: profile photo upload, the version
 * check and download, sign-out, and account cancellation. setUp starts and signs into the server,
 * initializes the application, builds the main activity, switches it to the mine tab and idles so
 * the fragment exists before it is read. Each test drives the fragment with clicks and answers the
 * dialog that opens through tapInDialog. Results are checked through started intents, toasts,
 * values held in Hawk and TeacherInfo, and direct API calls made afterwards.
 */
package com.norderia.teachers.pages.main.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.jimi.network.ApiException;
import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.start.login.LoginActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.singleton.TeacherInfo;
import com.norderia.teachers.tools.utils.SecurityUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class TeacherMineFragmentTest {
    private ApiServer server;
    private ActivityController<TeacherMainActivity> controller;
    private TeacherMainActivity activity;
    private TeacherMineFragment mine;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        TeacherApplication.getInstance().initialize();
        NonFastClickListener.lastClickTime = 0;
        controller = Robolectric.buildActivity(TeacherMainActivity.class).setup();
        activity = controller.get();
        // Selecting the mine menu item shows mineFragment; the one-second idle lets that switch
        // and its loads finish before the field is read.
        activity.bnvMainNavigationBar.setSelectedItemId(R.id.menu_main_navigation_mine);
        idle(1000);
        mine = (TeacherMineFragment) activity.mineFragment;
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the server stops, so its teardown runs while the server
        // is still reachable.
        controller.destroy();
        server.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Looks only in the most recently shown dialog, so it must be called right after the click
     * that opens the dialog it targets.
     */
    private static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void albumPictureIsUploadedAndShown() throws Exception {
        // Granting both storage permissions up front lets the album choice go on without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mine.civMineProfilePhoto.performClick();
        tapInDialog(R.id.tv_picture_selector_album);
        ShadowActivity host = shadowOf(activity);
        Intent album = host.getNextStartedActivityForResult().intent;
        // The album request allows a single picture.
        assertEquals(1, album.getIntExtra(Constant.maxCountKey, 0));
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image("/sdcard/DCIM/a.jpg", Uri.parse("content://media/external/images/media/7"), "a.jpg"));
        // Returning the picked image as the album result leads to the crop request checked next.
        host.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Constant.multiImagesKey, picked));
        // the host's crop app writes its picture where the app asked; the media store knows its path
        Intent crop = host.getNextStartedActivityForResult().intent;
        // The crop request reads the picked image's URI, writes to the EXTRA_OUTPUT URI, lists
        // that same URI in its ClipData, and grants write permission on it.
        assertEquals(picked.get(0).getUri(), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(out, crop.getClipData().getItemAt(0).getUri());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // These bytes are fetched back from the server at the end to show that the upload carried
        // the cropped file unchanged.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // registerInputStream lets the app read these bytes from the output URI. The cursor
        // answers the media store lookup on that URI with a first row whose string columns all
        // give the same file path.
        resolver.registerInputStream(out, new ByteArrayInputStream(jpeg));
        resolver.setCursor(out, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "/sdcard/Pictures/crop.jpg";
            }

            @Override
            public void close() {
            }
        });
        // The crop result carries no data, so the app must rely on the output URI it chose itself.
        host.receiveResult(crop, Activity.RESULT_OK, null);
        String photo = TeacherInfo.getInstance().getTeacherBean().getPhotoAddr();
        // The photo address is read from TeacherInfo, which the upload updated; the message
        // argument shows the actual value if the prefix check fails.
        assertTrue(photo, photo.startsWith("http://127.0.0.1:8890/files/avatar_10001_"));
        // A separate OkHttp client downloads the stored photo to compare its bytes with the
        // uploaded ones.
        assertArrayEquals(jpeg, new OkHttpClient().newCall(new Request.Builder().url(photo).build()).execute().body().bytes());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Gives the downloads directory 100 blocks in total, free and available, so space queries
        // on it return nonzero values.
        ShadowStatFs.registerStats(downloads, 100, 100, 100);
        mine.bbvMineVersion.performClick();
        tapInDialog(R.id.tv_app_update_immediately);
        Intent install = null;
        // Polls up to 100 times, each time sleeping 100 ms of real time and idling 100 ms of
        // looper time, about ten seconds in all; the real sleep lets work on other threads move
        // forward between idles.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            idle(100);
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must keep the full size of the file served.
        assertEquals(4096, new File(downloads, "teacher.apk").length());
    }

    @Test
    public void upToDateWhenServerHasNoneNewer() throws Exception {
        // Restarts the server on the same port from a copy of its data with versionCode lowered
        // from 7 to 6, so no newer version is offered. The property is set only for that start and
        // then cleared so later servers use the default data.
        server.stop();
        File data = File.createTempFile("server-data", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8);
        Files.write(data.toPath(), json.replace("\"versionCode\": 7", "\"versionCode\": 6").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", data.getPath());
        // The port must match the base URL the app already uses.
        server = ApiServer.start(8890);
        System.clearProperty("stub.data");
        mine.bbvMineVersion.performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutEndsServerSessionAndExits() {
        // The token is read before sign-out so it can still be sent to the server afterwards.
        String token = Hawk.get("token");
        mine.btnMineExit.performClick();
        tapInDialog(R.id.tv_dialog_general_right);
        // Sends the old token to an authorized API and expects an error code, which shows that the
        // server no longer accepts the session.
        ApiManager.getInstance().getReq().getByTeacherUserId("1", "getByTeacherUserId", token, "").test()
                .assertError(e -> ((ApiException) e).getCode() == 405);
        assertNull(Hawk.get("token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellationRemovesAccountAndReturnsToLogin() {
        mine.tvMineLogout.performClick();
        tapInDialog(R.id.tv_dialog_general_right);
        assertNull(Hawk.get("token"));
        assertNull(TeacherInfo.getInstance().getTeacherBean());
        // The base URL is set again before the direct login so that call reaches the local server.
        Hawk.put("baseUrl", "http://127.0.0.1:8890");
        // A login with the account's original phone and password now fails with an error code,
        // showing that the account was removed on the server.
        ApiManager.getInstance().getReq().login("1", "login", TestServer.PHONE,
                SecurityUtil.encryptPassword(TestServer.PASSWORD), "teacher", "").test()
                .assertError(e -> ((ApiException) e).getCode() == 2002);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
