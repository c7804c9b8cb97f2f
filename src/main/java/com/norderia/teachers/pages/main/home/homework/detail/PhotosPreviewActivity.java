package com.norderia.teachers.pages.main.home.homework.detail;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BasePresenter;
import com.jimi.common.enums.StatusBarMode;
import com.jimi.common.enums.TopBarType;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.adapter.PhotosPagerAdapter;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.view.CustomerIndicator;
import com.norderia.teachers.view.PhotoViewPager;

import java.util.List;

public class PhotosPreviewActivity extends BaseActivity {

    @BindView(R.id.vp_preview_image)
    public PhotoViewPager vpPreviewImage;
    @BindView(R.id.ci_preview_indicator)
    public CustomerIndicator ciPreviewIndicator;

    public List<String> imagePaths;
    public int currentIndex;

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_photots_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra(Constant.previewKey);
        currentIndex = intent.getIntExtra(Constant.selectPositionKey, 0);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        PhotosPagerAdapter photosPagerAdapter = new PhotosPagerAdapter(this, imagePaths);
        photosPagerAdapter.setOnItemClickListener(new PhotosPagerAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
        vpPreviewImage.setAdapter(photosPagerAdapter);
        vpPreviewImage.setCurrentItem(currentIndex);
        ciPreviewIndicator.setWithViewPager(vpPreviewImage);
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
