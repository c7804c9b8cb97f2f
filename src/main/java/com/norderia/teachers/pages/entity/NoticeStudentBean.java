/*
 * Holds only a student's name, as listed for a notice.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class NoticeStudentBean {
    private String studentName;

    public String getStudentName() {
        return studentName;
    }
}
