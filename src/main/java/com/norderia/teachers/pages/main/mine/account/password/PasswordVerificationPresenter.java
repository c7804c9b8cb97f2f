/*
 * Checks the user's current password with the server and reports the outcome to the view.
 * verifyPassword builds a map of the request fields and hands it to SecurityUtil.getSign to get a
 * signature. It then sends the same values plus that signature. The call runs on an io thread,
 * with callbacks on the main thread, and is bound to the view's lifecycle. Success goes to
 * onVerifySuccess and failure to showError.
 */
package com.norderia.teachers.pages.main.mine.account.password;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码验证界面P
 */
public class PasswordVerificationPresenter extends BasePresenter<IPasswordVerificationContract.IView> implements IPasswordVerificationContract.IPresenter {

    /**
     * 校验旧密码
     *
     * @param token    token
     * @param phone    手机号
     * @param password 用户输入密码
     */
    public void verifyPassword(String token, String phone, String password) {
        // The map is used only to compute the signature, and its keys and values mirror the
        // arguments passed to validatePassword below, so a change to one side needs the same
        // change to the other.
        Map<String, String> param = new HashMap<>();
        param.put("ver", "1");
        param.put("method", "validatePassword");
        param.put("token", token);
        param.put("phone", phone);
        param.put("password", SecurityUtil.encryptPassword(password));
        String sign = SecurityUtil.getSign(param);
        ApiManager.getInstance().getReq().validatePassword(
                "1"
                , "validatePassword"
                , token
                , phone
                , SecurityUtil.encryptPassword(password)
                , sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        getView().onVerifySuccess();
                    }

                    @Override
                    public void onFailure(int errCode, String errorData) {
                        // The server's error code and text are passed through unchanged.
                        getView().showError(errCode, errorData);
                    }
                });
    }
}
