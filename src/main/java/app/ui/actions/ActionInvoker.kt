/*
 * Packs many unrelated UI and data actions into one callable object. The constructor stores an
 * integer kind plus a target and an argument, and invoke picks a branch by kind and casts the two
 * objects to the types that branch expects. If the stored objects do not match the kind, the cast
 * fails when invoke runs. Most branches return Unit. Kind 3 returns a map of alternative JSON
 * names, kinds 8 to 18 return whatever the library call returns, and kind 21 can return null. Any
 * kind outside 0 to 28 falls into the last branch.
 */
package app.ui.actions

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Window

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOption
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.VehicleModelVersion
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.help.center.HelpCategory
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt
import io.intercom.android.sdk.m5.home.ui.HomeScreenKt
import io.intercom.android.sdk.models.CountryAreaCode
import io.intercom.android.sdk.models.PoweredBy
import io.intercom.android.sdk.survey.model.SurveyData
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.EmojiQuestionKt
import io.intercom.android.sdk.ui.coil.PdfDecoder
import io.intercom.android.sdk.ui.component.MediaPickerButtonKt
import io.intercom.android.sdk.views.compose.TextAttributeCollectorKt

import java.util.UUID

import kotlin.jvm.internal.Ref

import app.dispatch.AnalyticsTracker
import browser.LinkOpener
import concurrency.CoroutineLauncher
import descriptors.ElementDescriptor
import descriptors.EnumKind
import helpsearch.HelpSearchCallback
import jsonconfig.JsonAlternativeNames
import jsonconfig.JsonFormat
import jsonerrors.InvalidFieldException
import jsonnaming.JsonNaming
import launcher.ResultLauncher
import navigators.StackNavigator
import navstate.BackStackEntry
import navstate.BackStackState
import prefs.PreferencesStore
import tagdashboard.TagDashboardUiState
import app.tag.HideSheetCoroutine
import tasks.TransactionTask
import work.WorkController
import work.WorkScheduling

/**
 * Invokes the action selected by [kind] on [target] with [argument].
 */
