/*
 * Shows a paged, pull-to-refresh list of either homework or class notices, chosen by a boolean
 * intent extra that defaults to homework mode. The activity is the view side of a presenter pair.
 * It asks HomeworkOrNotifyPresenter for pages of ten items using the token read from Hawk. The
 * presenter answers through onDataLoaded, onLoadFailed, onDeleteSuccess or onDeleteFailed. The
 * shared field pageNum records which page the latest request was for, so every callback uses it to
 * decide whether to replace or append the list and which refresh animation to end. homeworkNotices
 * holds every loaded item and feeds the sticky group headers.
 */
package com.norderia.teachers.pages.main.home.homework;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.enums.TopBarType;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.NoticeRecyclerAdapter;
import com.norderia.teachers.pages.adapter.decoration.StickySectionDecoration;
import com.norderia.teachers.pages.adapter.decoration.StickySectionHelper;
import com.norderia.teachers.pages.dialog.TipsDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.pages.main.home.homework.assign.AssignActivity;
import com.norderia.teachers.pages.main.home.homework.detail.DetailActivity;
import com.norderia.teachers.pages.main.home.homework.read.ReadOrUnreadActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:
 * 教师主页 - 布置作业或班级通知
 */
public class HomeworkOrNotifyActivity extends BaseActivity<HomeworkOrNotifyPresenter> implements IHomeworkOrNotifyContract.IView, StickySectionDecoration.IOnGroupingCallback, NoticeRecyclerAdapter.IOnItemDeleteClickListener {

