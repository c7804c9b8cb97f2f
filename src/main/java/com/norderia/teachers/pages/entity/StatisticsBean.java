/*
 * Two counters, homework and notices, each an int that parses as 0 when absent.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class StatisticsBean {
    private int homeworkNum;
    private int noticeNum;

    public int getHomeworkNum() {
        return homeworkNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }
}