class ActionInvoker(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Builds a kind 4 action, so invoking it truncates the back stack of state at entry; flag is
     * not stored.
     */
    constructor(state: BackStackState, entry: BackStackEntry, flag: Boolean) : this(4, state, entry)

    /**
     * Casts written with a nullable type let null through, while the others throw when the stored
     * object is null or of another type.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as HelpCenterActivity

            val searchTerm = argument as String
            activity.searchLoading.value = true

            // A search is sent only when the stored KEY_LOGGED flag is true, and the flag reads as
            // false when the key is missing.
            if (PreferencesStore.preferences.getBoolean("KEY_LOGGED", false)) {
                Log.i("IntercomHelper", "search(searchTerm = $searchTerm) - logged: ${PreferencesStore.preferences.getBoolean("KEY_LOGGED", false)}")

                // The term is wrapped in percent signs on both sides, so "toll" is sent as
                // "%toll%"; results come back through HelpSearchCallback, not through this return
                // value.
                Intercom.client().searchHelpCenter("%$searchTerm%", HelpSearchCallback())
            }
            Unit
        }
        1 -> {
            val activity = target as HelpCenterActivity

            val focusManager = argument as FocusManager
            // Clears the results, the query and the active flag together, then drops focus, which
            // returns the screen to its non-search state.
            activity.searchResults.value = null
            activity.searchQuery.value = ""
            activity.isSearchActive.value = false
            focusManager.clearFocus(false)
            Unit
        }
        2 -> {
            val function12 = target as Function3<Any?, Any?, Any?, *>?
            val helpCategory = argument as HelpCategory
            // Passes the category's fields in the order category, title, id; a null callback means
            // nothing is called.
            function12?.invoke(helpCategory.category, helpCategory.title, helpCategory.id)
            Unit
        }
        3 -> {
            val descriptor = target as ElementDescriptor
            val annotations = argument as JsonFormat
            // Maps each alternative name to the index of the element that declared it, and
            // LinkedHashMap keeps the names in declaration order.
            val declarationsByAnnotationName = LinkedHashMap<String, Int>()
            val annotationName = annotations.configuration
            JsonNaming.namingStrategyFor(descriptor, annotations)
            val elementsCount = descriptor.elementCount()

            (0 until elementsCount).forEach { index ->
                val flatMap = descriptor.elementAnnotations(index)
                val transform = { item: Any? ->
                    if (item is JsonAlternativeNames) item else null
                }
                val collection = ArrayList<Any?>()


                (flatMap as Iterable<*>).forEach {
                    val element = transform(it)
                    if (element != null) collection.add(element)
                }
                // singleOrNull gives null when an element has no JsonAlternativeNames annotation
                // or has more than one, and such an element adds no names.
                val annotation = collection.singleOrNull() as JsonAlternativeNames?

                val names = annotation?.names
                if (names != null) {
                    names.forEach { annotationName ->
                        val elementKind = if (descriptor.kind() == EnumKind) "enum value" else "property"

                        // A name already claimed by any element throws. For example, element 0
                        // with names a and b, then element 1 with b, fails at b and the message
                        // names both elements.
                        if (declarationsByAnnotationName.containsKey(annotationName)) throw InvalidFieldException(
                            "The suggested name '" + annotationName + "' for " + elementKind + " " + descriptor.elementName(
                                index
                            ) + " is already one of the names for " + elementKind + " " + descriptor.elementName(
                                declarationsByAnnotationName.getValue(annotationName)
                            ) + " in " + descriptor
                        ) else declarationsByAnnotationName[annotationName] = index

                    }
                }
            }
            // Returns a fresh empty map when no element declared alternative names, otherwise the
            // filled LinkedHashMap.
            if (declarationsByAnnotationName.isEmpty()) emptyMap<String, Int>() else declarationsByAnnotationName
        }
        4 -> {
            val flowStateLock = target as BackStackState
            val function11 = argument as BackStackEntry?
            synchronized(flowStateLock.lock) {

                // Reading and replacing the stack under the state's lock stops other holders of
                // that lock from changing it between the read and the update.
                val oldState = flowStateLock.backStack.value as Iterable<*>
                val tmp = ArrayList<Any?>()
                for (element in oldState) {

                    // Copies the entries before the first one equal to the given entry, so [A, B,
                    // C] with B becomes [A]; if the entry is absent, the whole stack is copied.
                    if (element == function11) break
                    tmp.add(element)
                }
                val newState = tmp
                flowStateLock.backStack.updateState(null, newState)
            }
            Unit
        }
        5 -> {
            val context = target as InsurerQuoteActivity
            val extras = argument as Bundle
            // The quote event is tracked first, then the analytics event carrying extras is
            // logged.
            context.trackQuoteEvent("call_bpo")
            AnalyticsTracker.getInstance(context).logEvent(
                extras,
                "consult_with_specialist"
            )
            Unit
        }
        6 -> {
            // A null callback is skipped, and a null section passes null for both type and url.
            val detailSectionAction = target as Function2<Any?, Any?, *>?
            val insurerDetailSection = argument as InsurerDetailSection?
            detailSectionAction?.invoke(insurerDetailSection?.type, insurerDetailSection?.url)
            Unit
        }
        7 -> {
            // The callback runs only when it is present and receives the version as given, which
            // may be null.
            val versionSelectedCoroutine = target as Function1<Any?, *>?
            val versionSelected = argument as VehicleModelVersion?
            if (versionSelectedCoroutine != null) {
                versionSelectedCoroutine.invoke(versionSelected)
            }
            Unit
        }
        // Kinds 8 through 18 only cast their two objects, hand them to the library function shown
        // and return that function's result.
        8 -> ConversationRatingCard.a(target as ConversationRatingCard, argument as Context)
        9 -> AudioPermissionHandlerKt.c(target as Context, argument as MutableState<*>)
        10 -> ArticleResultRowComponentKt.a(
            target as Function1<Any?, Unit>,
            argument as ArticleSearchResultRow.ArticleResultRow
        )
        11 -> ArticleRowComponentKt.a(target as Function1<Any?, Unit>, argument as CollectionDetailsRow.ArticleRow)
        12 -> CollectionRowComponentKt.a(target as Function1<Any?, Unit>, argument as CollectionRowData)
        13 -> HomeScreenKt.d(target as Window, argument as State<*>)
        14 -> HomeScreenKt.b(target as PoweredBy, argument as Context)
        15 -> EmojiQuestionKt.b(
            target as Function1<Any?, Unit>,
            argument as SurveyData.Step.Question.NumericRatingQuestionModel.RatingOption.EmojiRatingOption
        )
        16 -> PdfDecoder.a(target as PdfDecoder, argument as Ref.BooleanRef)
        17 -> MediaPickerButtonKt.c(target as Function0<Unit?>, argument as ResultLauncher)
        18 -> TextAttributeCollectorKt.e(target as AttributeData, argument as CountryAreaCode)
        19 -> {
            val onClickCoroutine = target as StackNavigator
            val flowState = argument as BackStackEntry
            onClickCoroutine.popBackStack(flowState, false)
            Unit
        }
        20 -> {
            val assistance = target as Assistance
            val checkout = argument as AssistanceCheckoutActivity
            // Fills the request from the assistance: product id, preferred payment method, that
            // method's message (null when there is no preferred method) and the total.
            var request = ProductBuyRequest()
            request.setMarketPlaceId(assistance.productId)
            request.paymentMethod = assistance.preferredPaymentMethod
            request.message = assistance.preferredPaymentMethod?.message
            request.setMarketPlaceValue(assistance.total)
            // Every request built here has its payment type fixed to INSURANCE_ASSISTANCE.
            request.setPaymentType("INSURANCE_ASSISTANCE")
            checkout.startCheckout(request, 235)
            Unit
        }
        21 -> {
            // The link opens only when the assistance, its terms and the terms URL are all
            // non-null; otherwise let is skipped and this branch returns null instead of Unit.
            val assistance = target as Assistance?
            val context = argument as Context?
            assistance?.terms?.url?.let { url ->
                LinkOpener.getInstance().open(
                    context,
                    Uri.parse(url)
                )
                Unit
            }
        }
        22 -> {
            var context: Context = target as TagCheckoutActivity
            val url = argument as String
            LinkOpener.getInstance().open(context, Uri.parse(url))
            Unit
        }
        23 -> {
            val activity = target as TagDashboardActivity
            val state = argument as State<*>
            // Records the how-it-works screen name before help is opened.
            AnalyticsTracker.buildScreenName(
                null,
                br.com.jalravo.ssa.R.string.screen_toll_tag_how_it_works,
                activity
            )
            val tollTagDashboard = (state.value as TagDashboardUiState).dashboard
            var status = tollTagDashboard?.tagStatus
            // Picks the help topic from the tag status: DELIVERED or SHIPPED gives TAG_SHIPPING,
            // and anything else, including a missing dashboard or status, gives TAG_TOLL.
            activity.openHelp(if (status != null && (status == "DELIVERED" || status == "SHIPPED")) "TAG_SHIPPING" else "TAG_TOLL", "TAG")
            Unit
        }
        24 -> {
            val activity = target as TagRequestActivity
            val sheetState = argument as SheetState
            val compositionScope = activity.scope
            // Hands HideSheetCoroutine, built from the sheet state and the activity, to
            // CoroutineLauncher in the activity's scope.
            CoroutineLauncher.launch(
                compositionScope,
                null,
                null,
                HideSheetCoroutine(
                    sheetState,
                    activity,
                    null,
                    0
                ), 3
            )
            Unit
        }
        25 -> {
            val context = target as Context
            val activity = argument as TollTagStatementActivity
            // Unlike kind 23, this branch has no status check and always opens the TAG_TOLL topic.
            AnalyticsTracker.buildScreenName(
                null,
                br.com.jalravo.ssa.R.string.screen_toll_tag_how_it_works,
                context
            )
            activity.openHelp("TAG_TOLL", "TAG")
            Unit
        }
        26 -> {
            val arguments = target as WorkController
            val permissionId = argument as UUID
            // The transaction task runs inside a database transaction, and scheduling starts only
            // after runInTransaction returns.
            arguments.database.runInTransaction(TransactionTask(8, arguments, permissionId))
            WorkScheduling.schedule(arguments.configuration, arguments.database, arguments.schedulers)
            Unit
        }
        27 -> {
            // Kinds 27 and 28 forward the option or address when a callback exists, and a null
            // value is passed through unchanged.
            val viewModel = target as Function1<RechargeOption?, Unit?>?
            val option = argument as RechargeOption?

            if (viewModel != null) {
                viewModel.invoke(option)
            }
            Unit
        }
        28 -> {
            val viewModel = target as Function1<UserAddress?, Unit?>?
            val address = argument as UserAddress?

            if (viewModel != null) {
                viewModel.invoke(address)
            }
            Unit
        }
        else -> {
            // Any other kind, including a negative one, lands here and forwards only the option's
            // nextStep, or null when the option is null.
            val viewModel = target as Function1<Any?, Unit?>?
            val option = argument as TagEarlyRechargeOption?

            if (viewModel != null) {
                viewModel.invoke(option?.nextStep)
            }
            Unit
        }
    }
}
