/*
 * Sends the two requests for changing the account phone. Each one puts every query value in a map
 * and signs it with SecurityUtil. It then calls the matching endpoint with the same values plus
 * the signature, on an IO thread, with delivery on the main thread, bound to the view's lifecycle.
 * sendCode reports only a failure, and savePhone always calls onSaveFinished before its success or
 * failure callback.
 */
package com.norderia.teachers.pages.main.mine.account.next;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号：向新手机号发送验证码，验证后保存
 */
public class NewAccountPresenter extends BasePresenter<INewAccountContract.IView> implements INewAccountContract.IPresenter {

    /**
     * 向新手机号发送验证码
     */
    public void sendCode(String token, String newPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "sendNewPhoneCode");
        params.put("token", token);
        params.put("newPhone", newPhone);
        // userType is fixed to teacher in both the signed map and the call, and the two values
        // must stay identical.
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);
        ApiManager.getInstance().getReq().sendNewPhoneCode("1", "sendNewPhoneCode", token, newPhone, "teacher", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<String>() {
                    // Nothing to do on success, since the countdown started when the link was
                    // tapped.
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onRequestError(code, msg);
                    }
                });
    }

    /**
     * 验证并保存新手机号
     */
    public void savePhone(String token, String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "verifyPhone");
        params.put("token", token);
        params.put("code", code);
        params.put("phone", phone);
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);
        ApiManager.getInstance().getReq().verifyPhone("1", "verifyPhone", token, code, phone, "teacher", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Finishes first so the waiting dialog closes before the screen moves on
                        // to ExitActivity.
                        getView().onSaveFinished();
                        getView().onSaveSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onSaveFinished();
                        // onSaveFinished has already run, so the view only needs to show the
                        // message.
                        getView().onRequestFailure(code, msg);
                    }
                });
    }
}
