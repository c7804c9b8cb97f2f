/*
 * One attendance record for a student as received from the server: id, name, type, alarm type and
 * an hour-minute time, all kept as raw strings behind read-only getters.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class AttendanceBean {
    private String studentId;
    private String studentName;
    private String type;
    private String alarmType;
    private String hourMinute;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getType() {
        return type;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getHourMinute() {
        return hourMinute;
    }
}
