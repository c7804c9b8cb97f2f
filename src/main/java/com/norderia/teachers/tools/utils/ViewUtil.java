/*
 * Small view helpers: screen width in pixels, the height of one text line, resource decoding
 * downsampled to the screen width, and rotations to 180 or 0 degrees.
 */
package com.norderia.teachers.tools.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 视图工具
 */
public class ViewUtil {

    public static int getScreenWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    // 一行文字的高度
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative above the baseline, so subtracting it adds both extents; ascent -30
        // and descent 8 give 38.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * 按屏幕宽度缩小采样后显示大图，节省内存
     */
    public static void setImageFromResource(Resources res, ImageView imageView, @DrawableRes int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeResource(res, resId, options);
        // Integer division: a 2160 px wide image on a 1080 px screen gives 2, and an image
        // narrower than the screen gives 0, raised to 1.
        options.inSampleSize = Math.max(1, options.outWidth / getScreenWidth(res));
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeResource(res, resId, options));
    }

    // 箭头转为展开状态
    public static void animateExpand(View view, int duration) {
        // Animates to an absolute angle, so repeated calls do not accumulate rotation.
        view.animate().rotation(180f).setDuration(duration).start();
    }

    // 箭头恢复收起状态
    public static void animateCollapse(View view, int duration) {
        view.animate().rotation(0f).setDuration(duration).start();
    }
}
