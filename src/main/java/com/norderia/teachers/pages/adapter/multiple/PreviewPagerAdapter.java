/*
 * Feeds a ViewPager with one zoomable PhotoView per image, created when the pager asks for a page
 * and emptied and removed when it drops that page. Each page loads its image as a bitmap, by Uri
 * on Android 10 and later and by path before. A tap on any page calls the one shared preview
 * listener. The list is held as given, so the page count follows its current size.
 */
package com.norderia.teachers.pages.adapter.multiple;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import io.getstream.photoview.PhotoView;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.tools.NonFastClickListener;

import java.util.List;

/**
 * 图片预览适配器
 */

public class PreviewPagerAdapter extends PagerAdapter {

    public Context context;
    public List<Image> images;
    // 预览图点击事件
    public OnPreviewClickListener previewClickListener;

    // Android 10 及以上使用 Uri 加载图片
    public boolean scopedStorage;

    public PreviewPagerAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        scopedStorage= Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return images != null ? images.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Uri file = images.get(position).getUri();
        String path = images.get(position).getPath();
        PhotoView imageView = new PhotoView(context);
        // Both Uri and path are read, but scopedStorage picks which one is loaded. Nothing is
        // written to the disk cache.
        Glide.with(context).asBitmap().load(scopedStorage ? file : path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);

        imageView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (previewClickListener != null) previewClickListener.onPreviewClick();
            }
        });
        container.addView(imageView);
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 清除图片后移除视图
        if (object instanceof PhotoView) {
            PhotoView imageView = (PhotoView) object;
            // The drawable is cleared before removal so the detached view no longer refers to the
            // bitmap.
            imageView.setImageDrawable(null);
            container.removeView(imageView);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View itemView, @NonNull Object object) {
        return itemView == object;
    }

    public void setOnPreviewClickListener(OnPreviewClickListener previewClickListener) {
        this.previewClickListener = previewClickListener;
    }

    public interface OnPreviewClickListener {
        void onPreviewClick();
    }
}
