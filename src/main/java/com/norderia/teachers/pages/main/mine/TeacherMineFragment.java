/*
 * Backs the teacher's "mine" page: it shows the profile held by the TeacherInfo singleton and
 * turns taps into dialogs, screen launches and presenter requests, whose results come back through
 * the IView callbacks. processLogic reads the stored tokens and phone, registers the fragment as a
 * TeacherObservable observer and builds the photo and update helpers that later callbacks use. A
 * new profile photo goes from the picture selector, through a permission request and
 * ProfilePictureHelper, to onCropped, then to an upload and a profile reload. A version check can
 * lead to an update prompt, and the download it starts reports through onProgress, onDownloaded
 * and onError. Each network action opens the shared WaitingDialog, and its result callback closes
 * it.
 */
package com.norderia.teachers.pages.main.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jimi.common.base.BaseFragment;
import com.jimi.common.utils.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.dialog.TipsDialog;
import com.norderia.teachers.pages.dialog.UpdateProgressDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.norderia.teachers.pages.main.mine.account.AccountActivity;
import com.norderia.teachers.pages.main.mine.cls.TeachClassActivity;
import com.norderia.teachers.pages.main.mine.feedback.FeedbackActivity;
import com.norderia.teachers.pages.main.mine.modify.ModifyPasswordActivity;
import com.norderia.teachers.pages.start.login.LoginActivity;
import com.norderia.teachers.tools.AppUpdateHelper;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.OnTextEmptyListener;
import com.norderia.teachers.tools.ProfilePictureHelper;
import com.norderia.teachers.tools.observer.TeacherObservable;
import com.norderia.teachers.tools.observer.TeacherObserver;
import com.norderia.teachers.tools.singleton.TeacherInfo;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.norderia.teachers.view.BarButtonView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Fills four roles at once: the contract view for TeacherMinePresenter, a TeacherObserver redrawn
 * through refreshTeacherInfo, the crop listener for ProfilePictureHelper and the download listener
 * for AppUpdateHelper.
 */
