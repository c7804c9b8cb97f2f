/*
 * Binds a row of the read or unread student list for a notice, with an avatar and the student's
 * name. Which list it shows depends only on the data given to it; the row looks the same either
 * way.
 */
package com.norderia.teachers.pages.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.NoticeStudentBean;
import com.norderia.teachers.view.SquareImageView;

import org.jetbrains.annotations.NotNull;

/**
 * 已读/未读学生列表
 */
public class ReadOrUnreadRecyclerAdapter extends BaseQuickAdapter<NoticeStudentBean, BaseViewHolder> {


    public ReadOrUnreadRecyclerAdapter() {
        super(R.layout.adapter_read_or_unread);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NoticeStudentBean bean) {

        SquareImageView headImg = holder.getView(R.id.iv_read_or_unread_img);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.img_student_photo)
                .error(R.drawable.img_student_photo);
        // The avatar is the fixed default student drawable, which is also the placeholder and
        // error image, so every row shows the same picture.
        Glide.with(getContext()).asBitmap().load(R.drawable.img_student_photo).apply(requestOptions).dontAnimate().into(headImg);

        holder.setText(R.id.tv_read_or_unread_name, bean.getStudentName());
    }
}
