/*
 * Loads one homework notice and deletes notices for the detail page. Each request builds a
 * parameter map, signs it with SecurityUtil, and sends the same values along with the sign. It
 * runs on an I/O thread, delivers on the main thread, and is tied to the view's lifecycle. A load
 * ends in showHomeworkNotice or showError. A delete ends in onDeleteSuccess or showMessage, so the
 * view can handle a failed load differently from a failed delete.
 */
package com.norderia.teachers.pages.main.home.homework.detail;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/*******************************************************************************
 * Description: Presenter of DetailPage
 *
 *******************************************************************************/
public class DetailPresenter extends BasePresenter<IDetailContract.IView> implements IDetailContract.IPresenter {
    public void loadNotice(String token, String noticeId) {
        Map<String, String> params = new HashMap<>();
        // The signed map holds the same values as the arguments passed to getHomeworkNoticeById
        // below. Change both together so the sign covers what is actually sent.
        params.put("ver", "1");
        params.put("method", "getHomeworkNoticeById");
        params.put("token", token);
        params.put("noticeId", noticeId);

        final String sign = SecurityUtil.getSign(params);

        ApiManager.getInstance().getReq().getHomeworkNoticeById("1",
                "getHomeworkNoticeById",
                token,
                noticeId,
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<HomeworkNoticeBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed load goes to showError, which switches the page to its error
                        // layout.
                        getView().showError(code, msg);
                    }

                    @Override
                    public void onSuccess(HomeworkNoticeBean bean) {
                        // The notice goes to the view unchanged. The view both stores it and shows
                        // it.
                        getView().showHomeworkNotice(bean);
                    }
                });
    }

    /**
     * Deletes a notice by id. The body of a successful reply is ignored, and onDeleteSuccess closes
     * the page.
     */
    public void deleteNotice(String token, String noticeId) {
        Map<String, String> params = new HashMap<>();
        // Signed the same way as the load request, but the method name here is
        // deleteHomeworkNotice. Keep it matching the call's second argument.
        params.put("ver", "1");
        params.put("method", "deleteHomeworkNotice");
        params.put("token", token);
        params.put("noticeId", noticeId);

        final String sign = SecurityUtil.getSign(params);

        ApiManager.getInstance().getReq().deleteHomeworkNotice("1",
                "deleteHomeworkNotice",
                token,
                noticeId,
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Uses showMessage, not showError, so a failed delete keeps the loaded
                        // notice on screen instead of switching to the error layout.
                        getView().showMessage(code, msg);
                    }
                });
    }
}
