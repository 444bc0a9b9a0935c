/*
 * Builds lazy-list contents and handles callbacks for several screens from one class. Each public
 * constructor fixes a kind and files its six values into untyped slots, sometimes in a different
 * order than its parameters. invoke casts the slots back by kind. Kinds 0, 2 and 4 take a
 * LazyListScope, add rows in a fixed order and return Unit. Kind 1 forwards a Boolean permission
 * result and returns what that call returns. Kind 3 takes an event and starts a coroutine at most
 * once per job state.
 */
package app.ui.input

import app.screens.indexedItemContent
import app.screens.itemContent
import parkingmodels.ParkingAccessItem
import accessui.ParkingAccessSingletons
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.StateListItemContent
import androidx.compose.material3.carousel.DispatchingFunction3
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import booking.compose.BookingScreenLambda
import booking.compose.DispatchFunction3
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import camera.CameraLauncher
import app.checkout.AddressFormState
import app.checkout.TagOrderViewModel
import events.EffectEvent
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType
import io.intercom.android.sdk.m5.conversation.ui.components.composer.onCameraPermissionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lambdas.EffectHandler
import lambdas.EffectOwner
import lambdas.LaunchedEffectBlock
import app.parking.monthly.LazyItemComposable
import app.parking.monthly.ListItemKeyFactory
import app.screens.AddressListItem
import screens.AddressListSingletons
import app.screens.PaddedItemContent

