/*
 * Shows a full-screen launch image and then routes to the main teacher page or to login, depending
 * on whether a token and a user id are stored with Hawk. initView decides whether this launch
 * should go on at all; when it does, Glide loads the image and either outcome of the load calls
 * checkLoginAndNavigate. That method waits a second on a background thread, picks the destination
 * and finishes the splash.
 */
package com.norderia.teachers.pages.start.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BasePresenter;
import com.jimi.common.enums.StatusBarMode;
import com.jimi.common.enums.TopBarType;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.start.login.LoginActivity;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Filled by SplashActivity_ViewBinding; it receives the launch image.
     */
    @BindView(R.id.iv_splash_background)
    public AppCompatImageView ivSplashBackground;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_splash;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 隐藏顶部状态栏和底部虚拟按键
        hideSystemUi();

        // A launch that only brings an existing activity forward carries this flag; the splash
        // closes so the running app is shown instead of starting over.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Only a splash at the root of its task loads the image and navigates; otherwise it sits
        // above existing pages and is closed below.
        if (isTaskRoot()) {
            //加载启动图
            Glide.with(this)//Activity
                    .asDrawable()
                    .load(R.drawable.img_splash)
                    .into(new CustomViewTarget<AppCompatImageView, Drawable>(ivSplashBackground) {
                        @Override
                        public void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Glide can deliver after the page was already closed, for example by
                            // Back; returning here avoids touching views and starting a navigation
                            // from a closed page.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            ivSplashBackground.setImageDrawable(resource);
                            // The black background shows behind the image wherever the drawable
                            // does not cover the view.
                            ivSplashBackground.setBackgroundColor(ContextCompat.getColor(SplashActivity.this, R.color.black));

                            // 加载完成后进入下一步
                            checkLoginAndNavigate();
                        }

                        // On failure the image is requested again at 360x640 straight into the
                        // view, and navigation goes ahead without waiting for that second load.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 加载失败后进入下一步
                            Glide.with(SplashActivity.this)//Activity
                                    .asDrawable()
                                    .load(R.drawable.img_splash)
                                    .apply(RequestOptions.overrideOf(360, 640))
                                    .into(ivSplashBackground);

                            checkLoginAndNavigate();
                        }
                    });

            return;
        }

        //不是任务栈根页面时直接关闭
        finish();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    public final void hideSystemUi() {
        try {
            // Hides the navigation and status bars; any exception is swallowed, so a failure here
            // does not stop the launch.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception ignored) {
        }
    }

    public final void checkLoginAndNavigate() {
        // The one-second wait runs on a new thread so the UI thread is not blocked; an interrupted
        // sleep just cuts the wait short.
        new Thread(() -> {
            try {
                //延时1秒执行
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Back during the wait has closed the splash, and then the app is not brought back.
            if (isFinishing()) {
                return;
            }

            //判断Hawk中有没有token和userId信息
            String token = Hawk.contains("token") ? Hawk.get("token") : "";
            // Hawk.contains guards each read, so a missing key gives an empty string; both values
            // must be non-empty to count as logged in, so a stored userId with no token still goes
            // to login.
            String userId = Hawk.contains("userId") ? Hawk.get("userId") : "";
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
                //已经登录，跳转到主页
                ActivityUtils.startActivity(TeacherMainActivity.class);
            } else {
                //没有登录，跳转到登陆页面
                ActivityUtils.startActivity(LoginActivity.class);
            }
            // Finishing after the next page starts keeps the splash out of the back stack.
            finish();
        }).start();
    }
}
