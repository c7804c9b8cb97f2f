/*
 * Last known position of a device: latitude and longitude as doubles, a readable address and the
 * time of the fix, all read-only after parsing.
 */
package com.norderia.teachers.pages.entity;

import com.norderia.teachers.pages.anotation.NotProguard;

@NotProguard
public class LocationBean {
    /**
     * Absent coordinates parse as 0.0.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String locationTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationTime() {
        return locationTime;
    }
}
