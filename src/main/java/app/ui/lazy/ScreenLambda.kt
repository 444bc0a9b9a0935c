/*
 * Bundles many small callbacks into one Function1 class that picks its behavior from an integer
 * branch set at construction. Each branch casts the two stored values, receiver and captured, and
 * the invoke argument to the types it needs. Several branches fill a LazyListScope, adding
 * optional sections only when their source data is non-null and often finishing with an item built
 * from a boolean state. Other branches set navigation options, clear focus, drive autofill, edit
 * form fields, react to tag screen choices or run database updates. A caller must pair each branch
 * number with values of the matching types, or the casts throw at run time.
 */
package app.ui.lazy

import app.screens.indexedItemContent
import app.screens.itemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.media3.exoplayer.ExoPlayer
import app.checkout.TagOrigin
import app.effects.DisposeAction
import app.forms.FlowRowComponents
import app.forms.MultiSelectField
import app.forms.NotificationBanner
import app.insurance.ui.DetailBulletItem
import app.insurance.ui.FooterNoteItem
import app.insurance.ui.PortoBulletItem
import app.insurance.ui.PortoComposables
import app.insurance.ui.PortoDetailComposables
import app.insurance.ui.TitleClickItem
import app.lambdas.ComposeScreenContent
import app.lambdas.ServiceOptionItem
import app.notices.SimpleTextComposables
import app.parking.monthly.LazyItemComposable
import app.parking.monthly.ListItemKeyFactory
import app.parking.monthly.ScopedContentLambda
import app.parking.monthly.ScreenPaddingLambda
import app.tag.TagReleaseSheetCoroutine
import app.tag.WeldeNixItem
import app.ui.PlainListItem
import app.ui.Side
import app.ui.input.ComposeListLambda
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoLanding
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoPlanDetail
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import app.logging.g0_2
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt
import kotlinx.coroutines.launch
import app.core4.f1_2
import app.core4.oa_2
import app.core4.zd_2

/**
 * Picks a case from branch on every call, so one instance always does the same thing; the result
 * type differs by branch: Unit, true, null or whatever a called helper returns.
 */
class ScreenLambda : Function1<Any?, Any?> {
    /**
     * Selects the case in invoke; any value not listed there, including negative ones, falls
     * through to the final checkbox-toggle case.
     */
    val branch: Int
    /**
     * Holds whichever value the chosen branch casts second; its type depends entirely on branch.
     */
    val captured: Any?
    val receiver: Any?

    constructor(branch: Int, captured: MutableState<*>?, receiver: Any?) {
        // This overload takes captured before receiver, and a call whose second argument is a
        // MutableState resolves here because that parameter type is more specific than Any?, so
        // the state lands in captured.
        this.branch = branch
        this.captured = captured
        this.receiver = receiver
    }

