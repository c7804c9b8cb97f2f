/*
 * Shows one homework or notice, fetched by id: time, title, publisher, class, scrollable content,
 * a photo grid, and read and unread counts. Every start reloads it through the presenter, which
 * answers with showHomeworkNotice or showError. Tapping a photo opens a preview at that position.
 * The read and unread labels open a list filtered by that state. The delete icon asks for
 * confirmation, and a successful delete closes the page. The read-list and delete actions use the
 * loaded notice's id, so they depend on a load having succeeded first.
 */
package com.norderia.teachers.pages.main.home.homework.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.pages.adapter.PhotosRecyclerAdapter;
import com.norderia.teachers.pages.adapter.decoration.GridDecoration;
import com.norderia.teachers.pages.dialog.TipsDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.pages.main.home.homework.read.ReadOrUnreadActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Description: Page of detail
 *
 *******************************************************************************/
public class DetailActivity extends BaseActivity<DetailPresenter> implements IDetailContract.IView, PhotosRecyclerAdapter.OnPhotosClickListener {
    @BindView(R.id.tv_detail_time)
    public AppCompatTextView tvDetailTime;
    @BindView(R.id.tv_detail_title)
    public AppCompatTextView tvDetailTitle;
    @BindView(R.id.tv_detail_publisher)
    public AppCompatTextView tvDetailPublisher;
    @BindView(R.id.tv_detail_class)
    public AppCompatTextView tvDetailClass;
    @BindView(R.id.tv_detail_content)
    public AppCompatTextView tvDetailContent;
    @BindView(R.id.rv_detail_pictures)
    public RecyclerView rvDetailPictures;
    @BindView(R.id.tv_detail_read)
    public AppCompatTextView tvDetailRead;
    @BindView(R.id.tv_detail_read_num)
    public AppCompatTextView tvDetailReadNum;
    @BindView(R.id.tv_detail_unread)
    public AppCompatTextView tvDetailUnread;
    @BindView(R.id.tv_detail_unread_num)
    public AppCompatTextView tvDetailUnreadNum;
    @BindView(R.id.iv_detail_del)
    public AppCompatImageView ivDetailDel;

    /**
     * Taken from the intent and used only for loading. The read-list and delete actions use the id
     * of the loaded notice instead.
     */
    public String noticeId;

    /**
     * Null until the first successful load. Replaced on every later load.
     */
    public HomeworkNoticeBean notice;

    public String token;

    /**
     * Kept so that onDestroy can dismiss the confirmation dialog if it is still open.
     */
    public BaseDialog dialog;

    public PhotosRecyclerAdapter photosAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");

        Intent intent = getIntent();
        // Defaults to true when the extra is missing. It only chooses the title text.
        boolean isHomework = intent.getBooleanExtra(Constant.isHomeworkKey, true);
        noticeId = intent.getStringExtra(Constant.noticeIdKey);

