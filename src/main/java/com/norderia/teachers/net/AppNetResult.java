/*
 * Generic response envelope holding a status code, a message and the payload typed by T.
 */
package com.norderia.teachers.net;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class AppNetResult<T> {
    public int code;
    public T data;
    public String msg;
}
