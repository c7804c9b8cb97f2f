/*
 * Queries the MediaStore for external images, newest first, and groups them into folders.
 * loadImages builds each Image from the row's _ID, DATA path and display name. buildFolders takes
 * that list, puts a folder holding every image first, then adds one folder per parent directory
 * name in order of first appearance.
 */
package com.norderia.teachers.tools.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.norderia.teachers.pages.entity.multiple.Folder;
import com.norderia.teachers.pages.entity.multiple.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取媒体库中的图片并按所在目录分组
 */
public class MultipleImageUtil {

    // 最新的图片在前
    public static List<Image> loadImages(Context context) {
        List<Image> images = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list instead of failing.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is _ID, used to build the content
                // Uri, 1 is the file path and 2 the display name.
                images.add(new Image(cursor.getString(1),
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)),
                        cursor.getString(2)));
            }
        }
        return images;
    }

    /**
     * 第一个文件夹为全部图片，其后每个目录一个文件夹
     */
    public static List<Folder> buildFolders(Context context, List<Image> images) {
        List<Folder> folders = new ArrayList<>();
        // Empty input returns an empty list, with no all-images folder.
        if (images.isEmpty()) return folders;
        folders.add(new Folder("全部图片", images));
        // LinkedHashMap keeps directories in first-seen order, so with newest-first input the
        // directory of the latest image comes right after the all-images folder.
        Map<String, List<Image>> groups = new LinkedHashMap<>();
        for (Image image : images) {
            // String.valueOf turns a null path into the text null, which has no parent, so such
            // images group under the empty name; keys use only the last path segment, so /a/DCIM
            // and /b/DCIM fall into one folder.
            File parent = new File(String.valueOf(image.getPath())).getParentFile();
            String name = parent == null ? "" : parent.getName();
            if (!groups.containsKey(name)) groups.put(name, new ArrayList<>());
            groups.get(name).add(image);
        }
        for (Map.Entry<String, List<Image>> entry : groups.entrySet()) {
            folders.add(new Folder(entry.getKey(), entry.getValue()));
        }
        return folders;
    }
}
