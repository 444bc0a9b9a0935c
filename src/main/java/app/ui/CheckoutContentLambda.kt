/*
 * Bundles the values for one of two content lambdas, so that a single Function3 class can stand in
 * for either of them. Each constructor stores its sixteen arguments in the shared Any?-typed
 * fields and fixes variant. At call time, invoke switches on variant, casts the fields back to the
 * types that constructor took, adds the three call-time inputs and forwards everything to
 * checkoutDetailsContent or vehicleTaxesContent. The constructor chosen therefore decides which
 * function runs and how each field must be read.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import kotlin.jvm.internal.Ref
import taxes.vehicleTaxesContent

class CheckoutContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: the first constructor sets 0 and the second sets 1, and every
     * value other than 0 takes the vehicleTaxesContent branch.
     */
    val variant: Int
    /**
     * Fields are typed Any? because their contents differ by variant, and the names fit variant 0
     * only: in variant 1, header holds a BoxScope, content a Function3, and subtitle, onClick,
     * onDismiss and items hold MutableState values.
     */
    val enabled: Any?
    val header: Any?
    val minWidth: Any?
    val maxWidth: Any?
    val subtitle: Any?
    val checked: Any?
    val onClick: Any?
    val visible: Any?
    val spacing: Any?
    val value: Any?
    val height: Any?
    val onChange: Any?
    val hint: Any?
    val items: Any?
    val content: Any?
    val onDismiss: Any?

    constructor(
        enabled: Boolean,
        header: String?,
        minWidth: Float?,
        maxWidth: Float?,
        subtitle: String?,
        checked: Boolean,
        onClick: Function0<*>?,
        visible: Boolean,
        spacing: Float?,
        value: String?,
        height: Float?,
        onChange: Float?,
        hint: String?,
        items: List<*>?,
        content: String?,
        onDismiss: Function0<*>?
    ) {
        this.variant = 0
        this.enabled = enabled
        this.header = header
        this.minWidth = minWidth
        this.maxWidth = maxWidth
        this.subtitle = subtitle
        this.checked = checked
        this.onClick = onClick
        this.visible = visible
        this.spacing = spacing
        this.value = value
        this.height = height
        this.onChange = onChange
        this.hint = hint
        this.items = items
        this.content = content
        this.onDismiss = onDismiss
    }

    constructor(
        header: BoxScope?,
        enabled: Boolean,
        subtitle: MutableState<*>?,
        value: VehicleTaxesCheckout?,
        hint: Ref.ObjectRef<*>?,
        content: Function3<*, *, *, *>?,
        minWidth: Float?,
        checked: Boolean,
        visible: Boolean,
        maxWidth: Float?,
        spacing: Float?,
        onChange: Function1<*, *>?,
        height: Float?,
        onClick: MutableState<*>?,
        onDismiss: MutableState<*>?,
        items: MutableState<*>?
    ) {
        this.variant = 1
        this.header = header
        this.enabled = enabled
        this.subtitle = subtitle
        this.value = value
        this.hint = hint
        this.content = content
        this.minWidth = minWidth
        this.checked = checked
        this.visible = visible
        this.maxWidth = maxWidth
        this.spacing = spacing
        this.onChange = onChange
        this.height = height
        this.onClick = onClick
        this.onDismiss = onDismiss
        this.items = items
    }

    /**
     * input1 must be an AnimatedVisibilityScope, input2 a Composer and input3 an Int, or a cast
     * throws; the result is whatever the called function returns.
     */
    override operator fun invoke(input1: Any?, input2: Any?, input3: Any?): Any? {
        when (this.variant) {
            0 -> {
                // Nullable String fields become non-null here, so a null passed to the constructor
                // for header, subtitle, value, hint or content fails only when invoke runs, not
                // when the object is built.
                val event1 = header as String
                val event2 = subtitle as String
                val event3 = onClick as () -> Unit
                val event4 = value as String
                // In this variant onChange holds a Float?, not a callback, and it is passed on
                // still nullable.
                val event5 = onChange as Float?
                val event6 = hint as String
                val event7 = items as List<*>
                val event8 = content as String
                val event9 = onDismiss as () -> Unit
                val event10 = input1 as AnimatedVisibilityScope
                val event11 = input2 as Composer
                val event12 = input3 as Int
                // Arguments go in the first constructor's parameter order (enabled, header,
                // minWidth, ...). Reordering either list without the other shifts values into the
                // wrong slot, and the Any? fields cannot catch that at compile time.
                return checkoutDetailsContent(
                    enabled as Boolean,
                    event1,
                    minWidth as Float?,
                    maxWidth as Float?,
                    event2,
                    checked as Boolean,
                    event3,
                    visible as Boolean,
                    spacing as Float?,
                    event4,
                    height as Float?,
                    event5,
                    event6,
                    event7,
                    event8,
                    event9,
                    event10,
                    event11,
                    event12
                )
            }
            else -> {
                val event1 = header as BoxScope
                // Generic casts are unchecked: only the raw MutableState, ObjectRef, Function3 and
                // Function1 types are tested at runtime, so a wrong type argument surfaces later,
                // where the value is used.
                val event2 = subtitle as MutableState<Any?>
                val event3 = value as VehicleTaxesCheckout
                val event4 = hint as Ref.ObjectRef<Any?>
                val event5 = content as Function3<Any?, Any?, Any?, Any?>
                val event6 = onChange as Function1<Any?, Any>
                val event7 = onClick as MutableState<Any?>
                val event8 = onDismiss as MutableState<Any?>
                val event9 = items as MutableState<Any?>
                val event10 = input1 as AnimatedVisibilityScope
                val event11 = input2 as Composer
                val event12 = input3 as Int
                // Arguments follow the second constructor's parameter order, starting with the
                // BoxScope held in header.
                return vehicleTaxesContent(
                    event1,
                    enabled as Boolean,
                    event2,
                    event3,
                    event4,
                    event5,
                    minWidth as Float?,
                    checked as Boolean,
                    visible as Boolean,
                    maxWidth as Float?,
                    spacing as Float?,
                    event6,
                    height as Float?,
                    event7,
                    event8,
                    event9,
                    event10,
                    event11,
                    event12
                )
            }
        }
    }
}
