/*
 * Callback that RefreshInfoObservable.notifyRefresh() invokes to reload teacher information.
 */
package com.norderia.teachers.tools.observer;

/**
 * 需要重新加载教师信息的观察者
 */
public interface RefreshInfoObserver {

    void onRefreshInfo();
}
