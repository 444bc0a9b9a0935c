/*
 * Bundles many unrelated one-argument callbacks into one function object. The constructor fixes
 * `kind`, and `invoke` uses it to pick one branch of a `when`. That branch casts `receiver` to the
 * type it needs and treats `p1` as that callback's argument. The branches do different jobs:
 * screen actions that log analytics events and start activities, kotlinx.serialization descriptor
 * builders, Compose helpers, pruning of stored dates, navigation-state restoration and barcode
 * filtering. A branch returns `Unit`, `null` or a computed value depending on the callback. Only
 * the second constructor sets `options`, and only the navigation branch reads it.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import composeui.ReceiveContentNode
import composeui.ContextMenuGesturesKt
import composeui.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import composeui.BasicTextContextMenuProvider
import composeui.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import composeui.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import app.activation.DeactivateAutoCoroutine
import app.barcode.ScannedBarcode
import routing.AppLinkRouter
import booking.compose.BundleUtils
import app.compat.ParcelableLists
import app.core.SavedStateErrors
import app.core.SavedStateReader
import app.datastore.DataCorruptionException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.dispatch.AnalyticsTracker
import kotlinx.coroutines.launch
import app.launch.FeatureLauncher
import app.nav.BackStackEntry
import app.nav.EntryState
import app.nav.NavigateOptions
import app.nav.RouteNavigator
import app.navcompose.NavControllerFactory
import app.parking.monthly.ScopedContentLambda
import app.parking.monthly.SelectPlanCoroutine
import app.prefs.EditablePreferences
import app.prefs.PreferenceKey
import app.scanner.BarcodeAnalyzer
import app.serial.TripleElementsSerializer
import app.core5.UserSession
import app.sessions.SessionSnapshot
import app.sessions.SessionStoreOwner
import app.text.StringUtils
import app.ui.press.LinkBuilder as ActivityUrlBuilder
import app.usage.DailyUsageStore
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivity
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.OdometerSheet
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.parking.monthly.InfoCard
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans
import br.com.dormerix.zonaazul.utils.ExternalLinkOpener
import br.com.dormerix.zonaazul.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import br.com.jalravo.ssa.R

/**
 * Single-argument callback whose behaviour is selected by [kind]; [receiver] is the object
 * the selected callback works on.
 */
class SwitchLambda : Function1<Any?, Any?> {
    /**
     * Object the selected callback acts on: an activity, a serializer, a descriptor, a store or a
     * Compose object. Each branch casts it to the type that branch expects, so a receiver of the
     * wrong type throws ClassCastException the first time `invoke` runs.
     */
    val receiver: Any?
    val kind: Int
    /**
     * Options passed to `RouteNavigator.navigate` in kind 20. It stays null when the general
     * constructor is used.
     */
    private var options: NavigateOptions? = null

    /**
     * General constructor: `kind` selects the callback and `receiver` is stored without a check.
     * Any value outside 0–28, including a negative one, falls through to the tag-replace branch.
     */
    constructor (receiver: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
    }

