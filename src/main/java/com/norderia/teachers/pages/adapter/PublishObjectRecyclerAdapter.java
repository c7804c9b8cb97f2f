/*
 * Lists students as send targets, each with a default avatar, a name, and a check mark shown when
 * chosen. The choice lives in selectedStudents, a list owned by the adapter and matched with
 * contains, so it depends on StudentBean's equals. Single taps go through handleStudentClick,
 * which updates the list, notifies the listener with the new count and repaints the row. selectAll
 * and selectStudents change the list in bulk and refresh every row without calling the listener.
 * isAllSelected compares the selection with the data in both directions.
 */
package com.norderia.teachers.pages.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.StudentBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 发送对象列表
 */
public class PublishObjectRecyclerAdapter extends BaseQuickAdapter<StudentBean, BaseViewHolder> {

    public List<StudentBean> selectedStudents = new ArrayList<>();
    public OnItemChooseListener chooseListener;


    public PublishObjectRecyclerAdapter() {
        super(R.layout.adapter_publish_object);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StudentBean bean) {

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.img_student_photo)
                .error(R.drawable.img_student_photo);
        AppCompatImageView headImv = holder.getView(R.id.iv_publish_object_img);
        // The avatar is always the same local drawable; the bean supplies no image here.
        Glide.with(getContext()).asBitmap().load(R.drawable.img_student_photo).apply(requestOptions).dontAnimate().into(headImv);
        // The check mark is reset on every bind because a recycled row keeps the visibility of the
        // last student it showed.
        setCheckVisible(holder, selectedStudents.contains(bean));

        holder.setText(R.id.tv_publish_object_name, bean.getStudentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStudentClick(holder, bean);
            }
        });
    }

    /**
     * 处理学生点击事件
     */
    public final void handleStudentClick(BaseViewHolder holder, StudentBean student) {
        if (selectedStudents.contains(student)) {// 选中的再次点击，取消选中
            deselectStudent(student);
            setCheckVisible(holder, false);
        } else {
            selectStudent(student);
            setCheckVisible(holder, true);
        }
    }

    /**
     * 全选
     */
    public void selectAll(boolean isAll) {
        // The selection is rebuilt from the current data, so with 30 students, true leaves exactly
        // those 30 selected and false leaves 0. Any earlier choice is dropped either way.
        if (isAll) {
            selectedStudents.clear();
            selectedStudents.addAll(getData());
        } else {
            selectedStudents.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 是否全选
     */
    public boolean isAllSelected() {
        // The identity check only short-circuits when selectedStudents is the data list itself.
        // Otherwise the sizes must match and each list must contain every element of the other;
        // for example, 3 students with 2 selected stops at the size check.
        if (selectedStudents == getData()) {
            return true;
        }
        if (selectedStudents.size() != getData().size()) {
            return false;
        }
        for (StudentBean studentBean : getData()) {
            if (!selectedStudents.contains(studentBean)) {
                return false;
            }
        }

        for (StudentBean studentBean : selectedStudents) {
            if (!getData().contains(studentBean)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选中学生
     */
    public void selectStudents(List<StudentBean> students) {
        // Null or empty input does nothing and skips the refresh. Students not in the data and
        // students already chosen are skipped, so no duplicate enters the selection.
        if (students != null && !students.isEmpty()) {
            for (StudentBean student : students) {
                if (getData().contains(student) && !selectedStudents.contains(student)) {
                    selectedStudents.add(student);
                }
            }
            notifyDataSetChanged();
        }
    }

    public final void setCheckVisible(BaseViewHolder holder, boolean visible) {
        if (visible) {
            holder.setVisible(R.id.iv_publish_object_check, true);
        } else {
            holder.setVisible(R.id.iv_publish_object_check, false);
        }
    }

    public final void selectStudent(StudentBean student) {
        // There is no duplicate check here; handleStudentClick only calls this for a student not
        // yet in the list.
        selectedStudents.add(student);
        if (chooseListener != null) {
            chooseListener.onItemChoose(student, true, selectedStudents.size());
        }
    }

    public final void deselectStudent(StudentBean student) {
        selectedStudents.remove(student);
        if (chooseListener != null) {
            chooseListener.onItemChoose(student, false, selectedStudents.size());
        }
    }


    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes alter the selection
     * directly.
     */
    public List<StudentBean> getSelectedStudents() {
        return selectedStudents;
    }

    public interface OnItemChooseListener {

        void onItemChoose(StudentBean student, boolean isSelected, int size);
    }

    public void setOnItemChooseListener(OnItemChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }
}
