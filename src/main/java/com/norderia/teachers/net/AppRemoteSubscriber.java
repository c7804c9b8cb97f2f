/*
 * Turns the Reactive Streams callbacks of a request returning AppNetResult into two hooks:
 * onSuccess with the payload, and onFailure with a code and a message. Transport errors are
 * classified in order: no network, then socket timeout, then whatever ExceptionEngine maps the
 * error to. Token invalidation (405) is handled globally with a toast and a logout.
 */
package com.norderia.teachers.net;

import com.jimi.common.utils.NetworkUtils;
import com.jimi.network.ApiException;
import com.jimi.network.ExceptionEngine;
import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.tools.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

public abstract class AppRemoteSubscriber<T> extends ResourceSubscriber<AppNetResult<T>> {
    @Override
    public void onNext(AppNetResult<T> netResult) {
        // Only code 0 counts as success; a 400 envelope, which the response converter lets
        // through, still reaches onFailure with code 400.
        if (netResult.code == HttpStatus.SUCCESS) {
            onSuccess(netResult.data);
        } else {
            onFailure(netResult.code, netResult.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        //1、检查网络
        if (!NetworkUtils.isConnected()) {
            // The connectivity check runs before the exception is examined, so any error while
            // offline is reported as 1002.
            onFailure(1002,
                    TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_network_connect_exception));
            return;
        }
        //2、检查连接超时
        if (e instanceof SocketTimeoutException) {
            onFailure(1000,
                    TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_network_connect_timeout));
            return;
        }
        //3、检查接口错误
        ApiException exception = ExceptionEngine.handleException(e);
        if(exception.getCode() == 502){
            // For 502, a localised maintenance text replaces the server's message.
            onResultError(502,
                    TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_server_maintenance));
        } else {
            onResultError(exception.getCode(), exception.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 接口直接返回结果的错误码处理
     * @param code 错误码
     * @param msg 错误信息
     */
    public final void onResultError(int code, String msg){
        switch (code){
            // Token invalidation never reaches onFailure; the user is logged out instead. Only
            // errors from onError arrive here, so a 405 code inside a normally delivered envelope
            // goes to onFailure from onNext.
            case HttpStatus.TOKEN_INVALIDATION:
                ToastUtil.show(TeacherApplication.getInstance().getApplicationContext()
                        .getString(R.string.net_error_token_invalid));
                TeacherApplication.getInstance().logout();
                return;
        }
        onFailure(code, msg);
    }

    /**
     * 成功回调
     *
     * @param data 业务数据
     */
    public abstract void onSuccess(T data);

    /**
     * 失败回调
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    public abstract void onFailure(int code, String errorMsg);
}
