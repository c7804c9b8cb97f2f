/*
 * Shows the students of one class in a three-column grid. initView reads the class name and id
 * from the launching intent and the token from Hawk. processLogic, and onNetReload on retry, show
 * a loading layout and ask ClassDetailPresenter for the students. A successful result fills the
 * grid and sets the header text to the class name and student count. The empty-list code shows an
 * empty view, and any other failure shows the error layout and a toast.
 */
package com.norderia.teachers.pages.main.mine.cls;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.StudentsRecyclerAdapter;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ClassDetailActivity extends BaseActivity<ClassDetailPresenter> implements ClassDetailContract.IView {

    @BindView(R.id.tv_students_class)
    public AppCompatTextView tvStudentsClass;
    @BindView(R.id.rv_students_list)
    public RecyclerView rvStudentsList;
    /**
     * Set from the intent extras in initView; classId is sent with every student request and
     * className is only used in the header text.
     */
    public String classId;
    public String className;
    public String token;
    public StudentsRecyclerAdapter adapter;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_class_detail;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        Intent intent = getIntent();
        // The extras are put by TeachClassActivity.onClassClick under the same Constant keys.
        className = intent.getStringExtra(Constant.classNameKey);
        classId = intent.getStringExtra(Constant.classIdKey);

        mTitleBar.setTitleText(R.string.mine_class_detail_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);

        adapter = new StudentsRecyclerAdapter();
        rvStudentsList.setLayoutManager(new GridLayoutManager(this, 3));
        rvStudentsList.setAdapter(adapter);
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadStudents(token, classId);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        showLayout(LoadingCallback.class);
        mPresenter.loadStudents(token, classId);
    }

    @Override
    public ClassDetailPresenter createPresenter() {
        return new ClassDetailPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onLoadStudentsFailed(int code, String msg) {
        // 400: no students, show the empty view
        if (code == HttpStatus.EMPTY_LIST) {
            // Drops rows from any earlier load so only the empty view remains.
            adapter.setList(null);
            adapter.setEmptyView(R.layout.view_empty_students_list);
            showSuccess();
        }else {
            showLayout(ErrorCallback.class);
            ToastUtil.show(msg);
        }
    }

    @Override
    public void showStudents(List<StudentBean> studentBeans) {
        showSuccess();
        // The header is formatted from the class name and the list size; a class named Grade 1
        // with 30 students passes ("Grade 1", 30) to the format string.
        tvStudentsClass.setText(getString(R.string.mine_class_detail_number, className, studentBeans.size()));
        adapter.setList(studentBeans);
    }

    /**
     * Returns false; the page calls showSuccess itself once the students or the empty view are in
     * place.
     */
    @Override
    public boolean isShowSuccess() {
        return false;
    }
}
