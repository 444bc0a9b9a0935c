/*
 * Runs one of nine small screen side effects as a two-argument suspend lambda. These are focusing
 * a field and showing the keyboard, filtering help categories by search text, marking fueling
 * selections complete, loading the next page of two paged lists, wiring speech objects, updating
 * the theme, and reading a vehicle tax selection. The three stored slots are cast to whatever the
 * case number expects. invoke builds a fresh copy through create, which lets cases 3, 6 and 7 take
 * their second slot from the call argument, and then runs invokeSuspend at once without
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package dashboard.action

import android.speech.tts.TextToSpeech
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem

import theme.AppTheme
import theme.ThemeHandler

import navigation.NavArgument

import fueling.FuelingCheckoutViewModel

import java.text.Normalizer

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import app.text.StringUtils

import app.checkout.BalanceHeader

import speech.SpeechState

import parking.ParkingStatementItem

/**
 * Coroutine body shared by several screens; [caseId] selects which one runs.
 */
class DashboardSuspendLambda(
    private var second: Any?,
    private val first: Any?,
    private val third: Any?,
    completion: Continuation<Any?>?,
    private val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Every branch finishes without suspending and returns Unit; result is never read.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                // Focus and keyboard are requested only while the flag is true; a null keyboard
                // controller just skips showing it.
                if ((second as MutableState<Boolean>).value) {
                    (first as FocusRequester).requestFocus()
                    (third as SoftwareKeyboardController?)?.show()
                }
            }
            // An empty query puts the full category list back. Otherwise each category keeps only
            // the items whose title matches the query through StringUtils.matches, after both have
            // been NFD-normalized and stripped of combining marks, so "Cartão" is compared as
            // "Cartao". Items without a title never match, and categories left with no items are
            // dropped.
            1 -> {
                (second as MutableState<Any?>).value = (first as String)
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        (third as List<HelpCategoryItem>)
                            .mapNotNull { helpCategoryItem ->
                                helpCategoryItem.items
                                    ?.filter { helpCategoryItem ->
                                        helpCategoryItem.title
                                            ?.let { title -> Normalizer.normalize(title, Normalizer.Form.NFD) }
                                            ?.replace(
                                                "\\p{InCombiningDiacriticalMarks}+".toRegex(),
                                                ""
                                            )
                                            ?.let { title ->
                                                StringUtils.matches(
                                                    title,
                                                    Normalizer.normalize(it, Normalizer.Form.NFD)
                                                        .replace(
                                                            regex = "\\p{InCombiningDiacriticalMarks}+".toRegex(),
                                                            replacement = ""
                                                        ),
                                                    true
                                                )
                                            }
                                            ?: false
                                    }
                                    .orEmpty()
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { filteredList ->
                                        HelpCategoryItem(
                                            id = helpCategoryItem.id,
                                            title = helpCategoryItem.title,
                                            items = filteredList
                                        )
                                    }
                            }
                    }
                    ?: (third as List<HelpCategoryItem?>)
            }
            2 -> {
                // A selected argument is marked complete only when it is in neither the view
                // model's entries flow nor the third list.
                for (selectedVehicle in (second as State<Set<NavArgument>>).value) {
                    val valueVehicle = (third as SnapshotStateList<NavArgument>)
                    if (!((first as FuelingCheckoutViewModel).state.entries.flow.value as List<*>).contains(element = selectedVehicle) && !valueVehicle.contains(
                            element = selectedVehicle
                        )
                    ) {
                        (first as FuelingCheckoutViewModel).state.markComplete(selectedVehicle)
                    }
                }
            }
            3 -> {
                // The list counts as paged only when it already holds more items than one page
                // size.
                val hasNext =
                    (first as BalanceHeader).pageSize < ((first as BalanceHeader).itemsState.value?.items?.size ?: 0)

                // A null position or a load already in progress stops here, so scrolling cannot
                // start a second page load.
                if ((second as Int?) != null && (first as BalanceHeader).isLoading.not() && hasNext) {
                    (second as Int?)?.let { selectedPosition ->
                        (((first as BalanceHeader).itemsState.value?.items?.size ?: 0).minus(
                            5
                        )).let {
                            // Triggers once the position reaches the last five loaded items: with
                            // 20 items loaded, position 15 or higher qualifies.
                            if (selectedPosition >= it) {
                                (third as ((Int) -> Unit)?)?.let {
                                    // The page advances only while page times pageSize is below
                                    // the full item count. For example, with page 2, pageSize 10
                                    // and 45 items, 20 < 45, so isLoading is set and page becomes
                                    // 3. Otherwise the callback still receives the unchanged page.
                                    if ((first as BalanceHeader).page * (first as BalanceHeader).pageSize < ((first as BalanceHeader).allItemsState.value?.items?.size ?: 0)) {
                                        (first as BalanceHeader).isLoading = true
                                        (first as BalanceHeader).page++
                                    }
                                    it((first as BalanceHeader).page)
                                    Log.i(
                                        "STICKY",
                                        "LabsStickHeader: NEXT "
                                    )
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                // Same steps as case 0, but driven by whether the bottom sheet is visible.
                if ((second as ModalBottomSheetState).isVisible) {
                    (first as FocusRequester).requestFocus()
                    (third as SoftwareKeyboardController?)?.show()
                }
            }
            5 -> {
                (second as SpeechState).apply {
                    // Either value may be null and replaces whatever the speech state held before.
                    textToSpeech = first as TextToSpeech?
                    resultLauncher = third as ActivityResultLauncher<String>?
                }
            }
            // The theme must be non-null, while the count may be null.
            6 -> (second as ThemeHandler).update(
                theme = first as AppTheme,
                count = third as Long?
            )
            // Same paging steps as case 3, applied to a ParkingStatementItem.
            7 -> {
                val hasNext =
                    (first as ParkingStatementItem).pageSize < ((first as ParkingStatementItem).itemsState.value?.items?.size ?: 0)

                if ((second as Int?) != null && (first as ParkingStatementItem).isLoading.not() && hasNext) {
                    (second as Int?)?.let { selectedPosition ->
                        (((first as ParkingStatementItem).itemsState.value?.items?.size ?: 0).minus(
                            5
                        )).let {
                            if (selectedPosition >= it) {
                                (third as ((Int) -> Unit)?)?.let {
                                    if ((first as ParkingStatementItem).page * (first as ParkingStatementItem).pageSize < ((first as ParkingStatementItem).allItemsState.value?.items?.size ?: 0)) {
                                        (first as ParkingStatementItem).isLoading = true
                                        (first as ParkingStatementItem).page++
                                    }
                                    it((first as ParkingStatementItem).page)
                                    Log.i(
                                        "STICKY",
                                        "LabsStickHeader: NEXT "
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Uses the first item whose type is "CRLV"; with no checkout or no such item, the
                // selection becomes false and the amount null.
                val taxes = (first as VehicleTaxesCheckout?)?.items?.firstOrNull { vehicleTaxes ->
                    vehicleTaxes.itemType == "CRLV"
                }
                (second as MutableState<Boolean?>).value = taxes?.selectedValue ?: false
                (third as MutableState<Any?>).value = taxes?.amount
            }
        }
        return Unit
    }

    /**
     * Builds case 1 with help in the second slot and the query in the first, matching the casts in
     * invokeSuspend.
     */
    constructor(firstString: String, list: List<HelpCategoryItem>, help: MutableState<Any?>, completion: Continuation<Any?>?) : this(
        help,
        firstString,
        list,
        completion,
        1
    )

    /**
     * Builds the default case with the selection state second, the checkout first and the amount
     * state third.
     */
    constructor(
        checkout: VehicleTaxesCheckout?,
        selected: MutableState<Boolean?>,
        amount: MutableState<Any?>,
        completion: Continuation<Any?>?
    ) : this(selected, checkout, amount, completion, 8)

    /**
     * Returns a new instance with the same case. Cases 0, 2, 4 and 5 copy all three slots, case 1
     * and the default rebuild through the typed constructors, and cases 3, 6 and 7 replace the
     * second slot with value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseId) {
        0 -> DashboardSuspendLambda(second, first, third, completion as Continuation<Any?>, 0)
        1 -> DashboardSuspendLambda(
            first as String,
            third as List<HelpCategoryItem>,
            second as MutableState<Any?>,
            completion as Continuation<Any?>
        )
        2 -> DashboardSuspendLambda(second, first, third, completion as Continuation<Any?>, 2)
        // Here value becomes the scroll position that invokeSuspend reads as second.
        3 -> DashboardSuspendLambda(first, third, completion as Continuation<Any?>, 3).apply {
            second = value
        }
        4 -> DashboardSuspendLambda(second, first, third, completion as Continuation<Any?>, 4)
        5 -> DashboardSuspendLambda(second, first, third, completion as Continuation<Any?>, 5)
        // Here value becomes the ThemeHandler that update is called on.
        6 -> DashboardSuspendLambda(first, third, completion as Continuation<Any?>, 6).apply {
            second = value
        }
        7 -> DashboardSuspendLambda(first, third, completion as Continuation<Any?>, 7).apply {
            second = value
        }
        else -> DashboardSuspendLambda(
            first as VehicleTaxesCheckout?,
            second as MutableState<Boolean?>,
            third as MutableState<Any?>,
            completion as Continuation<Any?>
        )
    }

    /**
     * Runs the new copy immediately on the caller's thread; its result is discarded, and Unit is
     * returned instead of a suspension marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as DashboardSuspendLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

    /**
     * Leaves the second slot null; the create branches that use this constructor fill it right
     * after.
     */
    constructor(
        firstInt: Any?,
        secondInt: Any?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : this(null, firstInt, secondInt, completion, caseId)
}
