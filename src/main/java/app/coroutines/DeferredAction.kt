/*
 * Bundles many unrelated zero-argument actions into one function object. The constructor stores a
 * target and a kind, and each invoke runs only the branch that kind selects against that target.
 * The kind never changes, so one instance repeats the same action on every call. The target is
 * cast again on each call, and a target of the wrong type makes the cast throw. Branches that
 * return a value pass it through, branches that only act return Unit, and kind 20 hands its
 * lifecycle checks to a private companion helper.
 */
package app.coroutines

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.util.Log
import androidx.activity.OnBackPressedDispatcher
import composeui.TextAnnotatedStringNode
import composeui.TextStringSimpleNode
import androidx.compose.material.ModalBottomSheetState
import composeui.AndroidRippleIndicationInstance
import composeui.AndroidRippleNode
import composeui.SnapshotStateObserver
import composeui.a
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.b1_2
import androidx.lifecycle.m1
import androidx.work.Worker
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity
import br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivity
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import owners.LifecycleObserverBlock
import owners.LifecycleOwnerHolder
import androidx.work.impl.background.systemjob.SystemJobScheduler
import formats.SerializerFactory
import cameraconfig.CameraConfigProvider
import camerafeatures.CameraStabilization
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.PolymorphicSerializer
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.inbox.InboxViewModel
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.tickets.create.data.TicketRepository
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenViewModel
import java.util.UUID
import app.logging.Logger
import serializers.MessageDataHolder
import serializers.MessageSerializerBlock
import androidx.work.impl.Schedulers as WorkSchedulerHelper
import androidx.work.impl.WorkManagerImpl as WorkerContext
import jobs.WorkerHolder
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.SerialDescriptorHolder
import maintenance.WorkTasks
import app.core4.DatabaseOpener
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import prefs.PreferencesStore as Analytics

/**
 * Only kind 19 and the fallback branch cast the target to a nullable type. Kind 17 never reads the
 * target. Every other kind needs a non-null target of the exact type its branch casts to.
 */
internal class DeferredAction(private val target: Any?, private val kind: Int) : () -> Any? {

