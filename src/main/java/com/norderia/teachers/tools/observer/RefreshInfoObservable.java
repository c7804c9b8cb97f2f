/*
 * A process-wide list of RefreshInfoObserver objects, each told to reload teacher information when
 * notifyRefresh() runs.
 */
package com.norderia.teachers.tools.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师信息需要刷新时（如授课班级已修改）通知观察者
 */
public class RefreshInfoObservable {

    public static final RefreshInfoObservable instance = new RefreshInfoObservable();

    public List<RefreshInfoObserver> observers = new ArrayList<>();

    public static RefreshInfoObservable getInstance() {
        return instance;
    }

    public void registerObserver(RefreshInfoObserver observer) {
        // contains() uses equals, so registering the same observer twice keeps one entry.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void unregisterObserver(RefreshInfoObserver observer) {
        observers.remove(observer);
    }

    public void notifyRefresh() {
        // Iterates over a copy so an observer can unregister itself during its callback without a
        // ConcurrentModificationException.
        for (RefreshInfoObserver observer : new ArrayList<>(observers)) {
            observer.onRefreshInfo();
        }
    }
}