        if(isHomework) {
            mTitleBar.setTitleText(R.string.home_class_detail);
        } else {
            mTitleBar.setTitleText(R.string.home_notify_detail);
        }
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Lets long content scroll inside its own text view.
        tvDetailContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        photosAdapter = new PhotosRecyclerAdapter();
        photosAdapter.setOnPhotosClickListener(this);
        rvDetailPictures.setLayoutManager(new GridLayoutManager(this, 3));
        // The last argument matches the three columns set just above.
        rvDetailPictures.addItemDecoration(new GridDecoration(this, 5, 5, 5, 5, 3));
        rvDetailPictures.setAdapter(photosAdapter);
    }

    @Override
    public void onPhotosClick(int position, List<String> photos) {
        Intent intent = new Intent(this, PhotosPreviewActivity.class);
        intent.putExtra(Constant.selectPositionKey, position);
        // Copied into an ArrayList because putStringArrayListExtra only accepts that type.
        intent.putStringArrayListExtra(Constant.previewKey, new ArrayList<>(photos));
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_detail;
    }

    @Override
    public void setListener() {
        ivDetailDel.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDeleteDialog();
            }
        });

        // One listener serves all four views. It tells read from unread by view id.
        tvDetailRead.setOnClickListener(readClickListener);
        tvDetailReadNum.setOnClickListener(readClickListener);
        tvDetailUnread.setOnClickListener(readClickListener);
        tvDetailUnreadNum.setOnClickListener(readClickListener);
    }

    public NonFastClickListener readClickListener = new NonFastClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = new Intent(DetailActivity.this, ReadOrUnreadActivity.class);
            // Reads the loaded notice, so this needs showHomeworkNotice to have run first.
            intent.putExtra(Constant.noticeIdKey, notice.getId());
            // Each label and its count open the same list. Any other id starts nothing.
            switch (v.getId()) {
                case R.id.tv_detail_read:
                case R.id.tv_detail_read_num:
                    intent.putExtra(Constant.isReadKey, true);
                    startActivity(intent);
                    break;
                case R.id.tv_detail_unread:
                case R.id.tv_detail_unread_num:
                    intent.putExtra(Constant.isReadKey, false);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Deleting needs confirmation. Cancel only closes the dialog. Confirm shows the shared waiting
     * dialog, which onDeleteSuccess or showMessage dismisses when the request ends.
     */
    public final void showDeleteDialog() {
        dialog = TipsDialog.showTitledDialog(this,
                getString(R.string.dialog_tips_title),
                getString(R.string.dialog_tips_deleted_notice),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    WaitingDialog.getInstance().show(this, getString(R.string.dialog_waiting_deleted));
                    mPresenter.deleteNotice(token, notice.getId());
                    dialog.dismiss();
                });
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        // Repeats the start-time load, behind the loading layout.
        showLayout(LoadingCallback.class);
        mPresenter.loadNotice(token, noticeId);
    }

    @Override
    public void onStart() {
        super.onStart();
        showLayout(LoadingCallback.class);
        mPresenter.loadNotice(token, noticeId);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    public void showError(int code, String msg) {
        // Only load failures arrive here. Delete failures go to showMessage, which leaves the page
        // as it is.
        ToastUtil.show(msg);
        showLayout(ErrorCallback.class);
    }

    @Override
    public void onDeleteSuccess() {
        // Closes the waiting dialog opened when the delete was confirmed, before the toast and
        // finish.
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(getString(R.string.all_deleted_success));
        finish();
    }

    @Override
    public void showMessage(int code, String msg) {
        // A failed delete closes the waiting dialog and toasts the reason. The page stays open
        // with the notice shown.
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void showHomeworkNotice(HomeworkNoticeBean bean) {
        // Stored before bindNotice, because bindNotice reads this field and not the parameter.
        this.notice = bean;
        bindNotice();
        showSuccess();
    }

    public final void bindNotice() {
        String createTime = this.notice.getCreateTime();
        String title = this.notice.getTitle();
        String publisherName = this.notice.getTeacherName();
        String className = this.notice.getClassName();
        String content = this.notice.getContent();
        List<String> pictures = this.notice.getPhotoList();
        int readNum = this.notice.getReadNum();
        int unreadNum = this.notice.getUnreadNum();

        tvDetailTime.setText(createTime);
        tvDetailTitle.setText(title);
        tvDetailPublisher.setText(publisherName);
        tvDetailClass.setText(className);
        tvDetailContent.setText(content);
        // Counts are shown as plain decimal text. For example, 12 read becomes "12".
        tvDetailReadNum.setText(String.valueOf(readNum));
        tvDetailUnreadNum.setText(String.valueOf(unreadNum));
        // The photo list goes to the grid adapter as it came from the notice.
        photosAdapter.setList(pictures);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the delete icon was never tapped. Cleared so the dialog is not dismissed twice.
        if(null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        // The waiting dialog is one shared instance, so it is dismissed here to avoid keeping it
        // open past this page.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }
}
