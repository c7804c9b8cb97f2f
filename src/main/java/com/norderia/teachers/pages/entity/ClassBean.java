/*
 * A class the teacher belongs to, with an id, a name, an int headmaster flag and a selection
 * status string.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class ClassBean {
    private String classId;
    private String className;
    private int isHeadmaster;
    private String selectStatus;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getIsHeadmaster() {
        return isHeadmaster;
    }

    public String getSelectStatus() {
        return selectStatus;
    }

    /**
     * The only setter, so selectStatus is the one field that can change after parsing.
     */
    public void setSelectStatus(String selectStatus) {
        this.selectStatus = selectStatus;
    }
}