    /**
     * Dispatches on `kind` and casts `p1` per branch. The return value depends on the branch:
     * `Unit` for side-effect callbacks, `null` when a branch stops early, or a computed result
     * such as a String, Boolean, navigation entry or nav controller.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Each branch returns directly, so no branch falls through into another.
        when (kind) {
            // Ignores `p1` and only raises the error flag on the cache.
            0 -> {
                val cache = receiver as JournalCache
                cache.hasJournalErrors = true
                return Unit
            }
            // Delegates to a helper that takes the menu state and the gesture offset and returns
            // its result unchanged.
            1 -> {
                return ContextMenuGesturesKt.a(receiver as ContextMenuState, p1 as Offset)
            }
            // Returns the receiver span for every item, whatever `p1` is.
            2 -> {
                return receiver as StaggeredGridItemSpan
            }
            // Feeds the float delta straight into the grid state and returns the amount the state
            // reports as consumed.
            3 -> {
                return (receiver as LazyStaggeredGridState).dispatchRawDelta(p1 as Float)
            }
            // Delegates to a helper with the provider and the effect scope; the helper's return
            // value is passed through.
            4 -> {
                return BasicTextContextMenuProviderKt.c(receiver as BasicTextContextMenuProvider, p1 as DisposableEffectScope)
            }
            // Passes the observer and the untyped argument to a static helper and returns what it
            // gives back.
            5 -> {
                return SnapshotStateObserver.c(receiver as SnapshotStateObserver, p1)
            }
            // Converts one font variation setting to its value, using the receiver as the density.
            6 -> {
                return (p1 as FontVariation.Setting).toVariationValue(receiver as Density)
            }
            // `p1` is the index of the page the user left from. When it is the last page, the
            // branch logs the end-of-tutorial event, otherwise the skip event; for example, with 4
            // pages index 3 logs "end_tutorial" and index 1 logs "skip_intro_explanation".
            7 -> {
                // onboarding finished or skipped
                val onboardingActivity = receiver as ParkingMonthlyOnboardingActivity
                val p1num = p1 as Int
                val tracker = AnalyticsTracker.getInstance(onboardingActivity)
                // Compared against `size - 1`, so an empty page list never matches and always logs
                // the skip event.
                tracker.logEvent(if (p1num == onboardingActivity.onBoardingPages.size - 1) "end_tutorial" else "skip_intro_explanation")
                // Falls back to the session user when the activity has none. Both may be null.
                val user = onboardingActivity.user ?: UserSession.getUser()
                val user_id = user?.id
                // The preference key ends with the user id. With no user, Kotlin string
                // concatenation appends the text "null", so all signed-out users share one flag.
                ViewUtils.savePreference(onboardingActivity, "PARKING_MONTHLY_ONBOARDING_" + user_id, true)
                onboardingActivity.finishAfterTransition()
                // The activity is finished before the feature launcher starts, and CLEAR_TOP
                // removes any copies of the target that are already above it in the task.
                val activityIntent = FeatureLauncher(onboardingActivity, "ESTAPAR_MONTHLY_PARKING")
                activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activityIntent.launch(0)
                return Unit
            }
            // `p1` is the plan that was tapped. The branch logs analytics, records the new plan id
            // and then opens either the subscription sheet or the car-selection screen.
            8 -> {
                // plan selected
                val onboardingActivity = receiver as ParkingMonthlySelectPlanActivity
                val p1plan = p1 as ParkingGaragePlans
                // Observable plan state. Each read below goes through `.value`, so a null state
                // turns most extras into nulls instead of throwing.
                val selectedPlan = onboardingActivity.planState
                // Looked up using `selectedPlanId` before it is overwritten further down, so this
                // is the previously selected plan, not `p1plan`.
                val selectedPlanBID: ParkingGaragePlans? =
                        selectedPlan.value?.plans?.firstOrNull { it.planId == onboardingActivity.selectedPlanId }
                // In the migration flow the event carries the current time as dd-MM-yyyy-HH-mm,
                // the old plan's original price with strike tags removed, its value and the first
                // info card's title. Otherwise only "select_plan" is logged.
                if (selectedPlan.value?.isMigrateFlow == true) {
                    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy-HH-mm", Locale.getDefault())
                    val formattedDate = simpleDateFormat.format(Date())
                    // Starts the bundle with parameter 1; parameters 2 and 3 are added only when
                    // the previous plan and the matching fields exist.
                    val bundle = BundleUtils.of(
                            "event_parameter_1",
                            formattedDate
                    )
                    if (selectedPlanBID != null) {
                        // Strips the opening and closing strike tags without regard to case, so
                        // "<strike>10,00</strike>" becomes "10,00".
                        selectedPlanBID.originalFormattedValue?.let {
                            bundle.putString(
                                    "event_parameter_2",
                                    StringUtils.replace(
                                            StringUtils.replace(
                                                    it,
                                                    "<strike>",
                                                    "",
                                                    false
                                            ),
                                            "</strike>",
                                            "",
                                            false
                                    )
                            )
                        }
                    }
                    if (selectedPlanBID != null) {
                        // The value passes through Float before becoming text, so a value of 120
                        // is sent as "120.0".
                        selectedPlanBID.value?.let { bundle.putString("event_parameter_3", it.toFloat().toString()) }
                    }
                    // Only the first info card is used; with no cards the title parameter is
                    // stored as null.
                    val firstOrNull1: InfoCard? = selectedPlan.value?.infoCards?.let { it.firstOrNull() as InfoCard? }
                    bundle.putString("event_parameter_4", firstOrNull1?.title)
                    AnalyticsTracker.getInstance(onboardingActivity).logEvent(bundle, "select_current_plan")
                } else {
                    AnalyticsTracker.getInstance(onboardingActivity).logEvent("select_plan")
                }

                // When a subscription already exists, a coroutine opens the sheet about it.
                // Otherwise the car selection screen opens with the plan data.
                if (selectedPlan.value?.planSubscriptionInfo != null) {
                    // Both paths store the tapped plan id before acting, so the coroutine and the
                    // extras below both see the new plan.
                    onboardingActivity.selectedPlanId = p1plan.planId
                    onboardingActivity.coroutineScope.launch(block = SelectPlanCoroutine(onboardingActivity, null, 1))
                } else {
                    onboardingActivity.selectedPlanId = p1plan.planId
                    val intent = Intent(onboardingActivity, ParkingMonthlySelectCarActivity::class.java)
                    // Migration plans send the garage's `garageId`, other plans send its `id`,
                    // both under the same "GARAGE_ID" extra.
                    if (selectedPlan.value?.isMigrateFlow == true) {
                        intent.putExtra("GARAGE_ID", selectedPlan.value?.garage?.garageId)
                    } else {
                        intent.putExtra("GARAGE_ID", selectedPlan.value?.garage?.id)
                    }
                    // The whole plan state is passed as a Parcelable; the cast allows null when no
                    // state is loaded.
                    intent.putExtra("MONTHLY_PARK", selectedPlan.value as Parcelable?)
                    intent.putExtra("PLAN_ID", onboardingActivity.selectedPlanId)
                    intent.putExtra("BILLING_OK", onboardingActivity.billingOk)
                    // The activity's current vehicle selection is passed along, so the next screen
                    // starts with the same vehicles checked.
                    intent.putParcelableArrayListExtra(
                            "SELECTED_VEHICLES",
                            onboardingActivity.selectedVehicles
                    )
                    // Copied into a new ArrayList because the extra needs one; a missing list
                    // becomes an empty one.
                    intent.putStringArrayListExtra(
                            "BLOCKED_VEHICLES",
                            ArrayList(selectedPlan.value?.blockedVehicles ?: listOf())
                    )
                    intent.putExtra("MAX_VEHICLES", selectedPlan.value?.maximumNumberOfVehicles)
                    intent.putExtra("VEHICLE_TYPE", p1plan.vehicleType?.type)
                    intent.putExtra("BILLING_DAY", onboardingActivity.billingDay)
                    intent.putExtra("ADDRESS", onboardingActivity.address)
                    intent.putExtra("IS_MIGRATE_FLOW", selectedPlan.value?.isMigrateFlow)
                    intent.putExtra("TRACKING_MIGRATION", onboardingActivity.trackingMigration)
                    onboardingActivity.startActivity(intent)
                    onboardingActivity.applyForwardTransition()
                }
                return Unit
            }
            // Fills the class descriptor used for polymorphic values with two elements in fixed
            // order: "type" as a string and "value" as a contextual descriptor. For a base class
            // Foo, the value descriptor is named "kotlinx.serialization.Polymorphic<Foo>".
            9 -> {
                // polymorphic descriptor elements
                val serializersModule = receiver as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Element order sets the element indices, so "type" is index 0 and "value" is
                // index 1.
                builder.element(
                    "type", String.serializer().descriptor
                )
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializersModule.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL)
                )
                // Resets the annotations to an empty list so the built descriptor carries none.
                builder.annotations = emptyList()
                return Unit
            }
            // Handles a tap on a fuel submenu item. Four known ids are handled and return `Unit`
            // at once. Any other item, and any item without an id, continues to URL-based opening.
            10 -> {
                // fuel dashboard submenu item selected
                val onboardingActivity = receiver as FuelDashboardActivity
                val item: SubmenuDashboard = p1 as SubmenuDashboard
                val id = item.id
                // A null id skips the id switch, and an id that matches none of the four cases
                // also falls through to the URL handling below.
                if (id != null) {
                    when (id) {
                        "FIND_ELECTRIC_RECHARGING" -> {
                            AnalyticsTracker.getInstance(onboardingActivity).logEvent("zletric_interaction")
                            val extras = Bundle()
                            // The screen name comes from a format string resource filled with
                            // "fuel" and is handed to the launcher as an extra.
                            extras.putString(
                                "trackingScreenName",
                                String.format(
                                    onboardingActivity.getString(R.string.screen_zletric),
                                    "fuel"
                                )
                            )

                            val intent = FeatureLauncher(onboardingActivity, "FIND_ELECTRIC_RECHARGING")
                            intent.extras = extras
                            intent.launch(0)
                            return Unit
                        }
                        "store-locator" -> {
                            val intent = FeatureLauncher(onboardingActivity, "store-locator")
                            intent.launch(0)
                            return Unit
                        }
                        "shellbox" -> {
                            // This id opens the fueling home screen directly instead of going
                            // through the feature launcher.
                            onboardingActivity.startActivity(
                                Intent(
                                    onboardingActivity,
                                    FuelingHomeActivity::class.java
                                )
                            )
                            onboardingActivity.applyForwardTransition()
                            return Unit
                        }
                        "control" -> {
                            val intent = FeatureLauncher(onboardingActivity, "control")
                            intent.launch(0)
                            return Unit
                        }
                    }
                }
                // Loads the vehicle lazily from the session only when the activity has none, so an
                // existing selection is kept.
                if (onboardingActivity.selectedVehicle == null) {
                    onboardingActivity.selectedVehicle =
                        UserSession.getSelectedVehicle(onboardingActivity)
                }

                // The URL is built from the item's template, the selected vehicle and the user id.
                // Without a template nothing is opened or logged.
                val url = item.url
                val resolvedUrl = if (url != null) {
                    ActivityUrlBuilder.build(
                        url,
                        onboardingActivity.selectedVehicle,
                        onboardingActivity.user?.id
                    )
                } else {
                    null
                }
                // The link opens according to `item.type`. An unknown type opens nothing, but the
                // id event below is still logged.
                if (resolvedUrl != null) {
                    when (item.type) {
                        "WEBVIEW" -> onboardingActivity.openWebView(null, resolvedUrl, onboardingActivity.screenName, null, false)
                        "IN_APP_BROWSER" -> AppLinkRouter.instance().openUri(onboardingActivity, Uri.parse(resolvedUrl))
                        "EXTERNAL" -> {
                            // The marker test ignores case. Matching links go through
                            // `ExternalLinkOpener`, which receives whether a user is signed in.
                            if (StringUtils.contains(resolvedUrl, "zul-digital", false)) {
                                ExternalLinkOpener.open(onboardingActivity, Uri.parse(resolvedUrl), false, onboardingActivity.user != null, false)
                            } else {
                                // Other external links go to the system with a plain ACTION_VIEW
                                // intent. If no app can handle the link, `startActivity` throws
                                // ActivityNotFoundException.
                                onboardingActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(resolvedUrl)))
                            }
                        }
                    }
                    // The event name is the item id lowercased with the root locale, so "MY_ITEM"
                    // is logged as "my_item".
                    val trackedId = item.id
                    if (trackedId != null) {
                        val tracker = AnalyticsTracker.getInstance(onboardingActivity)
                        // Uses Locale.ROOT so the event name is the same whatever the device
                        // language.
                        val str = trackedId.lowercase(Locale.ROOT)

                        tracker.logEvent(str)
                        return Unit
                    }
                }
                // Reached when there was no URL or no id to log. The caller receives `null` here
                // instead of `Unit`.
                return null
            }
            // Shows a banner built from the odometer sheet's title, text and action label.
            11 -> {
                // odometer sheet
                val onboardingActivity = receiver as FuelingReceiptActivity
                val p: OdometerSheet = p1 as OdometerSheet
                // Both calls use safe calls, so nothing happens when the payment view is null.
                onboardingActivity.paymentView?.setBanner(
                    Banner(p.title, p.text, actionLabel = p.actionLabel)
                )
                onboardingActivity.paymentView?.show()
                return Unit
            }
            // Describes one element of the descriptor as "name: serialName". For example, element
            // 0 named "id" with serial name "kotlin.Int" gives "id: kotlin.Int".
            12 -> {
                // element name and its serial name
                val e1Descriptor = receiver as SerialDescriptor
                val p1num: Int = p1 as Int
                val sb = StringBuilder()
                // `p1` must be a valid element index of the receiver descriptor.
                sb.append(e1Descriptor.getElementName(p1num))
                sb.append(": ")
                sb.append(e1Descriptor.getElementDescriptor(p1num).serialName)
                return sb.toString()
            }
            // `p1` is the chosen action string. Any value other than the three handled ones does
            // nothing and still returns `Unit`.
            13 -> {
                // purchase confirmation action
                val onboardingActivity = receiver as PurchaseConfirmationActivity
                when (p1 as String) {
                    "parking" -> {
                        val intent = Intent(onboardingActivity, ActivationActivity::class.java)
                        // Clearing the task makes the activation screen the only screen left. The
                        // selected vehicle goes with it as a Parcelable, or null.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.putExtra("VEHICLE_EXTRA", onboardingActivity.selectedVehicle.value as Parcelable?)
                        onboardingActivity.startActivity(intent)
                        onboardingActivity.applyForwardTransition()
                        onboardingActivity.finishAfterTransition()
                    }
                    "no" -> {
                        // "no" behaves like the system back action, so any registered back
                        // callbacks run first.
                        val onBackPressedDispatcher = onboardingActivity.onBackPressedDispatcher
                        onBackPressedDispatcher.onBackPressed()
                    }
                    "vehicle" -> {
                        // Shows the vehicle sheet in place of leaving the screen.
                        onboardingActivity.vehicleBottomSheetLegacy.show()
                    }
                    else -> {}
                }
                return Unit
            }
            // Each Set-valued preference holds date strings. A set without today's date is
            // removed, a set with today's date is replaced by a set holding only today, and the
            // counter key then stores how many sets were kept.
            14 -> {
                // keep only today's stored dates and save how many entries are left
                val usageStore = receiver as DailyUsageStore
                val preferences = p1 as EditablePreferences
                val counterKey = DailyUsageStore.counterKey
                // Iterates over the snapshot while the removals below go to `backingMap`.
                val map = preferences.snapshot()
                val backingMap = preferences.backingMap
                var count = 0L
                // Entries whose value is not a Set, including the counter itself, are skipped and
                // left as they are.
                for (entry in map.entries) {
                    if (entry.value !is Set<*>) {
                        continue
                    }
                    val key = entry.key as PreferenceKey
                    val dates = entry.value as Set<*>
                    // Today's date string is computed inside the loop, from the current time, for
                    // each entry.
                    val today = usageStore.dateString(System.currentTimeMillis())
                    // `ensureMutable` is called before every direct removal from `backingMap`.
                    if (!dates.contains(today)) {
                        preferences.ensureMutable()
                        backingMap.remove(key)
                        continue
                    }
                    // Builds an unmodifiable single-element set holding today's date, which
                    // replaces the stored set.
                    val elements = arrayOf<Any>(today)
                    val set = HashSet<Any>(1)
                    val element = elements[0]
                    Objects.requireNonNull(element)
                    if (!set.add(element)) {
                        io.realm.d_2.s(androidx.compose.foundation.text.input.a_2.m(element, "duplicate element: "))
                        return null
                    }
                    // Each kept set raises the count by one; for example, three date sets of which
                    // two contain today leave two sets and a counter of 2.
                    preferences.set(key, Collections.unmodifiableSet(set))
                    count += 1L
                }
                // With nothing kept, the counter key is removed instead of being stored as zero.
                // The branch returns `null` in both cases.
                if (count == 0L) {
                    preferences.ensureMutable()
                    backingMap.remove(counterKey)
                } else {
                    preferences.set(counterKey, count)
                }
                return null
            }
            // Starts the deactivation coroutine in the activity scope and logs the event at once,
            // without waiting for the coroutine to finish.
            15 -> {
                // automatic activation deactivated
                val onboardingActivity = receiver as ActivationAutoStatusDetailActivity
                onboardingActivity.coroutineScope.launch(block = DeactivateAutoCoroutine(onboardingActivity, null, 2))
                AnalyticsTracker.getInstance(onboardingActivity).logEvent("cad_auto_deactivated")
                return Unit
            }
            // Handles corrupted stored session data: the branch logs a warning with the exception
            // and returns a replacement value in place of the unreadable data.
            16 -> {
                // replace corrupted session data
                val flowExt = receiver as SessionStoreOwner
                val exception = p1 as DataCorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                // The replacement holds a newly generated session; its other two fields are null.
                return SessionSnapshot(flowExt.sessionGenerator.generate(null), null, null)
            }
            // Same "name: serialName" format as kind 12, for a different descriptor receiver.
            17 -> {
                // element name and its serial name
                val e2Descriptor = receiver as SerialDescriptor
                val p2num: Int = p1 as Int
                val sb = StringBuilder()
                sb.append(e2Descriptor.getElementName(p2num))
                sb.append(": ")
                sb.append(e2Descriptor.getElementDescriptor(p2num).serialName)
                return sb.toString()
            }
            // Adds three elements in the order first, second, third, each using the descriptor of
            // its own element serializer, so their indices are 0, 1 and 2.
            18 -> {
                // triple descriptor elements
                val ser = receiver as TripleElementsSerializer
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element(
                    "first", ser.firstSerializer.descriptor
                )
                builder.element(
                    "second", ser.secondSerializer.descriptor
                )
                builder.element(
                    "third", ser.thirdSerializer.descriptor
                )
                return Unit
            }
            // Passes the drag-and-drop event to the content node's helper and returns its result.
            19 -> {
                return ReceiveContentNode.a(receiver as ReceiveContentNode, p1 as DragAndDropEvent)
            }
            // `p1` is a back stack entry. The navigator is asked to navigate to its destination
            // with a snapshot of its arguments. A null destination, or a null result from
            // navigate, returns null.
            20 -> {
                // navigate to the entry's destination and return the resulting back stack entry
                val navigator = receiver as RouteNavigator
                val entry = p1 as BackStackEntry
                val arguments = entry.arguments
                val destination = entry.destination
                if (destination != null) {
                    // Passes `options`, which is null unless the second constructor was used.
                    val navigated = navigator.navigate(destination, arguments.snapshot(), options)
                    if (navigated != null) {
                        // Reuses the same entry when the navigator lands on the requested
                        // destination. A different destination gets a new entry whose arguments
                        // are the snapshot merged with that destination's defaults.
                        return if (navigated == destination) entry else navigator.state().createEntry(
                            navigated,
                            navigated.mergeDefaultArgs(arguments.snapshot())
                        )
                    }
                }
                return null
            }
            // `p1` is true when the dialog should open and false when the screen should go back.
            21 -> {
                // inform result
                val onboardingActivity = receiver as InsurerInformLandingActivity
                val flag = p1 as Boolean
                if (flag) {
                    // The block and dialog contents are read from the dialog's binding and set
                    // before `open`, so the dialog shows them when it opens.
                    val blocks = onboardingActivity.dialog
                    if (blocks != null) {
                        val content = blocks.binding
                        blocks.setBlock(content.block)
                        blocks.setDialog(content.dialog)
                        blocks.open()
                    } else {
                        // With no dialog, nothing is shown and the caller receives `null` instead
                        // of `Unit`.
                        return null
                    }
                } else {
                    // False goes back through the dispatcher, so registered back callbacks apply.
                    val dispatcher = onboardingActivity.onBackPressedDispatcher
                    dispatcher.onBackPressed()
                }

                return Unit
            }
            // Adds list items for an insurance quote, the type first and then the segment. Each is
            // added only when the quote and that field are non-null, so a null quote adds nothing.
            22 -> {
                // insurance quote items
                val insuranceQuote = receiver as InsuranceQuote?
                val lazyListScope = p1 as LazyListScope

                with(lazyListScope) {
                    // The type is wrapped in a composable lambda and added as a single lazy-list
                    // item.
                    if (insuranceQuote != null) {
                        val insuranceType = insuranceQuote.type
                        if (insuranceType != null) {
                            val scoped = composableLambdaInstance(
                                1843092033, true,
                                ScopedContentLambda(insuranceType, 14)
                            )
                            item(content = scoped as @Composable LazyItemScope.() -> Unit)
                        }
                    }
                    // Checks the quote for null again, separately, before adding the segment item.
                    if (insuranceQuote != null) {
                        val insuranceSegment = insuranceQuote.segment
                        if (insuranceSegment != null) {
                            val insurerInfo_details = composableLambdaInstance(
                                821576632, true,
                                ScopedContentLambda(insuranceSegment, 15)
                            )
                            item(content = insurerInfo_details as @Composable LazyItemScope.() -> Unit)
                        }
                    }
                }
                // Item content is only registered here; it is composed later by the lazy list.
                return Unit
            }
            // Passes the card web view and the event to a helper and returns its result.
            23 -> {
                // intercom card event
                val webView = receiver as CardWebView
                val event: IntercomEvent = p1 as IntercomEvent
                return CardWebView.a(webView, event)
            }
            // Both the receiver and the argument are push conversations; the helper's result is
            // returned unchanged.
            24 -> {
                // intercom push conversation
                return IntercomNotificationHandler.b(receiver as IntercomPushConversation, p1 as IntercomPushConversation)
            }
            // Creates a nav controller for the context. When `p1` holds saved state, this branch
            // fills in the navigator state, back stack, saved back-stack ids and saved back-stack
            // states, then the deep-link flag.
            25 -> {
                // create the navigation controller and restore its saved state
                val context = receiver as Context
                val bundle = p1 as Bundle?
                val navHostController = NavControllerFactory.create(context)
                // The class loader is set before any read, so Parcelable entries in the bundle can
                // be unmarshalled with the app's classes.
                if (bundle != null) {
                    bundle.setClassLoader(navHostController.context.classLoader)
                }
                // All restored values are written into the controller's internal state object.
                val controllerState = navHostController.impl
                val linkedHashMap = controllerState.backStackStates
                if (bundle != null) {
                    // A missing navigator-state key leaves this as null instead of failing.
                    controllerState.navigatorState =
                        if (bundle.containsKey("android-support-nav:controller:navigatorState"))
                            SavedStateReader.readBundle(
                                bundle,
                                "android-support-nav:controller:navigatorState"
                            )
                        else null

                    // If the back-stack key is present but its list cannot be read, `keyNotFound`
                    // is called. If the key is absent, the back stack is null.
                    val backStackBundles: Array<Bundle>?
                    if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        val cls = Bundle::class.java
                        // API 34 and above use the typed Parcelable-list read; older versions use
                        // the older untyped call.
                        val collection: Collection<Bundle> = (if (Build.VERSION.SDK_INT >= 34) {
                            ParcelableLists.getParcelableArrayList(
                                bundle,
                                "android-support-nav:controller:backStack",
                                cls
                            )
                        } else {
                            bundle.getParcelableArrayList<Bundle>(
                                "android-support-nav:controller:backStack"
                            )
                        }) ?: SavedStateErrors.keyNotFound("android-support-nav:controller:backStack")
                        // Copied into an array before being stored as the back stack.
                        backStackBundles = collection.toTypedArray()
                    } else {
                        backStackBundles = null
                    }
                    // Set on each restore, even to null, so an earlier back stack never survives.
                    controllerState.backStack = backStackBundles
                    // Cleared before refilling, so only states found in this bundle remain.
                    linkedHashMap.clear()
                    // Both keys must be present. The two lists are paired by position: ids [5, 7]
                    // with names ["a", "b"] map 5 to "a" and 7 to "b".
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                        && bundle.containsKey(
                            "android-support-nav:controller:backStackIds"
                        )
                    ) {
                        val destinationIds = SavedStateReader.readIntArray(
                            bundle,
                            "android-support-nav:controller:backStackDestIds"
                        )
                        val backStacksUUIDs = SavedStateReader.readStringList(bundle, "android-support-nav:controller:backStackIds")
                        var i = 0
                        // The index runs over the destination ids, so the name list must be at
                        // least as long as the id list. A blank name is stored as null.
                        for (id in destinationIds) {
                            controllerState.backStackMap[id] =
                                if (backStacksUUIDs[i] != "") backStacksUUIDs[i] else null
                            ++i
                        }
                    }
                    // Each listed name has its own key, made from the prefix plus the name. Names
                    // whose key is absent are skipped.
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStateNames =
                            SavedStateReader.readStringList(bundle, "android-support-nav:controller:backStackStates")
                        // Each name's bundle list becomes an ArrayDeque of entry states, keeping
                        // the saved order.
                        for (str in backStateNames) {
                            if (bundle.containsKey("android-support-nav:controller:backStackStates:" + str)) {
                                val bundleWholeKey = androidx.compose.foundation.text.input.a_2.B(
                                    "android-support-nav:controller:backStackStates:",
                                    str
                                )
                                val cls = Bundle::class.java

                                val bundleParcelableList: ArrayList<Bundle> = (if (Build.VERSION.SDK_INT >= 34) {
                                    ParcelableLists.getParcelableArrayList(
                                        bundle,
                                        bundleWholeKey,
                                        cls)
                                } else {
                                    bundle.getParcelableArrayList<Bundle>(bundleWholeKey)
                                }) ?: SavedStateErrors.keyNotFound(bundleWholeKey)
                                // Sized to the list so the deque does not grow while being filled.
                                val deque = ArrayDeque<EntryState>(bundleParcelableList.size)
                                for (any in bundleParcelableList) {
                                    deque.addLast(EntryState(any))
                                }
                                linkedHashMap[str] = deque
                            }
                        }
                    }
                }
                // The deep-link flag is read whenever a bundle is given, even if none of the other
                // keys were present.
                if (bundle != null) {
                    // Two reads with opposite defaults tell an absent key apart. Absent gives
                    // false and then true, which yields null and then false. A stored true or
                    // false is kept as stored.
                    val handled =
                        bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val restored: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    // A null result is stored as false.
                    navHostController.deepLinkHandled = restored ?: false
                }

                // Returns the controller whether or not state was restored; a null bundle returns
                // a fresh controller.
                return navHostController
            }
            // Passes each scanned barcode's raw value and format to the analyzer's callback, but
            // only when the format is in the set the current mode accepts. An empty list calls
            // nothing.
            26 -> {
                // forward scanned barcodes whose format the current scan mode accepts
                val detectFunc = (receiver as BarcodeAnalyzer).onDetected as Function2<String, Int, Unit>
                val p1map = p1 as List<ScannedBarcode>

                if (!p1map.isEmpty()) {
                    for (barcode in p1map) {
                        // The modes are checked in order. When `rbEnabled` is set, only its format
                        // set applies and `scanType` is not looked at.
                        if (BarcodeAnalyzer.rbEnabled) {
                            val format = barcode.format()
                            if (format == 1 || format == 32 || format == 128 || format == 256) {
                                // A null raw value is passed as an empty string, so the callback
                                // never receives null.
                                detectFunc.invoke(barcode.delegate.rawValue() ?: "", barcode.format())
                            }
                            continue
                        }
                        // With `rbEnabled` off and scan type "QRCODE", the second format set
                        // applies.
                        if (BarcodeAnalyzer.scanType == "QRCODE") {
                            val format = barcode.format()
                            if (format == 16 || format == 256 || format == 2048 || format == 4096) {
                                detectFunc.invoke(barcode.delegate.rawValue() ?: "", barcode.format())
                            }
                            continue
                        }
                        // Any other scan type uses the widest format set. Each barcode is checked
                        // against exactly one of the three sets.
                        val format = barcode.format()
                        if (format == 1 || format == 2 || format == 4 || format == 8 || format == 32 || format == 64 || format == 128 || format == 512 || format == 1024 || format == 2048 || format == 4096) {
                            detectFunc.invoke(barcode.delegate.rawValue() ?: "", barcode.format())
                        }
                    }
                }
                return Unit
            }
            // Opens a fixed prefilled chat link and then logs the start of a simulation.
            27 -> {
                // consortium simulation
                val onboardingActivity = receiver as ConsortiumFaqActivity

                // The second argument is passed as null.
                onboardingActivity.openUrl(
                    "https://wa.me/5500000000000?text=Ol%C3%A1!%20Sou%20cliente%20Acme%2B%20e%20gostaria%20de%20conhecer%20a%20melhor%20solu%C3%A7%C3%A3o%20em%20Cons%C3%B3rcio%20para%20mim.",
                    null
                )
                AnalyticsTracker.getInstance(onboardingActivity).logEvent("start_simulation_consorcio")
                return Unit
            }
            // Returns true when `p1` has the same registration plate as the currently selected
            // vehicle.
            28 -> {
                // vehicle matches the selected tag vehicle
                val onboardingActivity = receiver as TagReleaseActivity
                val tagOrderVehicle: TagOrderVehicle = p1 as TagOrderVehicle
                // With no selection, the plate is compared with null.
                val selected = onboardingActivity.selectedVehicle.value as TagOrderVehicle?
                return tagOrderVehicle.registrationPlate == selected?.registrationPlate
            }
            else -> {
                // tag replace reason selected
                val onboardingActivity = receiver as TagReplaceActivity
                // `p1` may be null; a null reason finishes the screen with a null action and a
                // null reason.
                val tagResponse = p1 as TagReason?
                onboardingActivity.finishWithResult(
                    tagResponse?.action,
                    tagResponse?.reason
                )
                // Returns `Unit` after asking the activity to finish with the result.
                return Unit
            }
        }
    }

    /**
     * Navigation-only constructor: it always sets kind 20 and stores the options that branch
     * passes to `navigate`.
     */
    constructor (navigator: RouteNavigator, options: NavigateOptions?) {
        this.kind = 20
        this.receiver = navigator
        this.options = options
    }
}
