package com.norderia.teachers;

import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppNetResult;
import com.norderia.teachers.pages.entity.LoginBean;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.utils.SecurityUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test harness: the replacement server in this JVM, the app pointed at it through its own setting,
 * and the app's Rx chains run in place so that a screen's request has its answer when the call returns.
 */
public final class TestServer {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private TestServer() {
    }

    public static ApiServer start() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ApiServer server = ApiServer.start(8890);
        Hawk.put("baseUrl", "http://127.0.0.1:8890");
        Hawk.put("isAgree", true);
        return server;
    }

    /**
     * Signs in with the server's first teacher and keeps the session as the sign-in screen does.
     */
    public static void signIn() {
        AppNetResult<LoginBean> result = ApiManager.getInstance().getReq().login("1", "login", PHONE,
                SecurityUtil.encryptPassword(PASSWORD), "teacher", "").blockingFirst();
        Hawk.put("userId", result.data.getUserId());
        Hawk.put("token", result.data.getToken());
        Hawk.put("refreshToken", result.data.getRefreshToken());
        Hawk.put("phone", PHONE);
    }
}
