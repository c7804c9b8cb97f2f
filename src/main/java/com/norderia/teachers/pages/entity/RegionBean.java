/*
 * A selectable server region with its display name and URL, shared app-wide through
 * RegionLiveData.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class RegionBean {
    private String areaName;
    private String areaUrl;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaUrl() {
        return areaUrl;
    }
}
