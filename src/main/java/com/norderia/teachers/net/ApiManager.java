/*
 * Keeps one shared AppReq and rebuilds it whenever the base URL stored in Hawk changes.
 * resolveBaseUrl also turns a stored server choice into a baseUrl entry the first time it sees
 * one, then deletes the server key, so later calls only read baseUrl.
 */
package com.norderia.teachers.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jimi.network.Api;
import com.orhanobut.hawk.Hawk;
import com.norderia.teachers.tools.Constant;

/**
 * 接口请求管理类
 */
public class ApiManager {
    public String cachedUrl = "";

    public AppReq appReq;

    public static ApiManager instance;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public AppReq getReq() {
        // Compares by value on every call, so editing baseUrl in Hawk makes the next call build a
        // new AppReq, while an unchanged URL reuses the cached one.
        if (appReq == null || !TextUtils.equals(resolveBaseUrl(), cachedUrl)) {
            cachedUrl = resolveBaseUrl();
            appReq = Api.getInstance().create(cachedUrl, AppReq.class);
        }
        return appReq;
    }

    public AppReq getDefaultReq() {
        return Api.getInstance().create("http://edu.example:8890", AppReq.class);
    }

    public static String resolveBaseUrl() {
        String  baseUrl = Hawk.get("baseUrl", "") ; // 存在设置中的地址
        // If baseUrl was already set, the server entry is deleted without being used.
        if (Hawk.contains("server")) { // hawk中存在server
            if (TextUtils.isEmpty(baseUrl)) { // baseurl内容不存在
                baseUrl = getServerUrl();
                Hawk.put("baseUrl", baseUrl);
            }
            Hawk.delete("server");
        }
        return baseUrl;
    }

    /**
     * 通过hawk获取地址信息
     */
    public static String getServerUrl() {
        // A missing entry falls back to Constant.SERVER_DEFAULT, and any value matching neither
        // known constant gets the final fixed URL.
        Integer server = Hawk.get("server", Constant.SERVER_DEFAULT);
        if (server != null) {
            if (server.compareTo(Constant.SERVER_INSPUR) == 0) {
                return  "http://203.0.113.10:8890";
            } else if (server.compareTo(Constant.SERVER_TENCENT) == 0) {
                return "http://edu.example:8890";
            }
        }
        return "http://203.0.113.20:805";
    }

    public static boolean containsEither(@NonNull String text, @NonNull String searchText) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(searchText)) {
            return false;
        }
        // Tests whether the longer string contains the shorter one: (abc, b) and (b, abc) are both
        // true, and with equal lengths it amounts to equality, so (ab, ba) is false.
        return text.length() > searchText.length() ? text.contains(searchText) : searchText.contains(text);
    }
}
