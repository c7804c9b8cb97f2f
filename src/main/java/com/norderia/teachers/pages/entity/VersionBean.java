/*
 * Update information from the server: version code and name, download URL, whether the update is
 * forced, and its description text, kept in the field named descries.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /**
     * Parses as false when the response omits it.
     */
    private boolean forcedUpdates;
    private String descries;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForcedUpdates() {
        return forcedUpdates;
    }

    public String getDescries() {
        return descries;
    }
}
