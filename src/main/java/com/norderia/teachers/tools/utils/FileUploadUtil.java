/*
 * Turns a list of Image entries into multipart form parts, reading each image's bytes through
 * FileUtil.readBytesFromUri.
 */
package com.norderia.teachers.tools.utils;

import android.content.Context;

import com.norderia.teachers.pages.entity.multiple.Image;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片上传工具
 */
public class FileUploadUtil {

    /**
     * 每张图片一个表单文件；拍照占位不是图片，跳过
     */
    public static MultipartBody.Part[] createImageParts(Context context, List<Image> images) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Image image : images) {
            if (image.getType() == Image.TYPE_CAMERA) continue;
            byte[] bytes = FileUtil.readBytesFromUri(context, image.getUri());
            // Unreadable images are skipped without error, so the returned array may be shorter
            // than the input, or empty.
            if (bytes == null) continue;
            // Every part uses the same form field name, multipartFile, with the image name as the
            // file name.
            parts.add(MultipartBody.Part.createFormData("multipartFile", image.getName(),
                    RequestBody.create(MediaType.parse("image/*"), bytes)));
        }
        return parts.toArray(new MultipartBody.Part[0]);
    }
}
