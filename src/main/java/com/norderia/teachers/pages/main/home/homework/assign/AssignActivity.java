/*
 * Lets a teacher publish a homework task or a class notice: pick a class, pick receiving students,
 * enter a title and body, attach photos, then submit. Class lists and the final submission go
 * through AssignPresenter, which answers through the IAssignContract.IView callbacks implemented
 * here; every network wait is bracketed by the shared WaitingDialog. Photos come from the camera
 * (request code 1) or a multi-select album screen (2), and students come from
 * PublishObjectActivity (3); onActivityResult merges each result into selectedImages, photoAdapter
 * and selectedStudents. Camera and album access each run a permission request first, and the
 * dialogs opened along the way are kept in fields so onDestroy can close them.
 */
package com.norderia.teachers.pages.main.home.homework.assign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.enums.TopBarType;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.R;
import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.net.HttpStatus;
import com.norderia.teachers.pages.adapter.UploadPhotoRecyclerAdapter;
import com.norderia.teachers.pages.dialog.ChooseClassDialog;
import com.norderia.teachers.pages.dialog.TipsDialog;
import com.norderia.teachers.pages.dialog.TipsSingleDialog;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.pages.entity.TeachClassBean;
import com.norderia.teachers.pages.entity.multiple.Image;
import com.norderia.teachers.pages.main.home.homework.assign.receiver.PublishObjectActivity;
import com.norderia.teachers.pages.multiple.MultiSelectImageActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.CameraUtil;
import com.norderia.teachers.tools.utils.EditUtil;
import com.norderia.teachers.tools.utils.FileUploadUtil;
import com.norderia.teachers.tools.utils.ToastUtil;
import com.norderia.teachers.view.BarButtonView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 发布作业
 */
