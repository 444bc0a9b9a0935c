/*
 * Captures the data for one of three order or payment composables and forwards it to the target
 * chosen by kind. It adds the receiver, Composer and int flags given to invoke, and returns that
 * call's result. Three constructors fix the kind by their parameter order, and the shared fields
 * order, name and items hold different types per kind.
 */
package app.screens;

import android.os.Parcelable;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import checkprice.faq.PaymentComposables;
import app.debit.DebitStatus;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class TagOrderContent implements Function3 {
    public final String label;
    /**
     * Typed as Parcelable so it can hold a TagOrder (kinds 0 and 1) or a TaxDebitOrder (kind 2).
     */
    public final Parcelable order;
    public final Object name;
    public final Object items;
    public final boolean enabled;
    public final int kind;

    /**
     * Putting the TagOrder first gives kind 1, the lazy-list row; the next constructor, with the
     * label first, gives kind 0, the column form.
     */
    public TagOrderContent(TagOrder order, String label, String name, List items, boolean enabled) {
        this.kind = 1;
        this.order = order;
        this.label = label;
        this.name = name;
        this.items = items;
        this.enabled = enabled;
    }

    public TagOrderContent(String label, TagOrder order, String name, List items, boolean enabled) {
        this.kind = 0;
        this.label = label;
        this.order = order;
        this.name = name;
        this.items = items;
        this.enabled = enabled;
    }

    /**
     * The boolean-first constructor gives kind 2, which has no case label and runs the default
     * payment branch; name holds the checkout and items the DebitStatus.
     */
    public TagOrderContent(boolean enabled, VehicleTaxesCheckout name, TaxDebitOrder order, String label, DebitStatus items) {
        this.kind = 2;
        this.enabled = enabled;
        this.name = name;
        this.order = order;
        this.label = label;
        this.items = items;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Composer composer = (Composer)object2;
        int n2 = ((Number)object3).intValue();
        switch (this.kind) {
            default: {
                VehicleTaxesCheckout checkout = (VehicleTaxesCheckout)this.name;
                TaxDebitOrder debitOrder = (TaxDebitOrder)this.order;
                DebitStatus debitStatus = (DebitStatus)this.items;
                // Here the receiver argument is PaddingValues, not a scope.
                return PaymentComposables.paymentItem(this.enabled, checkout, debitOrder, this.label, debitStatus, (PaddingValues)object, composer, n2);
            }
            case 1: {
                TagOrder tagOrder = (TagOrder)this.order;
                String text = (String)this.name;
                List list = (List)this.items;
                return ConversationScreensKt.orderItem(tagOrder, this.label, text, list, this.enabled, (LazyItemScope)object, composer, n2);
            }
            case 0: {
                TagOrder tagOrder = (TagOrder)this.order;
                String text = (String)this.name;
                List list = (List)this.items;
                // Kind 0 takes a ColumnScope and passes the label before the order, the reverse of
                // kind 1.
                return ConversationScreensKt.orderColumn(this.label, tagOrder, text, list, this.enabled, (ColumnScope)object, composer, n2);
            }
        }
    }
}
