/*
 * Reports whether the application holds a permission, returning true only when ContextCompat
 * returns 0, the granted result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application

import androidx.core.content.ContextCompat

class DefaultPermissionChecker(
    private val application: Application,
) : PermissionChecker {
    override fun checkPermission(permissionName: String): Boolean =
        ContextCompat.checkSelfPermission(application, permissionName) == 0
}
