package com.norderia.teachers.pages.main.home.homework.read;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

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
import com.norderia.teachers.pages.adapter.ReadOrUnreadRecyclerAdapter;
import com.norderia.teachers.pages.entity.NoticeStudentBean;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ReadOrUnreadActivity extends BaseActivity<ReadOrUnreadPresenter> implements ReadOrUnReadContract.IView {

    @BindView(R.id.rv_readOrUnread_list)
    public RecyclerView rvReadOrUnreadList;

    public ReadOrUnreadRecyclerAdapter studentAdapter;
    public String token;
    public boolean isRead;
    public String noticeId;

    @Override
    public void showStudents(List<NoticeStudentBean> studentBeans) {
        studentAdapter.setNewData(studentBeans);
        showSuccess();
    }

    @Override
    public void showLoadError(int code, String msg) {
        if (code == HttpStatus.EMPTY_LIST) {
            studentAdapter.setNewData(null);
            studentAdapter.setEmptyView(R.layout.view_empty_students_list);
            showSuccess();
        } else {
            showLayout(ErrorCallback.class);
            ToastUtil.show(msg);
        }
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_read_or_unread;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        Intent intent = getIntent();
        isRead = intent.getBooleanExtra(Constant.isReadKey, true);
        noticeId = intent.getStringExtra(Constant.noticeIdKey);

        mTitleBar.setTitleText(getString(isRead ? R.string.mine_read_title : R.string.mine_unread_title));
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);

        studentAdapter = new ReadOrUnreadRecyclerAdapter();
        rvReadOrUnreadList.setLayoutManager(new GridLayoutManager(this,3));
        rvReadOrUnreadList.setAdapter(studentAdapter);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // data is loaded in onStart
    }

    @Override
    public void onStart() {
        super.onStart();
        showLayout(LoadingCallback.class);
        mPresenter.loadStudentsByReadFlag(token,noticeId,isRead ? "是" : "否");
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadStudentsByReadFlag(token,noticeId,isRead ? "是" : "否");
    }

    @Override
    public void setListener() {

    }

    @Override
    public ReadOrUnreadPresenter createPresenter() {
        return new ReadOrUnreadPresenter();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
}
