/*
 * Profile of the current teacher: name, course, school, photo address and number of classes. The
 * TeacherInfo singleton keeps it in memory.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class TeacherBean {
    private String teacherName;
    private String courseName;
    private String schoolName;
    private String photoAddr;
    /**
     * An int, so it is 0 when the response omits it.
     */
    private int classNum;

    public String getTeacherName() {
        return teacherName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getPhotoAddr() {
        return photoAddr;
    }

    public int getClassNum() {
        return classNum;
    }
}
