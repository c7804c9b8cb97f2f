/*
 * A class the teacher teaches, with an id, a name and a student count. Two instances are equal
 * when their classIds match, even if the name or count differs.
 */
package com.norderia.teachers.pages.entity;

import android.text.TextUtils;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class TeachClassBean {
    private String classId;
    private String className;
    private int studentNum;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getStudentNum() {
        return studentNum;
    }

    /**
     * 同一班级（classId相同）视为相等，重新加载的列表中也能认出已选的班级
     */
    @Override
    public boolean equals(Object o) {
        // Through TextUtils.equals, two null classIds also compare equal.
        return o instanceof TeachClassBean && TextUtils.equals(classId, ((TeachClassBean) o).classId);
    }

    @Override
    public int hashCode() {
        return classId == null ? 0 : classId.hashCode();
    }
}
