/*
 * Backs a multi-select list of classes in which each row's checked state lives in the bean's
 * select status, "1" for chosen and "0" for not. convert paints a row from that status and wires a
 * click to toggleClass. toggleClass flips the status through selectClass or deselectClass, tells
 * the listener, and repaints the row in place. A row whose headmaster flag is 1 refuses the toggle
 * and only shows a toast. getSelectedClasses rebuilds the chosen set by scanning the adapter data,
 * so the beans themselves are the shared state.
 */
package com.norderia.teachers.pages.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.ClassBean;
import com.norderia.teachers.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 班级多选列表
 */
public class ChooseClassRecyclerAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    public OnClassChooseListener classChooseListener;

    public ChooseClassRecyclerAdapter() {
        super(R.layout.adapter_choose_class);
    }


    /**
     * The checkbox is set from the bean on every bind because a recycled row view keeps the
     * checked state of whichever bean it showed last.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, ClassBean bean) {
        AppCompatCheckedTextView checkedTextView = holder.getView(R.id.tv_choose_school_name);
        checkedTextView.setText(bean.getClassName());
        setItemChecked(checkedTextView, TextUtils.equals(bean.getSelectStatus(), "1"));
        holder.itemView.setOnClickListener(v -> toggleClass(checkedTextView, bean));
    }

    public final void toggleClass(AppCompatCheckedTextView checkedTextView, ClassBean bean) {
        // The headmaster check comes first, so such a class is never changed here, whatever its
        // current status.
        if (bean.getIsHeadmaster() == 1) {
            ToastUtil.show("班主任代理班级不能被删除，如有疑问，请联系学校管理员；");
        } else if (TextUtils.equals(bean.getSelectStatus(), "1")) {// 选中的再次点击，取消选中
            deselectClass(bean);
            setItemChecked(checkedTextView, false);
        } else {
            selectClass(bean);
            setItemChecked(checkedTextView, true);
        }
    }

    public final void setItemChecked(AppCompatCheckedTextView checkedTextView, boolean checked) {
        checkedTextView.setChecked(checked);
    }

    public final void selectClass(ClassBean bean) {
        // The status is written before the listener runs, so a listener that calls
        // getSelectedClasses already finds this class included.
        bean.setSelectStatus("1");
        if (classChooseListener != null) {
            classChooseListener.onClassChoose(bean, true);
        }
    }

    public final void deselectClass(ClassBean bean) {
        bean.setSelectStatus("0");
        if (classChooseListener != null) {
            classChooseListener.onClassChoose(bean, false);
        }
    }

    @NonNull
    public List<ClassBean> getSelectedClasses() {
        List<ClassBean> res = new ArrayList<>();
        for (ClassBean item : getData()) {
            // The contains check drops repeats when the same bean appears more than once in the
            // data; matching relies on ClassBean's equals.
            if (TextUtils.equals(item.getSelectStatus(), "1") && !res.contains(item)) {
                res.add(item);
            }
        }
        return res;
    }

    public interface OnClassChooseListener {

        void onClassChoose(ClassBean bean, boolean isSelected);
    }

    public void setOnClassChooseListener(OnClassChooseListener classChooseListener) {
        this.classChooseListener = classChooseListener;
    }
}
