/*
 * One Function2 class stands in for many two-argument lambdas, and kind picks the body on each
 * call. Most kinds forward a Composer and an unboxed changed-flags int to a static content
 * function on one of several composable holders. Kinds 18 and 19 instead take two Side values and
 * return a FractionalThreshold. Kind 21 takes a FormField and a String and does nothing but a null
 * check. Arguments are cast according to kind, so every caller must pass the types its kind
 * expects.
 */
package app.tag;

import androidx.compose.material.FractionalThreshold;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.form.FormField;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.insurer.InsurerComposables;
import app.ui.ComponentsKt;
import app.ui.SheetComposables;
import app.ui.Side;
import app.ui.ViewComposeSingletons;
import activity.base.BottomSheetContent;
import activity.base.ComposeLambdaHolderX1;
import activity.base.ComposeLambdaHolderY1;
import app.ui.CardComposables;
import app.ui.ChipComposables;
import app.ui.DialogComposables;
import app.ui.FieldComposables;
import app.ui.ListComposables;
import app.ui.ButtonComposables;

public final class ComposableDispatcher implements Function2 {

    /**
     * Fixed at construction, so each instance acts as exactly one of the lambdas below for its
     * whole life.
     */
    public final int kind;

    public ComposableDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For the Composer kinds, a first argument of another type throws ClassCastException, and
        // a null second argument throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                return ComposableSingletonsTagDispute.contestToolBarContent5((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComponentsKt.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComponentsKt.labelContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SheetComposables.headerContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SheetComposables.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ButtonComposables.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CardComposables.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CardComposables.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ChipComposables.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return DialogComposables.footerContent((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return FieldComposables.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return FieldComposables.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return FieldComposables.supportingContent((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ListComposables.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ListComposables.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ViewComposeSingletons.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ViewComposeSingletons.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ViewComposeSingletons.supportingContent((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                // Kind 18 null-checks both sides, then ignores them and returns the same 0.3
                // threshold for every pair.
                Side side = (Side) obj;
                Side side2 = (Side) obj2;
                side.getClass();
                side2.getClass();
                return new FractionalThreshold(0.3f);
            case 19:
                Side side3 = (Side) obj;
                Side side4 = (Side) obj2;
                side3.getClass();
                side4.getClass();
                // Kind 19 depends only on the first side: Side.Start gives 0.95, and any other
                // side gives 0.050000012. That second value is 1 minus 0.95 as computed in float,
                // which is why it is not exactly 0.05.
                return side3 == Side.Start ? new FractionalThreshold(0.95f) : new FractionalThreshold(0.050000012f);
            case 20:
                return InsurerComposables.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                FormField formField = (FormField) obj;
                String str = (String) obj2;
                // Only the FormField is null-checked. The String is cast, so a non-String fails,
                // but it is never used, and the result is always Unit.
                formField.getClass();
                return Unit.INSTANCE;
            case 22:
                return BottomSheetContent.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return BottomSheetContent.headerContent((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return BottomSheetContent.overlayContent((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return BottomSheetContent.footerContent((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposeLambdaHolderX1.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposeLambdaHolderX1.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposeLambdaHolderY1.supportingContent((Composer) obj, ((Integer) obj2).intValue());
            // The default branch covers 29 and every value outside 0 to 28. A mistyped kind
            // therefore renders ComposeLambdaHolderY1.leadingContent instead of failing.
            default:
                return ComposeLambdaHolderY1.leadingContent((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
