/*
 * Binds folders of images to list rows, each showing the folder name, its image count, its first
 * image as a thumbnail and a check mark on the row at selectedPosition. Tapping a row moves
 * selectedPosition to that row and redraws every row so only that one keeps its mark. It then
 * reports the folder to the listener, if one is set. Thumbnails load by Uri on Android 10 and
 * later and by file path before, decided once in the constructor.
 */
package com.norderia.teachers.pages.adapter.multiple;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.multiple.Folder;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.tools.NonFastClickListener;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片文件夹列表适配器
 */

public class FolderRecyclerAdapter extends BaseQuickAdapter<Folder, BaseViewHolder> {

    /**
     * Adapter position of the chosen folder. It starts at 0, so the first row shows the check mark
     * until another row is tapped.
     */
    public int selectedPosition;
    public OnFolderSelectListener folderSelectListener;

    // Android 10 及以上使用 Uri 加载图片
    public boolean scopedStorage;

    public FolderRecyclerAdapter(@Nullable List<Folder> data) {
        super(R.layout.adapter_multi_folder, data);
        scopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public void setOnFolderSelectListener(OnFolderSelectListener folderSelectListener) {
        this.folderSelectListener = folderSelectListener;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, final Folder folder) {
        List<Image> images = folder.getImages();
        // 文件夹缩略图
        AppCompatImageView imageView = holder.getView(R.id.iv_folder_thumb);

        holder.setText(R.id.tv_folder_name, folder.getName());
        // 选中文件夹后显示对号
        holder.getView(R.id.iv_folder_choose).setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
        // A null or empty image list shows a count of 0 and clears any thumbnail a recycled row
        // still shows.
        if (images == null || images.isEmpty()) {
            holder.setText(R.id.tv_folder_images, String.format(Locale.CHINA, "(%d张)", 0));
            imageView.setBackground(null);
            Glide.with(getContext()).clear(imageView);
        } else {
            // The count uses a fixed locale, so a folder of 12 images reads "(12张)" whatever the
            // device language.
            holder.setText(R.id.tv_folder_images, String.format(Locale.CHINA, "(%d张)", images.size()));
            // Only the first image becomes the thumbnail. Nothing is written to Glide's disk
            // cache, so an image not held in memory is read from its source again.
            Glide.with(getContext()).load(scopedStorage ? folder.getImages().get(0).getUri() : folder.getImages().get(0).getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        }

        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position is read at click time, not bind time, so it matches where the row
                // is now. The whole list is redrawn because the previously marked row must also
                // lose its mark.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (folderSelectListener != null) {
                    folderSelectListener.onFolderSelected(folder);
                }
            }
        });
    }

    /**
     * Receives the folder whose row was tapped, after the selection mark has moved.
     */
    public interface OnFolderSelectListener {

        void onFolderSelected(Folder folder);
    }
}
