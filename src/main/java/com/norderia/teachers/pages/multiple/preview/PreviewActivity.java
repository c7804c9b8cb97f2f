/*
 * Full-screen pager that shows a list of images, one per page, and lets the user mark or unmark
 * each image in a shared selection list. The lists arrive through static fields set by
 * setPendingImages. initView copies them and reads the limit and start page from the intent, then
 * processLogic wires up the pager, the counter and the select state. Tapping a page slides both
 * bars out of view or back. The back icon and the confirm button both end through finish, which
 * first sets a result carrying only whether confirm was pressed; the selection itself reaches the
 * caller through the list object it handed in.
 */
package com.norderia.teachers.pages.multiple.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.enums.StatusBarMode;
import com.jimi.common.enums.TopBarType;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.adapter.multiple.PreviewPagerAdapter;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.norderia.teachers.view.PhotoViewPager;
import com.norderia.teachers.view.StatusBarPlaceholderView;

import java.util.List;
import java.util.Locale;

/**
 * 预览
 */
public class PreviewActivity extends BaseActivity<PreviewPresenter> implements IPreviewContract.IView {

    @BindView(R.id.sb_preview_top_bar)
    public StatusBarPlaceholderView sbPreviewTopBar;
    @BindView(R.id.vp_preview_image)
    public PhotoViewPager vpPreviewImage;
    @BindView(R.id.tv_preview_back)
    public AppCompatImageView tvPreviewBack;
    @BindView(R.id.tv_preview_number)
    public AppCompatTextView tvPreviewNumber;
    @BindView(R.id.btn_preview_confirm)
    public AppCompatButton btnPreviewConfirm;
    @BindView(R.id.tv_preview_select)
    public AppCompatTextView tvPreviewSelect;
    @BindView(R.id.rl_preview_bottom_bar)
    public RelativeLayout rlPreviewBottomBar;

    /**
     * Pages shown by the pager, in order; page i displays images.get(i).
     */
    public List<Image> images;
    /**
     * Changed in place by toggleSelection, so the caller that passed this list sees every change
     * without any result extra.
     */
    public List<Image> selectedImages;
    /**
     * Static hand-off slots: call setPendingImages before starting this activity; initView reads
     * them, and onDestroy clears them once this screen finishes, so a recreated screen reads the
     * same lists.
     */
    public static List<Image> pendingImages;
    public static List<Image> pendingSelectedImages;
    /**
     * Comes from maxCountKey, default 0. A value of 0 means no upper limit and 1 switches to
     * single-select mode.
     */
    public int selectLimit;
    /**
     * Page shown first, read from the intent with default 0.
     */
    public int startPosition;
    /**
     * True only when selectLimit is 1: selecting then replaces the whole selection, and the
     * confirm label never shows a count.
     */
    public boolean singleSelect;
    /**
     * Target state of the bars, flipped at the start of showBars and hideBars, so each tap
     * alternates between the two.
     */
    public boolean barsVisible = true;
    /**
     * Set only by the confirm button; returnResult sends it so the caller can tell confirm from
     * back.
     */
    public boolean confirmed = false;

    /**
     * Stores references, not copies. If nothing was stored before the activity starts, images
     * stays null and processLogic closes the screen at once.
     */
    public static void setPendingImages(List<Image> images, List<Image> selectedImages) {
        PreviewActivity.pendingImages = images;
        PreviewActivity.pendingSelectedImages = selectedImages;
    }

    @Override
    public PreviewPresenter createPresenter() {
        return new PreviewPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setFullScreen(true);
        images = pendingImages;
        selectedImages = pendingSelectedImages;
        Intent intent = getIntent();
        selectLimit = intent.getIntExtra(Constant.maxCountKey, 0);
        startPosition = intent.getIntExtra(Constant.selectPositionKey, 0);
        // For example, maxCountKey 1 gives single-select, 9 allows nine images, and a missing key
        // gives 0, meaning no cap.
        singleSelect = selectLimit == 1;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // After a process restore the lists are gone with the picker's, so there is nothing to show.
        if (images == null) {
            finish();
            return;
        }
        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(this, images);
        pagerAdapter.setOnPreviewClickListener(() -> {
            if (barsVisible) {
                hideBars();
            } else {
                showBars();
            }
        });
        vpPreviewImage.setAdapter(pagerAdapter);
        vpPreviewImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: position 2 of 5 images shows 3/5. The select icon
                // follows whether that image is already in the selection.
                tvPreviewNumber.setText(String.format(Locale.CHINA, "%d/%d", (position + 1), images.size()));
                updateSelectButton(selectedImages.contains(images.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the counter and select state for page 0 because ViewPager does not call
        // onPageSelected when the requested page is already current. For any other startPosition,
        // setCurrentItem below triggers onPageSelected, which overwrites both.
        tvPreviewNumber.setText(String.format(Locale.CHINA, "%d/%d", 1, images.size()));
        // 默认选中状态
        updateSelectButton(selectedImages.contains(images.get(0)));
        vpPreviewImage.setCurrentItem(startPosition);
    }

    @Override
    public void setListener() {
        // Leaving by the back icon keeps confirmed false, so the caller receives isConfirmKey
        // false.
        setOnClick(R.id.tv_preview_back, o -> finish());
        setOnClick(btnPreviewConfirm, o -> {
            confirmed = true;
            finish();
        });
        setOnClick(tvPreviewSelect, o -> toggleSelection());
    }

    @Override
    public void finish() {
        // The result is set first so it is in place when the activity finishes.
        returnResult();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The class no longer holds the lists once this screen is gone for good.
        if (isFinishing()) {
            pendingImages = null;
            pendingSelectedImages = null;
        }
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    // true 时内容延伸到状态栏下，false 时同时隐藏状态栏
    public final void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // setSystemUiVisibility replaces all earlier flags, so passing true also clears the
            // fullscreen flag and the status bar reappears.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    // 显示顶部栏与底部栏
    public final void showBars() {
        barsVisible = true;
        setFullScreen(true);
        // The 100 ms delay lets the status bar return before the top bar slides back. Each slide
        // starts from the bar's current offset, which after hideBars is its full height.
        sbPreviewTopBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sbPreviewTopBar, "translationY",
                        sbPreviewTopBar.getTranslationY(), 0f)
                        .setDuration(300);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Made visible when the slide starts because hideBars leaves the bar GONE.
                        sbPreviewTopBar.setVisibility(View.VISIBLE);
                    }
                });
                objectAnimator.start();

