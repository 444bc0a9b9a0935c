/*
 * Picks the platform MeasurementManager for a context and hands it to MeasurementApi. A
 * storageType of 1 looks the manager up as a system service; any other value calls
 * MeasurementManager.get.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;

public final class ContextMeasurementManager extends MeasurementApi {
    public ContextMeasurementManager(Context ctx, int storageType) {
        super(createManager(ctx, storageType));
    }

    private static MeasurementManager createManager(Context ctx, int storageType) {
        switch (storageType) {
            case 1:
                Object systemService = ctx.getSystemService(MeasurementManager.class);
                return (MeasurementManager) systemService;

            default:
                MeasurementManager manager = MeasurementManager.get(ctx);
                return manager;
        }
    }
}
