// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ek

import android.content.Context
import java.util.Objects

/** The parts a merged builder hands out: its context, view owner, success content, callback group and flow spec. */
interface BookedTicketComposables {
    fun getContext(): Context
    fun getViewOwner(): ti.ViewOwner
    fun getSuccessContent(): CancellationSuccessContent
    fun getCallbackGroup(): CallbackGroup
    fun getFlowSpec(): zp.FlowSpec
}

/** A group of callbacks that can close the delegate behind them; nothing is held here, so closing does nothing. */
class CallbackGroup {
    fun closeDelegate() {}
}

/** The content shown after a success. */
class CancellationSuccessContent

/** Holds a callback [group]. */
class MonthlyScreenKt(@JvmField var group: CallbackGroup?) {
    companion object {
        /** Fails with NullPointerException when [value] is null. */
        @JvmStatic
        fun check(value: Any?) {
            Objects.requireNonNull(value)
        }
    }
}
