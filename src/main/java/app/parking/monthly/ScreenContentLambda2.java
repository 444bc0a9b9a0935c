/*
 * Adapts five different four-argument Compose content functions to one Function4 type, carrying
 * three untyped captured objects and casting them to what the chosen target expects. The index
 * picks the target: two billing-day navigation screens, an insurance pager item, a fine-appeal
 * carousel page or a vehicle register step.
 */
package app.parking.monthly;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.insurance.ui.PagerItemsKt;

import billing.BillingDaySelection;

import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;

import androidx.navigation.NavBackStackEntry;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import tabs.FileTabsState;

public final class ScreenContentLambda2 implements Function4 {
    /**
     * The first, second and third fields have no fixed type. Their runtime types must match the
     * casts of the branch that index selects, or invoke throws ClassCastException.
     */
    public final Object first;
    public final int index;
    public final Object second;
    public final Object third;

    public ScreenContentLambda2(Object first, Object second, int index, Object third) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The meaning of p1 and p2 varies by branch: an animation scope with a back-stack entry, a
        // pager scope with a page number, or an animation scope with a tabs state. In every
        // branch, p3 is the Composer and p4 the changed flags.
        switch (this.index) {
            case 0:
                return ParkingMonthlyBillingDayActivity.confirmationScreen((ParkingMonthlyBillingDayActivity) this.first, (Boolean) this.second, (BillingAlreadyOk) this.third, (AnimatedContentScope) p1, (NavBackStackEntry) p2, (Composer) p3, ((Integer) p4).intValue());
            case 1:
                return ParkingMonthlyBillingDayActivity.selectionScreen((ParkingMonthlyBillingDayActivity) this.first, (BillingDaySelection) this.second, (BillingAlreadyOk) this.third, (AnimatedContentScope) p1, (NavBackStackEntry) p2, (Composer) p3, ((Integer) p4).intValue());
            case 2:
                // Because third is cast to Integer without unboxing, a null value reaches
                // pagerItem as null instead of failing here.
                return PagerItemsKt.pagerItem((List) this.first, (Function2) this.second, (Integer) this.third, (PagerScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            case 3:
                return FineAppealCarouselActivity.carouselPage((FineAppealCarouselActivity) this.first, (PagerState) this.second, (String) this.third, (PagerScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            default:
                return VehicleEditRegisterActivity.registerStepContent((VehicleEditRegisterActivity) this.first, (LazyListState) this.second, (MutableState) this.third, (AnimatedContentScope) p1, (FileTabsState) p2, (Composer) p3, ((Integer) p4).intValue());
        }
    }
}
