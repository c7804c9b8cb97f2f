/*
 * Creates, and later finds again, the target for a camera photo. createCameraImage names the file
 * IMG_ plus a timestamp to the second and .jpg. On Android 10 and above it inserts a MediaStore
 * row under Pictures and returns only a Uri. Below that it returns a file in the app's external
 * Pictures directory with a Uri from FileUtil. getCameraImage looks up the same name afterwards,
 * so callers need to keep the name that createCameraImage returned.
 */
package com.norderia.teachers.tools.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.norderia.teachers.pages.entity.multiple.Image;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照工具：Android 10 及以上存入媒体库，以下存入应用的图片目录
 */
public class CameraUtil {

    /**
     * 创建拍照保存的目标图片，无法创建时返回 null
     */
    public static Image createCameraImage(Context context) {
        // Two calls within the same second produce the same name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // insert returns null when the row cannot be created, and that null is passed on to
            // the caller.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri == null ? null : new Image(null, uri, name);
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) return null;
        File file = new File(dir, name);
        return new Image(file.getAbsolutePath(), FileUtil.getUriForFile(context, file), name);
    }

    /**
     * 按文件名找回相机写入的图片，找不到时返回 null
     */
    public static Image getCameraImage(Context context, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{name}, null)) {
                // Uses the first row that matches the display name, and returns null when no row
                // matches.
                if (cursor == null || !cursor.moveToFirst()) return null;
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                // Column 1 is DATA, the file path; column 0 is the row id used to build the Uri.
                return new Image(cursor.getString(1), uri, name);
            }
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // The file exists only if the camera wrote it, so a capture that produced no file returns
        // null.
        return file.exists() ? new Image(file.getAbsolutePath(), FileUtil.getUriForFile(context, file), name) : null;
    }
}
