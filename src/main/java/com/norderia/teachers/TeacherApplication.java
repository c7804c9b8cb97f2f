/*
 * Sets up process-wide services when the app starts: activity tracking, Hawk storage, a
 * Gson-backed response converter and LoadSir page states. Setup that depends on consent lives in
 * initialize(), which onCreate runs only if the stored isAgree flag is true, and isInitialized
 * makes repeated calls do nothing. logout() clears the session through exitApp() and then
 * relaunches the app's launcher activity.
 */
package com.norderia.teachers;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jimi.common.utils.ActivityUtils;
import com.jimi.network.Api;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.okdownload.OkDownload;
import com.norderia.teachers.callback.EmptyCallback;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.net.AppResponseBodyConverter;
import com.norderia.teachers.tools.singleton.TeacherInfo;
import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class TeacherApplication extends Application {
    private static TeacherApplication instance;
    /**
     * 同意隐私协议后的初始化是否已完成
     */
    public static boolean isInitialized;

    public static TeacherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance() returns this object to everything initialized after it.
        instance = this;
        ActivityUtils.init(this);
        // Hawk has to be built before the isAgree read below and before exitApp() deletes session
        // keys.
        Hawk.init(this).build();
        // 接口返回数据由AppResponseBodyConverter统一校验错误码后解析
        Api.getInstance().setConverterFactory(new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                Gson gson = new Gson();
                // Each converter request gets a new Gson and a type adapter for the declared
                // response type, and AppResponseBodyConverter parses the body with that adapter.
                return new AppResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
            }
        });
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .commit();
        // 已同意过协议时直接初始化
        if (Hawk.get("isAgree", false)) {
            initialize();
        }
    }

    /**
     * 同意隐私协议后初始化第三方库
     */
    public void initialize() {
        // A second call returns here, so the OkDownload singleton is set only once per process.
        if (isInitialized) {
            return;
        }
        OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        isInitialized = true;
    }

    /**
     * 登录失效：清除登录信息，回到启动页（无登录信息时进入登录页）
     */
    public void logout() {
        exitApp();
        // Resolves the launcher activity after exitApp() has finished the tracked activities.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Needed because the activity is started from the Application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 清除登录信息并关闭所有页面
     */
    public void exitApp() {
        Hawk.delete("token");
        Hawk.delete("refreshToken");
        Hawk.delete("userId");
        TeacherInfo.getInstance().setTeacherBean(null);
        ActivityUtils.finishAllActivities();
    }
}
