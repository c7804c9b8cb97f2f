/*
 * Sends and checks SMS codes for a teacher's phone number. Each method builds a parameter map,
 * signs it with SecurityUtil, makes the matching request through ApiManager on an IO thread and
 * passes the result, on the main thread, to the IView callbacks. Both requests are composed with
 * the view's lifecycle binder, so getView() must be attached when a method is called.
 */
package com.norderia.teachers.pages.main.mine.account.message;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageVerificationPresenter extends BasePresenter<IMessageVerificationContract.IView> implements IMessageVerificationContract.IPresenter {
    /**
     * 发送验证码
     *
     * @param phone 电话
     */
    public void sendCaptcha(String phone) {
        // The map holds the same four values passed to getCaptcha, so the sign is computed over
        // exactly the fields sent; changing one without the other makes them disagree.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "captcha");
        params.put("phone", phone);
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);
        // Results are observed on the main thread because the view callbacks update widgets.
        ApiManager.getInstance().getReq().getCaptcha("1", "captcha", phone, "teacher", sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<String>() {
            @Override
            public void onFailure(int code, String msg) {
                getView().onSendCodeError(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                getView().onSendCodeSuccess();
            }
        });
    }

    /**
     * 检验验证码
     *
     * @param phone 电话
     * @param code  验证码
     */
    public void verifyCaptcha(String phone, String code) {
        // As in sendCaptcha, these five entries must match the arguments given to validateCaptcha
        // for the sign to cover the request.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "validateCaptcha");
        params.put("phone", phone);
        params.put("code", code);
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);
        ApiManager.getInstance().getReq().validateCaptcha("1", "validateCaptcha", phone, code, "teacher",sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Here code is the method's own parameter, the code the user entered; inside
                // onFailure the int parameter of the same name hides it.
                getView().onVerifySuccess(code);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onVerifyError(code, msg);
            }
        });
    }
}
