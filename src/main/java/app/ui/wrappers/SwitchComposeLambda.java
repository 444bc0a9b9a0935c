/*
 * Routes thirty composable content blocks from many screens through one Function3, with the index
 * captured at construction choosing the target. invoke receives a receiver scope, a Composer and
 * boxed flags. The receiver is cast to the scope type that its target expects, so each index must
 * be paired with the matching scope or the cast throws ClassCastException. Targets that return a
 * value have it returned directly. The INSTANCE-based and OtpRequestCodeComposables targets are
 * called only for their effect, and Unit is returned in their place.
 */
package app.ui.wrappers;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import animated.AnimatedVisibilityComposables;

import club.ui.ClubeDashboardSingletons;
import club.ui.ClubeDetailsSingletons;
import club.ui.ClubeThankYouSingletons;

import app.dashboard.DashboardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import lists.ListItemSingletons;

import magazine.ComposableCache;
import magazine.MagazineArticleSingletons;
import magazine.MagazineListSingletons;

import app.vehicle.sheet.ComposableSingletons;
import app.vehicle.sheet.VehicleViewSingletonsKt;

public final class SwitchComposeLambda implements Function3 {
    /**
     * Named cases cover 0 to 28; 29 or any other value selects the drawer menu.
     */
    public final int index;

    /**
     * No range check happens here, so an out-of-range index only shows up later as the drawer
     * branch in invoke.
     */
    public SwitchComposeLambda(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        // Each branch unboxes the flags from an Integer, so a null flag argument throws
        // NullPointerException.
        switch (this.index) {
            // Indexes 0 and 1 take PaddingValues for scaffold content.
            case 0:
                return ScaffoldContentSingletons.mainContent((PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ScaffoldContentSingletons.secondaryContent((PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());
            // Indexes 2 to 5 take a LazyItemScope. Their targets' results are not passed back;
            // Unit is returned instead.
            case 2:
                OtpRequestCodeComposables.spacerContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 3:
                OtpRequestCodeComposables.imageContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 4:
                OtpRequestCodeComposables.disclaimerContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 5:
                OtpRequestCodeComposables.progressContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 6:
                // Index 6 is the only case whose receiver is typed AnimatedVisibilityScope.
                return AnimatedVisibilityComposables.visibleContent((AnimatedVisibilityScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            // Indexes 7 to 10 take a RowScope and call member methods on the singleton INSTANCE
            // objects.
            case 7:
                ClubeDashboardSingletons.INSTANCE.DiscountsLinkContent((RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 8:
                ClubeDashboardSingletons.INSTANCE.SubscribeButtonContent((RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 9:
                ClubeDetailsSingletons.INSTANCE.SubscribeButtonContent((RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 10:
                ClubeThankYouSingletons.INSTANCE.BackToHomeContent((RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            // Indexes 11 to 15 are lazy-list items that all call
            // MagazineArticleSingletons.INSTANCE.
            case 11:
                MagazineArticleSingletons.INSTANCE.Divider((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 12:
                MagazineArticleSingletons.INSTANCE.RelatedHeading((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 13:
                MagazineArticleSingletons.INSTANCE.InsetsContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 14:
                MagazineArticleSingletons.INSTANCE.SpacerContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 15:
                MagazineArticleSingletons.INSTANCE.EndSpacerContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            // Indexes 16 and 17 need a LazyGridItemScope, 18 and 19 need a LazyItemScope, and 20
            // needs PaddingValues, even though all five call MagazineListSingletons.
            case 16:
                return MagazineListSingletons.gridItemContent((LazyGridItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return MagazineListSingletons.gridSpacerContent((LazyGridItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return MagazineListSingletons.listItemContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return MagazineListSingletons.listSpacerContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return MagazineListSingletons.screenContent((PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                // Index 21 takes PaddingValues and index 22 takes a LazyItemScope; both return
                // their target's result.
                return ComposableCache.paddedContent((PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return ListItemSingletons.itemContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            // Indexes 23 to 26 are lazy items and index 27 takes PaddingValues, all calling
            // ComposableSingletons.INSTANCE.
            case 23:
                ComposableSingletons.INSTANCE.versionSheetTitleContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 24:
                ComposableSingletons.INSTANCE.yearSheetContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 25:
                ComposableSingletons.INSTANCE.versionSheetItemContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 26:
                ComposableSingletons.INSTANCE.fuelSheetContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            case 27:
                ComposableSingletons.INSTANCE.bottomSheetContent((PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
            // Index 28 uses the separate VehicleViewSingletonsKt functions and returns their
            // result.
            case 28:
                return VehicleViewSingletonsKt.itemContent((LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            // The default branch expects a ColumnScope, so an unexpected index paired with a
            // different receiver fails at this cast.
            default:
                DashboardComposables.INSTANCE.drawerMenuContent((ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());
                return Unit.INSTANCE;
        }
    }
}
