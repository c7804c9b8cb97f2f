/*
 * The user id, access token and refresh token returned by login; on logout the application deletes
 * Hawk keys with the same names.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class LoginBean {
    private String userId;
    private String token;
    private String refreshToken;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