    /**
     * This overload takes receiver before captured; callers must match argument order to the
     * overload, since both write the same two fields.
     */
    constructor(branch: Int, receiver: Any?, captured: Any?) {
        this.branch = branch
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * Dispatches on branch and casts p1 per case; a mismatched argument type fails its cast with
     * ClassCastException, and a null passed where a non-null type is cast also fails.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                // With a null sheet, only the spacer and the closing expand-state item are added,
                // so the list never ends up empty.
                val sheet = receiver as ActivationAutoSheet?
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                sheet?.title?.let { title -> scope.item(content = itemContent(ScopedContentLambda(title, 3))) }
                scope.item(content = MiscComposables.autoSheetSpacer)
                sheet?.description?.let { desc -> scope.item(content = itemContent(ScopedContentLambda(desc, 4))) }
                sheet?.footnote?.let { footnote -> scope.item(content = itemContent(ScopedContentLambda(footnote, 5))) }
                scope.item(content = itemContent(LazyItemComposable(isExp, 4)))
                Unit
            }
            1 -> {
                val landing = receiver as ActivationAutoLanding?
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // The padding item is added even when landing is null, since the nullable value
                // itself is passed on; description, detail and faq are each skipped on their own
                // when absent.
                scope.item(content = itemContent(ScreenPaddingLambda(landing, 16)))
                landing?.description?.let { desc -> scope.item(content = itemContent(ScopedContentLambda(desc, 6))) }
                landing?.detail?.let { detail -> scope.item(content = itemContent(ScreenPaddingLambda(detail, 17))) }
                landing?.faq?.let { faq -> scope.item(content = itemContent(ComposeListLambda(faq, 2))) }
                scope.item(content = itemContent(LazyItemComposable(isExp, 6)))
                Unit
            }
            2 -> {
                val data = receiver as ActivationAutoPlanDetail?
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // Title and description both go through detail, so a null data or a null detail
                // drops both while the spacer and closing item remain.
                data?.detail?.title?.let { title -> scope.item(content = itemContent(ScopedContentLambda(title, 7))) }
                data?.detail?.description?.let { desc -> scope.item(content = itemContent(ScopedContentLambda(desc, 8))) }
                scope.item(content = PlanDetailComposables.planDetailSpacer)
                data?.detail?.highlights?.let { h -> scope.item(content = itemContent(ComposeListLambda(h, 3))) }
                scope.item(content = itemContent(LazyItemComposable(isExp, 7)))
                Unit
            }
            3 -> {
                val focusManager = receiver as FocusManager
                val textInputService = captured as TextInputService?
                focusManager.clearFocus()
                textInputService?.hideSoftwareKeyboard()
                Unit
            }
            4 -> {
                val itemKeyValue = receiver as NavDestination
                val pinInputVisualTransformation = captured as NavController
                val builder = p1 as NavOptionsBuilder
                // Zero enter and exit animations make this navigation switch without a transition.
                builder.anim { enter = 0; exit = 0 }
                // Only pops up to the start destination when no destination of the graph's hierarchy matches the current one
                if (itemKeyValue is NavGraph &&
                    itemKeyValue.hierarchy.none { it == pinInputVisualTransformation.currentBackStackEntry?.destination }
                ) {
                    // Pops back to the graph's start destination but keeps it (inclusive false)
                    // and saves the popped entries' state, so returning later can restore them.
                    val emittedValue = pinInputVisualTransformation.graph.findStartDestination()
                    builder.popUpTo(emittedValue.id) { inclusive = false; saveState = true }
                }
                Unit
            }
            5 -> {
                val moreInfo = receiver as FormPorto?
                val ssOnClick = captured as Function0<Unit>
                val scope = p1 as LazyListScope
                // The padding item is added even when moreInfo is null; the bullets header appears
                // only with a non-null list, so an empty list shows the header with no rows.
                scope.item(content = itemContent(ScreenPaddingLambda(moreInfo, 22)))
                moreInfo?.bullets?.let { bullets ->
                    scope.item(content = PortoComposables.bulletsHeader)
                    scope.items(
                        count = bullets.size,
                        contentType = ListItemKeyFactory(bullets, 11),
                        itemContent = PortoBulletItem(bullets)
                    )
                }
                // The clickable title needs moreInfo, its nested moreInfo and that title all
                // non-null, while the footer item is added in every case.
                moreInfo?.moreInfo?.title?.let { t ->
                    scope.item(content = TitleClickItem(0, t, ssOnClick))
                }
                scope.item(content = PortoComposables.footer)
                Unit
            }
            6 -> {
                val info = receiver as FormPortoMoreInfoDetail?
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // Adds a fixed title composable only as a presence check; the title text itself is
                // not passed here.
                if (info?.title != null) {
                    scope.item(content = PortoDetailComposables.detailTitle)
                }
                info?.bullets?.let { bullets ->
                    scope.items(
                        count = bullets.size,
                        contentType = ListItemKeyFactory(bullets, 12),
                        itemContent = DetailBulletItem(bullets)
                    )
                }
                // Footer notes get their header only when the list exists; an empty list yields
                // the header alone.
                info?.footerNotes?.let { notes ->
                    scope.item(content = PortoDetailComposables.footerNotesHeader)
                    scope.items(
                        count = notes.size,
                        contentType = ListItemKeyFactory(notes, 13),
                        itemContent = FooterNoteItem(notes)
                    )
                }
                scope.item(content = itemContent(LazyItemComposable(isExp, 8)))
                Unit
            }
            7 -> {
                val answer = receiver as Answer
                val onAnswer = captured as Function1<Answer, Unit>
                val s = p1 as String
                // Returns whatever the helper returns instead of Unit.
                MultipleChoiceQuestionKt.f(answer, onAnswer, s)
            }
            8 -> {
                val buttons = receiver as State<*>
                val seconds = captured as j7.i_2
                // Builds and returns a DisposeAction holding both values rather than doing any
                // work now.
                DisposeAction(5, buttons, seconds)
            }
            9 -> {
                // Returns the result of an empty onDispose, so disposing this effect performs no
                // cleanup.
                val controller = receiver as NavHostController
                val lifecycleOwner = captured as LifecycleOwner
                // Acts only when the owner changes, so repeated calls with the same owner leave
                // the observer untouched; the controller moves its observer from the previous
                // owner to the new one.
                controller.setLifecycleOwner(lifecycleOwner)
                (p1 as DisposableEffectScope).onDispose { }
            }
            10 -> {
                val claim = receiver as Assistance?
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // The leading content item is added even for a null claim; the services title and
                // the services items are checked separately, so either may appear without the
                // other.
                scope.item(content = itemContent(ComposeScreenContent(claim, 0)))
                claim?.services?.let { s ->
                    s.title?.let { t -> scope.item(content = itemContent(ScopedContentLambda(t, 16))) }
                    s.items?.let { items ->
                        scope.items(
                            count = items.size,
                            contentType = ListItemKeyFactory(items, 17),
                            itemContent = indexedItemContent(ServiceOptionItem(items))
                        )
                    }
                }
                claim?.footer?.text?.let { t -> scope.item(content = itemContent(ScopedContentLambda(t, 17))) }
                scope.item(content = itemContent(LazyItemComposable(isExp, 10)))
                Unit
            }
            11 -> {
                // These four branches and the one taking k9.v share one shape: they forward the
                // statement argument and the captured value to receiver.b.b and return Unit.
                val composition = receiver as k9.c_2
                val observer = captured as k9.a_2
                val sqLiteStatement = p1 as k8.a_2
                composition.b.b(sqLiteStatement, observer)
                Unit
            }
            12 -> {
                val composition = receiver as k9.e_2
                val observer = captured as k9.d_2
                val sqLiteStatement = p1 as k8.a_2
                composition.b.b(sqLiteStatement, observer)
                Unit
            }
            13 -> {
                val composition = receiver as k9.i_2
                val observer = captured as k9.g_2
                val sqLiteStatement = p1 as k8.a_2
                composition.b.b(sqLiteStatement, observer)
                Unit
            }
            14 -> {
                val composition = receiver as k9.l_2
                val observer = captured as k9.k_2
                val sqLiteStatement = p1 as k8.a_2
                composition.b.b(sqLiteStatement, observer)
                Unit
            }
            15 -> {
                val state = receiver as g0_2
                val id = captured as String
                val sqLiteStatement = p1 as k8.a_2
                // Prepares an update of the state column for one row; the values passed with 1 and
                // 2 line up with the two placeholders, state then id. The finally closes the
                // statement even if a step throws.
                sqLiteStatement.Z("UPDATE workspec SET state=? WHERE id=?").let { statement ->
                    try {
                        val zdState = zd_2.i(state)
                        statement.d(1, zdState)
                        statement.m(2, id)
                        statement.X()
                        // Runs only after the update has executed, and its return value, not Unit,
                        // becomes this branch's result.
                        oa_2.a(sqLiteStatement)
                    } finally {
                        statement.close()
                    }
                }
            }
            16 -> {
                val it = receiver as c9.j_2
                val id = captured as String
                val sqLiteStatement = p1 as k8.a_2
                // Same pattern as the state update, but it writes the output column from a
                // converted value; c takes the value before the index, unlike m. No follow-up call
                // runs after executing.
                sqLiteStatement.Z("UPDATE workspec SET output=? WHERE id=?").let { statement ->
                    try {
                        val blob = f1_2.c(it)
                        statement.c(blob, 1)
                        statement.m(2, id)
                        statement.X()
                    } finally {
                        statement.close()
                    }
                }
                Unit
            }
            17 -> {
                val values = receiver as k9.v
                val args = captured as k9.u_2
                val sqLiteStatement = p1 as k8.a_2
                values.b.b(sqLiteStatement, args)
                Unit
            }
            18 -> {
                val checkout = receiver as TaxCheckout
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // Checkout is cast as non-null, so a null receiver fails here; the message title
                // and the items list are each optional.
                checkout.message?.title?.let { title -> scope.item(content = itemContent(ScopedContentLambda(title, 18))) }
                checkout.items?.let { items ->
                    scope.items(
                        count = items.size,
                        contentType = ListItemKeyFactory(items, 19),
                        itemContent = WeldeNixItem(items)
                    )
                }
                scope.item(content = itemContent(LazyItemComposable(isExp, 12)))
                Unit
            }
            19 -> {
                val dashboard = receiver as TagDashboardActivity
                val dataResultSuccess = captured as TollTagDashboard
                val type = p1 as String
                // Only "request" and "activate" do anything; any other string, including an empty
                // one, is ignored and Unit is returned.
                if (type == "request") {
                    dashboard.openTagRequest(dataResultSuccess, TagOrigin.TAG_REQUEST.value, null)
                } else if (type == "activate") {
                    dashboard.activateTag()
                }
                Unit
            }
            20 -> {
                val activity = receiver as TagReleaseActivity
                val release = captured as SheetState
                // The sheet-handling coroutine below is launched after every choice, including
                // strings that match none of the three cases.
                when (p1 as String) {
                    "CAMERA" -> {
                        if (ConnectionUtils.hasCameraPermission(activity)) {
                            activity.launchCamera()
                        } else {
                            activity.requestCameraPermission()
                        }
                    }
                    "GALLERY" -> activity.fileLauncher.launch(arrayOf("image/*"))
                    "ARCHIVE" -> activity.fileLauncher.launch(arrayOf("application/pdf"))
                }
                activity.coroutineScope.launch { TagReleaseSheetCoroutine(release, activity, 3).invoke() }
                Unit
            }
            21 -> {
                val items = receiver as List<*>?
                val tag = captured as String
                val scope = p1 as LazyListScope
                // The tag header is always added first; a null list just leaves the list without
                // rows, and an empty one adds no rows.
                scope.item(content = itemContent(ScopedContentLambda(tag, 20)))
                items?.let { list ->
                    scope.items(
                        count = list.size,
                        contentType = ListItemKeyFactory(list, 20),
                        itemContent = PlainListItem(list)
                    )
                }
                Unit
            }
            22 -> {
                val isExp = captured as MutableState<Boolean>
                val tmv = receiver as MutableLongState
                val newTmv = p1 as Long
                // The flag follows the sign of the new value: 30 sets it true, while 0 or a
                // negative value sets it false. The flag is written before the stored value
                // changes.
                isExp.value = newTmv > 0
                tmv.longValue = newTmv
                Unit
            }
            23 -> {
                val node = receiver as AutofillNode?
                val autoFill = captured as Autofill?
                val it = p1 as FocusState
                // Does nothing unless both node and service exist; gaining focus requests autofill
                // for the node and losing focus cancels it.
                if (node != null && autoFill != null) {
                    if (it.isFocused) {
                        autoFill.requestAutofillForNode(node)
                    } else {
                        autoFill.cancelAutofillForNode(node)
                    }
                }
                Unit
            }
            24 -> {
                val player = receiver as ExoPlayer?
                val isPlaying = captured as MutableState<Boolean>
                DisposeAction(6, player, isPlaying)
            }
            25 -> {
                val hapticFeedback = receiver as HapticFeedback?
                val onEnd = captured as Function0<Unit>
                val side = p1 as Side
                // Only the End side triggers the long-press haptic and the callback; every side
                // returns true.
                if (side == Side.End) {
                    hapticFeedback!!.performHapticFeedback(HapticFeedbackType.LongPress)
                    onEnd.invoke()
                }
                true
            }
            26 -> {
                val res = receiver as SimpleText?
                val isExp = captured as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // A null res still yields the spacer and the closing item; title and subtitle are
                // each added only when present.
                res?.title?.let { title -> scope.item(content = itemContent(ScopedContentLambda(title, 26))) }
                scope.item(content = SimpleTextComposables.simpleTextSpacer)
                res?.subtitle?.let { sub -> scope.item(content = itemContent(ScopedContentLambda(sub, 27))) }
                scope.item(content = itemContent(LazyItemComposable(isExp, 18)))
                Unit
            }
            27 -> {
                val documentField = receiver as FlowRowComponents
                val isValidCpfOrCnpj = captured as MutableState<Boolean>
                val it = p1 as String
                // Reads the value before the new text is stored, and nothing later in this branch
                // uses it.
                val enumType = documentField.currentValue()
                val documentFields = documentField.documentFields
                // New input longer than 11 characters switches to the 14-digit CNPJ mask.
                // Eleven or fewer keep the 11-digit CPF mask, so 12 or 13 characters already show
                // the CNPJ layout.
                val isCnpj = it.length > 11
                documentField.mask.value = if (isCnpj) "##.###.###/####-##" else "###.###.###-##"
                documentField.showError(false)
                documentField.text.value = it
                // Formatting applies only to this document type and only at exactly 11 or 14
                // characters, so 12 or 13 characters stay unformatted.
                if (documentField.documentType == "CPF_OR_CNPJ") {
                    if (it.length == 11) {
                        documentField.setFormattedText(CurrencyFormatter.formatCpf(it))
                    } else if (it.length == 14) {
                        documentField.setFormattedText(CurrencyFormatter.formatCnpj(it))
                    }
                }
                // Validity is checked on the value after the new text is set; only lengths 11 and
                // 14 are tested, so 13 characters give false.
                isValidCpfOrCnpj.value = when (documentField.currentValue().length) {
                    11 -> DialogHelper.isValidCpf(documentField.currentValue())
                    14 -> DialogHelper.isValidCnpj(documentField.currentValue())
                    else -> false
                }
                // A quote is built only for a valid document, using the CPF or CNPJ fields by
                // length, and it is cleared to null whenever validation fails.
                documentField.quote.value = if (isValidCpfOrCnpj.value) {
                    when (documentField.currentValue().length) {
                        11 -> FormQuote(fields = documentFields?.cpf)
                        14 -> FormQuote(fields = documentFields?.cnpj)
                        else -> null
                    }
                } else null
                Unit
            }
            28 -> {
                val option = receiver as FormOption
                val field = captured as MultiSelectField
                val checked = p1 as Boolean
                val id = option.id
                // An option without an id changes nothing and makes this branch return null
                // instead of Unit.
                if (id != null) {
                    if (checked) {
                        field.selectedIds.add(id)
                        field.selectedTexts.add(option.text)
                    } else {
                        field.selectedIds.remove(id)
                        field.selectedTexts.remove(option.text)
                    }
                    // The updated ids are handed back to the field before the text is reported;
                    // for selected texts A and B, toString gives "[A, B]" and the reported value
                    // is "A, B".
                    field.setSelectedIds(field.selectedIds)
                    // Selected texts as one line, without the list's brackets
                    field.onValueChanged(
                        field.selectedTexts.toString().replace("[", "", false).replace("]", "", false)
                    )
                    Unit
                } else {
                    null
                }
            }
            else -> {
                // Unknown branch values land here: the checkbox state is flipped and its new value
                // is written as "true" or "false" before the change is reported.
                val checkedState = captured as MutableState<Boolean>
                val formField = receiver as NotificationBanner
                checkedState.value = !checkedState.value
                formField.setValueText(checkedState.value.toString())
                // Reports the field's current value after setValueText, so listeners see the
                // toggled text.
                formField.onValueChanged(formField.currentValue())
                Unit
            }
        }
    }
}
