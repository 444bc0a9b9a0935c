package com.adyen.threeds2.internal.deviceinfo.parameter

/** Tells whether the app may use a permission. */
interface PermissionChecker {
    fun checkPermission(permission: String): Boolean
}
