/*
 * Draws one row of an indexed lazy list. It takes the LabelValue at the index, computes a key for
 * it and opens a movable group under that key. It then reads the item's session string from the
 * shared snapshot map and shows a UrlSessionItem followed by a 15 dp spacer. Each row's callback
 * is a CallbackAction built from the item and that same map.
 */
package app.labs;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.parking.monthly.CallbackAction;

import br.com.dormerix.zonaazul.model.LabelValue;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Lambda for the itemsIndexed call in the UrlSession screen.
 * (LazyItemScope, int index, Composer, int changed) -> Unit
 */
public final class UrlSessionItemsLambda implements Function4 {

    public final List items;

    public final SnapshotStateMap sessionStates;

    public UrlSessionItemsLambda(final List xs, final SnapshotStateMap states) {
        this.items = xs;
        this.sessionStates = states;
    }

    @Composable
    public final void invoke(final LazyItemScope scope,
                             final int index,
                             final Composer composer,
                             final int changed) {
        int dirty;
        // When bits 1 and 2 of changed are both clear, the caller gave no answer about scope, so
        // the composer is asked: 4 marks changed and 2 marks same.
        if ((changed & 0b0110) == 0) {
            dirty = (composer.changed(scope)
                    ? 4
                    : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4 and 5 do the same for index, with 32 for changed and 16 for same.
        if ((changed & 0b0011_0000) == 0) {
            dirty |= composer.changed(index)
                    ? 0b0010_0000
                    : 0b0001_0000;
        }
        // A skip needs bits 1, 4 and 7 set and bit 0 clear. With changed 0 and nothing different,
        // dirty is 2 | 16 = 18, and 18 & 147 = 18, not 146, so the body runs. Only a caller
        // passing bit 7 allows a skip: changed 128 gives dirty 146.
        if (composer.shouldExecute((dirty & 0b1001_0011) != 0b1001_0010, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty,
                        -1, "androidx.compose.foundation.lazy" +
                        ".itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            // Item key: id, else label, else hash code
            final LabelValue labelValue = (LabelValue) items.get(index);
            // The replace group and the movable group opened next must close in reverse order
            // below, movable first, to keep the groups balanced.
            composer.startReplaceGroup(121978749);
            final boolean changed2 = composer.changed(labelValue);
            Object rememberedValue = composer.rememberedValue();
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                Object id = labelValue.getId();
                if (id == null) {
                    rememberedValue = labelValue.getLabel();
                    if (rememberedValue == null) {
                        rememberedValue = Integer.valueOf(labelValue.hashCode());
                    }
                } else {
                    rememberedValue = id;
                }

                composer.updateRememberedValue(rememberedValue);
            }
            // Keying the movable group by the remembered value lets an item keep its composed
            // state when its position in the list changes.
            composer.startMovableGroup(-273156828, rememberedValue);
            final Integer id = labelValue.getId();
            final Map states = this.sessionStates;
            // A missing entry is shown as an empty string rather than null.
            String sessionValue = (String) states.get(id);
            if (sessionValue == null) {
                sessionValue = "";
            }
            final boolean changed3 = composer.changedInstance(labelValue);
            Object rememberedValue2 = composer.rememberedValue();
            // changedInstance compares by reference, so the callback is rebuilt only when a
            // different LabelValue object arrives at this slot.
            if (changed3 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new CallbackAction(7, labelValue, states);

                composer.updateRememberedValue(rememberedValue2);
            }

            StateMachineHost.UrlSessionItem(labelValue, sessionValue, (Function1) rememberedValue2,
                    composer, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(15)), composer, 6);
            composer.endMovableGroup();
            composer.endReplaceGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(final Object receiver,
                               final Object index,
                               final Object composer,
                               final Object changed) {
        // The index and changed values are unboxed through Number, so any boxed numeric type is
        // accepted before the typed invoke runs.
        invoke((LazyItemScope) receiver, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
