/*
 * Backs a photo grid capped at six tiles, where a camera placeholder Image of TYPE_CAMERA sits
 * last while there is room for more photos. setImageList, addNewImage, insertImage and removeImage
 * keep that layout: new photos go in before the placeholder, a sixth photo takes the placeholder's
 * slot, and removing a photo from a full grid brings the placeholder back. convert gives the
 * camera tile a tap that asks the listener to open the camera, and gives photo tiles a delete
 * badge that reports position and image. Photos load from a content Uri on Android 10 and later,
 * otherwise from a file path.
 */
package com.norderia.teachers.pages.adapter;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UploadPhotoRecyclerAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    // Maximum number of items, the trailing camera placeholder included
    private static final int MAX_COUNT = 6;

    /**
     * Fixed once in the constructor from the running SDK level and read by convert to choose
     * between getUri and getPath.
     */
    public boolean useUriSource;
    public OnImageCancelListener imageCancelListener;

    public UploadPhotoRecyclerAdapter() {
        super(R.layout.adapter_upload_photo);
        useUriSource = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public void addNewImage(Image image) {
        if (getItemCount() < MAX_COUNT) {
            insertImage(image);
        } else {
            // At the cap with the placeholder last, the image replaces the placeholder, leaving
            // six photos and no camera tile. Six photos leave no room, so nothing is added.
            if (getItem(getItemCount() - 1).getType() == Image.TYPE_CAMERA) {
                insertImage(image);
            }
        }
    }

    public void setImageList(List<Image> list) {
        // A null list becomes a grid holding only the placeholder.
        if (list == null) {
            list = new ArrayList<>();
            list.add(new Image(Image.TYPE_CAMERA));
        } else if (list.size() < MAX_COUNT) {
            list.add(new Image(Image.TYPE_CAMERA));
        }
        setList(list);
    }

    public void setOnImageCancelListener(OnImageCancelListener listener) {
        imageCancelListener = listener;
    }

    // Inserts before the camera placeholder, or replaces the placeholder once the list is full
    public void insertImage(Image image) {
        if (getItemCount() < MAX_COUNT) {
            // Inserting at count-1 puts the photo just before the placeholder. With 3 photos plus
            // the placeholder (4 items), the photo lands at index 3 and the placeholder shifts to
            // index 4.
            addData(getItemCount() - 1, image);
        } else {
            // At six items the last slot is overwritten; addNewImage calls this only when that
            // slot holds the placeholder.
            setData(getItemCount() - 1, image);
        }
    }

    // Removes a photo. Below the cap the camera placeholder is last again, so a full grid gets it back
    public void removeImage(Image image) {
        remove(image);
        // If the last remaining item is a photo, the grid had no placeholder, so one is appended.
        if (getItem(getItemCount() - 1).getType() != Image.TYPE_CAMERA) {
            addData(new Image(Image.TYPE_CAMERA));
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Image image) {
        int type = image.getType();
        SquareImageView ivPhoto = holder.getView(R.id.iv_upload_photo_img);
        if (type == Image.TYPE_CAMERA) {
            Glide.with(getContext())
                    .load(R.drawable.img_upload)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivPhoto);
            // The camera tile hides the delete badge.
            holder.setVisible(R.id.iv_upload_photo_deleted, false);
            ivPhoto.setOnClickListener(new NonFastClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (imageCancelListener != null) {
                        imageCancelListener.onCameraClick();
                    }
                }
            });
        } else {
            Glide.with(getContext())
                    .load(useUriSource ? image.getUri() : image.getPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivPhoto);
            holder.setVisible(R.id.iv_upload_photo_deleted, true);
            // Rows are recycled, so a photo tile clears any camera click listener left on this
            // view by an earlier binding.
            ivPhoto.setOnClickListener(null);
        }
        // This listener is set on every row, including the camera tile, but the badge is hidden
        // there, so only photo tiles can trigger it. The position is read at tap time.
        holder.getView(R.id.iv_upload_photo_deleted).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (imageCancelListener != null) {
                    imageCancelListener.onImageDelete(holder.getAdapterPosition(), image);
                }
            }
        });
    }

    /**
     * The delete tap changes no data in the adapter itself; any removal is left to whoever handles
     * onImageDelete, for example by calling removeImage.
     */
    public interface OnImageCancelListener {
        void onImageDelete(int position, Image image);

        void onCameraClick();
    }
}
