/*
 * A homework item or notice as listed for teachers: id, title, class, author, body text, creation
 * time, read and unread counts, and a list of photo strings.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

import java.util.List;

@NotProguard
public class HomeworkNoticeBean {
    private String id;
    private String title;
    private String className;
    private String teacherName;
    private String content;
    /**
     * Both counts are ints and parse as 0 when absent.
     */
    private int readNum;
    private int unreadNum;
    private String createTime;
    /**
     * Null rather than empty when the response carries no photo list.
     */
    private List<String> photoList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClassName() {
        return className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getContent() {
        return content;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