    @BindView(R.id.rv_homework_or_notify_list)
    public RecyclerView rvHomeworkOrNotifyList;
    @BindView(R.id.srl_homework_or_notify_refresh)
    public SmartRefreshLayout srlHomeworkOrNotifyRefresh;
    @BindView(R.id.btn_homework_or_notify_set)
    public AppCompatButton btnHomeworkOrNotifySet;
    // 作业或者通知列表
    public List<HomeworkNoticeBean> homeworkNotices;
    // 作业或者通知列表落地适配器
    public NoticeRecyclerAdapter adapter;
    // 悬浮头部布局帮助工具类
    public StickySectionHelper stickyHelper;
    // 提示对话框
    public BaseDialog dialog;
    /**
     * 1-based page of the most recent request. Every full reload sets it back to 1 and load-more
     * raises it, so the callbacks read it to tell a first page from a later one.
     */
    public int pageNum = 1;  // 页码数量
    // 用户令牌
    public String token;
    // 请求模式  true - 作业模式, false - 通知模式
    public boolean homeworkMode;

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once here and reused for every list and delete request this screen makes.
        token = Hawk.get("token");
        // 作业模式，默认为true
        homeworkMode = getIntent().getBooleanExtra(Constant.isHomeworkKey, true);
        if (homeworkMode) {
            mTitleBar.setTitleText(getResources().getString(R.string.home_homework));
            btnHomeworkOrNotifySet.setText(getResources().getString(R.string.home_set_homework));
        } else {
            mTitleBar.setTitleText(getResources().getString(R.string.home_class_notify));
            btnHomeworkOrNotifySet.setText(getResources().getString(R.string.home_send_class_notify));
        }
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);
        // 设置刷新头部样式
        srlHomeworkOrNotifyRefresh.setRefreshHeader(new ClassicsHeader(this));
        // 设置加载更多的小尾巴样式
        srlHomeworkOrNotifyRefresh.setRefreshFooter(new ClassicsFooter(this));
        // 实例化悬浮头部帮助工具类
        stickyHelper = new StickySectionHelper(this);
        // 实例化悬浮头部装饰
        StickySectionDecoration decoration = new StickySectionDecoration(this);
        // 设置分组回调
        decoration.setGroupingCallback(this);
        // Registers this activity as the adapter's listener, so delete taps arrive in
        // onDeleteClick.
        adapter = new NoticeRecyclerAdapter();
        adapter.setOnItemDeleteClickListener(this);
        rvHomeworkOrNotifyList.setLayoutManager(new LinearLayoutManager(this));
        // The decoration asks getGroupName for each position, which reads from stickyHelper. That
        // is why every load callback passes stickyHelper the same items the adapter shows.
        rvHomeworkOrNotifyList.addItemDecoration(decoration);
        rvHomeworkOrNotifyList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Closes the delete confirmation dialog if it is still open. The WaitingDialog is reached
        // through getInstance, so it is dismissed as well in case a delete was still pending when
        // the screen closed.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        WaitingDialog.getInstance().dismiss();
    }

    /**
     * 数据布局异常时重新加载数据
     */
    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        // Tapping the error layout starts over from page 1 behind the loading layout. The string
        // "homework" or "notice" is the type the presenter sends.
        pageNum = 1;
        showLayout(LoadingCallback.class);
        mPresenter.loadHomeworkNotices(token, 1, homeworkMode ? "homework" : "notice");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on first show and again whenever the user comes back from a screen opened
        // here, such as AssignActivity or DetailActivity. The list is therefore reloaded from page
        // 1 each time.
        pageNum = 1;
        showLayout(LoadingCallback.class);
        mPresenter.loadHomeworkNotices(token, 1, homeworkMode ? "homework" : "notice");
    }

    @Override
    public void setListener() {
        srlHomeworkOrNotifyRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onLoadFailed steps it back if that
                // page comes back empty. For example, with pages 1 and 2 loaded, pageNum becomes
                // 3, then returns to 2 when page 3 is empty.
                pageNum++;
                mPresenter.loadHomeworkNotices(token, pageNum, homeworkMode ? "homework" : "notice");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) { // 重置页码数量
                pageNum = 1;
                // Unlike onStart, pull-to-refresh does not show the loading layout, so the current
                // list stays visible under the header until onDataLoaded replaces it.
                mPresenter.loadHomeworkNotices(token, pageNum, homeworkMode ? "homework" : "notice");
            }
        });
        // 点击发布
        btnHomeworkOrNotifySet.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(HomeworkOrNotifyActivity.this, AssignActivity.class);
                // Passes the current mode on under the same key this screen was opened with.
                intent.putExtra(Constant.isHomeworkKey, homeworkMode);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_homework_or_notify;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    public HomeworkOrNotifyPresenter createPresenter() {
        return new HomeworkOrNotifyPresenter();
    }

    @Override
    public void onLoadFailed(int errorCode, String message) {
        // The server reports an empty page as an error code. On the first page this means there
        // are no items at all, so the list, the sticky-header data and the adapter are cleared,
        // and the mode-specific empty view is shown.
        if (errorCode == HttpStatus.EMPTY_LIST) {
            if (pageNum == 1) {
                homeworkNotices = new ArrayList<>();
                adapter.setNewData(null);
                adapter.setEmptyView(homeworkMode ? R.layout.view_empty_homework_list : R.layout.view_empty_notice_list);
                // 清空悬浮头部数据
                stickyHelper.setData(new ArrayList<>());
                srlHomeworkOrNotifyRefresh.finishRefresh();
            } else {
                // Past the first page, an empty result means the end. pageNum goes back to the
                // last page that had data, and the footer is put into its no-more-data state.
                pageNum--;
                srlHomeworkOrNotifyRefresh.finishLoadMoreWithNoMoreData();
            }
            // Both empty cases count as a successful load, so the list or its empty view stays
            // visible instead of the error layout.
            showSuccess();
        } else {
            // Any other error ends the animation that matches the request, shows the message and
            // switches to the error layout, whose tap leads to onNetReload.
            if (pageNum == 1) {
                srlHomeworkOrNotifyRefresh.finishRefresh();
            } else {
                srlHomeworkOrNotifyRefresh.finishLoadMore();
            }
            ToastUtil.show(message);
            showLayout(ErrorCallback.class);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDataLoaded(List<HomeworkNoticeBean> result) {
        showSuccess();
        // Page 1 replaces everything. homeworkNotices becomes a new copy of result so later pages
        // can be appended to it.
        if (pageNum == 1) {
            homeworkNotices = new ArrayList<>(result);
            stickyHelper.setData(result);
            adapter.setNewData(result);
            srlHomeworkOrNotifyRefresh.finishRefresh();
        } else {
            // Later pages are appended to the running list. stickyHelper receives the whole list
            // so positions past the first page still resolve to a group name, while the adapter
            // only needs the new items.
            homeworkNotices.addAll(result);
            stickyHelper.setData(homeworkNotices);
            adapter.addData(result);
            srlHomeworkOrNotifyRefresh.finishLoadMore();
        }
    }

    @Override
    public void onDeleteSuccess() {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(getString(R.string.all_deleted_success));
        // After a delete, the list is reloaded from page 1 instead of removing the row locally, so
        // paging and group headers are rebuilt from the server's data.
        pageNum = 1;
        // 重新加载
        showLayout(LoadingCallback.class);
        mPresenter.loadHomeworkNotices(token, pageNum, homeworkMode ? "homework" : "notice");
    }

    @Override
    public void onDeleteFailed(int errorCode, String message) {
        // A failed delete only closes the waiting dialog and shows the message. The list is left
        // as it was.
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(message);
    }

    /**
     * 获取分组名
     */
    @Override
    public String getGroupName(int position) {
        // The group name is the creation time that stickyHelper holds for this adapter position.
        return stickyHelper.getCreateTime(position);
    }

    /**
     * 作业通知列表条目删除按钮点击回调
     */
    @Override
    public void onDeleteClick(int position, HomeworkNoticeBean curNotice) {
        // Cancel just closes the dialog. Confirm shows the waiting dialog and sends the delete by
        // item id, and the result arrives in onDeleteSuccess or onDeleteFailed, both of which
        // close the waiting dialog.
        dialog = TipsDialog.showTitledDialog(this, getString(R.string.dialog_tips_title), getString(R.string.dialog_tips_deleted_notice), (dialog, which) -> dialog.cancel(), (dialog, which) -> {
            WaitingDialog.getInstance().show(this, getString(R.string.dialog_waiting_deleted));
            mPresenter.deleteNotice(token, curNotice.getId());
            dialog.dismiss();
        });
    }

    /**
     * 作业通知列表条目点击回调
     */
    @Override
    public void onItemClick(int position, HomeworkNoticeBean curNotice) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra(Constant.isHomeworkKey, homeworkMode);
        // DetailActivity receives both the mode and the item's id.
        intent.putExtra(Constant.noticeIdKey, curNotice.getId());
        startActivity(intent);
    }

    @Override
    public void onReadClick(int position, HomeworkNoticeBean curNotice) {
        Intent intent = new Intent(this, ReadOrUnreadActivity.class);
        // true opens the list of readers; onUnreadClick passes false for the same screen.
        intent.putExtra(Constant.isReadKey, true);
        intent.putExtra(Constant.noticeIdKey, curNotice.getId());
        startActivity(intent);
    }

    @Override
    public void onUnreadClick(int position, HomeworkNoticeBean curNotice) {
        Intent intent = new Intent(this, ReadOrUnreadActivity.class);
        intent.putExtra(Constant.isReadKey, false);
        intent.putExtra(Constant.noticeIdKey, curNotice.getId());
        startActivity(intent);
    }

}
