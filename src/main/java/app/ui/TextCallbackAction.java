/*
 * A no-arg action that passes a drawer menu item's id to a captured callback and returns Unit. All
 * three selector values take identical paths, so $r8$classId does not change the behaviour. Both
 * captured values must be non-null, since each branch dereferences them, and the callback's result
 * is dropped.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextCallbackAction implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final DrawerMenuItem f$1;

    public TextCallbackAction(Function1 function1, DrawerMenuItem menuItem, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = menuItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Function1 function1 = this.f$0;
        DrawerMenuItem menuItem = this.f$1;
        switch (i) {
            case 0:
                function1.invoke(menuItem.id);
                break;
            case 1:
                function1.invoke(menuItem.id);
                break;
            default:
                function1.invoke(menuItem.id);
                break;
        }
        return Unit.INSTANCE;
    }
}
