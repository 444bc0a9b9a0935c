/*
 * Reports whether the app's own package info lists a permission as requested, whether or not it is
 * granted.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application
import android.content.pm.PackageManager

/**
 * A [PermissionChecker] that checks if the provided [permission] is part of the
 * app's requested permissions.
 */
class PermissionRequestedChecker(
    private val application: Application,
) : PermissionChecker {

    override fun checkPermission(permission: String): Boolean {
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in, and a null package
        // info or array gives false.
        val packageInfo =
            application.packageManager.getPackageInfo(
                application.packageName,
                PackageManager.GET_PERMISSIONS
            ) ?: return false

        val requestedPermissions = packageInfo.requestedPermissions ?: return false
        // Only an exact match counts, and an empty permission string never returns true.
        for (permissionElement in requestedPermissions) {
            if (permissionElement == permission) {
                if (permissionElement.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }
}
