/*
 * Three outcomes of a location read; Failure only groups two cases and is not itself a result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

sealed interface LocationResult {
    class Success(val field: Double) : LocationResult
    object Failure {
        object EmptyOrNull : LocationResult
        object MissingPermissions : LocationResult
    }
}
