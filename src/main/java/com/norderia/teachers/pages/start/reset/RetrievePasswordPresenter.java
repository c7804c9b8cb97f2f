/*
 * Sends the two network requests of password recovery, SMS code dispatch and code validation, and
 * reports each result to the activity through IRetrievePasswordView. Both methods build a signed
 * parameter map, issue the call on an IO thread, deliver results on the main thread, and tie the
 * subscription to the view's lifecycle.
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

/***
 * 找回密码页面P
 */
public class RetrievePasswordPresenter extends BasePresenter<IRetrievePasswordView> {
    /**
     * 发送短信验证码
     *
     * @param phone 手机号码
     */
    public void sendVerificationCode(String phone) {
        // The map holds the same values that are passed to getCaptcha, so SecurityUtil.getSign
        // computes the signature over exactly the parameters sent; changing one without the other
        // makes them differ.
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method", "captcha");
        map.put("phone", phone);
        map.put("userType", "teacher");
        String sign = SecurityUtil.getSign(map);

        // subscribeOn(io) keeps the request off the UI thread, observeOn(main) lets the callbacks
        // touch views, and compose(bindLifecycle) stops delivery once the activity's lifecycle
        // ends.
        ApiManager.getInstance().getReq().getCaptcha("1", "captcha", phone, "teacher", sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
                getView().showCodeSent();
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showFailure(code, msg);
            }
        });
    }

    /**
     * 验证短信验证码
     *
     * @param phone            手机号码
     * @param verificationCode 短信验证码
     */
    public void validateVerificationCode(String phone, String verificationCode) {
        // Same scheme as sendVerificationCode, with the code added to both the signed map and the
        // call.
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1");
        map.put("method", "validateCaptcha");
        map.put("phone", phone);
        map.put("code", verificationCode);
        map.put("userType", "teacher");
        String sign = SecurityUtil.getSign(map);

        ApiManager.getInstance().getReq().validateCaptcha("1", "validateCaptcha", phone, verificationCode, "teacher", sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The code handed back is the one the user entered, captured from the argument,
                // not anything read from the response.
                getView().showCodeVerified(verificationCode);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showRequestError(code, msg);
            }
        });
    }
}
