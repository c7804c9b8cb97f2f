/*
 * Runs the avatar flow from a hosting fragment: pick one image from the in-app gallery or take a
 * photo, send it to the system crop activity, then read the 200 by 200 result. Each step starts
 * with startActivityForResult under one of three request codes. The fragment must forward its
 * results to handleActivityResult, which passes gallery and camera results to cropImage and crop
 * results to the listener. Both target URIs are created once in the constructor and reused for
 * every run.
 */
package com.norderia.teachers.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.jimi.common.base.BaseFragment;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.pages.multiple.MultiSelectImageActivity;
import com.norderia.teachers.tools.utils.FileUtil;
import com.norderia.teachers.tools.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProfilePictureHelper {

    public BaseFragment fragment;
    public Context context;
    // 拍摄得到的原图uri
    public Uri cameraUri;
    // 裁剪过的头像uri
    public Uri cropUri;
    public onPhotoCropListener cropListener;

    public interface onPhotoCropListener{
        void onCropped(String path, byte[] bytes);
    }

    // 裁剪程序回调
    public static final int GALLERY_CROP = 4001; // 相册 => 裁剪
    public static final int CAMERA_CROP = 4002; // 相机照相 => 裁剪
    public static final int CROP_OUT = 4003; // 裁剪 => 结束

    public ProfilePictureHelper(BaseFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        // Creating both URIs here means that on Android Q and later two MediaStore rows are
        // inserted as soon as the helper is built, whether or not a photo is ever taken.
        this.cameraUri = createImageUri(false);
        this.cropUri = createImageUri(true);
    }

    public final Uri createImageUri(boolean isCropImage) {
        // Names follow IMG_yyyyMMdd_HHmmss.jpg, with _CROP before the extension for the crop
        // target, so the two names differ even when made in the same second.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());

        String imageFileName;
        if (isCropImage) {
            imageFileName = "IMG_" + time + "_CROP.jpg";
        } else {
            imageFileName = "IMG_" + time + ".jpg";
        }

        Uri outputUri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // On Q and later the image goes to shared Pictures through MediaStore; insert may
            // return null, and for the crop target that ends in the toast in handleActivityResult.
            outputUri = TeacherApplication.getInstance().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            String path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    + File.separator + imageFileName;
            File imageFile = new File(path);
            // Before Q the files sit in app-specific Pictures storage; the crop target is a plain
            // file URI, while the camera target goes through FileUtil.getUriForFile.
            if (isCropImage) {
                outputUri = Uri.fromFile(imageFile);
            } else {
                outputUri = FileUtil.getUriForFile(context, imageFile);
            }
        }

        return outputUri;
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    public void openGallery() {
        Intent intent = new Intent(context, MultiSelectImageActivity.class);
        intent.putExtra(Constant.maxCountKey, 1);
        fragment.startActivityForResult(intent, GALLERY_CROP);
    }

    public void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to cameraUri instead of returning a thumbnail, which is
        // why the CAMERA_CROP branch crops that URI rather than reading the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // 关闭人脸检测
        fragment.startActivityForResult(intent, CAMERA_CROP);
    }

    public final void cropImage(Uri sourceUri) {
        if (sourceUri == null) return;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 增加读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 增加输出的写权限：EXTRA_OUTPUT 不随 Intent 授权，须经 ClipData
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Asks for a square crop scaled to 200 by 200 pixels, saved as JPEG to cropUri rather than
        // returned as data.
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // 关闭人脸检测
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        fragment.startActivityForResult(intent, CROP_OUT);
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed step ends the flow silently for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case GALLERY_CROP:
                if (data == null) return;

                List<Image> images = data.getParcelableArrayListExtra(Constant.multiImagesKey);
                // Anything other than exactly one selected image is ignored, which matches the
                // maxCount of 1 that openGallery sends.
                if(images == null || images.size() != 1) return;

                cropImage(images.get(0).getUri());

                break;
            case CAMERA_CROP: // 相机程序执行回调条件: resultCode==RESULT_OK
                cropImage(getCameraUri());

                break;
            case CROP_OUT:
                // The crop result is read from the fixed target URI, not from data, which this
                // branch never checks.
                Uri cropUri = getCropUri();
                if (cropUri == null) {
                    ToastUtil.show("无法获取到图片文件！");
                    return;
                }

                // The listener gets both the file path and the raw bytes, each read from cropUri.
                String path = FileUtil.getPathFromUri(context, cropUri);
                byte[] bytes = FileUtil.readBytesFromUri(context, cropUri);
                if(cropListener != null){
                    cropListener.onCropped(path, bytes);
                }
        }
    }

    public Uri getCropUri() {
        return cropUri;
    }

    public void setCropListener(onPhotoCropListener listener) {
        this.cropListener = listener;
    }
}
