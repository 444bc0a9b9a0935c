/*
 * Captures an ArrayList and, when called with a Number, reads the element at that position,
 * discards it and always returns null.
 */
package app.screens;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ListIndexLambda
implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ ArrayList list;

    public /* synthetic */ ListIndexLambda(ArrayList list, int index) {
        this.index = index;
        this.list = list;
    }

    /**
     * Every index, the default included, runs the same steps. The only observable effect of get is
     * its bounds check, so on a three-element list n = 3 or n = -1 throws
     * IndexOutOfBoundsException.
     */
    public final Object invoke(Object arg) {
        switch (this.index) {
            default: {
                int n = ((Number)arg).intValue();
                this.list.get(n);
                return null;
            }
            case 1: {
                int n = ((Number)arg).intValue();
                this.list.get(n);
                return null;
            }
            case 2: {
                int n = ((Number)arg).intValue();
                this.list.get(n);
                return null;
            }
            case 3: {
                int n = ((Number)arg).intValue();
                this.list.get(n);
                return null;
            }
        }
    }
}
