/*
 * One row of a weekly timetable: a section number plus the course text for each day from Monday to
 * Sunday, all read-only after parsing.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class ClassScheduleBean {
    /**
     * An int, so a section missing from the response parses as 0.
     */
    private int section;
    /**
     * Each day field is null when the response leaves that day out.
     */
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    private String sunday;

    public int getSection() {
        return section;
    }

    public String getMonday() {
        return monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getFriday() {
        return friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public String getSunday() {
        return sunday;
    }
}
