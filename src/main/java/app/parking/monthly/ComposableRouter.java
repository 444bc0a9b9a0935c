/*
 * Maps an integer kind to one static composable renderer across several screen classes, so one
 * Function2 type serves as many composable lambdas. invoke casts the Composer, unboxes the changed
 * flags, calls the renderer for the stored kind and returns its result.
 * CancellationSuccessComposables builds instances with kinds 0 and 1, which call back into its own
 * toolbar and scaffold bodies. Kinds 0 through 28 each name a renderer, and every other value
 * falls to the plan selection content.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableRouter implements Function2 {
    /**
     * The kind is final, so an instance keeps one target for its whole lifetime, and two instances
     * with the same kind behave identically.
     */
    public final int kind;

    public ComposableRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // The cases are not in numeric order, since 28 is listed first. The default catches every
        // value outside 0 to 28, for example 29 or -1.
        switch (this.kind) {
            // A new kind added without its own case lands here silently and draws the plan
            // selection content.
            default: {
                // The casts throw if the first argument is not a Composer, and unboxing throws on
                // a null changed value.
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PlanSelectComposables.renderSelectPlanContent(composer,intValue);
            }
            // Kind 28, like kinds 24 to 26, reaches a PlanSelectComposables toolbar renderer with
            // a different suffix. Swapping these numbers swaps which toolbar is drawn.
            case 28: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PlanSelectComposables.renderSelectPlanToolbar847(composer,intValue);
            }
            // Kinds 0 and 1 serve the cancellation success screen's toolbar and scaffold.
            case 0: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return CancellationSuccessComposables.ToolbarContent(composer,intValue);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return CancellationSuccessComposables.ScaffoldContent(composer,intValue);
            }
            // Kinds 2 to 8 cover the MonthlyParkingSingletons slots: toolbar, scaffold, header,
            // icon, footer, sheet and body.
            case 2: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.toolbarContent(composer,intValue);
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.scaffoldContent(composer,intValue);
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.headerContent(composer,intValue);
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.iconContent(composer,intValue);
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.footerContent(composer,intValue);
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.sheetContent(composer,intValue);
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyParkingSingletons.bodyContent(composer,intValue);
            }
            // Kinds 9 to 13 cover MonthlyComposables: toolbar, scaffold, header, body and footer.
            case 9: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyComposables.toolbarContent(composer,intValue);
            }
            case 10: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyComposables.scaffoldContent(composer,intValue);
            }
            case 11: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyComposables.headerContent(composer,intValue);
            }
            case 12: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyComposables.bodyContent(composer,intValue);
            }
            case 13: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MonthlyComposables.footerContent(composer,intValue);
            }
            // Kinds 14 and 15 serve the dashboard toolbar and scaffold.
            case 14: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return DashboardComposables.toolbarContent(composer,intValue);
            }
            case 15: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return DashboardComposables.scaffoldContent(composer,intValue);
            }
            // Kinds 16 and 17 render the top bar and content of MigrationSuccessSingletons.
            case 16: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MigrationSuccessSingletons.topBar(composer,intValue);
            }
            case 17: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MigrationSuccessSingletons.content(composer,intValue);
            }
            // Kinds 18 and 19 render the toolbar and scaffold of ComposableSingletons.
            case 18: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ComposableSingletons.toolbarContent(composer,intValue);
            }
            case 19: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ComposableSingletons.scaffoldContent(composer,intValue);
            }
            // Kind 20 renders the confirmation bottom sheet.
            case 20: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return SingletonComposables.confirmationBottomSheet(composer,intValue);
            }
            // Kinds 21 and 22 render the payment success toolbar and scaffold previews.
            case 21: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PaymentSuccessComposables.toolBarPreview(composer,intValue);
            }
            case 22: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PaymentSuccessComposables.scaffoldPreview(composer,intValue);
            }
            // Kind 23 renders the MiscComposables content.
            case 23: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return MiscComposables.content(composer,intValue);
            }
            case 24: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PlanSelectComposables.renderSelectPlanToolbar729(composer,intValue);
            }
            case 25: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PlanSelectComposables.renderSelectPlanToolbar782(composer,intValue);
            }
            case 26: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PlanSelectComposables.renderSelectPlanToolbar808(composer, intValue);
            }
            // Kind 27 renders the plan selection scaffold rather than a toolbar.
            case 27: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PlanSelectComposables.renderScaffold807(composer, intValue);
            }
        }
    }
}
