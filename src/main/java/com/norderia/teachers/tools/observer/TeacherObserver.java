package com.norderia.teachers.tools.observer;

/**
 * 教师信息变化的观察者
 */
public interface TeacherObserver {

    // 教师信息已更新（TeacherInfo），不需要的观察者可不实现
    default void refreshTeacherInfo() {
    }
}