public class TeacherMineFragment extends BaseFragment<TeacherMinePresenter> implements ITeacherMineContract.IView,
        TeacherObserver, ProfilePictureHelper.onPhotoCropListener, AppUpdateHelper.IOnUpdatingListener {

    /**
     * These view fields are set by TeacherMineFragment_ViewBinding and set back to null by its
     * unbind, so they can be used only between those two points.
     */
    @BindView(R.id.civ_mine_profile_photo)
    public CircleImageView civMineProfilePhoto;
    @BindView(R.id.tv_mine_name)
    public AppCompatTextView tvMineName;
    @BindView(R.id.tv_mine_teach)
    public AppCompatTextView tvMineTeach;
    @BindView(R.id.tv_mine_school_name)
    public AppCompatTextView tvMineSchoolName;
    @BindView(R.id.bbv_mine_teach_class)
    public BarButtonView bbvMineTeachClass;
    @BindView(R.id.bbv_mine_change_password)
    public BarButtonView bbvMineChangePassword;
    @BindView(R.id.bbv_mine_change_phone_number)
    public BarButtonView bbvMineChangePhoneNumber;
    @BindView(R.id.bbv_mine_feedback)
    public BarButtonView bbvMineFeedback;
    @BindView(R.id.bbv_mine_version)
    public BarButtonView bbvMineVersion;
    @BindView(R.id.btn_mine_exit)
    public AppCompatButton btnMineExit;
    @BindView(R.id.tv_mine_logout)
    public AppCompatTextView tvMineLogout;

    /**
     * Collects the permission subscriptions made by requestCameraPermission and
     * requestAlbumPermission, so that onDestroy can dispose of all of them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in processLogic; onActivityResult and the permission callbacks call it without a
     * null check, so they depend on processLogic having run first.
     */
    public ProfilePictureHelper profilePictureHelper;
    public Context context;
    /**
     * The tokens and phone are read only once, in processLogic. A value stored later is not seen here
     * until the fragment runs processLogic again.
     */
    public String accessToken;
    public String refreshToken;

    /**
     * Kept only so that onDestroy can dismiss the selector if it is still on screen.
     */
    public BaseDialog pictureDialog;
    public String phone;
    //是否强制更新
    public boolean forceUpdate = false;
    public AppUpdateHelper appUpdateHelper;
    //更新的对话框
    public BaseDialog updateDialog;
    //进度条
    public UpdateProgressDialog progressDialog;

    @Override
    public int getRootLayoutResID() {
        return R.layout.fragment_teacher_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 显示老师信息
        showTeacherInfo();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        //初始化全局参数
        accessToken = Hawk.get("token");
        // Hawk.get gives null when no entry exists under a key, as after the deleteAll in
        // onLogoutSuccess, so these fields can hold null.
        refreshToken = Hawk.get("refreshToken");
        phone = Hawk.get("phone");
        //显示版本号
        bbvMineVersion.setEndText("V1.0.0");
        //对老师信息的变化进行观察
        TeacherObservable.getInstance().registerObserver(this);
        //添加照片控制句柄
        profilePictureHelper = new ProfilePictureHelper(this, context);
        // Cropped photos come back through onCropped.
        profilePictureHelper.setCropListener(this);
        // Passing this as the listener sends the helper's download events back to the
        // IOnUpdatingListener methods of this fragment.
        appUpdateHelper = new AppUpdateHelper(context, this);
    }

    /**
     * 绑定相关的监听
     */
    @Override
    public void bindClickListeners() {
        bindTeachTextWatcher();
        // Every control shares the single clickListener, which chooses the action from the id of
        // the tapped view.
        civMineProfilePhoto.setOnClickListener(clickListener);
        bbvMineTeachClass.setOnClickListener(clickListener);
        bbvMineChangePassword.setOnClickListener(clickListener);
        bbvMineChangePhoneNumber.setOnClickListener(clickListener);
        bbvMineFeedback.setOnClickListener(clickListener);
        bbvMineVersion.setOnClickListener(clickListener);
        btnMineExit.setOnClickListener(clickListener);
        tvMineLogout.setOnClickListener(clickListener);
    }

    /**
     * One listener serves all eight bound controls. Ids without a case reach default and do
     * nothing.
     */
    public NonFastClickListener clickListener = new NonFastClickListener() {
        @Override
        public void onSingleClick(View view) {
            // The version case opens the waiting dialog before calling checkVersion. Either
            // showVersionCheckResult or showUpdateFailure closes it later.
            switch (view.getId()) {
                //退出登录
                case R.id.btn_mine_exit:
                    //显示退出登录的对话框
                    showExitLoginDialog();
                    break;
                // 显示照片选择器
                case R.id.civ_mine_profile_photo:
                    showPictureSelector();
                    break;
                //版本更新
                case R.id.bbv_mine_version:
                    //显示正在加载的对话框
                    WaitingDialog.getInstance()
                            .show(context, "正在检查更新，请稍后!");
                    //检查版本更新
                    mPresenter.checkVersion();
                    break;
                //注销账号
                case R.id.tv_mine_logout:
                    showLogoutDialog();
                    break;
                //进入教学班级页面
                case R.id.bbv_mine_teach_class:
                    // The four navigation cases only start another activity and expect nothing
                    // back from it.
                    ActivityUtils.startActivity(TeachClassActivity.class);
                    break;
                //修改登录密码
                case R.id.bbv_mine_change_password:
                    ActivityUtils.startActivity(ModifyPasswordActivity.class);
                    break;
                //进入系统的反馈页面
                case R.id.bbv_mine_feedback:
                    ActivityUtils.startActivity(FeedbackActivity.class);
                    break;
                //修改绑定手机
                case R.id.bbv_mine_change_phone_number:
                    ActivityUtils.startActivity(AccountActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示退出登录的对话框
     */
    public final void showExitLoginDialog() {
        //创建退出登录的对话框
        TipsDialog.buildGeneralDialog(context,
                getString(R.string.dialog_tips_title),
                getString(R.string.mine_exit_login_content),
                getString(R.string.cancel),
                getString(R.string.confirm), (dialog, which) -> {
                    //取消当前对话框
                    dialog.cancel();
                }, (dialog, which) -> {
                    //显示等待的对话框
                    WaitingDialog.getInstance()
                            .show(context, getString(R.string.dialog_exit_login));
                    //正在退出登录，等待回应
                    mPresenter.logout(accessToken, refreshToken);
                    // The tips dialog closes after the request has been sent. The waiting dialog
                    // stays open until onLogoutSuccess or showLogoutFailure arrives.
                    dialog.dismiss();
                });
    }

    /**
     * Called as the TeacherObserver callback. It redraws from the TeacherInfo singleton rather
     * than from any argument.
     */
    @Override
    public void refreshTeacherInfo() {
        showTeacherInfo();
    }

    /**
     * 显示老师信息
     */
    public final void showTeacherInfo() {
        // Reads the singleton instead of taking a bean, so initView, the observer callback and
        // onTeacherInfoLoaded can all share it. With no bean, as after onLogoutSuccess clears it,
        // the texts stay empty and the class count shows 0.
        TeacherBean teacherBean = TeacherInfo.getInstance().getTeacherBean();
        String photo = "";
        String schoolName = "";
        String name = "";
        String teach = "";
        int classNum = 0;
        if (null != teacherBean) {
            //头像地址
            photo = teacherBean.getPhotoAddr();
            //学校名称
            schoolName = teacherBean.getSchoolName();
            //老师名称
            name = teacherBean.getTeacherName();
            //老师教学科目
            teach = teacherBean.getCourseName();
            //老师教学的班级
            classNum = teacherBean.getClassNum();
        }
        // The placeholder and the error image are both the default icon, so a photo that is slow
        // to load or fails to load still shows icon_mine.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_mine)
                .error(R.drawable.icon_mine);
        // An empty or null photo address loads the drawable resource directly; only a non-empty
        // address is parsed into a Uri.
        Glide.with(this)
                .asBitmap()
                .apply(requestOptions)
                .load(TextUtils.isEmpty(photo) ? R.drawable.icon_mine : Uri.parse(photo))
                .into(civMineProfilePhoto);
        //显示老师名称
        tvMineName.setText(name);
        //显示教学科目
        tvMineTeach.setText(teach);
        //显示学校名称
        tvMineSchoolName.setText(schoolName);
        //显示老师教学的班级数目
        bbvMineTeachClass.setEndText(String.valueOf(classNum));
    }

    /**
     * 显示注销账号对话框
     */
    public final void showLogoutDialog() {
        // Cancels the account with the phone and token read in processLogic. The waiting dialog stays
        // open until a result callback closes it.
        TipsDialog.buildGeneralDialog(context,
                getString(R.string.dialog_logout_title),
                getString(R.string.dialog_logout_content),
                getString(R.string.cancel),
                getString(R.string.confirm), (dialog, which) -> {
                    dialog.cancel();
                }, (dialog, which) -> {
                    //显示等待的对话框
                    WaitingDialog.getInstance()
                            .show(context, getString(R.string.dialog_logout_account));
                    //正在注销账号，等待返回
                    mPresenter.logoutAccount(phone, accessToken);
                    dialog.dismiss();
                });
    }

    /**
     * 绑定授课输入框文字监听
     */
    public final void bindTeachTextWatcher() {
        // OnTextEmptyListener reports only changes in the empty state. An empty subject text gets
        // no background drawable, and mine_teach_bg returns once text appears.
        tvMineTeach.addTextChangedListener(new OnTextEmptyListener() {
            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                if (isEmpty)
                    tvMineTeach.setBackgroundDrawable(null);
                else
                    tvMineTeach.setBackgroundResource(R.drawable.mine_teach_bg);
            }
        });
    }

    /**
     * 请求拍照权限
     */
    public final void requestCameraPermission() {
        // requestEachCombined folds the three results into one Permission. It is granted only if
        // all three are granted. It carries the rationale flag if a denied one may still be asked
        // again. Any other denial is final, so only a warning is shown.
        Disposable disposable = new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted)
                        profilePictureHelper.capturePhoto();
                    else if (permission.shouldShowRequestPermissionRationale)
                        showCameraPermissionExplanation();
                    else
                        TipsDialog.showWarningDialog(context, getString(R.string.permission_camera_read_write_prohibit));
                });
        disposables.add(disposable);
    }

    /**
     * 获取相册上传权限
     */
    public final void requestAlbumPermission() {
        // Handles the result in the same three ways as requestCameraPermission, but it asks only
        // for storage access and ends in openGallery instead of capturePhoto.
        Disposable disposable = new RxPermissions(this)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted)
                        profilePictureHelper.openGallery();
                    else if (permission.shouldShowRequestPermissionRationale)
                        showAlbumPermissionExplanation();
                    else
                        TipsDialog.showWarningDialog(context, getString(R.string.permission_album_read_write_prohibit));
                });
        disposables.add(disposable);
    }

    /**
     * 显示照片上传选择窗口
     */
    public final void showPictureSelector() {
        // The selector cannot be cancelled, so only its three buttons close it. The album and
        // camera buttons start their permission request before dismissing.
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setContentView(R.layout.dialog_picture_selector);
        builder.setFullWidth();
        builder.setFromBottom(true);
        builder.setCancelable(false);
        builder.setOnClickListener(R.id.tv_picture_selector_album, (dialog, which) -> {
            requestAlbumPermission();
            dialog.dismiss();
        });
        builder.setOnClickListener(R.id.tv_picture_selector_camera, (dialog, which) -> {
            requestCameraPermission();
            dialog.dismiss();
        });
        builder.setOnClickListener(R.id.tv_picture_selector_cancel, (dialog, which) -> dialog.cancel());
        pictureDialog = builder.showDialog();
    }

    /**
     * 显示拍照的权限说明
     */
    public final void showCameraPermissionExplanation() {
        // Confirming asks again, so a user who keeps denying while the rationale flag is set loops
        // between this dialog and requestCameraPermission until granting or cancelling.
        TipsDialog.showPermissionDialog(context, getString(R.string.permission_camera_read_write_explanation), (dialog, which) -> {
            dialog.cancel();
        }, (dialog, which) -> {
            requestCameraPermission();
            dialog.dismiss();
        });
    }

    /**
     * 显示相册读写的权限说明
     */
    public final void showAlbumPermissionExplanation() {
        // Makes the same request-again loop as showCameraPermissionExplanation, for the storage
        // permissions only.
        TipsDialog.showPermissionDialog(context, getString(R.string.permission_album_upload_read_write_explanation), (dialog, which) -> {
            dialog.cancel();
        }, (dialog, which) -> {
            requestAlbumPermission();
            dialog.dismiss();
        });
    }

    @Override
    public TeacherMinePresenter createPresenter() {
        return new TeacherMinePresenter();
    }

    /**
     * Called after ProfilePictureHelper finishes a crop. Only the file name part of path is sent,
     * with the cropped bytes and the token read in processLogic; for example, "/a/b/head.jpg" is
     * sent as "head.jpg".
     */
    @Override
    public void onCropped(String path, byte[] bytes) {
        //显示等待的对话框
        WaitingDialog.getInstance()
                .show(context, getString(R.string.dialog_upload_profile));
        //发起网络请求
        mPresenter.uploadPhoto(accessToken, new File(path).getName(), bytes);
    }

    /**
     * Ends the upload flow that onCropped started by closing its waiting dialog and showing the
     * message it receives.
     */
    @Override
    public void showUploadFailure(int code, String msg) {
        //关闭对话框
        WaitingDialog.getInstance().dismiss();
        //Toast显示失败的原因
        ToastUtil.show(msg);
    }

    @Override
    public void onUploadSuccess() {
        // Does not close the waiting dialog here. The dialog changes its text and stays open
        // through the loadTeacherInfo that follows, until onTeacherInfoLoaded or showLoadFailure
        // closes it.
        WaitingDialog.getInstance()
                .setMessage(getString(R.string.all_upload_success));
        //加载老师信息
        mPresenter.loadTeacherInfo(accessToken);
    }

    @Override
    public void showFailure(int code, String msg) {
        //关闭等待的对话框
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    /**
     * Passes on the base fragment's bindToLifecycle, so the presenter can tie its streams to this
     * page's lifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Stores the bean in the singleton before redrawing, because showTeacherInfo reads only from
     * there.
     */
    @Override
    public void onTeacherInfoLoaded(TeacherBean teacherBean) {
        //关闭等待的对话框
        WaitingDialog.getInstance().dismiss();
        //更新老师信息
        TeacherInfo.getInstance().setTeacherBean(teacherBean);
        //显示老师信息
        showTeacherInfo();
    }

    @Override
    public void showLoadFailure(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    /**
     * 退出登录成功
     */
    @Override
    public void onLogoutSuccess() {
        //关闭等待的对话框
        WaitingDialog.getInstance().dismiss();
        //提示用户
        ToastUtil.show(getString(R.string.logout_success));
        //清除秘钥
        Hawk.deleteAll();
        // Hawk.deleteAll has just removed every stored value, not only the tokens, and clearing
        // the bean leaves showTeacherInfo with empty fields. LoginActivity is started before
        // finishOtherActivities runs, so it stays as the one activity left.
        TeacherInfo.getInstance().setTeacherBean(null);
        //用户重新进入登录界面
        ActivityUtils.startActivity(LoginActivity.class);
        //关闭Activity
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result, whatever its request code, is handed to profilePictureHelper
        // after the super call.
        super.onActivityResult(requestCode, resultCode, data);
        //照片选择工具句柄
        profilePictureHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * context is stored here, before processLogic and any dialog can use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Undoes processLogic's observer registration and dismisses every dialog this fragment may have
     * open, including the shared waiting dialog. This keeps any of them from outliving the page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册观察者
        TeacherObservable.getInstance().unregisterObserver(this);
        WaitingDialog.getInstance().dismiss();
        // Disposing here ends any permission request still waiting, so its result can no longer
        // open the camera, the gallery or a dialog.
        disposables.dispose();
        // Each dialog field is set to null after it is dismissed, so a later pass skips it.
        if (null != pictureDialog) {
            pictureDialog.dismiss();
            pictureDialog = null;
        }

        //释放更新的对话框
        if (null != updateDialog) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        //释放进度条
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showLogoutFailure(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void showUpdateFailure(int code, String msg) {
        //关闭等待的对话框
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(msg);
    }

    /**
     * 显示版本更新结果
     *
     * @param url
     * @param needUpdate
     * @param mustUpdate
     * @param newVersion
     * @param updateInfo
     */
    @Override
    public void showVersionCheckResult(String url, boolean needUpdate, boolean mustUpdate, String newVersion, String updateInfo) {
        // Closes the waiting dialog opened by the version tap in both branches before anything
        // else.
        WaitingDialog.getInstance().dismiss();
        // The new version is put into the mine_new_version text before the branch, even when no
        // update is needed.
        String version = getResources().getString(R.string.mine_new_version, newVersion);
        // When needUpdate is false, mustUpdate is ignored and forceUpdate keeps whatever value it
        // had before.
        if (needUpdate) {
            //当前不是最新版本
            this.forceUpdate = mustUpdate;
            // forceUpdate has just been stored, so that onError, which runs later, can tell
            // whether declining the retry should finish every activity.
            BaseDialog.Builder builder = new BaseDialog.Builder(context);
            builder.setContentView(R.layout.dialog_version_update_tips);
            // The dialog cannot be cancelled, and when mustUpdate is true the later button is
            // hidden, so a forced update can leave the dialog only through the update button.
            builder.setCancelable(false);
            builder.setText(R.id.tv_app_update_info, version);
            builder.setText(R.id.tv_app_update_message, updateInfo);
            builder.setVisibility(R.id.tv_app_update_later, mustUpdate ? View.GONE : View.VISIBLE);
            builder.setOnClickListener(R.id.tv_app_update_later, (dialog, which) -> dialog.cancel());
            // Progress, completion and failure come back through onProgress,
            // onDownloaded and onError. The bar runs 0 to 100 to match the
            // percent they report.
            builder.setOnClickListener(R.id.tv_app_update_immediately, (dialog, which) -> {
                // The prompt closes first, and then a new progress dialog is built for this
                // download starting at 0.
                dialog.dismiss();
                //立刻更新,这个地方去下载
                progressDialog = new UpdateProgressDialog(context);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
                // The url stays on the helper, so the retry in onError calls
                // startTask without setting it again.
                appUpdateHelper.initTask(url);
                appUpdateHelper.startTask();
            });
            // Kept so that onDestroy can dismiss the prompt if it is still showing.
            updateDialog = builder.showDialog();
        } else {
            ToastUtil.show("当前已是最新版本");
        }
    }

    /**
     * 下载更新包成功
     *
     * @param file
     */
    @Override
    public void onDownloaded(File file) {
        //关闭进度条
        progressDialog.dismiss();
        //安装apk
        appUpdateHelper.installApk(file);
    }

    /**
     * 下载更新包失败
     *
     * @param msg
     */
    @Override
    public void onError(String msg) {
        // progressDialog is checked first because it may already be null, for example after
        // onDestroy has cleared it.
        if (null != progressDialog) {
            progressDialog.cancel();
            progressDialog = null;
        }
        //弹出连接失败的对话框
        TipsDialog.showTitledDialog(context,
                getResources().getString(R.string.dialog_update_failed_title),
                getResources().getString(R.string.dialog_update_failed_content), (dialog, which) -> {
                    //取消该对话框
                    dialog.cancel();
                    //如果是强制更新的话，就需要直接退出软件
                    if (forceUpdate)
                        ActivityUtils.finishAllActivities();
                }, (dialog, which) -> {
                    // The retry opens a fresh progress dialog at 0 and starts the same task again.
                    dialog.dismiss();
                    //开启进度条，重复一次下载更新包
                    progressDialog = new UpdateProgressDialog(context);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();
                    appUpdateHelper.startTask();
                });
    }

    /**
     * 下载的网络进度
     *
     * @param totalBytes
     * @param downloadedByte
     * @param percent
     */
    @Override
    public void onProgress(long totalBytes, long downloadedByte, int percent) {
        // The bar's maximum is set to 100, so the reported percent goes straight to both the bar
        // and its label; 40 fills the bar to 40 of 100.
        progressDialog.setProgress(percent);
        progressDialog.setPercent(percent);
    }

    /**
     * Closes the waiting dialog before TeacherApplication.exitApp shuts the app down.
     */
    @Override
    public void exitApp() {
        //关闭等待的对话框
        WaitingDialog.getInstance().dismiss();
        //销毁所有的Activity，退出系统
        TeacherApplication.getInstance().exitApp();
    }
}
