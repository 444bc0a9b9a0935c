/*
 * Supplies a value derived from a captured list on each call, with the kind of value chosen by the
 * variant given at construction. Variant 0 returns the size boxed as an Integer. Variants 1 and 2
 * read the first element as a KType. Any value above 4 or below 0 wraps the whole list in a single
 * ListItemModel and passes it to PresenterBuilder.build with default values.
 */
package app.parking.monthly;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import okhttp3.Handshake;

import presenter.ListItemModel;
import presenter.PresenterBuilder;
import presenter.PresenterDefaults;
import presenter.PresenterSingletons;
import util.ListUtils;

public final class ListValueSupplier implements Function0 {
    public final int variant;
    public final List list;

    public ListValueSupplier(List list, int variant) {
        this.variant = variant;
        this.list = list;
    }

    @Override
    public Object invoke() {
        int variant = this.variant;

        List list = this.list;
        switch (variant) {
            case 0:
                return Integer.valueOf(list.size());
            case 1:
                // Needs a non-empty list: get(0) throws IndexOutOfBoundsException when the list is
                // empty. The same holds for case 2.
                return ((KType) list.get(0)).c();
            case 2:
                return ((KType) list.get(0)).c();
            case 3:
                return ((Handshake.Companion) null).b(list);
            case 4:
                return ((Handshake.Companion) null).a(list);
            default: {
                PresenterSingletons presenterSingletons = PresenterSingletons.instance;
                return PresenterBuilder.build(ListUtils.toList(new ListItemModel(0, list)), 0, 0, PresenterDefaults.defaultValues, null);
            }
        }
    }
}
