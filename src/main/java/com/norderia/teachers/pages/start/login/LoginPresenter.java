/*
 * Issues the two login-screen requests and routes each result to the view. loadRegions fetches the
 * region list through the default request client, and login sends the teacher's credentials. Each
 * request builds a signature over the same values it then passes to the API. Each runs on the IO
 * scheduler, delivers on the main thread and is bound to the view's lifecycle. Results reach
 * ILoginContract.IView through the onSuccess and onFailure methods of AppRemoteSubscriber.
 */
package com.norderia.teachers.pages.start.login;

import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.net.AppRemoteSubscriber;
import com.norderia.teachers.pages.entity.LoginBean;
import com.norderia.teachers.pages.entity.RegionBean;
import com.norderia.teachers.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginContract.IView>
        implements ILoginContract.IPresenter {

    public void loadRegions() {
        Map<String, String> params = new HashMap<>();
        // The signed map must stay in step with the arguments passed to selectByAreaName below,
        // value for value.
        params.put("ver", "1");
        params.put("method", "selectByAreaName");
        String sign = SecurityUtil.getSign(params);
        ApiManager.getInstance().getDefaultReq()
                .selectByAreaName("1", "selectByAreaName", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<List<RegionBean>>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().onRegionLoadFailed(code, message);
                    }

                    @Override
                    public void onSuccess(List<RegionBean> list) {
                        getView().onRegionsLoaded(list);
                    }
                });
    }

    public void login(String phone, String pwd) {
        // Within this method only the encrypted form is signed and sent, never the plain password.
        String pwd_md5 = SecurityUtil.encryptPassword(pwd);
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "login");
        params.put("phone", phone);
        params.put("password", pwd_md5);
        // userType is fixed to teacher in both the signature and the request arguments.
        params.put("userType", "teacher");
        String sign = SecurityUtil.getSign(params);
        // Login goes through getReq(), while the region load uses getDefaultReq().
        ApiManager.getInstance().getReq()
                .login("1", "login", phone, pwd_md5, "teacher", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribeWith(new AppRemoteSubscriber<LoginBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().onLoginFailed(code, message);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        getView().onLoginSuccess(loginBean);
                    }
                });
    }
}
