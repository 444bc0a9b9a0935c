package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application

import com.microsoft.clarity.m2.h

class DefaultPermissionChecker(
    private val application: Application,
) : PermissionChecker {
    /**
     * True only when the call returns 0; any other result means not granted.
     */
    override fun checkPermission(permissionName: String): Boolean =
        h.c(application, permissionName) == 0
}
