/*
 * Shows each student as a name plus a square photo view. The bean supplies only the name, and the
 * photo is always loaded from the bundled img_student_photo drawable.
 */
package com.norderia.teachers.pages.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.view.SquareImageView;

import org.jetbrains.annotations.NotNull;

public class StudentsRecyclerAdapter extends BaseQuickAdapter<StudentBean, BaseViewHolder> {

    public StudentsRecyclerAdapter() {
        super(R.layout.adapter_student);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StudentBean bean) {
        holder.setText(R.id.tv_student_name, bean.getStudentName());
        SquareImageView imageView = holder.getView(R.id.iv_student_img);
        // Disk caching is off, and the same drawable serves as placeholder and error image, so
        // even a failed load still shows it.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.img_student_photo).error(R.drawable.img_student_photo);
        // dontAnimate drops Glide's transition, so a recycled row swaps its image in directly,
        // without a fade.
        Glide.with(getContext()).asBitmap().load(R.drawable.img_student_photo)
                .apply(options)
                .dontAnimate()
                .into(imageView);
    }

}
