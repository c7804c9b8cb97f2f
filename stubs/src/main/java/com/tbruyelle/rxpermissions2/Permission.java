package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' result (0.9.5 is served by no registry): whether the permissions
 * asked together were all granted, and whether the host may explain them before asking again.
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