                ObjectAnimator bottomObjectAnimator = ObjectAnimator.ofFloat(rlPreviewBottomBar, "translationY",
                        rlPreviewBottomBar.getTranslationY(), 0f)
                        .setDuration(300);
                bottomObjectAnimator.start();
            }
        }, 100);
    }

    public final void hideBars() {
        barsVisible = false;
        // The top bar slides up by exactly its height and the bottom bar slides down by its
        // height, both over 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sbPreviewTopBar, "translationY",
                0f, -sbPreviewTopBar.getHeight())
                .setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only after the slide ends is the bar removed from layout, and the status bar is
                // hidden 100 ms later, so the layout does not shift while the bar is moving.
                sbPreviewTopBar.setVisibility(View.GONE);
                sbPreviewTopBar.postDelayed(() -> setFullScreen(false), 100);
            }
        });

        objectAnimator.start();

        ObjectAnimator bottomObjectAnimator = ObjectAnimator.ofFloat(rlPreviewBottomBar, "translationY",
                0f, rlPreviewBottomBar.getHeight())
                .setDuration(300);
        bottomObjectAnimator.start();
    }

    public final void returnResult() {
        // RESULT_OK is sent on every finish, even after back; only the isConfirmKey extra tells
        // the two apart.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(Constant.isConfirmKey, confirmed);
        setResult(RESULT_OK, returnIntent);
    }

    public final void toggleSelection() {
        int currentPosition = vpPreviewImage.getCurrentItem();
        // Guards against a current page index beyond the end of the list.
        if (images != null && images.size() > currentPosition) {
            Image image = images.get(currentPosition);
            // Checks run in this order: deselecting is always allowed, then single-select replaces
            // the selection, then the cap blocks. With selectLimit 3 and three images selected,
            // tapping a fourth only shows the toast and changes nothing. contains and remove rely
            // on Image equality.
            if (selectedImages.contains(image)) {
                // 已经选中，执行取消
                selectedImages.remove(image);
                updateSelectButton(false);
            } else if (singleSelect) {
                // 单选则清空已选并添加当前图片
                selectedImages.clear();
                selectedImages.add(image);
                updateSelectButton(true);
            } else if (selectLimit > 0 && selectedImages.size() >= selectLimit) {
                // 未选中且已达最大可选数，提示已达上限
                ToastUtil.show("当前以经选择了" + selectLimit + "张图片");
            } else {
                // 未选中且可选，执行添加
                selectedImages.add(image);
                updateSelectButton(true);
            }
        }
    }

    /**
     * Also refreshes the confirm button from the selection size, so the count always changes
     * together with the icon.
     */
    public final void updateSelectButton(boolean selected) {
        // 更新按钮选中状态
        if (selected) {
            Drawable selectDrawable = ContextCompat.getDrawable(this, R.drawable.icon_selectall_sel);
            tvPreviewSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(selectDrawable, null, null, null);
        } else {
            Drawable selectDrawable = ContextCompat.getDrawable(this, R.drawable.icon_selectall_nor);
            tvPreviewSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(selectDrawable, null, null, null);
        }
        // 更新按钮文案
        updateConfirmButton(selectedImages.size());
    }

    /**
     * With nothing selected the button is disabled with the plain label. Single-select also shows
     * the plain label. A limit above 1 appends count and limit, so 2 of 9 gives confirm(2/9). A
     * limit of 0 appends only the count, giving confirm(2).
     */
    public final void updateConfirmButton(int selectedCount) {
        if (selectedCount == 0) {
            btnPreviewConfirm.setEnabled(false);
            btnPreviewConfirm.setText(R.string.confirm);
        } else {
            btnPreviewConfirm.setEnabled(true);
            if (singleSelect) {
                btnPreviewConfirm.setText(R.string.confirm);
            } else {
                if (selectLimit > 1) {
                    btnPreviewConfirm.setText(getString(R.string.confirm).concat("(" + selectedCount + "/" + selectLimit + ")"));
                } else {
                    btnPreviewConfirm.setText(getString(R.string.confirm).concat("(" + selectedCount + ")"));
                }
            }
        }
    }

}
