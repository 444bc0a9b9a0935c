/*
 * Packs many small no-argument callbacks into one class. Each instance stores an integer kind and
 * up to two captured values. invoke() picks the branch for that kind, casts the captured values to
 * the types that branch expects and runs it. Many branches forward to library helpers. Others log
 * an analytics event and start a screen, pass a value to a nullable callback, store a callback
 * into a holder, or update or unregister shared work and network-constraint state. The kind must
 * match the types of receiver and extra, or the cast fails with a ClassCastException when invoked.
 */
package androidx.compose.animation.core

import android.net.ConnectivityManager
import androidx.collection.d1_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import checkout.ItemKeyFactory
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans
import app.dispatch.AnalyticsTracker
import routing.AppLinkRouter
import work.ExistingWorkPolicy
import work.Logger
import work.WorkContinuation
import work.WorkRequest
import app.logging.WorkState
import workimpl.Schedulers
import workimpl.UpdateWorkTransaction
import workimpl.WorkSchedulerHelper
import workimpl.WorkerHolder
import workmodel.ConstraintTags
import operations.OperationRunner
import collections.WorkChainRequest
import collections.WorkSpecUpdate
import errors.Errors
import strings.InsetsItems
import text.StringBuilderFactory
import descriptors.NavHostComposables
import descriptors.SerializableEnumDescriptor
import enums.EnumValuesHolder
import holders.ActionHolder
import holders.BlockHolder
import constraints.ConstraintsTags
import constraints.SharedNetworkCallback
import controllers.ConstraintController
import controllers.ConstraintListener
import coroutines.CoroutineLauncher
import channels.TargetChannel
import dashboard.action.ComplementSheetComponents
import addressform.AddressFormState
import addressform.FormViewModel

/**
 * kind is fixed at construction and selects the branch; receiver and extra are only read inside
 * invoke, so one instance can run any number of times and each run sees the current state of the
 * captured objects.
 */
