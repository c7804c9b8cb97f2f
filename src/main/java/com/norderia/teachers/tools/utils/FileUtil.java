/*
 * Converts between Files, Uris and paths, and reads a Uri's whole content into memory.
 * getUriForFile depends on AUTHORITY matching the FileProvider declared in the manifest, and
 * readBytesFromUri supplies the bytes that FileUploadUtil sends.
 */
package com.norderia.teachers.tools.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

    // 与清单中 FileProvider 的 authorities 一致
    public static final String AUTHORITY = "com.norderia.teachers.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // file Uris carry the path directly; any other scheme is looked up in the MediaStore DATA
        // column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Returns null when the provider yields no cursor or no row, and try-with-resources
            // closes the cursor either way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // 读取失败时返回 null
    public static byte[] readBytesFromUri(Context context, Uri uri) {
        // Any failure, including a null stream from openInputStream, is caught and reported as
        // null; the full content is held in memory.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream, and only len bytes of each 8 KB chunk are copied
            // because the last read is usually partial.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