    /**
     * Kinds 0 to 28 are matched one by one. Any other value, negatives included, falls to the last
     * branch. There a null target yields null instead of throwing; otherwise the branch returns
     * the bottom sheet state's isVisible.
     */
    override fun invoke(): Any? = when(this.kind) {
        0 -> (this.target as DatabaseOpener).open(":memory:")
        1 -> androidx.activity.a0_2(this.target as OnBackPressedDispatcher)
        2 -> TextAnnotatedStringNode.c(this.target as TextAnnotatedStringNode)
        3 -> TextStringSimpleNode.b(this.target as TextStringSimpleNode)
        4 -> AndroidRippleIndicationInstance.b(this.target as AndroidRippleIndicationInstance)
        5 -> AndroidRippleNode.a(this.target as AndroidRippleNode)
        6 -> SnapshotStateObserver.a(this.target as SnapshotStateObserver)
        7 -> b1_2.c(this.target as m1)
        // Kinds 8, 15, 26, 27 and 28 send a back press through the activity's dispatcher. Kind 21
        // instead calls the activity's own onBackPressed.
        8 -> (this.target as ParkingMonthlyOnboardingActivity).onBackPressedDispatcher.onBackPressed()
        9 -> {
            // The polymorphic descriptor of the serializer's base class.
            (this.target as PolymorphicSerializer<*>).descriptor
        }
        // Builds a class descriptor under a fixed serial name with an empty type-parameter array.
        // MessageSerializerBlock, built from the holder and 0, runs as the builder action.
        10 -> buildClassSerialDescriptor("io.intercom.android.sdk.m5.push.IntercomPushData.ConversationPushData.MessageData",
            *arrayOf<SerialDescriptor>(), builderAction = MessageSerializerBlock(this.target as MessageDataHolder, 0))
        // Runs the worker's doWork synchronously on the calling thread and returns the Result it
        // produces.
        11 -> (this.target as Worker).doWork()
        12 -> {
            // Whatever execute returns is dropped, so this branch always yields Unit.
            WorkTasks.execute(this.target as WorkerHolder)
            Unit
        }
        13 -> {
            val workerContext = this.target as WorkerContext
            val database = workerContext.workDatabase
            val context = workerContext.applicationContext
            // On API 34 and later, WorkManager's own job namespace is cleared first; then the
            // system scheduler's pending jobs are cancelled one by one.
            SystemJobScheduler.cancelAllInAllNamespaces(context)
            // Clearing the scheduled marks after the cancellation lets the next call treat every
            // unfinished work spec as not yet handed to a scheduler. Without this step, the specs
            // whose jobs were just cancelled would stay marked and would not be sent again.
            database.workSpecDao().resetScheduledState()
            // Hands the reset specs to the manager's configured schedulers, so pending work is
            // scheduled again from the database state.
            WorkSchedulerHelper.schedule(workerContext.configuration, database, workerContext.schedulers)
            Unit
        }
        // The same holder is passed both as the first argument and as the source of its own
        // parameters.
        14 -> SerializerFactory.create(this.target as SerialDescriptorHolder, (this.target as SerialDescriptorHolder).parameters)
        15 -> (this.target as PurchaseConfirmationActivity).onBackPressedDispatcher.onBackPressed()
        16 -> {
            (this.target as LifecycleOwnerHolder).lifecycle.addObserver(LifecycleObserverBlock(this.target as LifecycleOwnerHolder, 0))
            Unit
        }
        // Ignores the target entirely and returns a new random UUID string on every call.
        17 -> UUID.randomUUID().toString()
        // Unexpected values are reported and yield null.
        18 -> when ((this.target as CameraConfigProvider).stabilization()) {
                // Maps each of the four known stabilization values to a fixed number from 0 to 3.
                CameraStabilization.DYNAMIC_RANGE -> 0
                CameraStabilization.FPS_RANGE -> 1
                CameraStabilization.VIDEO_STABILIZATION -> 2
                CameraStabilization.IMAGE_FORMAT -> 3
                else -> {
                    Logger.noMatch()
                    null
                }
            }
        19 -> {
            // The nullable cast lets a null target through. A null item, a null id, or a
            // KEY_LOGGED flag that is false or missing each skips the article, and the branch
            // returns Unit in every case.
            val item = this.target as HelpCategoryItem?
            if (item != null) {
                val id = item.id
                if (id != null) {
                    if (Analytics.preferences.getBoolean("KEY_LOGGED", false)) {
                        // The flag is read a second time only to build the log message.
                        Log.i("IntercomHelper", "present! - logged: " + Analytics.preferences.getBoolean("KEY_LOGGED", false))
                        Intercom.client().presentContent(IntercomContent.Article(id))
                    }
                }
            }
            Unit
        }
        // The companion helper returns the saved state handle only while the entry's lifecycle is
        // between INITIALIZED and DESTROYED.
        20 -> DeferredAction.stateFlag20(this.target as NavBackStackEntry)
        21 -> (this.target as InsurerQuoteVehicleModelDetailActivity).onBackPressed()
        22 -> HelpCenterViewModel.a(this.target as HelpCenterViewModel)
        23 -> InboxViewModel.a(this.target as InboxViewModel)
        24 -> QuestionState.a(this.target as QuestionState)
        // The target is cast to TicketRepository rather than to the view model before it is passed
        // on.
        25 -> TicketsScreenViewModel.a(this.target as TicketRepository)
        26 -> (this.target as ServicesDetailActivity).onBackPressedDispatcher.onBackPressed()
        27 -> (this.target as ConsortiumFaqActivity).onBackPressedDispatcher.onBackPressed()
        28 -> (this.target as CarEquityFaqActivity).onBackPressedDispatcher.onBackPressed()
        else -> (this.target as ModalBottomSheetState?)?.isVisible
    }

    private companion object {

        internal fun stateFlag20(entry: NavBackStackEntry): Any? {
            val state = entry.lifecycle.currentState
            // The handle is available only after the entry is added (its lifecycle has left
            // INITIALIZED) and before its lifecycle reaches DESTROYED; otherwise the message is
            // passed to t and null is returned.
            if (state != Lifecycle.State.INITIALIZED) {
                if (state != Lifecycle.State.DESTROYED) {
                    return entry.savedStateHandle
                }
                // Only a DESTROYED entry gets here, because the INITIALIZED case was handled by
                // the outer check.
                io.realm.d_2.t("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                return null
            }
            io.realm.d_2.t("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            return null
        }

    }
}