class ClickLambda(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Returns whatever the chosen branch yields: the helper's result for kinds 0 to 9, Unit or
     * null for most app branches, and the built descriptor for kind 27; any kind outside 0 to 28
     * reaches the final constraint-controller branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> AnimateAsStateKt.a(receiver as TargetChannel, extra)
        1 -> LazyStaggeredGridItemProviderKt.a(receiver as State<*>, extra as LazyStaggeredGridState)
        2 -> TextFieldSelectionState.f(receiver as TextFieldSelectionState, extra as Handle)
        3 -> SelectionManager_androidKt.f(receiver as SelectionManager, extra as MutableState<*>)
        4 -> TextFieldSelectionManager_androidKt.k(receiver as TextFieldSelectionManager, extra as MutableState<*>)
        5 -> ComposerImpl.f(receiver as ComposerImpl, extra as MovableContentStateReference)
        6 -> NextFrameEndCallbackQueue.a(receiver as NextFrameEndCallbackQueue, extra as kotlin.jvm.functions.Function0<*>)
        7 -> Recomposer.e(receiver as d1_2<*>, extra as ControlledComposition)
        8 -> RetainKt.a(receiver as RetainedValueHolder<*>, extra as RetainedValuesStore)
        9 -> CompositionErrorContextImpl.a(receiver as CompositionErrorContextImpl, extra)
        // Kinds 10, 15, 16, 19, 20, 24 and 25 hand a value derived from extra to a nullable
        // one-argument callback held in receiver; a null callback skips the call, and with it the
        // evaluation of the argument.
        10 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke(extra as CancellationReason?)
            Unit
        }
        11 -> {
            // The event is logged before the step decision, so it is recorded whichever step
            // follows.
            AnalyticsTracker.getInstance(receiver as android.content.Context).logEvent("finish_monthly_parking_flow")
            // An invoice-info entry on the legal person of the current migration summary decides
            // the next step: present leads to the contract step, absent leads to payment-method
            // info, and so does any null along the chain, including no summary yet.
            if (((extra as br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity).migrateSummary.value as br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse?)?.getLegalPerson()?.getInvoiceInfo() != null) {
                extra.currentStep.value = "CNPJ_CONTRACT"
                // Both branches follow the same pattern: write the step name, then launch on the
                // activity's scope, differing only in the step name and the number passed to
                // ItemKeyFactory.
                CoroutineLauncher.launch(
                    extra.scope,
                    null,
                    null,
                    ItemKeyFactory(extra, null, 10),
                    3,
                )
            } else {
                extra.currentStep.value = "PAYMENT_METHOD_INFO"
                CoroutineLauncher.launch(
                    extra.scope,
                    null,
                    null,
                    ItemKeyFactory(extra, null, 11),
                    3,
                )
            }
            Unit
        }
        12 -> {
            // If the terms carry no URL the let block is skipped and the branch returns null
            // instead of Unit; the event is logged either way.
            AnalyticsTracker.getInstance(receiver as android.content.Context).logEvent("read_terms")
            (extra as br.com.dormerix.zonaazul.model.Terms).getUrl()?.let { url ->
                AppLinkRouter.instance().openUri(receiver, android.net.Uri.parse(url))
                Unit
            }
        }
        13 -> {
            // Same as kind 12, but the URL is reached through the pre-checkout response's terms,
            // so missing terms also end in null without opening anything.
            AnalyticsTracker.getInstance(receiver as android.content.Context).logEvent("read_terms")
            (extra as br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse)
                .getTerms()
                ?.getUrl()
                ?.let { url ->
                    AppLinkRouter.instance().openUri(receiver, android.net.Uri.parse(url))
                    Unit
                }
        }
        14 -> {
            AnalyticsTracker.getInstance(receiver as android.content.Context).logEvent("generate_pix_qr_code")
            // The invoice's order is converted to a pending order and handed to the Pix payment
            // screen with the cancel option turned off.
            val pendingOrder = ComplementSheetComponents.toOrder((extra as br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice).getOrder())
            val intent = android.content.Intent(receiver, br.com.dormerix.zonaazul.activity.PixPaymentActivity::class.java)
            intent.putExtra("pendingOrder", pendingOrder)
            intent.putExtra("showCancelOption", false)
            // receiver was cast to Context above, so it serves both as the intent's package
            // context and as the one that starts the screen.
            receiver.startActivity(intent)
            Unit
        }
        15 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke((extra as br.com.dormerix.zonaazul.model.parking.monthly.PageContent.PendingOrderItem).getPendingOrder())
            Unit
        }
        // Only the garage id of the migration item is passed on, not the item itself.
        16 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke((extra as br.com.dormerix.zonaazul.model.parking.monthly.PageContent.MigrationItem).getGarage().garageId)
            Unit
        }
        17 -> {
            val activity = receiver as br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
            val state = extra as State<AddressFormState>
            // Seven fields of the current form state are copied into an Address in constructor
            // order; the municipal tax number is not part of it and travels as its own extra
            // below.
            val address = Address(
                state.value.zipCode,
                state.value.street,
                state.value.number,
                state.value.complement,
                state.value.neighborhood,
                state.value.city,
                state.value.stateCode,
            )
            // Every selection held by the address activity is forwarded unchanged to the checkout
            // activity under fixed string keys.
            val intent = android.content.Intent(activity, br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity::class.java).apply {
                putExtra("MONTHLY_PARK", activity.monthlyPark)
                putExtra("PLAN_ID", activity.planId)
                putExtra("BILLING_OK", activity.billingOk)
                putParcelableArrayListExtra("SELECTED_VEHICLES", activity.selectedVehicles)
                putExtra("BILLING_DAY", activity.billingDay)
                putExtra("ADDRESS", address)
                putExtra("MUNICIPAL_TAX_NUMBER", state.value.municipalTaxNumber)
                putExtra("IS_MIGRATE_FLOW", activity.isMigrateFlow)
                putExtra("TRACKING_MIGRATION", activity.trackingMigration)
                putExtra("MIGRATE_BILLING_RESPONSE", activity.migrateBillingResponse)
            }
            // Logging happens after the intent is fully built and before the checkout screen is
            // started and the exit animation applied.
            AnalyticsTracker.getInstance(activity).logEvent("add_address")
            activity.startActivity(intent)
            activity.applyExitAnimation()
            Unit
        }
        18 -> {
            val model = receiver as FormViewModel
            // The callback runs only when the form's isEnabled state is true and a callback was
            // supplied; otherwise the click does nothing.
            val onTertPressed = extra as kotlin.jvm.functions.Function0<kotlin.Unit>?
            if (model.isEnabled.value as Boolean && onTertPressed != null) {
                onTertPressed.invoke()
            }
            Unit
        }
        // Passes the pager's current page index as read at click time.
        19 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke((extra as PagerState).currentPage)
            Unit
        }
        20 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke(extra as ParkingGaragePlans?)
            Unit
        }
        21 -> {
            // Updates the existing daily work in place, or enqueues it when there is none yet
            val helper = receiver as WorkSchedulerHelper
            val request: WorkRequest = extra as WorkRequest
            // All work stored under the fixed unique name is fetched with its ids and states; the
            // branches below depend on how many entries exist and on their state.
            val workSpecRepository = helper.workDatabase.w()
            val history = workSpecRepository.idsAndStatesForName("DAILY_WORK_MANAGER_TAG")
            // More than one entry means a chain, which this path reports as unsupported and
            // returns null without changing anything.
            if (history.size > 1) {
                Errors.reportUnsupported("Can't apply UPDATE policy to the chains of work.")
                null
            } else {
                val existing = WorkChainRequest.firstOrNull(history)
                // With no existing work, the request is enqueued under the name with the KEEP
                // policy, and the branch returns Unit.
                if (existing == null) {
                    val newOperation = WorkSpecUpdate.listOf(request)
                    OperationRunner.run(WorkerHolder(helper, "DAILY_WORK_MANAGER_TAG", ExistingWorkPolicy.KEEP, newOperation, 0))
                    Unit
                } else {
                    val existingWorkId = existing.id
                    val e = workSpecRepository.getWorkSpec(existingWorkId)
                    // The name matched an id whose spec can no longer be read; this is reported
                    // and null returned.
                    if (e == null) {
                        io.realm.d_2.t(InsetsItems.concat("WorkSpec with ", existingWorkId, ", that matches a name \"DAILY_WORK_MANAGER_TAG\", wasn't found"))
                        null
                    } else if (!e.isPeriodic()) {
                        Errors.reportUnsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                        null
                    } else if (existing.state == WorkState.CANCELLED) {
                        workSpecRepository.delete(existingWorkId)
                        val newOperation = WorkSpecUpdate.listOf(request)
                        OperationRunner.run(WorkerHolder(helper, "DAILY_WORK_MANAGER_TAG", ExistingWorkPolicy.KEEP, newOperation, 0))
                        Unit
                    } else {
                        // The request's spec is copied onto the existing id, so the update
                        // replaces the stored work instead of adding new work.
                        val update = ConstraintTags.copyWith(request.workSpec, existing.id, null, null, null, 0, 0L, 0, 0, 0L, 0, 33554430)
                        val androidx_work_Operation = helper.processor
                        val workDatabase = helper.workDatabase
                        val configuration = helper.configuration
                        val schedulers = helper.schedulers
                        val tags = request.tags
                        val operation = "OneTime"
                        val id = update.id
                        // The spec is read again by id; if it is gone by now, the branch reports
                        // it and returns null.
                        val workSpec2 = workDatabase.w().getWorkSpec(id)
                        if (workSpec2 == null) {
                            io.realm.d_2.s(InsetsItems.concat("Worker with ", id, " doesn't exist"))
                            null
                        } else {
                            // Finished work is left as is: the branch returns Unit without
                            // touching storage or schedulers.
                            if (!workSpec2.state.isFinished()) {
                                // xor is true when exactly one side is periodic, e.g. stored
                                // periodic and update one-time; such a change throws instead of
                                // returning null.
                                if (workSpec2.isPeriodic() xor update.isPeriodic()) {
                                    throw UnsupportedOperationException(
                                        StringBuilderFactory.build(
                                            StringBuilder("Can't update ").append(if (workSpec2.isPeriodic()) "Periodic" else "OneTime").append(" Worker to "),
                                            if (update.isPeriodic()) "Periodic" else operation,
                                            " Worker. Update operation must preserve worker's type.",
                                        )
                                    )
                                }
                                // The processor's worker lookup is done while holding its lock;
                                // the result decides both the cancel loop before the write and the
                                // reschedule after it.
                                val isEnqueued = synchronized(androidx_work_Operation.lock) {
                                    androidx_work_Operation.findWorker(id) != null
                                }
                                // Work the processor is not running is cancelled in every
                                // scheduler before the database write and scheduled again
                                // afterwards.
                                if (!isEnqueued) {
                                    for (scheduler in schedulers) {
                                        scheduler.cancel(id)
                                    }
                                }
                                // The database write runs as one transaction object given the old
                                // spec, the new spec, the tags and the running flag.
                                workDatabase.o(UpdateWorkTransaction(workDatabase, workSpec2, update, schedulers, id, tags, isEnqueued))
                                if (!isEnqueued) {
                                    Schedulers.schedule(configuration, workDatabase, schedulers)
                                }
                            }
                            Unit
                        }
                    }
                }
            }
        }
        // Kinds 22 and 23 only store the given callback into the holder, replacing any earlier
        // one; nothing is invoked here.
        22 -> {
            (receiver as ActionHolder).onAction = extra as kotlin.jvm.functions.Function0<Unit>
            Unit
        }
        23 -> {
            (receiver as BlockHolder).block = extra as kotlin.jvm.functions.Function2<Any?, kotlin.coroutines.Continuation<Any?>?, Any?>
            Unit
        }
        // Maps the fueling home to an action name: a pending order gives "pending", anything else,
        // including a null home, gives "request".
        24 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke(if ((extra as br.com.dormerix.zonaazul.model.FuelingHome?)?.pendingOrder != null) "pending" else "request")
            Unit
        }
        25 -> {
            (receiver as kotlin.jvm.functions.Function1<Any?, Unit>?)?.invoke(extra as br.com.dormerix.zonaazul.model.OdometerSheet?)
            Unit
        }
        // Calls the two-argument callback with the fixed "submit" tag and the state's value read
        // at click time.
        26 -> {
            (receiver as kotlin.jvm.functions.Function2<Any?, Any?, Unit>?)?.invoke(
                "submit",
                (extra as MutableState<*>).value,
            )
            Unit
        }
        27 -> {
            val holder = receiver as EnumValuesHolder
            val name = extra as String
            val values = holder.values as Array<out Enum<*>>
            // The descriptor is named by extra and sized by the number of constants, and each
            // constant's name is added in declaration order with the same false flag; an empty
            // values array gives a descriptor with no elements.
            val descriptor: SerializableEnumDescriptor = NavHostComposables(name, values.size)
            values.forEach { descriptor.addElement(it.name, false) }
            descriptor
        }
        28 -> {
            val listener = receiver as g_2
            val recyclerView = extra as ConnectivityManager
            // Removal and the empty check share one locked section, so the shared callback is
            // unregistered by the removal that leaves the set empty, and the cached state and
            // registration flag are reset with it.
            synchronized(SharedNetworkCallback.lock) {
                SharedNetworkCallback.listeners.remove(listener)
                if (SharedNetworkCallback.listeners.isEmpty()) {
                    Logger.get().debug(ConstraintsTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                    recyclerView.unregisterNetworkCallback(SharedNetworkCallback.callback)
                    SharedNetworkCallback.isRegistered = false
                    SharedNetworkCallback.latestState = null
                    SharedNetworkCallback.hasLatestState = false
                }
            }
            Unit
        }
        else -> {
            val holder = receiver as ConstraintController
            val recyclerView = extra as ConstraintListener
            val tracker = holder.tracker
            synchronized(tracker.lock) {
                // Tracking stops only when this call actually removed the listener and the set is
                // then empty; removing a listener that was not present stops nothing, even if the
                // set is empty.
                if (tracker.listeners.remove(recyclerView) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
    }
}
