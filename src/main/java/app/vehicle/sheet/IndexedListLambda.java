/*
 * Reads the list element at the given index, discards it and returns null. All six branches do the
 * same thing, so kind has no effect on the outcome.
 */
package app.vehicle.sheet;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListLambda implements Function1 {
    public final int kind;
    public final List list;

    public IndexedListLambda(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        switch (this.kind) {
            case 0:
                // The index arrives boxed as any Number and is truncated by intValue. An index
                // outside 0 to size minus one makes List.get throw; for example, index 2 on a
                // two-element list.
                this.list.get(((Number) index).intValue());
                break;
            case 1:
                this.list.get(((Number) index).intValue());
                break;
            case 2:
                this.list.get(((Number) index).intValue());
                break;
            case 3:
                this.list.get(((Number) index).intValue());
                break;
            case 4:
                this.list.get(((Number) index).intValue());
                break;
            default:
                this.list.get(((Number) index).intValue());
                break;
        }
        return null;
    }
}
