/*
 * Shows a full-width, cancelable dialog listing classes and returns the tapped class through
 * OnChooseClassListener. The constructor builds the dialog first and the list second, because the
 * RecyclerView is looked up inside the dialog's content. This object is the adapter's click
 * listener: a tap reports the class and then closes the dialog. setClasses replaces the adapter's
 * list and works whether or not the dialog is showing.
 */
package com.norderia.teachers.pages.dialog;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.adapter.ClassSelectRecyclerAdapter;
import com.norderia.teachers.pages.entity.TeachClassBean;

import java.util.List;

/**
 * 班级选择框
 */

public class ChooseClassDialog implements ClassSelectRecyclerAdapter.OnClassClickListener {

    public BaseDialog dialog;
    public RecyclerView recyclerView;
    public ClassSelectRecyclerAdapter adapter;
    // 选择班级监听
    public OnChooseClassListener listener;

    public ChooseClassDialog(Context context) {
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(context);
        dialogBuilder.setContentView(R.layout.dialog_class);
        dialogBuilder.setFullWidth();
        dialogBuilder.setCancelable(true);
        // The cancel text only closes the dialog; the chooser listener is not called.
        dialogBuilder.setOnClickListener(R.id.tv_class_cancel, (dialog, which) -> dialog.cancel());
        dialog = dialogBuilder.create();
        // Must run after create so that findViewById can find the list inside the dialog.
        initRecyclerView(context);
    }

    public void show() {
        // Once dismiss has cleared the dialog, show does nothing, so this object cannot be
        // reopened.
        if (dialog != null) dialog.show();
    }

    /**
     * 设置选班监听
     *
     * @param listener OnChooseClassListener
     */
    public void setListener(OnChooseClassListener listener) {
        this.listener = listener;
    }

    /**
     * 给对话框设置班级数据
     *
     * @param classes 班级数据
     */
    public void setClasses(List<TeachClassBean> classes) {
        adapter.setList(classes);
    }

    /**
     * 初始化展示列表
     */
    public final void initRecyclerView(Context context) {
        adapter = new ClassSelectRecyclerAdapter();
        adapter.setOnClassClickListener(this);
        recyclerView = dialog.findViewById(R.id.rv_class_list);
        // If the list view is not found, the adapter still exists so setClasses keeps working, but
        // nothing is shown.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 关闭班级选择框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClassClick(int position, TeachClassBean classBean) {
        // The listener runs before the dialog closes. This path closes the dialog directly and
        // keeps the field, unlike dismiss().
        if (listener != null) listener.onClassChosen(classBean);
        dialog.dismiss();
    }

    public interface OnChooseClassListener {

        void onClassChosen(TeachClassBean classBean);
    }
}
