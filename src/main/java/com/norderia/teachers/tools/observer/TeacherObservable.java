/*
 * Keeps a shared list of TeacherObserver objects and calls refreshTeacherInfo on each one when
 * notifyObservers runs.
 */
package com.norderia.teachers.tools.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师信息更新后通知各页面
 */
public class TeacherObservable {

    public static final TeacherObservable instance = new TeacherObservable();

    public List<TeacherObserver> observers = new ArrayList<>();

    public static TeacherObservable getInstance() {
        return instance;
    }

    public void registerObserver(TeacherObserver observer) {
        // Duplicate registrations are ignored, so each observer gets one call per notification.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void unregisterObserver(TeacherObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        // Loops over a copy so observers can unregister inside the callback without a
        // ConcurrentModificationException.
        for (TeacherObserver observer : new ArrayList<>(observers)) {
            observer.refreshTeacherInfo();
        }
    }
}
