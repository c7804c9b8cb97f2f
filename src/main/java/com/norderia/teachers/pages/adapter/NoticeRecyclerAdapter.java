/*
 * Binds each homework notice row with its title, class, publisher, content, and read and unread
 * counts. Taps are forwarded to one listener for four targets: the read count area, the unread
 * count area, the whole row and the delete icon. Every tap goes through NonFastClickListener's
 * onSingleClick and passes the row's current adapter position with the bean; any navigation or
 * deletion is left to the listener. With no listener set, taps do nothing.
 */
package com.norderia.teachers.pages.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.tools.NonFastClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * 通知列表
 */
public class NoticeRecyclerAdapter extends BaseQuickAdapter<HomeworkNoticeBean, BaseViewHolder> {

    public IOnItemDeleteClickListener deleteClickListener;

    public NoticeRecyclerAdapter() {
        super(R.layout.adapter_notice);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, HomeworkNoticeBean bean) {

        holder.setText(R.id.tv_notice_title, bean.getTitle());
        holder.setText(R.id.tv_notice_class, bean.getClassName());
        holder.setText(R.id.tv_notice_publisher, bean.getTeacherName());
        holder.setText(R.id.tv_notice_content, bean.getContent());
        // The counts are ints turned into strings, because an int passed to setText would be taken
        // as a string resource id.
        holder.setText(R.id.tv_notice_read_num, String.valueOf(bean.getReadNum()));
        holder.setText(R.id.tv_notice_unread_num, String.valueOf(bean.getUnreadNum()));

        // The read and unread areas are inner views with their own click listeners, so a tap on
        // them is handled there and does not also fire the row click.
        holder.getView(R.id.ll_notice_read).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (deleteClickListener != null) {
                    // The position is read when the tap happens, so it reflects inserts or
                    // removals since the bind. It is RecyclerView.NO_POSITION if the row is being
                    // removed.
                    deleteClickListener.onReadClick(holder.getAdapterPosition(), bean);
                }
            }
        });

        holder.getView(R.id.ll_notice_unread).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onUnreadClick(holder.getAdapterPosition(), bean);
                }
            }
        });

        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });

        holder.getView(R.id.iv_notice_del).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    /**
     * One listener receives all four row actions, so an implementer must handle item, read, unread
     * and delete taps together.
     */
    public interface IOnItemDeleteClickListener {

        void onItemClick(int position, HomeworkNoticeBean bean);

        void onReadClick(int position, HomeworkNoticeBean bean);

        void onUnreadClick(int position, HomeworkNoticeBean bean);

        void onDeleteClick(int position, HomeworkNoticeBean bean);
    }

    public void setOnItemDeleteClickListener(IOnItemDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }
}
