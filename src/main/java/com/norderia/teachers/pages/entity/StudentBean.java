/*
 * A student with an id and a name that can be passed between activities as a Parcelable. Equality
 * and the hash code use only studentId, so a copy rebuilt from a parcel matches the original in
 * lists and sets.
 */
package com.norderia.teachers.pages.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class StudentBean implements Parcelable {
    private String studentId;
    private String studentName;

    /**
     * Reads in the same order writeToParcel writes, id then name; if the two orders differ, the id
     * and the name get swapped.
     */
    protected StudentBean(Parcel in) {
        studentId = in.readString();
        studentName = in.readString();
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * 同一学生（studentId相同）视为相等，经Intent传回的已选学生能与重新加载的列表匹配
     */
    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so two students without an id compare
        // equal.
        return o instanceof StudentBean && TextUtils.equals(studentId, ((StudentBean) o).studentId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps the hash code consistent with equals.
        return studentId == null ? 0 : studentId.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studentId);
        dest.writeString(studentName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentBean> CREATOR = new Creator<StudentBean>() {
        @Override
        public StudentBean createFromParcel(Parcel in) {
            return new StudentBean(in);
        }

        @Override
        public StudentBean[] newArray(int size) {
            return new StudentBean[size];
        }
    };
}