public class AssignActivity extends BaseActivity<AssignPresenter>
        implements IAssignContract.IView, UploadPhotoRecyclerAdapter.OnImageCancelListener,
        ChooseClassDialog.OnChooseClassListener {

    /**
     * Filled in by AssignActivity_ViewBinding from the layout and cleared again by its unbind,
     * which is why these view fields are public.
     */
    @BindView(R.id.bbv_assign_class)
    public BarButtonView bbvAssignClass;
    @BindView(R.id.bbv_assign_receiver)
    public BarButtonView bbvAssignReceiver;
    @BindView(R.id.edt_assign_title)
    public AppCompatEditText edtAssignTitle;
    @BindView(R.id.edt_assign_content)
    public AppCompatEditText edtAssignContent;
    /**
     * Shows the body's length against the 300-character cap, updated by wordCountWatcher on every
     * change.
     */
    @BindView(R.id.tv_assign_worlds)
    public TextView tvAssignWorlds;
    @BindView(R.id.rv_assign_upload)
    public RecyclerView rvAssignUpload;
    @BindView(R.id.btn_assign_assign)
    public AppCompatButton btnAssignAssign;
    /**
     * 保存用户选择的图片地址列表
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Mirrors selectedImages on screen; every add, remove or replace below updates both so the
     * grid and the uploaded parts match.
     */
    public UploadPhotoRecyclerAdapter photoAdapter;
    /**
     * Picks the page title and the type value sent on submit, "homework" when true and "notice"
     * when false.
     */
    public boolean isHomework;
    /**
     * Receivers returned by PublishObjectActivity; cleared when a different class is chosen,
     * because students belong to one class.
     */
    public ArrayList<StudentBean> selectedStudents = new ArrayList<>();
    public TeachClassBean selectedClass;
    public ChooseClassDialog chooseClassDialog;
    /**
     * Session token read from Hawk storage in initView and passed to both presenter calls.
     */
    public String token;
    /**
     * Holds the permission subscriptions so onDestroy can dispose them.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * File target of the current camera capture, created in openCamera and read back when request
     * code 1 returns.
     */
    public Image cameraImage;
    /**
     * These dialog handles exist only so onDestroy can dismiss any that are still open.
     */
    public BaseDialog cameraPermissionDialog;
    public BaseDialog cameraProhibitDialog;
    public BaseDialog albumPermissionDialog;
    public BaseDialog albumProhibitDialog;
    public BaseDialog photoSelectorDialog;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_assign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        // A photo being taken when the page was recreated still comes back under this name.
        if (savedInstanceState != null) {
            cameraImage = savedInstanceState.getParcelable("cameraImage");
        }
        // With no extra in the intent the page defaults to homework mode.
        isHomework = getIntent().getBooleanExtra(Constant.isHomeworkKey, true);
        if (isHomework) {
            mTitleBar.setTitleText(R.string.home_set_homework);
        } else {
            mTitleBar.setTitleText(R.string.home_send_class_notify);
        }

        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        photoAdapter = new UploadPhotoRecyclerAdapter();
        // The adapter starts with its own empty list, so the grid is empty until the first photo
        // result arrives.
        photoAdapter.setImageList(new ArrayList<>());

        photoAdapter.setOnImageCancelListener(this);

        // Photos are laid out three per row.
        rvAssignUpload.setLayoutManager(new GridLayoutManager(this, 3));
        rvAssignUpload.setAdapter(photoAdapter);

        chooseClassDialog = new ChooseClassDialog(this);
        chooseClassDialog.setListener(this);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImage", cameraImage);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setListener() {
        // Titles are capped at 10 characters; the body gets 300 further down.
        setInputLimit(edtAssignTitle, 10);
        edtAssignContent.addTextChangedListener(wordCountWatcher);
        // While the body box can scroll, its parent is told not to steal the gesture until the
        // finger lifts, so the text scrolls instead of the page; returning false leaves normal
        // EditText touch handling in place.
        edtAssignContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt_assign_content && edtAssignContent.canScrollVertically(-1) || edtAssignContent.canScrollVertically(0)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // This cap must stay equal to the 300 shown by wordCountWatcher, or the counter and the
        // real limit drift apart.
        setInputLimit(edtAssignContent, 300);

        bbvAssignClass.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The loading dialog stays up until onClassesLoaded or onClassesError dismisses
                // it.
                WaitingDialog.getInstance().show(AssignActivity.this, getString(R.string.all_loading_data));
                mPresenter.loadTeachClasses(token);
            }
        });
        bbvAssignReceiver.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Students can only be picked after a class, since the picker is keyed by the
                // class id.
                if (selectedClass == null || TextUtils.isEmpty(selectedClass.getClassId())) {
                    ToastUtil.show(R.string.home_publish_class_hint);
                } else {
                    Intent intent = new Intent(AssignActivity.this, PublishObjectActivity.class);
                    intent.putExtra(Constant.classIdKey, selectedClass.getClassId());
                    // Sends the current choice so the picker can start from it; the new list comes
                    // back under request code 3.
                    intent.putParcelableArrayListExtra(Constant.studentsKey, selectedStudents);
                    startActivityForResult(intent, 3);

                }
            }
        });
        btnAssignAssign.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitAssign();
            }
        });
    }

    /**
     * 发布提交
     */
    public final void submitAssign() {
        // getText may be null, hence the guard; trimming makes a body of only spaces count as
        // empty.
        String title = edtAssignTitle.getText() != null ? edtAssignTitle.getText().toString().trim() : "";
        String content = edtAssignContent.getText() != null ? edtAssignContent.getText().toString().trim() : "";

        // Checks run in this order and only the first failing one is reported, so a teacher fixes
        // class, receivers, title and body one at a time.
        if (selectedClass == null || TextUtils.isEmpty(selectedClass.getClassId())) {
            ToastUtil.show(getString(R.string.home_publish_class_hint));
        } else if (selectedStudents == null || selectedStudents.size() == 0) {
            ToastUtil.show(getString(R.string.home_publish_object_hint));
        } else if (TextUtils.isEmpty(title)) {
            ToastUtil.show(getString(R.string.home_homework_title_input_hint));
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getString(R.string.home_homework_content_input_hint));
        } else {
            // Student ids are joined with commas, e.g. ids 12 and 15 build "12,15," and the
            // trailing comma is then removed to give "12,15".
            StringBuilder stringBuilder = new StringBuilder();
            for (StudentBean bean : selectedStudents) {
                stringBuilder.append(bean.getStudentId()).append(",");
            }
            // The earlier check guarantees at least one student, so a comma is always present for
            // lastIndexOf to find.
            String studentId = stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(",")).toString();
            // Every selected photo becomes one multipart part sent alongside the text fields.
            MultipartBody.Part[] parts = FileUploadUtil.createImageParts(this, selectedImages);
            WaitingDialog.getInstance().show(this, getString(R.string.dialog_assign_waiting));
            mPresenter.submitHomework(token,
                    isHomework ? "homework" : "notice",
                    title, content, selectedClass.getClassId(), studentId, parts);
        }
    }

    public void setInputLimit(EditText editText, int limit) {
        // The EditUtil filter runs first and the length cap second; setFilters replaces any
        // filters set before.
        editText.setFilters(new InputFilter[]{EditUtil.getInputFilter(), new InputFilter.LengthFilter(limit)});
    }

    @Override
    public AssignPresenter createPresenter() {
        return new AssignPresenter();
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void onClassesLoaded(List<TeachClassBean> classes) {
        // The loading dialog is closed first so the class picker is not hidden under it; the
        // choice returns through onClassChosen.
        WaitingDialog.getInstance().dismiss();
        chooseClassDialog.setClasses(classes);
        chooseClassDialog.show();
    }

    @Override
    public void onClassesError(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        // An empty class list gets an explanatory dialog, while any other error code shows the
        // server message as a toast.
        if (code == HttpStatus.EMPTY_LIST) {
            TipsSingleDialog.getInstance().show(this, getString(R.string.all_empty_teach_class));
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onAssignSuccess() {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.show(getString(R.string.all_assign_success));
        // After a successful publish the page closes, dropping everything entered.
        finish();
    }

    @Override
    public void onAssignFailure(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        // The failure message is the fixed prefix followed by the server's text.
        ToastUtil.show(getString(R.string.all_assign_failure) + msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Lets the presenter tie its requests to this activity's lifecycle, so responses that
        // arrive after the page ends are not delivered.
        return bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, so the earlier photo and student choices
        // stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 拍照返回
            case 1:
                // The captured file is looked up by the name stored in cameraImage, which survives
                // recreation through onSaveInstanceState; the new photo is appended to both lists.
                Image image = CameraUtil.getCameraImage(this, cameraImage.getName());
                if (image != null) {
                    selectedImages.add(image);
                    photoAdapter.insertImage(image);
                }
                break;
            // 相册返回
            case 2:
                if (data != null) {
                    ArrayList<Image> images = data.getParcelableArrayListExtra(Constant.multiImagesKey);
                    if (images != null) {
                        // The album screen was given the current selection and returns the full
                        // set, so the list is replaced rather than appended to.
                        selectedImages = images;
                        photoAdapter.setImageList(selectedImages);
                    }
                }
                break;
            // 选择接收对象返回
            case 3:
                if (data != null) {
                    // The all-students flag only changes the label; the full list is still sent
                    // either way.
                    boolean allStudents = data.getBooleanExtra(Constant.studentsNumberKey, false);
                    selectedStudents = data.getParcelableArrayListExtra(Constant.studentsKey);
                    // An empty or missing list clears the label, e.g. 4 picked students show the
                    // count text with 4.
                    if (selectedStudents != null && !selectedStudents.isEmpty()) {
                        bbvAssignReceiver.setEndText(allStudents ? getString(R.string.home_assign_choose_all)
                                : getString(R.string.home_assign_choose_student, selectedStudents.size()));
                    } else {
                        bbvAssignReceiver.setEndText("");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending permission callbacks so they cannot open camera, album or dialogs after
        // the page is gone.
        disposables.dispose();
        if (chooseClassDialog != null) {
            chooseClassDialog.dismiss();
            chooseClassDialog = null;
        }
        if (photoSelectorDialog != null) {
            photoSelectorDialog.dismiss();
            photoSelectorDialog = null;
        }
        if (cameraPermissionDialog != null) {
            cameraPermissionDialog.dismiss();
            cameraPermissionDialog = null;
        }
        if (cameraProhibitDialog != null) {
            cameraProhibitDialog.dismiss();
            cameraProhibitDialog = null;
        }
        if (albumPermissionDialog != null) {
            albumPermissionDialog.dismiss();
            albumPermissionDialog = null;
        }
        if (albumProhibitDialog != null) {
            albumProhibitDialog.dismiss();
            albumProhibitDialog = null;
        }
        // These dialogs are shared instances, so they are dismissed explicitly here as well.
        WaitingDialog.getInstance().dismiss();
        TipsSingleDialog.getInstance().dismiss();
    }

    /***********************************************拍照**************************************************/

    @Override
    public void onCameraClick() {
        // Called by the adapter's add tile; every photo source starts from this bottom sheet.
        showPhotoSelector();
    }

    @Override
    public void onImageDelete(int position, Image image) {
        // Removing from both lists keeps the grid and the upload set equal.
        selectedImages.remove(image);
        photoAdapter.removeImage(image);
    }

    public final void showPhotoSelector() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_picture_selector);
        builder.setFullWidth();
        builder.setFromBottom(true);
        // Back presses cannot close the sheet; only the cancel entry or a choice does.
        builder.setCancelable(false);

        // Each choice asks for permissions first, and the camera or album opens only once they are
        // granted.
        builder.setOnClickListener(R.id.tv_picture_selector_album, (dialog, which) -> {
            requestAlbumPermission();
            dialog.dismiss();
        });
        builder.setOnClickListener(R.id.tv_picture_selector_camera, (dialog, which) -> {
            requestCameraPermission();
            dialog.dismiss();
        });

        builder.setOnClickListener(R.id.tv_picture_selector_cancel, (dialog, which) -> dialog.cancel());

        photoSelectorDialog = builder.showDialog();
    }

    /**
     * 请求相机权限
     */
    public final void requestCameraPermission() {
        // The three permissions are combined into one result: granted only when all are, and
        // showing a rationale when any was denied without being blocked.
        Disposable subscribe = new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showCameraPermissionTips();
                    } else {
                        // Permissions that are permanently denied get a warning instead of another
                        // request.
                        cameraProhibitDialog = TipsDialog.showWarningDialog(this, getString(R.string.permission_camera_read_write_prohibit));
                    }
                });

        disposables.add(subscribe);
    }

    public final void showCameraPermissionTips() {
        // The confirm button asks again and may lead back here, so a teacher can keep retrying
        // until they grant or cancel.
        cameraPermissionDialog = TipsDialog.showPermissionDialog(this, getString(R.string.permission_camera_read_write_explanation),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    requestCameraPermission();
                    dialog.dismiss();
                });
    }

    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 生成uri
        this.cameraImage = CameraUtil.createCameraImage(this);
        if (cameraImage == null) {
            ToastUtil.show(getString(R.string.home_assign_error_sd_card));
            return;
        }
        //将拍照结果保存至uri对应的文件中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImage.getUri());
        // The photo is written to the given URI instead of being returned in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);

        //调用系统相机
        startActivityForResult(intent, 1);
    }

    /**
     * 请求读写权限
     */
    public final void requestAlbumPermission() {
        Disposable subscribe = new RxPermissions(this).requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openAlbum();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showAlbumPermissionTips();
                    } else {
                        albumProhibitDialog = TipsDialog.showWarningDialog(this, getString(R.string.permission_album_read_write_prohibit));
                    }
                });
        disposables.add(subscribe);
    }

    public final void showAlbumPermissionTips() {
        albumPermissionDialog = TipsDialog.showPermissionDialog(this, getString(R.string.permission_album_upload_read_write_explanation),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    requestAlbumPermission();
                    dialog.dismiss();
                });
    }

    /**
     * 打开相册
     */
    public final void openAlbum() {
        Intent intent = new Intent(this, MultiSelectImageActivity.class);
        // Sends the current selection so the album screen can show it as already chosen.
        intent.putParcelableArrayListExtra(Constant.multiImagesKey, selectedImages);
        startActivityForResult(intent, 2);
    }

    public TextWatcher wordCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The count uses the raw length including spaces, while submitAssign checks the
            // trimmed text.
            tvAssignWorlds.setText(getResources().getString(R.string.home_words_progress, s.length(), 300));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClassChosen(TeachClassBean clazz) {
        // Picking the same class again keeps the students already chosen.
        if (selectedClass != null && selectedClass.equals(clazz)) {
            return;
        }
        selectedClass = clazz;
        // Switching class drops the old receivers and empties their label, so submitAssign will
        // ask for receivers again.
        selectedStudents.clear();
        bbvAssignClass.setEndText(clazz.getClassName());
        bbvAssignReceiver.setEndText("");
    }
}
