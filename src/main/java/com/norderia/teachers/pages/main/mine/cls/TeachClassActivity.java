/*
 * Lists the classes the current teacher teaches and links to editing them and to each class's
 * students. Every onStart shows a loading layout and calls TeachClassPresenter.loadTeachClasses,
 * whose result arrives in showTeachClasses or onLoadTeachClassesFailed. The title bar's right text
 * and the empty view's add button both open ChooseClassActivity. Tapping a class opens
 * ClassDetailActivity with that class's name and id. The token is read once in initView and reused
 * for every load.
 */
package com.norderia.teachers.pages.main.mine.cls;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.TeachClassRecyclerAdapter;
import com.norderia.teachers.pages.adapter.decoration.LinearDecoration;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class TeachClassActivity extends BaseActivity<TeachClassPresenter>
        implements ITeachClassContract.IView, TeachClassRecyclerAdapter.OnTeachClassClickListener {

    @BindView(R.id.rv_teach_class_list)
    public RecyclerView rvTeachClassList;
    public String token;
    /**
     * Seeds the adapter with an empty list before the first load; later results are handed to the
     * adapter directly.
     */
    public List<TeachClassBean> classes = new ArrayList<>();
    public TeachClassRecyclerAdapter adapter;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_teach_class;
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
        mTitleBar.getTitleCtv().setTextSize(18);
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getRightCtv().setText(R.string.edit);

        adapter = new TeachClassRecyclerAdapter();
        // The adapter calls back onClassClick with the tapped row.
        adapter.setOnTeachClassClickListener(this);
        adapter.setList(classes);

        rvTeachClassList.setLayoutManager(new LinearLayoutManager(this));
        rvTeachClassList.setAdapter(adapter);
        rvTeachClassList.addItemDecoration(new LinearDecoration(this, 16, 12, 16, 0));
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        // Retry from the error layout repeats the same load that onStart starts.
        showLayout(LoadingCallback.class);
        mPresenter.loadTeachClasses(token);
    }

    @Override
    public void setListener() {

    }

    /**
     * Left empty because onStart starts the load on every display, including the first.
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClickRightCtv() {
        // Opens class selection; when that page finishes and this one starts again, onStart
        // reloads the list.
        ActivityUtils.startActivity(ChooseClassActivity.class);
    }

    // reloads every time the page becomes visible, e.g. after editing the classes
    @Override
    public void onStart() {
        super.onStart();
        showLayout(LoadingCallback.class);
        mPresenter.loadTeachClasses(token);
    }

    @Override
    public TeachClassPresenter createPresenter() {
        return new TeachClassPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onLoadTeachClassesFailed(int code, String msg) {
        // 400: no classes yet, show an empty view that leads to class selection
        if (code == HttpStatus.EMPTY_LIST) {
            // The empty view is inflated here rather than passed as a layout id, so its add button
            // can be wired before the view is handed to the adapter.
            View emptyView = View.inflate(this, R.layout.view_empty_class_list, null);
            emptyView.findViewById(R.id.tv_empty_class_add).setOnClickListener(new NonFastClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ActivityUtils.startActivity(ChooseClassActivity.class);
                }
            });
            // Clearing the list first drops rows from any earlier load, so the empty view is
            // shown.
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
            showSuccess();
        }else {
            showLayout(ErrorCallback.class);
            ToastUtil.show(msg);
        }
    }

    @Override
    public void showTeachClasses(List<TeachClassBean> classBeans) {
        adapter.setList(classBeans);
        showSuccess();
    }

    @Override
    public void onClassClick(int position, TeachClassBean bean) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        intent.putExtra(Constant.classNameKey, bean.getClassName());
        intent.putExtra(Constant.classIdKey, bean.getClassId());
        startActivity(intent);
    }
}
