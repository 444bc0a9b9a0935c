/*
 * One Function1 class serves many screen callbacks: the branch number fixed at construction
 * decides how the three payloads are cast and what invoke does with its argument. Most branches
 * treat the argument as a LazyListScope and append header, per-element and footer items. Others
 * pass an observer to a lifecycle and return an object holding it, update a document value
 * together with its input mask, configure a WebView, route or substitute image results, or flip a
 * Boolean state. Payloads are cast on every call, so a payload or argument of the wrong class for
 * the branch fails with a ClassCastException.
 */
package app.weldenix.ui

import app.screens.indexedItemContent
import app.screens.itemContent
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.LifecycleOwner
import app.parking.monthly.LazyItemComposable
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.form.InsuranceQuotation
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import dashboard.action.DisposeHandle
import ie.LocalImageSource
import j7.ObserverDisposer
import kotlin.jvm.internal.Ref
import lw.WhenBranches
import app.screens.ItemContentType
import app.pager.scroll.ListContentType
import activity.base.TextContentLambda
import booking.compose.DispatchFunction3
import r4.ObserverBinding
import r4.ObserverSource
import app.labs.DispatchingFunction3
import app.labs.UrlSessionItemsLambda
import app.ui.wrappers.DocumentGetter
import tb.ActionRegistry
import tb.ActionRegistryB
import tb.DocumentFormUiState
import tb.DocumentText
import tb.ViewState
import magazine.EighthComposableHolder
import magazine.ListSectionItem
import app.vehicle.sheet.ComposableSingletons
import app.vehicle.sheet.FlowRowItemsLambda
import app.vehicle.sheet.OwnersDocumentProperty
import wb.HeroState
import wb.PlateInputState
import yd.DismissEvent
import yd.ImageEmptyState
import yd.ImageLoadedState
import yd.ImagePendingState
import yd.ImageResult

/**
 * payloadB, payloadC and payloadD have no fixed meaning; each branch casts them to its own types,
 * so branch must match what the caller stored.
 */
