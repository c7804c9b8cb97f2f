/*
 * Shows a grid of photos from a list of URL strings, each loaded by Glide into a SquareImageView
 * with a loading placeholder and an error image. Tapping a photo hands the listener its current
 * position together with the adapter's whole URL list, so the receiver can open a viewer at that
 * photo.
 */
package com.norderia.teachers.pages.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.view.SquareImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 图片列表
 */
public class PhotosRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public OnPhotosClickListener photosClickListener;

    public PhotosRecyclerAdapter() {
        super(R.layout.adapter_photos);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String url) {

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_photoloading)
                .error(R.drawable.icon_photolose);
        SquareImageView photoImg = holder.getView(R.id.iv_photos_img);
        // dontAnimate swaps the placeholder for the loaded bitmap without a transition.
        Glide.with(getContext()).asBitmap().load(url).dontAnimate().apply(requestOptions).into(photoImg);
        photoImg.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (photosClickListener != null) {
                    // The position is read at tap time and sent with every URL; for example,
                    // tapping the third photo sends 2 and the full list.
                    photosClickListener.onPhotosClick(holder.getAdapterPosition(), getData());
                }
            }
        });
    }

    public interface OnPhotosClickListener {

        void onPhotosClick(int position, List<String> list);
    }

    public void setOnPhotosClickListener(OnPhotosClickListener photosClickListener) {
        this.photosClickListener = photosClickListener;
    }
}
