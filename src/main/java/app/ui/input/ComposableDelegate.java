/*
 * Replays one of eight composables that each take a Modifier and a String, chosen by kind. The two
 * constructors differ only in parameter order and fill the same fields. Four kinds pass the
 * forced, updated flags to composables in this app. The other four pass the raw stored flags, plus
 * the incoming int, to Intercom SDK helpers and return their results.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import activity.base.EstaparPayStatementTicket;

import app.vehicle.sheet.ComboTagItem;

import booking.feature.BookingFeatureComposables;

import io.intercom.android.sdk.m5.conversation.ui.components.HeaderMenuItemRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.DayDividerKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.SpecialNoticeKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TeamIntroKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The Modifier comes first in this constructor. The second constructor takes the String first
     * and stores exactly the same fields.
     */
    public ComposableDelegate(Modifier modifier, String text, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unlike the sibling wrappers in this package, this int is kept, because kinds 1–4 forward
        // it.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // The fueling animation takes the text before the modifier, the reverse of the
                // order the other app composables below use.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                String str = this.text;
                FuelingAnimationComponents.FuelingAnimationView(str, modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Kinds 1–4 receive changedFlags and defaultFlags without any update, followed by the
            // Composer and the incoming int. Whatever the helper returns is returned as is.
            case 1:
                return HeaderMenuItemRowKt.g(this.modifier, this.text, this.changedFlags, this.defaultFlags, composer, intValue);
            case 2:
                return DayDividerKt.b(this.modifier, this.text, this.changedFlags, this.defaultFlags, composer, intValue);
            case 3:
                return SpecialNoticeKt.b(this.modifier, this.text, this.changedFlags, this.defaultFlags, composer, intValue);
            case 4:
                return TeamIntroKt.a(this.modifier, this.text, this.changedFlags, this.defaultFlags, composer, intValue);
            // Kinds 5 and 6 both pass the modifier first, then the text, with the forced flags.
            case 5: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                String str = this.text;
                EstaparPayStatementTicket.EstaparPayVehicleStatementTicketCode(modifier, str, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                String str = this.text;
                BookingFeatureComposables.YouTubeWebViewPlayer(modifier, str, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Kind 7 and any unlisted value render the combo tag item.
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                String str = this.text;
                ComboTagItem.ItemComboTag(modifier, str, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same fields as the first constructor, with the text and modifier arguments in swapped order.
     */
    public ComposableDelegate(String text, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
