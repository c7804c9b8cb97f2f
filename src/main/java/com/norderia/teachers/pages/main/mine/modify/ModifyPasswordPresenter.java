/*
 * Sends the password-change request for the view and reports the result back to it. Both passwords
 * go out after SecurityUtil.encryptPassword, along with a sign that SecurityUtil.getSign computes
 * over a map of the same fields. The call runs on the io scheduler, results arrive on the Android
 * main thread, and the subscription is bound to the view's lifecycle.
 */
package com.norderia.teachers.pages.main.mine.modify;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter extends BasePresenter<IModifyPasswordContract.IView> implements IModifyPasswordContract.IPresenter {
    /**
     * 修改密码
     *
     * @param token           令牌
     * @param phone           手机号
     * @param oldPassword     旧密码
     * @param newPassword     新密码
     */
    public void updatePassword(String token, String phone, String oldPassword, String newPassword) {
        // The map repeats every value sent in the request, including version and method name, so
        // the sign covers exactly what is sent; a field added to one must be added to the other.
        Map<String, String> signMap = new HashMap<>();
        signMap.put("ver", "1");
        signMap.put("method", "updatePassword");
        signMap.put("token", token);
        signMap.put("phone", phone);
        signMap.put("oldPassword", SecurityUtil.encryptPassword(oldPassword));
        signMap.put("newPassword", SecurityUtil.encryptPassword(newPassword));

        String sign = SecurityUtil.getSign(signMap);
        ApiManager.getInstance().getReq().updatePassword("1", "updatePassword", token, phone,
                SecurityUtil.encryptPassword(oldPassword), SecurityUtil.encryptPassword(newPassword), sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle()).subscribeWith(new AppRemoteSubscriber<Object>() {
            // The success payload is not read; only the fact of success reaches the view.
            @Override
            public void onSuccess(Object baseBean) {
                getView().showModifySuccess();
            }

            // The error code and message from AppRemoteSubscriber are passed to the view
            // unchanged.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().showError(errorCode, errorMsg);
            }
        });
    }
}
