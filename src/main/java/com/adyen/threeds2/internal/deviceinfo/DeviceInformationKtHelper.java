/*
 * Reads the device-parameter block list out of a ConfigParameters object and returns its values.
 */
package com.adyen.threeds2.internal.deviceinfo;

import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.Collection;

public class DeviceInformationKtHelper {

    private static int seed = 0;
    private static int hintIndex = 1;

    /**
     * seed is set only by its initializer, so newHint is 35 on each call; 35 is odd, the ternary
     * gives '5', which is not '`', and the block-list values are returned from inside the if.
     */
    public static Collection<String> getRestrictedParameters(ConfigParameters parameters) {
        int newHint = seed + 35;
        hintIndex = newHint % 128;
        if ((newHint % 2 == 0 ? '`' : '5') != '`') {
            return AdyenConfigParameters.getParamValues(parameters, AdyenConfigParameters.DEVICE_PARAMETER_BLOCK_LIST);
        }
        AdyenConfigParameters.getParamValues(parameters, AdyenConfigParameters.DEVICE_PARAMETER_BLOCK_LIST);
        throw null;
    }

    private DeviceInformationKtHelper() {
    }
}
