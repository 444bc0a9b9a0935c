/*
 * Replaces the string at a given position in a snapshot list. For kind 0 it also logs the index,
 * the new value and the value read back afterwards.
 */
package app.ui.input;

import android.util.Log;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListValueUpdater implements Function2 {
    public final int kind;
    public final SnapshotStateList values;

    public ListValueUpdater(SnapshotStateList values, int kind) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null index throws when unboxed. An index outside the list makes set throw, because set
        // never grows the list.
        int index = (Integer) obj;
        String value = (String) obj2;
        switch (this.kind) {
            case 0:
                this.values.set(index, value);
                // The value is read back after the set, so the log shows what the list now holds
                // at that index.
                Log.i("FUEL>", "onUpdateValuesByIndex: " + index + " - " + value + " = " + this.values.get(index));
                break;
            default:
                this.values.set(index, value);
                break;
        }
        return Unit.INSTANCE;
    }
}
