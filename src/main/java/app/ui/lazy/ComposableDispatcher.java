/*
 * Function3 router that Compose calls with a receiver, a composer and changed flags. The variant
 * fixed at construction picks one of thirty composable bodies across the action-list, insurance,
 * back-press, tag, shared UI and screen packages. Each branch casts the receiver to the type its
 * target expects, unboxes the flags and returns the target's result. If a variant is paired with
 * the wrong receiver type, a ClassCastException is thrown at the cast before the target runs.
 */
package app.ui.lazy;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

import app.ui.actions.ActionListComposables;

import app.insurance.ui.InsurerQuoteSingletons;
import app.insurance.ui.InsurerListSingletons;
import app.insurance.ui.InsurerFormSingletons;
import app.insurance.ui.InsurerDetailSingletons;
import app.insurance.ui.InsurerItemSingletons;

import app.backpress.BackPressComposables;

import app.tag.CloseButtonComposables;
import app.tag.ComposableSingletonsTagDispute;
import app.tag.ComposableSingletonsTollTagStatement;

import app.ui.SheetComposables;
import app.ui.DismissListener;
import app.ui.VisibilityComposables;
import app.ui.SlideToUnlockSingletons;

import app.screens.ScreenSingletons;

public final class ComposableDispatcher implements Function3 {
    /**
     * Chooses the branch; because it is final, one instance always renders the same target.
     */
    public final int variant;

    /**
     * There is no range check on variant; values outside 0 to 28 are accepted and go to the
     * default branch.
     */
    public ComposableDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Variant 0 expects a RowScope and variant 1 a LazyItemScope; the receiver is cast, not
        // checked, so it must match.
        switch (this.variant) {
            case 0:
                // The flags must be a boxed Integer; a Long or null throws before the call.
                return CoroutineBlockOwner.rowContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return CoroutineBlockOwner.itemContent((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Here the first argument is a List instead of a layout scope, so the caller
                // passes list data in the receiver slot.
                return ActionListComposables.listContent((List) scope, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return InsurerQuoteSingletons.titleItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return InsurerQuoteSingletons.descriptionItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                // Variants 5, 9, 13 and 22 take PaddingValues as the receiver.
                return InsurerQuoteSingletons.screenContent((PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return InsurerListSingletons.listItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return InsurerFormSingletons.titleItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return InsurerFormSingletons.descriptionItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return InsurerFormSingletons.screenContent((PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return InsurerDetailSingletons.titleItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return InsurerDetailSingletons.descriptionItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return InsurerDetailSingletons.footerItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return InsurerDetailSingletons.screenContent((PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                return InsurerItemSingletons.listItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return BackPressComposables.titleItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return BackPressComposables.descriptionItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                // Variants 0, 17 to 20, 23 and 24 take a RowScope receiver.
                return CloseButtonComposables.buttonRow((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return ComposableSingletonsTagDispute.titleRow((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return ComposableSingletonsTagDispute.iconRow((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return ComposableSingletonsTagDispute.actionRow((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return ComposableSingletonsTollTagStatement.listItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return SheetComposables.sheetContent((PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return DismissListener.leadingRow((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return DismissListener.trailingRow((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                // Only variant 25 takes an AnimatedVisibilityScope, and only variants 26 and 27
                // take a BoxScope.
                return VisibilityComposables.animatedContent((AnimatedVisibilityScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return SlideToUnlockSingletons.thumbContent((BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return SlideToUnlockSingletons.trackContent((BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                return ScreenSingletons.headerItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            // Every variant above 28 or below 0 falls through to the screen footer instead of
            // failing. It still casts to LazyItemScope, so any other receiver throws.
            default:
                return ScreenSingletons.footerItem((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
