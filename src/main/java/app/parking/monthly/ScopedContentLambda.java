/*
 * Wraps one String so it can be passed where Compose expects a content lambda with a receiver
 * scope, a Composer and change flags. The variant fixed at construction selects one of thirty
 * bodies across cancellation, fueling, activation, insurance, payment, tag checkout, delete sheet,
 * column, conversation, loading and category card screens. Each body receives the captured label
 * followed by the scope, composer and changed value. Most bodies expect a LazyItemScope receiver,
 * one expects a RowScope and one expects an AnimatedVisibilityScope.
 */
package app.parking.monthly;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.ui.input.FuelingScreens;
import app.ui.lazy.ActivationAutoSheets;
import app.ui.lazy.ActivationAutoPages;
import app.insurance.ui.QuoteFormSectionKt;
import app.insurance.ui.PlanCardKt;
import app.lambdas.PaymentItemsKt;
import app.ui.DeleteBottomSheetKt;
import app.ui.CustomComposables;
import app.screens.ColumnComponents;
import app.screens.ConversationScreensKt;
import app.pager.scroll.CategoryCardComposables;
import loading.LoadingKt;

import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;

import kotlin.jvm.functions.Function3;

// Dispatches to one of several scoped composable bodies that take a single text argument.
public final class ScopedContentLambda implements Function3 {
    /**
     * Chosen by the creator and never changed. It must match the scope the caller supplies,
     * because each branch casts scopeArg to its own scope type.
     */
    public final int variant;
    /**
     * The same text goes to the selected body on every invocation. Nothing here formats or checks
     * it, so a null label reaches the target as it is.
     */
    public final String label;

    /**
     * Takes the label before the variant. Both are stored unchanged in final fields, so one
     * instance always renders the same body with the same text.
     */
    public ScopedContentLambda(String label, int variant) {
        this.variant = variant;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Each branch returns the target's own result directly. The casts of composerArg and
        // changedArg throw ClassCastException if the caller passes anything other than a Composer
        // and an Integer.
        switch (this.variant) {
            // Variants 0 and 1 draw the cancellation screens' title and text items in a lazy list.
            case 0: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // The Integer is unboxed before the call, so each target receives a primitive int
                // for its changed parameter.
                int changed = ((Integer) changedArg).intValue();
                return CancellationScreens.titleItem(this.label, scope, composer, changed);
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return CancellationScreens.textItem(this.label, scope, composer, changed);
            }
            // Variant 2 is the fueling screens' label item.
            case 2: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return FuelingScreens.labelItem(this.label, scope, composer, changed);
            }
            // Variants 3 to 5 cover the activation sheets' title, subtitle and text. Variants 6 to
            // 8 cover the same three roles for the activation pages, so the matching page item
            // sits three numbers above its sheet item.
            case 3: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ActivationAutoSheets.titleItem(this.label, scope, composer, changed);
            }
            case 4: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ActivationAutoSheets.subtitleItem(this.label, scope, composer, changed);
            }
            case 5: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ActivationAutoSheets.textItem(this.label, scope, composer, changed);
            }
            case 6: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ActivationAutoPages.titleItem(this.label, scope, composer, changed);
            }
            case 7: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ActivationAutoPages.subtitleItem(this.label, scope, composer, changed);
            }
            case 8: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ActivationAutoPages.textItem(this.label, scope, composer, changed);
            }
            // Variant 9 is the quote form section's title item.
            case 9: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return QuoteFormSectionKt.titleItem(this.label, scope, composer, changed);
            }
            // Variants 10 to 15 are the plan card's title, subtitle, label, text, header and
            // footer items, in that order. A new item needs a number that is not yet matched,
            // because anything from 29 upward already falls to the default.
            case 10: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PlanCardKt.titleItem(this.label, scope, composer, changed);
            }
            case 11: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PlanCardKt.subtitleItem(this.label, scope, composer, changed);
            }
            case 12: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PlanCardKt.labelItem(this.label, scope, composer, changed);
            }
            case 13: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PlanCardKt.textItem(this.label, scope, composer, changed);
            }
            case 14: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PlanCardKt.headerItem(this.label, scope, composer, changed);
            }
            case 15: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PlanCardKt.footerItem(this.label, scope, composer, changed);
            }
            // Variants 16 and 17 give the payment items' title and text, and 18 renders
            // TagCheckoutActivity's placeholder item from the same label.
            case 16: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PaymentItemsKt.titleItem(this.label, scope, composer, changed);
            }
            case 17: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PaymentItemsKt.textItem(this.label, scope, composer, changed);
            }
            case 18: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return TagCheckoutActivity.renderPlaceholderItem(this.label, scope, composer, changed);
            }
            // Variants 19 and 20 are the delete bottom sheet's title and text.
            case 19: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return DeleteBottomSheetKt.titleItem(this.label, scope, composer, changed);
            }
            case 20: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return DeleteBottomSheetKt.textItem(this.label, scope, composer, changed);
            }
            // Variant 21 is the only branch with a RowScope receiver. An instance built with 21
            // must be invoked as row content, and if it is used as a lazy list item it fails at
            // this cast.
            case 21: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return CustomComposables.buttonLabel(this.label, scope, composer, changed);
            }
            // Variants 22 and 23 are column component items, and 24 to 27 are the conversation
            // screens' title, subtitle, text and label items.
            case 22: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ColumnComponents.titleItem(this.label, scope, composer, changed);
            }
            case 23: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ColumnComponents.textItem(this.label, scope, composer, changed);
            }
            case 24: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ConversationScreensKt.titleItem(this.label, scope, composer, changed);
            }
            case 25: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ConversationScreensKt.subtitleItem(this.label, scope, composer, changed);
            }
            case 26: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ConversationScreensKt.textItem(this.label, scope, composer, changed);
            }
            // Variant 27 is the last explicitly numbered branch that uses LazyItemScope; the
            // default branch also uses LazyItemScope.
            case 27: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ConversationScreensKt.labelItem(this.label, scope, composer, changed);
            }
            // Variant 28 is the only branch that takes an AnimatedVisibilityScope, so the loading
            // content it renders must be invoked from inside an animated visibility block.
            case 28: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return LoadingKt.loadingContent(this.label, scope, composer, changed);
            }
            // Any variant not matched above, including 29, negative numbers and larger numbers,
            // draws the category card title. A mistyped variant therefore renders this item
            // instead of failing.
            default: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return CategoryCardComposables.titleItem(this.label, scope, composer, changed);
            }
        }
    }
}
