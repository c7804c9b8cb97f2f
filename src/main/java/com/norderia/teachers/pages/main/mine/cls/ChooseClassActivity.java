/*
 * Lets the teacher pick the classes they teach and submit the choice. After the views are set up,
 * processLogic shows a loading layout and asks ChooseClassPresenter for the school's classes. The
 * presenter calls back showClassList or onLoadClassesFailed. Tapping the title bar's right text
 * gathers the adapter's selected classes, joins their ids and sends them through updateClasses
 * while a shared WaitingDialog is open; onUploadSuccess or onUploadFailed closes it. The token
 * read from Hawk in initView is reused by every request, so initView must run before processLogic
 * or a reload.
 */
package com.norderia.teachers.pages.main.mine.cls;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.ChooseClassRecyclerAdapter;
import com.norderia.teachers.pages.adapter.decoration.LinearDecoration;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.ClassBean;
import com.norderia.teachers.tools.observer.RefreshInfoObservable;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ChooseClassActivity extends BaseActivity<ChooseClassPresenter> implements IChooseClassContract.IView {

    @BindView(R.id.rv_choose_class_list)
    public RecyclerView rvChooseClassList;

    /**
     * Holds the class rows and tracks which ones are selected; submitSelectedClasses reads the
     * selection from it.
     */
    public ChooseClassRecyclerAdapter adapter;
    public String token;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_choose_class;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");

        mTitleBar.setTitleText(R.string.mine_teach_class);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.setRightText(R.string.complete);

        adapter = new ChooseClassRecyclerAdapter();

        rvChooseClassList.addItemDecoration(new LinearDecoration(this, 16, 12, 16, 0));
        rvChooseClassList.setLayoutManager(new LinearLayoutManager(this));
        rvChooseClassList.setAdapter(adapter);
    }

    /**
     * Retry from the error layout repeats the same load that processLogic starts.
     */
    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadClasses(token);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        showLayout(LoadingCallback.class);
        mPresenter.loadClasses(token);
    }

    @Override
    public void onClickRightCtv() {
        submitSelectedClasses();
    }

    public final void submitSelectedClasses() {
        List<ClassBean> selectedClasses = adapter.getSelectedClasses();
        // An empty selection is refused with a toast and nothing is sent, which also guarantees
        // the id string below has at least one comma to strip.
        if (selectedClasses.size() == 0) {
            ToastUtil.show(getString(R.string.mine_chooser_class_not_empty_list));
            return;
        }

        // comma-separated class ids, trailing comma removed
        StringBuilder classIds = new StringBuilder();
        for (ClassBean bean : selectedClasses) {
            classIds.append(bean.getClassId()).append(",");
        }
        // For selected ids 3 and 7 the builder holds "3,7,"; lastIndexOf gives 3, and deleting
        // that character leaves "3,7".
        int lastIndex = classIds.lastIndexOf(",");
        classIds.deleteCharAt(lastIndex);
        // The dialog is a shared instance and stays open until onUploadSuccess, onUploadFailed or
        // onDestroy dismisses it.
        WaitingDialog.getInstance().show(this, getString(R.string.all_upload_data));
        mPresenter.updateClasses(token, classIds.toString());
    }

    @Override
    public ChooseClassPresenter createPresenter() {
        return new ChooseClassPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onLoadClassesFailed(int code, String msg) {
        // 400: no classes, show the empty view
        if (code == HttpStatus.EMPTY_LIST) {
            // Clearing the list first drops rows from any earlier load, so the empty view is what
            // remains.
            adapter.setList(null);
            adapter.setEmptyView(R.layout.view_empty_all_class_list);
            showSuccess();
        } else {
            ToastUtil.show(msg);
            showLayout(ErrorCallback.class);
        }
    }

    @Override
    public void showClassList(List<ClassBean> classBeans) {
        showSuccess();
        adapter.setList(classBeans);
    }

    @Override
    public void onUploadFailed(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void onUploadSuccess() {
        // Sends the refresh notification before the page closes, so any registered listeners can
        // reload.
        RefreshInfoObservable.getInstance().notifyRefresh();
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(getString(R.string.all_upload_success));
        finish();
    }

    /**
     * Returns false; this page calls showSuccess itself once a list or an empty view is in place.
     */
    @Override
    public boolean isShowSuccess() {
        return false;
    }

    /**
     * Dismisses the shared waiting dialog in case the page is destroyed while an upload is still
     * pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WaitingDialog.getInstance().dismiss();
    }
}
