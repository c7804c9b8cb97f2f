/*
 * Builds the signed resetPassword request for a teacher account, runs it on the IO scheduler and
 * reports the outcome to the view on the main thread.
 */
package com.norderia.teachers.pages.start.reset;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordPresenter extends BasePresenter<IResetPasswordView> {
    public void resetPassword(String phoneNumber, String newPassword, String verificationCode) {
        // The password is encrypted before signing, so the sign covers the same encrypted value
        // that is sent.
        newPassword = SecurityUtil.encryptPassword(newPassword);

        // This map only feeds the sign. Its values must match the arguments passed to the request
        // below, or the sign covers different data.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "resetPassword");
        params.put("phone", phoneNumber);
        params.put("password", newPassword);
        params.put("code", verificationCode);
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);

        // Runs the call on the IO scheduler and delivers results on the main thread, where the
        // view callbacks touch widgets. It also ties the subscription to the view's lifecycle
        // through the transformer the view supplies.
        ApiManager.getInstance().getReq().resetPassword("1",
                "resetPassword",
                phoneNumber,
                newPassword,
                verificationCode,
                "teacher",
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().lifecycleTransformer())
                .subscribeWith(new AppRemoteSubscriber<String>() {
                    @Override
                    public void onSuccess(String response) {
                        getView().onResetSucceeded();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().onResetFailed(code, message);
                    }
                });
    }
}
