/*
 * Shows images with a check toggle and keeps the chosen ones in selectedImages, in the order they
 * were picked. Tapping the check icon goes through toggleSelection, which removes, replaces
 * (single choice) or adds the image and redraws only that row. A tap elsewhere on the row just
 * reports its position to itemClickListener. selectImage and deselectImage tell the listener the
 * new count, while selectImages and deselectPrevious change the list without any callback. A
 * maxSelection of 1 means single choice, and 0 or less means no limit.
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
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 图片列表适配器
 */

public class ImageRecyclerAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    /**
     * Upper bound on picked images. A value of 0 or less turns the limit off in both
     * toggleSelection and isSelectionFull.
     */
    public int maxSelection = 0;
    /**
     * Membership is checked with contains, remove and indexOf, so it depends on how Image defines
     * equality.
     */
    public List<Image> selectedImages = new ArrayList<>();
    public boolean singleChoice;
    public OnImageSelectedListener imageSelectedListener;
    public OnItemClickListener itemClickListener;

    // Android 10 及以上使用 Uri 加载图片
    public boolean scopedStorage;

    public ImageRecyclerAdapter(int maxSelection) {
        super(R.layout.adapter_multi_image);
        this.singleChoice = maxSelection == 1;
        this.maxSelection = maxSelection;
        scopedStorage= Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, final Image image) {
        final AppCompatImageView imageView = holder.getView(R.id.iv_image_picture);
        Glide.with(getContext()).load(scopedStorage ? image.getUri() : image.getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);

        // The check state is set on every bind because rows are recycled. Without this, a reused
        // row could keep the mark of the image it showed before.
        updateCheckState(holder, selectedImages.contains(image));

        // 图片点击事件
        holder.getView(R.id.iv_image_check).setOnClickListener(v -> toggleSelection(holder, image));

        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reports the adapter position read at click time; nothing is selected by this
                // tap.
                if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 取消已经选中的图片
     */
    public final void deselectPrevious() {
        // Acts only when exactly one image is picked, as in single choice. With zero or several
        // picked it does nothing, and it never calls the listener.
        if (getData().isEmpty() || selectedImages.size() != 1) return;
        Image previous = selectedImages.get(0);
        int previousIndex = getData().indexOf(previous);
        selectedImages.clear();
        // The old pick may not be in the current data, and in that case no row is redrawn.
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex);
        }
    }

    public void setOnImageSelectedListener(OnImageSelectedListener imageSelectedListener) {
        this.imageSelectedListener = imageSelectedListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * 判断当前选择的图片张数是否已满
     *
     * @return 结果
     */
    public final boolean isSelectionFull() {
        // In single choice one pick fills the selection, whatever maxSelection holds.
        if (singleChoice && selectedImages.size() == 1) {
            return true;
        }
        // Uses equality, so with maxSelection 3 this is true only at exactly 3 picks.
        return maxSelection > 0 && selectedImages.size() == maxSelection;
    }

    /**
     * 图片选中切换
     *
     * @param holder BaseViewHolder
     * @param image  Image
     */
    public final void toggleSelection(BaseViewHolder holder, Image image) {
        // 已在选择中
        if (selectedImages.contains(image)) {
            // 去掉选择
            deselectImage(image);
            // The holder passed in is redrawn directly, without notifying the adapter.
            this.updateCheckState(holder, false);
            // 单选模式
        } else if (singleChoice) {
            // The old pick is cleared first, so picking B while A is chosen leaves only B. The
            // listener hears only that B was added, with size 1.
            deselectPrevious();
            selectImage(image);
            this.updateCheckState(holder, true);
        } else {
            // Example: with maxSelection 9 and 9 picked, a toast names 9 and the selection stays
            // unchanged.
            if (maxSelection > 0 && selectedImages.size() >= maxSelection) {
                ToastUtil.show("当前以经选择了" + maxSelection + "张图片");
            } else {
                selectImage(image);
                this.updateCheckState(holder, true);
            }
        }
    }

    /**
     * 去掉选择
     *
     * @param image Image
     */
    public final void deselectImage(Image image) {
        selectedImages.remove(image);
        if (imageSelectedListener != null) {
            imageSelectedListener.onImageSelected(image, false, selectedImages.size());
        }
    }

    /**
     * 选中列表中的图片
     *
     * @param images List
     */
    public void selectImages(List<Image> images) {
        // Stops once the limit is reached and skips images missing from the current data or
        // already picked. One full redraw follows, and the listener is not told.
        if (images == null) return;
        for (Image image : images) {
            if (isSelectionFull()) break;
            if (getData().contains(image) && !selectedImages.contains(image)) {
                selectedImages.add(image);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选择图片
     *
     * @param image Image
     */
    public final void selectImage(Image image) {
        // Checks neither the limit nor duplicates; toggleSelection does those checks before
        // calling this.
        selectedImages.add(image);
        if (imageSelectedListener != null) {
            imageSelectedListener.onImageSelected(image, true, selectedImages.size());
        }
    }

    /**
     * 修改选择状态
     *
     * @param isChecked 是否选中图片
     */
    public final void updateCheckState(BaseViewHolder holder, boolean isChecked) {
        // A checked row gets a more opaque mask (alpha 0.5) than an unchecked one (0.2).
        if (isChecked) {
            holder.setImageResource(R.id.iv_image_check, R.drawable.icon_selectall_sel)                                                         //设置修改圆环图片，选中，已经选择过的
                    .getView(R.id.iv_image_mask).setAlpha(0.5f);
        } else {
            holder.setImageResource(R.id.iv_image_check, R.drawable.icon_selectall_nor)
                    .getView(R.id.iv_image_mask).setAlpha(0.2f);
        }
    }

    public interface OnImageSelectedListener {
        /**
         * isChecked tells whether the image was added or removed; selectedSize is the count after
         * that change.
         */
        void onImageSelected(Image image, boolean isChecked, int selectedSize);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
