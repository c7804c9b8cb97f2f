package com.jimi.network;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Stand-in for the outside library's error mapping (com.jimi, served by no registry): an
 * ApiException passes as it is, an HTTP error keeps its status as the code.
 */
public final class ExceptionEngine {
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1003;
    public static final int UNKNOWN = 1005;

    private ExceptionEngine() {
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException("网络错误（" + ((HttpException) e).code() + "）", ((HttpException) e).code());
        }
        if (e instanceof JsonParseException || e instanceof com.alibaba.fastjson.JSONException) {
            return new ApiException("数据解析错误", PARSE_ERROR);
        }
        if (e instanceof IOException) {
            return new ApiException("网络连接失败", NETWORK_ERROR);
        }
        return new ApiException("未知错误", UNKNOWN);
    }
}
