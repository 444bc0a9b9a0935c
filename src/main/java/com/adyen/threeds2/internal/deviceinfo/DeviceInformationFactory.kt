/*
 * Builds a DeviceInformation for DataVersion.V1_6. Restricted parameters from the config feed
 * DeviceParametersDataVersion16, which collects results from the application before they are
 * combined with the warnings.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.Warning
import com.adyen.threeds2.parameters.ConfigParameters

import org.json.JSONException

object DeviceInformationFactory {
    /**
     * A JSONException thrown while building the device information propagates to the caller.
     */
    @Throws(JSONException::class)
    fun create(
        application: Application,
        configParameters: ConfigParameters,
        warnings: List<Warning>,
    ): DeviceInformation = DeviceInformationKtHelper.getRestrictedParameters(configParameters)
        .let { DeviceParametersDataVersion16(it) }
        .get(application)
        .let { DeviceInformation(warnings, it, DataVersion.V1_6) }
}