/**
 * Callback shared by several screens; [kind] selects which list content or
 * callback body runs on the captured values.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 2, the address list. The slots keep the parameter order.
     */
    constructor(
        addresses: State<AddressFormState>,
        expandedIndex: MutableIntState,
        viewModel: TagOrderViewModel,
        callback: Function1<Any?, Unit>,
        padding: PaddingValues,
        isLoading: MutableState<Boolean>,
    ) : this(2, addresses, expandedIndex, viewModel, callback, padding, isLoading)

    /**
     * Kind 4, handled by the else branch. confirmFn goes to the sixth slot, and the other
     * parameters each shift one slot left.
     */
    constructor(
        order: State<ParkingAccessOrder?>?,
        confirmFn: Function1<String?, Unit>,
        scanResult: State<*>,
        accessButton: ParkingAccessItem,
        context: Context,
        leaveFn: Function1<String, Unit>,
    ) : this(4, order, scanResult, accessButton, context, leaveFn, confirmFn)

    /**
     * Kind 0. barcodeData is stored sixth and the rest shift left, so barcodeCount sits fourth and
     * onRetrieveLicense fifth.
     */
    constructor(
        barcodeResults: SnapshotStateList<Any?>,
        barcodeData: MutableState<Any?>,
        barcodeString: MutableState<Any?>,
        barcodeInfo: MutableState<Any?>,
        onRetrieveLicense: Function2<Any?, Any?, Unit>,
        barcodeCount: MutableState<Int>,
    ) : this(0, barcodeResults, barcodeString, barcodeInfo, barcodeCount, onRetrieveLicense, barcodeData)

    /**
     * Kind 1. secondFlag is stored second and firstFlag sixth, so invoke hands firstFlag to
     * onCameraPermissionResult before secondFlag.
     */
    constructor(
        inputType: CameraInputType,
        context: Context,
        activityName: String,
        launcher: CameraLauncher,
        firstFlag: MutableState<Boolean>,
        secondFlag: MutableState<Boolean>,
    ) : this(1, inputType, secondFlag, context, activityName, launcher, firstFlag)

    /**
     * Kind 3. The block state is stored fifth and the job state sixth.
     */
    constructor(
        coroutineScope: CoroutineScope,
        owner: EffectOwner,
        compositionContext: CompositionContext,
        handler: EffectHandler,
        job: MutableState<Job?>,
        block: State<*>,
    ) : this(3, coroutineScope, owner, compositionContext, handler, block, job)

    /**
     * p1 must be a LazyListScope for kinds 0, 2 and 4, a Boolean for kind 1 and an EffectEvent for
     * kind 3. Any other type throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Always adds four rows, header first. The barcode results list goes to a single row
            // rather than one row per result, so the row count does not grow with scans.
            0 -> {
                val barcodeResults = firstArg as SnapshotStateList<Any?>
                val barcodeData = sixthArg as MutableState<Any?>
                val barcodeString = secondArg as MutableState<Any?>
                val barcodeInfo = thirdArg as MutableState<Any?>
                val onRetrieveLicense = fifthArg as Function2<Any?, Any?, Unit>
                val barcodeCount = fourthArg as MutableState<Int>

                val `$this$LazyColumn` = p1 as LazyListScope

                `$this$LazyColumn`.item(
                    content = ItemListSingletons.headerItem,
                )

                // The state objects themselves are handed over, not their current values, so this
                // block never reads them.
                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        1536657645,
                        true,
                        StateListItemContent(
                            barcodeResults,
                            barcodeData,
                            barcodeString,
                            barcodeInfo,
                            4,
                        ),
                    )),
                )

                // onRetrieveLicense is passed on unchanged; it is not called while the list is
                // built.
                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        648620108,
                        true,
                        Constants(
                            0,
                            onRetrieveLicense,
                        ),
                    )),
                )

                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        -239417429,
                        true,
                        LazyItemComposable(
                            barcodeCount,
                            2,
                        ),
                    )),
                )

                // The list kinds have no result; Unit satisfies the (Any?) -> Any? signature.
                return Unit
            }
            // The only kind whose return value comes from another call.
            1 -> {
                val inputLength: CameraInputType = firstArg as CameraInputType
                val listeners: MutableState<Boolean> = secondArg as MutableState<Boolean>
                val intercomInstance: Context = thirdArg as Context
                val appName: String = fourthArg as String
                val onSuccessEvent: CameraLauncher = fifthArg as CameraLauncher
                val isVisible: MutableState<Boolean> = sixthArg as MutableState<Boolean>
                // Arguments go in this order: input type, context, activityName, launcher,
                // firstFlag, secondFlag, then p1 cast to Boolean. A non-Boolean p1 throws here.
                return onCameraPermissionResult(
                    inputLength,
                    intercomInstance,
                    appName,
                    onSuccessEvent,
                    isVisible,
                    listeners,
                    p1 as Boolean,
                )
            }
            // Rows are the header, one row per address, the callback row and the padded loading
            // row. Three addresses give six rows; a null or empty list gives three.
            2 -> {
                val addresses = firstArg as State<AddressFormState>
                val expandedIndex = secondArg as MutableIntState
                val viewModel = thirdArg as TagOrderViewModel
                val callback = fourthArg as Function1<Any?, Unit>
                val modifier = fifthArg as PaddingValues
                val isLoading = sixthArg as MutableState<Boolean>

                val `$this$LazyColumn` = p1 as LazyListScope

                `$this$LazyColumn`.item(
                    content = AddressListSingletons.headerItem,
                )

                // The row count comes from the address state's value at the moment this block
                // runs.
                val addressFormState = addresses.value
                val addressList = addressFormState.addresses

                if (addressList != null) {
                    // A null key makes each row keyed by its position. Every row gets the whole
                    // list and expandedIndex, not a single address.
                    `$this$LazyColumn`.items(
                        count = addressList.size,
                        key = null,
                        contentType = ListItemKeyFactory(addressList, 23),
                        itemContent = indexedItemContent(composableLambdaInstance(
                            2039820996,
                            true,
                            AddressListItem(
                                addressList,
                                expandedIndex,
                                viewModel,
                            ),
                        )),
                    )
                }

                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        -1533695644,
                        true,
                        ComposeVisibilityLambda(
                            callback,
                            1,
                        ),
                    )),
                )

                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        955768357,
                        true,
                        PaddedItemContent(
                            modifier,
                            isLoading,
                            1,
                        ),
                    )),
                )

                return Unit
            }
            // Only the first call with an empty job state launches. Later calls do nothing while
            // job.value stays non-null, whatever event they carry.
            3 -> {
                val context = firstArg as CoroutineScope
                val event = secondArg as EffectOwner
                val scope = thirdArg as CompositionContext
                val callback = fourthArg as EffectHandler
                val job = sixthArg as MutableState<Job?>
                val isAnalyticsEnabled = fifthArg as State<*>

                val trigger = p1 as EffectEvent

                // Launches the block only once; the job is kept in the state.
                if (job.value == null) {
                    // The block state's current value must be a Function2. Its value at launch
                    // time is what the coroutine receives.
                    val function = isAnalyticsEnabled.value as Function2<*, *, *>
                    // With UNDISPATCHED, the block starts at once on the caller's thread and runs
                    // there until its first suspension point, then continues on Dispatchers.Main.
                    job.value = context.launch(
                        Dispatchers.Main,
                        CoroutineStart.UNDISPATCHED,
                        LaunchedEffectBlock(
                            trigger,
                            callback,
                            scope,
                            event,
                            function,
                            null,
                        ),
                    )
                }

                return Unit
            }
            else -> {
                // Every kind other than 0 to 3 lands here; only the parking-access constructor
                // sets one, kind 4.
                val order = firstArg as State<ParkingAccessOrder?>?
                val confirmFn = sixthArg as Function1<String?, Unit>
                val scanResult = secondArg as State<*>
                val accessButton = thirdArg as ParkingAccessItem
                val intent = fourthArg as Context
                val leaveFn = fifthArg as Function1<String, Unit>

                // Rows are the header, an optional order row, the scan row, the access-button row,
                // the leave row and the footer. Without an order that makes five rows; with one,
                // six.
                val `$this$LazyColumn` = p1 as LazyListScope

                `$this$LazyColumn`.item(
                    content = ParkingAccessSingletons.headerItem,
                )

                // Both the order State and its value may be null. The order row appears only when
                // both are present, and it gets the value read at this point.
                if (order != null) {
                    val value = order.value
                    if (value != null) {
                        `$this$LazyColumn`.item(
                            content = itemContent(composableLambdaInstance(
                                -2044719769,
                                true,
                                DispatchFunction3(
                                    16,
                                    confirmFn,
                                    false,
                                    value,
                                ),
                            )),
                        )
                    }
                }

                // scanResult is passed as a State, while accessButton is shared with the next row.
                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        -1595252067,
                        true,
                        DispatchingFunction3(
                            scanResult,
                            accessButton,
                            17,
                            intent,
                        ),
                    )),
                )

                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        -452904482,
                        true,
                        BookingScreenLambda(
                            accessButton,
                            20,
                        ),
                    )),
                )

                // leaveFn is passed on, not called, while the list is built.
                `$this$LazyColumn`.item(
                    content = itemContent(composableLambdaInstance(
                        689443103,
                        true,
                        ComposeVisibilityLambda(
                            leaveFn,
                            4,
                        ),
                    )),
                )

                // The footer is always added last, whether or not an order row exists.
                `$this$LazyColumn`.item(
                    content = ParkingAccessSingletons.footerItem,
                )

                return Unit
            }
        }
    }
}
