/*
 * Feeds a ViewPager with one zoomable PhotoView per URL in the list. instantiateItem builds the
 * view, starts a Glide load into it, adds it to the container and returns the view itself as the
 * page key. isViewFromObject then matches pages by identity, and destroyItem clears and removes
 * that same view. A tap on any photo calls the single listener with no arguments, so the receiver
 * is not told which page was tapped.
 */
package com.norderia.teachers.pages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import io.getstream.photoview.PhotoView;
import com.norderia.teachers.tools.NonFastClickListener;

import java.util.List;

public class PhotosPagerAdapter extends PagerAdapter {

    public Context context;
    public List<String> photoUrls;
    public IOnItemClickListener itemClickListener;

    public PhotosPagerAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return photoUrls != null ? photoUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof PhotoView) {
            ((PhotoView) object).setImageDrawable(null);
            container.removeView((PhotoView) object);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = photoUrls.get(position);
        PhotoView photoView = new PhotoView(context);
        // Disk caching is turned off, so a page revisited after eviction from Glide's memory cache
        // fetches its image again.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(photoView);
        photoView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
        // The view is added to the container before being returned, as PagerAdapter expects the
        // page to be in place when instantiateItem returns.
        container.addView(photoView);
        return photoView;
    }

    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onItemClick();
    }
}
