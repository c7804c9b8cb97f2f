/*
 * Reads the selection limit and any preselected images from the launching intent, asks for camera
 * and storage permissions, and once they are granted runs an ImageScanTask whose onScanCompleted
 * callback builds the folder dropdown and loads the first folder into the grid. The image adapter
 * holds the selection state, which the confirm button, both preview paths and the preview result
 * all read. Previews go to PreviewActivity through its static setPendingImages plus request code
 * 4, and the result either finishes with the selection or redraws the grid. The permissionDenied
 * flag makes onStart ask again after a denial.
 */
package com.norderia.teachers.pages.multiple;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.enums.TopBarType;
import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.adapter.multiple.FolderRecyclerAdapter;
import com.norderia.teachers.pages.adapter.multiple.ImageRecyclerAdapter;
import com.norderia.teachers.pages.dialog.TipsDialog;
import com.norderia.teachers.pages.entity.multiple.Folder;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.pages.multiple.preview.PreviewActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.ImageScanTask;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.ViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Image picker. It scans device images into folders and shows one folder in a 3-column grid. On
 * confirm it returns the selection under multiImagesKey with RESULT_OK.
 */
public class MultiSelectImageActivity extends BaseActivity<MultiSelectImagePresenter> implements IMultiSelectImageContract.IView,
        ImageScanTask.OnScanCallback {

    @BindView(R.id.tv_multiple_image_back)
    public AppCompatImageView tvMultipleImageBack;
    @BindView(R.id.tv_multiple_image_folder)
    public AppCompatTextView tvMultipleImageFolder;
    @BindView(R.id.iv_multiple_image_folder_icon)
    public AppCompatImageView ivMultipleImageFolderIcon;
    @BindView(R.id.ll_multiple_image_folder)
    public LinearLayout llMultipleImageFolder;
    @BindView(R.id.btn_multiple_image_confirm)
    public AppCompatButton btnMultipleImageConfirm;
    @BindView(R.id.tv_multiple_image_preview)
    public AppCompatTextView tvMultipleImagePreview;
    @BindView(R.id.rl_multiple_image_bottom_bar)
    public RelativeLayout rlMultipleImageBottomBar;
    @BindView(R.id.rv_multiple_image_list)
    public RecyclerView rvMultipleImageList;
    @BindView(R.id.v_multiple_image_mask)
    public View vMultipleImageMask;
    @BindView(R.id.rv_multiple_image_folder_list)
    public RecyclerView rvMultipleImageFolderList;

    /**
     * 允许用户选择的最大图片数量
     */
    public int maxSelectCount = 6;


    /**
     * Folders from the last completed scan, null until onScanCompleted runs; the folder dropdown
     * adapter is built over this same list.
     */
    public List<Folder> folders;
    /**
     * Created in initView with maxSelectCount; its selection is what confirm, preview and the
     * preview result all read.
     */
    public ImageRecyclerAdapter imageAdapter;
    /**
     * Set on a permanent denial or when the explanation dialog is cancelled; while true, every
     * onStart requests permissions again.
     */
    public boolean permissionDenied = false;
    /**
     * Explanation dialog shown when a denial may still be re-asked; dismissed in onDestroy.
     */
    public BaseDialog permissionDialog;

    /**
     * Collects each permission subscription so onDestroy can dispose them all at once and stop
     * late callbacks.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Warning shown after a permanent denial; requestPermissions dismisses any previous one first,
     * so repeated onStart retries leave only one on screen.
     */
    public BaseDialog tipsDialog;
    /**
     * The scan in flight; starting a new scan cancels it, and onDestroy cancels it if unfinished.
     */
    public ImageScanTask scanTask;

    /**
     * Applied once, after the first non-empty scan, and then set to null so later scans do not
     * select them again.
     */
    public List<Image> preselectedImages; // 预选中的图片
    /**
     * Gates the folder header tap so the dropdown cannot open before setupFolderList has given it
     * an adapter.
     */
    public boolean folderReady;//文件夹数据加载完成
    /**
     * Flipped as soon as an animation starts rather than when it ends, so show and hide ignore
     * calls that repeat the current target state.
     */
    public boolean folderListShown;//文件夹列表展示状态标记
    /**
     * selectFolder compares against this with equals to skip reloading the folder already shown.
     */
    public Folder currentFolder;


    @Override
    public boolean isBarDarkFont() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black_32343C;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_multiple_image;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 从Intent中获取参数
        Intent intent = getIntent();
        // A missing extra keeps the field's current value, 6 by default.
        maxSelectCount = intent.getIntExtra(Constant.maxCountKey, maxSelectCount);
        // 如果有预选中的图片，获取这些图片
        preselectedImages = intent.getParcelableArrayListExtra(Constant.multiImagesKey);
        // 请求权限
        requestPermissions();

        // Confirm and preview start disabled because nothing is selected yet.
        updateConfirmButton(0);
        // 设置 RecyclerView
        rvMultipleImageList.setLayoutManager(new GridLayoutManager(this, 3));
        // selectFolder and onScanCompleted skip their adapter work while this is still null.
        imageAdapter = new ImageRecyclerAdapter(maxSelectCount);
        rvMultipleImageList.setAdapter(imageAdapter);

        // Scan results normally arrive later through onScanCompleted; this only runs if folders
        // was already filled when the view is built.
        if (folders != null && !folders.isEmpty()) {
            // 默认选中第一个文件夹
            selectFolder(folders.get(0));
        }
        // Every selection change reports the new total, so the button label follows each tap.
        imageAdapter.setOnImageSelectedListener((image, isSelect, selectCount) -> updateConfirmButton(selectCount));
        // Tapping a cell previews the whole current folder from the tapped index, unlike the
        // preview button, which shows only the selection.
        imageAdapter.setOnItemClickListener(position -> startPreview(imageAdapter.getData(), position));

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        // 返回按钮点击事件
        tvMultipleImageBack.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        // 完成按钮点击事件
        btnMultipleImageConfirm.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishWithSelection();
            }
        });
        // 文件夹点击事件
        llMultipleImageFolder.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Ignores taps until a non-empty scan has built the folder list.
                if (!folderReady) return;
                if (folderListShown) {
                    hideFolderList();
                } else {
                    showFolderList();
                }
            }
        });
        vMultipleImageMask.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideFolderList();
            }
        });

        tvMultipleImagePreview.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Previews only the selected images, copied into a new list, starting at index 0.
                startPreview(new ArrayList<>(imageAdapter.getSelectedImages()), 0);
            }
        });
    }

    @Override
    public MultiSelectImagePresenter createPresenter() {
        return new MultiSelectImagePresenter();
    }


    /**
     * 请求权限的方法
     */
    public final void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits a single result for all three permissions: granted only if
        // every one is granted, and rationale true if any denied one can still be asked.
        Disposable disposable = rxPermissions.requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(permission -> {
            if (permission.granted) {
                // 权限已经授予
                startImageScan();
            } else {
                // 权限被拒绝
                if (permission.shouldShowRequestPermissionRationale) {
                    // 权限被拒绝，但可以再次请求
                    // 显示解释性对话框
                    showPermissionExplanation();
                } else {
                    // 权限被拒绝，且不再询问
                    // 提示用户
                    permissionDenied = true;
                    // Dismissing the previous warning first keeps retries from stacking dialogs.
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }
                    tipsDialog = TipsDialog.showWarningDialog(this, getString(R.string.permission_album_read_write_prohibit));
                }
            }
        });
        // Each call adds one more subscription; all are disposed together in onDestroy.
        disposables.add(disposable);
    }

    /**
     * 隐藏文件夹列表的方法
     */
    public final void hideFolderList() {
        if (folderListShown) {
            ViewUtil.animateCollapse(ivMultipleImageFolderIcon, 300);
            vMultipleImageMask.setVisibility(View.GONE);
            // 使用动画来隐藏列表
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(rvMultipleImageFolderList, "translationY", 0f, -rvMultipleImageFolderList.getHeight())
                    .setDuration(300);
            animatorY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // RecyclerView折叠动画后隐藏列表
                    rvMultipleImageFolderList.setVisibility(View.GONE);
                }
            });
            animatorY.start();
            folderListShown = false;
        }

    }

    /**
     * 设置文件夹列表的方法
     */
    public final void setupFolderList() {
        // Called only from onScanCompleted with a non-empty folder list.
        folderReady = true;
        rvMultipleImageFolderList.setLayoutManager(new LinearLayoutManager(this));
        // Picking a folder loads it into the grid and then collapses the dropdown.
        FolderRecyclerAdapter adapter = new FolderRecyclerAdapter(folders);
        adapter.setOnFolderSelectListener(folder -> {
            selectFolder(folder);
            hideFolderList();
        });
        rvMultipleImageFolderList.setAdapter(adapter);
    }

    public final void startImageScan() {
        // Stops any earlier scan before a new one starts, so scans triggered by repeated
        // permission grants do not overlap.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        // The activity fills both constructor arguments, as a context and as the OnScanCallback it
        // implements.
        scanTask = new ImageScanTask(this, this);
        scanTask.execute();
    }

    @Override
    public void onDestroy() {
        // Only an unfinished scan is cancelled; the check on FINISHED skips tasks that have
        // already delivered their result.
        if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
            scanTask.cancel(true);
        }
        super.onDestroy();
        // Disposing stops permission callbacks that would otherwise touch views and dialogs of a
        // destroyed activity.
        disposables.dispose();
        // Both dialogs are dismissed and cleared so no dialog window outlives the activity.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a return from elsewhere, for example system settings, after a denial; it asks
        // again on each start while the flag stays true.
        if (permissionDenied) {
            requestPermissions();
        }
    }

    /**
     * 完成选择并返回结果
     */
    public final void finishWithSelection() {
        if (imageAdapter != null) {
            Intent resultIntent = new Intent();
            List<Image> selectedImages = imageAdapter.getSelectedImages();
            // Copied into an ArrayList because putParcelableArrayListExtra requires one; Image
            // must therefore be Parcelable.
            resultIntent.putParcelableArrayListExtra(Constant.multiImagesKey, new ArrayList<>(selectedImages));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * 显示文件夹列表的方法
     */
    public final void showFolderList() {
        if (!folderListShown) {
            // 设置图标动画效果
            ViewUtil.animateExpand(ivMultipleImageFolderIcon, 300);
            vMultipleImageMask.setVisibility(View.VISIBLE);
            // 使用ObjectAnimator创建Y轴平移动画
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(rvMultipleImageFolderList, "translationY", -rvMultipleImageFolderList.getHeight(), 0f)
                    .setDuration(300);
            animatorY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    rvMultipleImageFolderList.setVisibility(View.VISIBLE);
                }
            });
            animatorY.start();
            folderListShown = true;
        }
    }

    /**
     * 显示解释性对话框的方法
     */
    public final void showPermissionExplanation() {
        // The first listener cancels and marks the denial so the next onStart asks again; the
        // second asks again at once.
        permissionDialog = TipsDialog.showPermissionDialog(this, getString(R.string.permission_album_read_write_explanation),
                (dialog, which) -> {
                    dialog.cancel();
                    permissionDenied = true;
                },
                (dialog, which) -> {
                    requestPermissions();
                    dialog.dismiss();
                });
    }

    /**
     * 更新确认和预览按钮状态
     *
     * @param selectCount 已选数量
     */
    public final void updateConfirmButton(int selectCount) {
        // Zero selected disables both buttons and resets the label to plain confirm text.
        if (selectCount == 0) {
            btnMultipleImageConfirm.setEnabled(false);
            tvMultipleImagePreview.setEnabled(false);
            btnMultipleImageConfirm.setText(R.string.confirm);
        } else {
            btnMultipleImageConfirm.setEnabled(true);
            tvMultipleImagePreview.setEnabled(true);
            // Example: with a limit of 6 and 2 selected, the label is the confirm text plus
            // "(2/6)"; a limit of 1 shows plain text, and a limit of 0 or less shows only "(2)".
            if (maxSelectCount > 1) {
                btnMultipleImageConfirm.setText(getString(R.string.confirm).concat("(" + selectCount + "/" + maxSelectCount + ")"));
            } else if (maxSelectCount == 1) {
                btnMultipleImageConfirm.setText(R.string.confirm);
            } else {
                btnMultipleImageConfirm.setText(getString(R.string.confirm).concat("(" + selectCount + ")"));
            }
        }
    }

    @Override
    public void onScanCompleted(List<Folder> folders) {
        this.folders = folders;
        // A null or empty result leaves folderReady false and the dropdown without an adapter, so
        // the folder header stays inert.
        if (this.folders != null && !this.folders.isEmpty()) {
            setupFolderList();
            // 默认选中第一个文件夹
            selectFolder(this.folders.get(0));
            // Preselection is applied after the first folder is loaded into the adapter.
            if (preselectedImages != null && imageAdapter != null) {
                // 选中预选中的图片
                imageAdapter.selectImages(preselectedImages);
                preselectedImages = null; // 清空预选中的图片列表
                // The count is read back from the adapter, so the label reflects what the adapter
                // actually marked rather than the size of the preselected list.
                updateConfirmButton(imageAdapter.getSelectedImages().size());
            }
        }
    }

    public final void selectFolder(Folder folder) {
        if (folder != null && imageAdapter != null) {
            // With currentFolder still null the first call always loads; choosing the folder
            // already shown does nothing.
            if (!folder.equals(currentFolder)) {
                currentFolder = folder;
                tvMultipleImageFolder.setText(folder.getName());
                // Scrolls to the top before swapping the list so the new folder opens at its first
                // image.
                rvMultipleImageList.scrollToPosition(0);
                imageAdapter.setList(folder.getImages());
            }
        }
    }

    public final void startPreview(List<Image> previewImages, int position) {
        // 设置待预览的图片
        PreviewActivity.setPendingImages(previewImages, imageAdapter.getSelectedImages());
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra(Constant.maxCountKey, maxSelectCount);
        intent.putExtra(Constant.selectPositionKey, position);
        // Request code 4 must match the check in onActivityResult.
        startActivityForResult(intent, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as backing out of preview, leaves the grid and button
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 4) {
            // A confirm flag set by preview finishes this screen with the adapter's current
            // selection.
            if (data != null && data.getBooleanExtra(Constant.isConfirmKey, false)) {
                // 预览中确认，完成选择并返回结果
                finishWithSelection();
            } else {
                // Redraws every cell and recounts so the grid and the button match the adapter's
                // selection after preview.
                imageAdapter.notifyDataSetChanged();
                updateConfirmButton(imageAdapter.getSelectedImages().size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back collapses an open folder list; only a back with the list closed leaves
        // the screen, with no result set here.
        if (folderListShown) {
            // 如果文件夹列表是展开的，折叠它
            hideFolderList();
            folderListShown = false;
        } else {
            // 否则，执行默认的返回操作
            super.onBackPressed();
        }
    }
}
