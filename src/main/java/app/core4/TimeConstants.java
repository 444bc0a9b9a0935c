/*
 * Exposes the default and maximum timeouts held as constants on AppColors.
 */
package app.core4;

import app.theme.AppColors;

public abstract class TimeConstants {
    public static long getDefaultTimeout() {
        return AppColors.DEFAULT_TIMEOUT;
    }

    public static long getMaxTimeout() {
        return AppColors.MAX_TIMEOUT;
    }
}
