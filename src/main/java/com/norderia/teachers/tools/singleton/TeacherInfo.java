/*
 * Process-wide holder for the current TeacherBean. It is null until set, and
 * TeacherApplication.exitApp() sets it back to null.
 */
package com.norderia.teachers.tools.singleton;

import com.norderia.teachers.pages.entity.TeacherBean;

/**
 * 内存中保存当前教师信息
 */
public class TeacherInfo {

    public static final TeacherInfo instance = new TeacherInfo();

    public TeacherBean teacherBean;

    public static TeacherInfo getInstance() {
        return instance;
    }

    public TeacherBean getTeacherBean() {
        return teacherBean;
    }

    public void setTeacherBean(TeacherBean teacherBean) {
        this.teacherBean = teacherBean;
    }
}
