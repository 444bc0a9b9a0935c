package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import app.vehicle.sheet.VehicleViewSingletonsKt;
import club.ui.ClubeDashboardSingletons;
import magazine.MagazineArticleSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of the composable lambda singletons that take no receiver (composer and changed
 * flags only); [index] picks the screen part. The holders pass it to composableLambdaInstance.
 */
public final class ComposableAction implements Function2<Composer, Integer, Unit> {
    public final int index;

    public ComposableAction(int index) {
        this.index = index;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (index) {
            case 2:
                ClubeDashboardSingletons.INSTANCE.DashboardContent(composer, changed);
                return Unit.INSTANCE;
            case 3:
                MagazineArticleSingletons.INSTANCE.ToolbarImage(composer, changed);
                return Unit.INSTANCE;
            case 8:
                return VehicleViewSingletonsKt.toolbarContent(composer, changed);
            default:
                throw new IllegalArgumentException("No content for index " + index);
        }
    }
}
