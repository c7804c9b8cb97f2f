/*
 * Sends the user's feedback text and type to the server and reports the outcome to the view.
 * sendFeedback builds a map of the request fields and hands it to SecurityUtil.getSign for a
 * signature. It then sends the same values plus that signature. The call runs on an io thread,
 * with callbacks on the main thread, and is bound to the view's lifecycle. Success goes to
 * onSubmitSuccess and failure to showError.
 */
package com.norderia.teachers.pages.main.mine.feedback;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面P
 */
public class FeedbackPresenter extends BasePresenter<IFeedbackContract.IView> implements IFeedbackContract.IPresenter {
    /**
     * 发送反馈
     *
     * @param token   token
     * @param content 反馈内容
     * @param type    反馈类型
     */
    public void sendFeedback(String token, String content, String type) {
        // The map serves only to compute the signature, and its entries mirror the arguments
        // passed to insertFeedback below, so both must change together.
        Map<String, String> param = new HashMap<>();
        param.put("ver", "1");
        param.put("method", "insertFeedback");
        param.put("token", token);
        param.put("opinionContent", content);
        param.put("type", type);
        String sign = SecurityUtil.getSign(param);
        ApiManager.getInstance().getReq().insertFeedback(
                "1"
                , "insertFeedback"
                , token
                , content
                , type
                , sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(int errCode, String errorData) {
                        // The server's error code and text are passed through unchanged.
                        getView().showError(errCode, errorData);
                    }
                });

    }
}