class ScreenBuilderLambda(
    val payloadB: Any?,
    val payloadC: Any?,
    val branch: Int,
    val payloadD: Any?,
) : Function1<Any?, Any?> {

    /**
     * The arguments are reordered: vehicleTaxes becomes payloadB, onToggle payloadC and state
     * payloadD, under branch 15, which falls to the else case.
     */
    constructor(state: MutableState<*>, vehicleTaxes: VehicleTaxes, onToggle: Function1<*, *>?) :
        this(vehicleTaxes, onToggle, 15, state)

    /**
     * Stores items as payloadB, onConfirm as payloadC and state as payloadD under branch 9, the
     * slots that branch reads them back from.
     */
    constructor(items: ArrayList<*>, state: MutableState<*>, onConfirm: Function1<*, *>?) :
        this(items, onConfirm, 9, state)

    /**
     * value is a LazyListScope, String, WebView or ImageResult depending on the branch. The result
     * is Unit, except the object returned by branches 2 to 4, the possibly replaced ImageResult of
     * branch 13, and null when branch 12 matches no image type.
     */
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val insuranceQuotation = payloadB as InsuranceQuotation
                val onQuoteClick = payloadC as Function2<*, *, *>
                val isQuoteViewable = payloadD as MutableState<Boolean>
                (value as LazyListScope).apply {
                    item(content = QuotationComposables.header)
                    // With null quotes only the header and the trailing item are added. A null key
                    // means the list keys rows by position; the per-quote key is applied inside
                    // QuoteItemContent.
                    insuranceQuotation.quotes?.let { quotes ->
                        items(
                            count = quotes.size,
                            key = null,
                            contentType = ListContentType(quotes, 16),
                            itemContent = indexedItemContent(QuoteItemContent(quotes, onQuoteClick))
                        )
                    }
                    // Added after all quote rows, so it always comes last.
                    item(content = itemContent(LazyItemComposable(isQuoteViewable, 25)))
                }
                return Unit
            }

            1 -> {
                // insurerProcessing may be null; then only the VehicleTaxesHeader item, which
                // receives null, and the footer are added.
                val insurerProcessing = payloadB as InsurerProcessing?
                val onClick = payloadC as Function1<*, *>?
                val onInfoClick = payloadD as Function1<*, *>?
                (value as LazyListScope).apply {
                    insurerProcessing?.vehicleModel?.let {
                        item(content = TextContentLambda(it, 5))
                    }
                    item(content = VehicleTaxesHeader(insurerProcessing, 0))
                    insurerProcessing?.sections?.let { sections ->
                        items(
                            count = sections.size,
                            key = null,
                            contentType = ListContentType(sections, 17),
                            itemContent = DetailSectionItem(sections, onClick)
                        )
                    }
                    insurerProcessing?.quote?.let {
                        // This item is added only when the processing has a quote; onInfoClick may
                        // itself be null.
                        item(content = itemContent(DispatchFunction3(3, it, onInfoClick)))
                    }
                    item(content = ProcessingComposables.footer)
                }
                return Unit
            }

            2 -> {
                val lifecycleOwner = payloadB as LifecycleOwner
                val onResumed = payloadC as androidx.lifecycle.s_2
                val currentOnResumeB = payloadD as State<*>

                val observer = androidx.activity.e_2(2, onResumed, currentOnResumeB)

                lifecycleOwner.lifecycle.a(observer)

                // The returned object holds the owner and the same observer instance that was
                // handed to lifecycle.a.
                return DisposeHandle(7, lifecycleOwner, observer)
            }

            3 -> {
                val lifecycleOwner = payloadB as LifecycleOwner
                val source = payloadC as ObserverSource
                val callback = payloadD as Function1<Any?, Any?>

                // lastEvent starts with a null element and is shared by the observer and the
                // returned ObserverDisposer, so both work on one stored value.
                val lastEvent = Ref.ObjectRef<Any?>()

                val observer = androidx.core.view.p_2(source, lastEvent, callback, 1)

                lifecycleOwner.lifecycle.a(observer)

                return ObserverDisposer(lifecycleOwner, observer, 2, lastEvent)
            }

            4 -> {
                val lifecycleOwner = payloadB as LifecycleOwner
                val source = payloadC as ObserverBinding
                val callback = payloadD as Function1<Any?, Any?>

                val lastEvent = Ref.ObjectRef<Any?>()

                // Same wiring as branch 3, but with an ObserverBinding source and the trailing
                // integers swapped: 2 for p_2 and 1 for ObserverDisposer.
                val observer = androidx.core.view.p_2(source, lastEvent, callback, 2)

                lifecycleOwner.lifecycle.a(observer)

                return ObserverDisposer(lifecycleOwner, observer, 1, lastEvent)
            }

            5 -> {
                val registry = payloadB as ActionRegistryB
                run {
                    val uiState = payloadC as State<ViewState>
                    // The mask uses the same 11-character threshold as branch 7 but reads the
                    // length from uiState, not from stateFlow.
                    val documentMask = payloadD as MutableState<String>
                    val documentValue = value as String
                    val stateFlow = registry.stateFlow
                    // Retry until the compare-and-set of the new state succeeds
                    while (true) {
                        // Each pass rebuilds from a freshly read value, keeping the vehicle name
                        // and every other field of that read. The loop ends only when j returns
                        // true.
                        val current = stateFlow.value
                        val viewState = current as ViewState
                        // The typed text replaces the document while the current vehicle name is
                        // kept, and the form is recreated from that new vehicle.
                        val newVehicle = DocumentText(documentValue, viewState.vehicle.name)
                        val newForm = ActionRegistryB.create(newVehicle)
                        if (stateFlow.j(current, viewState.copy(vehicle = newVehicle, form = newForm))) break
                    }
                    // More than 11 characters switches to the longer document mask
                    documentMask.value =
                        if (11 < uiState.value.vehicle.document.length) "##.###.###/####-##" else "###.###.###-##"
                }
                return Unit
            }

            6 -> {
                val domains = payloadB as List<*>
                val sessionMap = payloadC as SnapshotStateMap<*, *>
                val webViewMap = payloadD as Map<*, *>
                val scope = (value as LazyListScope)
                // One row per domain, followed by a single item that gets both the session map and
                // the WebView map.
                scope.items(
                    count = domains.size,
                    key = null,
                    contentType = ListContentType(domains, 21),
                    itemContent = indexedItemContent(UrlSessionItemsLambda(domains, sessionMap))
                )
                scope.item(
                    key = null,
                    contentType = null,
                    content = itemContent(DispatchingFunction3(1, sessionMap, webViewMap))
                )
                return Unit
            }

            7 -> {
                val registry = payloadB as ActionRegistry
                run {
                    val uiState = payloadC as State<DocumentFormUiState>
                    val documentMask = payloadD as MutableState<String>
                    val documentValue = value as String
                    // Storing the text is delegated to registry.handle with DocumentGetter; the
                    // mask is then chosen from uiState.
                    registry.handle(
                        value = documentValue,
                        newState = DocumentGetter
                    )
                    // The longer mask applies only above 11 characters: a 14-character document
                    // gets "##.###.###/####-##", while exactly 11 keeps "###.###.###-##".
                    documentMask.value =
                        if (11 < uiState.value.form.document.length) "##.###.###/####-##" else "###.###.###-##"
                }
                return Unit
            }

            8 -> {
                val url = payloadB as String?
                val isUrl = payloadC as Ref.BooleanRef
                val urlOrHtml = payloadD as Ref.ObjectRef<*>
                val webView = value as WebView
                // A null url leaves the WebView untouched. When isUrl is true, urlOrHtml is loaded
                // as an address and skipped if null. Otherwise it is loaded as HTML text with url
                // as the base URL, so relative links resolve against it.
                if (url != null) {
                    with(webView) {
                        // Zero padding with clipping off lets the content draw up to the view's
                        // edges.
                        setPadding(0, 0, 0, 0)
                        clipToPadding = false
                        if (isUrl.element) (urlOrHtml.element as String?)?.let { loadUrl(it) }
                        else loadDataWithBaseURL(url, urlOrHtml.element as String?, "text/html", "utf-8", null)
                    }
                }
                return Unit
            }

            9 -> {
                val white = payloadB as ArrayList<*>
                // Matches the secondary constructor, which put the state in payloadD and onConfirm
                // in payloadC.
                val isFetching = payloadD as MutableState<Boolean>
                val onConfirm = payloadC as Function1<*, *>?
                val index = value as LazyListScope
                with(index) {
                    // Header first, then one ListSectionItem row per element of white, then the
                    // footer.
                    item(content = EighthComposableHolder.listHeader)
                    items(
                        count = white.size,
                        key = null,
                        contentType = ItemContentType(white, 2),
                        itemContent = ListSectionItem(white, isFetching, onConfirm)
                    )
                    item(key = null, content = EighthComposableHolder.listFooter)
                }
                return Unit
            }

            10 -> {
                val availableServices = payloadB as List<*>?
                val selectedServices = payloadC as SnapshotStateList<*>
                val onConfirm = payloadD as Function1<*, *>?
                val index = value as LazyListScope
                index.item(
                    key = null,
                    contentType = null,
                    content = ComposableSingletons.fuelSheetTitleLambda
                )
                // The service chips appear only when availableServices is non-null; the title and
                // confirm items are added in every case.
                availableServices?.let {
                    index.item(
                        key = null,
                        contentType = null,
                        content = itemContent(FlowRowItemsLambda(it, selectedServices, 1))
                    )
                }
                index.item(
                    key = null,
                    contentType = null,
                    content = itemContent(DispatchFunction3(11, onConfirm, false, selectedServices))
                )
                return Unit
            }

            11 -> {
                val vehicleVm = payloadB as HeroState
                run {
                    val uiState = payloadC as State<PlateInputState>
                    val documentMask = payloadD as MutableState<String>
                    val documentValue = value as String
                    val commitOrCancel = OwnersDocumentProperty.instance
                    // Updating the text is delegated to the HeroState with the
                    // OwnersDocumentProperty instance; the mask then follows the same threshold as
                    // branches 5 and 7.
                    vehicleVm.update(value = documentValue, newState = commitOrCancel)
                    documentMask.value =
                        if (11 < uiState.value.form.document.length) "##.###.###/####-##" else "###.###.###-##"
                }
                return Unit
            }

            12 -> {
                val onLoading = payloadB as Function1<ImageLoadedState, Unit>?
                val onSuccess = payloadC as Function1<DismissEvent, Unit>?
                val onError = payloadD as Function1<ImagePendingState, Unit>?
                val imageResult = value as ImageResult
                // Each handled state reaches its callback only when that callback is non-null;
                // ImageEmptyState is accepted and ignored.
                when (imageResult) {
                    is ImageLoadedState -> onLoading?.invoke(imageResult)
                    is DismissEvent -> onSuccess?.invoke(imageResult)
                    is ImagePendingState -> onError?.invoke(imageResult)
                    is ImageEmptyState -> Unit
                    else -> {
                        // Any other ImageResult subtype calls WhenBranches.noneMatched() and makes
                        // invoke return null instead of Unit.
                        WhenBranches.noneMatched()
                        return null
                    }
                }
                return Unit
            }

            13 -> {
                val previewPlaceholder = payloadB as Painter?
                val menuPlaceholder = payloadC as Painter?
                val lottieLogoPlaceholder = payloadD as Painter?
                val imageResult = value as ImageResult
                // result starts as the input, so any case without a usable placeholder returns the
                // original ImageResult.
                var result: ImageResult = imageResult
                when (imageResult) {
                    is ImageLoadedState -> {
                        if (previewPlaceholder != null) {
                            result = ImageLoadedState(previewPlaceholder)
                        }
                    }

                    is ImagePendingState -> {
                        // A pending request whose source is a LocalImageSource gets
                        // menuPlaceholder, and any other source gets lottieLogoPlaceholder. Either
                        // one is skipped when that painter is null, and the request is carried
                        // over unchanged.
                        if (imageResult.request.source is LocalImageSource) {
                            if (menuPlaceholder != null) {
                                result = ImagePendingState(
                                    request = imageResult.request,
                                    painter = menuPlaceholder
                                )
                            }
                        } else if (lottieLogoPlaceholder != null) {
                            result = ImagePendingState(
                                request = imageResult.request,
                                painter = lottieLogoPlaceholder
                            )
                        }
                    }

                    else -> {}
                }
                return result
            }

            14 -> {
                val taxesCheckout = payloadB as VehicleTaxesCheckout
                val selectedDebit = payloadC as TaxDebitOrder
                val onToggle = payloadD as String
                val scope = value as LazyListScope
                // Adds one item built from the checkout, the selected debit, 18 and onToggle.
                scope.item(
                    key = null, contentType = null, content = itemContent(androidx.compose.material3.carousel.a_2(
                        taxesCheckout,
                        selectedDebit,
                        18,
                        onToggle
                    ))
                )
                return Unit
            }

            else -> {
                // Reached for branch 15 from the first secondary constructor, and for any other
                // unlisted branch number.
                val onConfirm = payloadD as MutableState<Boolean>
                val executeAction = payloadB as VehicleTaxes
                val isValid = payloadC as Function1<Map<String, Any?>, Unit>?
                onConfirm.value = !onConfirm.value
                // The state is flipped even when the taxes have no action; only the callback
                // depends on it.
                executeAction.action?.let { action ->
                    val mutableMap = hashMapOf<String, Any>()
                    // The map holds one entry, the action mapped to the new state: a state that
                    // was false becomes true, giving {action=true}.
                    mutableMap[action] = onConfirm.value
                    executeAction.valueType?.let { valueType ->
                        if (valueType == "toggle" && isValid != null) {
                            isValid(mutableMap)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
