/*
 * Attendance detail for one student: name, class, student and guardian phone numbers, the device
 * IMEI, and three lists of AttendanceBean records for today, yesterday and the day before.
 * Deserialization is the only way these fields get set, because the class has no setters.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

import java.util.List;

@NotProguard
public class AttendanceDetailBean {
    private String name;
    private String className;
    private String studentPhone;
    private String guardianPhone;
    private String imei;
    /**
     * Each list stays null when the response omits it, so callers must check before iterating.
     */
    private List<AttendanceBean> today;
    private List<AttendanceBean> yesterday;
    private List<AttendanceBean> beforeYesterday;

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public String getGuardianPhone() {
        return guardianPhone;
    }

    public String getImei() {
        return imei;
    }

    public List<AttendanceBean> getToday() {
        return today;
    }

    public List<AttendanceBean> getYesterday() {
        return yesterday;
    }

    public List<AttendanceBean> getBeforeYesterday() {
        return beforeYesterday;
    }
}
