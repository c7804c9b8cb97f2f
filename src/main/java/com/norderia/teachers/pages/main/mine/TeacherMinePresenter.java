/*
 * Drives the network calls behind the teacher profile page: loading the teacher record, checking
 * for an app update, uploading a profile photo, closing the account and logging out. Each method
 * builds its request and runs it on an RxJava io thread. It then delivers the result on the
 * Android main thread and ties the subscription to the view's lifecycle through bindLifecycle.
 * Success and failure go to separate view callbacks for each call, and the methods share no state,
 * so they can be called in any order.
 */
package com.norderia.teachers.pages.main.mine;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.TeacherBean;
import com.norderia.teachers.pages.entity.VersionBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for the teacher "mine" page. Every request except the photo upload signs its
 * parameters with SecurityUtil.getSign, and each reports its result back through getView().
 */
public class TeacherMinePresenter extends BasePresenter<ITeacherMineContract.IView> implements ITeacherMineContract.IPresenter {

    /**
     * Fetches the teacher record for the given token. The signed map and the positional arguments
     * carry the same three values, so a change to one must be mirrored in the other or the
     * signature will no longer match what is sent.
     */
    public void loadTeacherInfo(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getByTeacherUserId");
        params.put("token", token);
        String sign = SecurityUtil.getSign(params);

        // The request runs on an io thread and is observed on the main thread, so the callbacks
        // below can update widgets directly.
        ApiManager.getInstance().getReq().getByTeacherUserId("1", "getByTeacherUserId", token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<TeacherBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showLoadFailure(code, message);
                    }

                    @Override
                    public void onSuccess(TeacherBean response) {
                        getView().onTeacherInfoLoaded(response);
                    }
                });
    }

    /**
     * Asks the server for version information, with userType fixed to teacher both in the signed
     * map and in the request.
     */
    public void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getVersionInfo");
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);

        ApiManager.getInstance().getReq().getVersionInfo("1", "getVersionInfo", "teacher", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<VersionBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showUpdateFailure(code, message);
                    }

                    @Override
                    public void onSuccess(VersionBean response) {
                        // A successful reply with no body is reported through the same failure
                        // callback as a network error, using code -1.
                        if (response != null) {
                            // An update is flagged only when the server's versionCode exceeds 6. A
                            // reply of 7 sets needUpdate true, and 6 or lower sets it false, while
                            // the forced flag, URL, name and description are passed straight
                            // through.
                            boolean needUpdate = response.getVersionCode() > 6;
                            getView().showVersionCheckResult(response.getDownloadUrl(), needUpdate, response.isForcedUpdates(), response.getVersionName(), response.getDescries());
                        } else {
                            getView().showUpdateFailure(-1, "param is null");
                        }
                    }
                });
    }

    /**
     * Sends the photo as a multipart request: text/plain parts for ver, method and token, plus the
     * image bytes under the form field photoFile.
     */
    public void uploadPhoto(String token, String fileName, byte[] photoData) {

        RequestBody ver = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "uploadTeacherPhoto");
        RequestBody userToken = RequestBody.create(MediaType.parse("text/plain"), token);


        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), photoData);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part photoFile =
                MultipartBody.Part.createFormData("photoFile", fileName, requestFile);

        ApiManager.getInstance().getReq().uploadTeacherPhoto(ver, method, userToken, photoFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        getView().onUploadSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showUploadFailure(code, message);
                    }
                });
    }

    /**
     * Closes the account for phone and token. Both values are signed together with ver and method,
     * and the signature goes last in the request.
     */
    public void logoutAccount(String phone, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "logoutAccount");
        params.put("token", token);
        params.put("phone", phone);
        String sign = SecurityUtil.getSign(params);

        ApiManager.getInstance().getReq().logoutAccount("1", "logoutAccount", token, phone, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        getView().onLogoutSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showFailure(code, message);
                    }
                });
    }

    public void logout(String token, String refreshToken) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "logout");
        params.put("token", token);
        params.put("refreshToken", refreshToken);
        String sign = SecurityUtil.getSign(params);

        // Unlike the other requests, the signature is passed third here, ahead of token and
        // refreshToken, so the argument order follows the request method's parameters rather than
        // the map.
        ApiManager.getInstance().getReq().logout("1", "logout", sign, token, refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // A successful logout exits the app instead of just closing the page.
                        getView().exitApp();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showLogoutFailure(code, message);
                    }
                });
    }
}
