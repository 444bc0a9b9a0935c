/*
 * Implements one Function1 whose branch is chosen by an integer kind fixed at construction, so a
 * single class serves as many unrelated callbacks: tab transition animations, a gradient overlay,
 * navigation options, row reads from a BinaryReader, shared bitmap state updates and loading-view
 * visibility. Each call first casts the untyped argument to the type its kind expects, so passing
 * another type throws ClassCastException. Results differ by kind (Unit, Boolean, sets, draw
 * results, views), so a caller must know which kind it built. Any kind without its own branch,
 * negative ones included, falls to the final branch, which treats the argument as a DrawScope.
 */
package app.ui.lambdas

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import app.core.PendingAction
import app.core.ScopeHolder
import androidx.navigation.NavOptionsBuilder as AccountUserScope
import app.image.ImageResult
import app.result.EmptyResult
import app.state2.ObservableStates
import tabs.FileTabsState
import app.ui.StateHolder
import app.ui.actions.BrushContentDrawer
import theme.AppColors
import database.BinaryReader
import app.filter.UiEvent
import app.vehicle.sheet.ComposableSingletons
import magazine.ComposableCache
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexCompleteActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import com.google.android.gms.maps.model.LatLng
import io.intercom.android.sdk.survey.ui.models.Answer

/** Shared callback whose behaviour is selected by [kind]. */
class ActionDispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The holder argument is not stored; this constructor only selects kind 12, whose branch
     * expects a PendingAction.
     */
    constructor(scope: ScopeHolder) : this(12)

    @OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return LatLngWrapper(value as LatLng)
            1 -> return Answer.MultipleAnswer.a(value as String)
            2 -> {
                value as MagazineFeed?
                val a2 = ComposableCache.lambda
                return Unit
            }
            3 -> {
                value as AnimatedContentTransitionScope<FileTabsState>
                val i1 = VehicleEditRegisterActivity.classFlag
                var i = 1
                // Direction sign for both slides: moving to a tab with a higher ordinal keeps i at
                // 1, an equal or lower ordinal gives -1. For example, going from ordinal 0 to 2
                // gives 1, from 2 to 0 gives -1, and re-selecting the same tab also gives -1.
                if ((value.targetState as FileTabsState).ordinal <= (value.initialState as FileTabsState).ordinal) i = -1
                // Both slides use a 300 ms tween with no delay; the incoming slide is combined
                // with a fade-in and the outgoing slide with a fade-out, and with pairs them into
                // one content transform.
                return slideInHorizontally(tween(300, 0), io.intercom.android.sdk.ui.common.a_2(i, 6)).plus(fadeIn()) with slideOutHorizontally(tween(300, 0), io.intercom.android.sdk.ui.common.a_2(i, 7)).plus(fadeOut())
            }
            4 -> {
                value as Int?
                val a2 = ComposableSingletons.yearSheetTitleLambda
                return Unit
            }
            5 -> {
                value as UiEvent
                return Unit
            }
            6 -> return CurrencyFormatter.formatPlate(value as String)
            7 -> {
                value as String
                val i = 1
                // Returns false only when both format checks reject the string; if either accepts
                // it the result is true, because i is 1. A value that fails isValidFormat but
                // passes isAlternateFormat therefore yields true.
                return if(!DialogHelper.isValidFormat(value) && !DialogHelper.isAlternateFormat(value)) false else i != 0
            }
            8 -> {
                value as String
                Log.i("VEHICLE>", "onClick-type:$value")
                throw NullPointerException()
            }
            9 -> {
                value as CacheDrawScope
                // The gradient starts transparent at one third of the height and reaches the end
                // colour at the bottom edge, so for a 300 px tall area the top 100 px stay clear
                // and the fade spans 100 to 300 px.
                val brush = Brush.verticalGradient(listOf(Color.Companion.Transparent, AppColors.gradientEnd), value.size.height / 3, value.size.height)
                // Building the brush here means it is recreated only when the cache is
                // invalidated, such as on a size change, rather than on every frame.
                return value.onDrawWithContent(BrushContentDrawer(brush, 2))
            }
            10 -> {
                value as Bitmap
                val i1 = ValtaNexCompleteActivity.classFlag
                // Writing the bitmap into the shared third state lets anything observing it pick
                // up the new image; kind 11 does the same with the second state.
                ObservableStates.thirdState.value = value
                return Unit
            }
            11 -> {
                value as Bitmap
                val i1 = ValtaNexWelcomeActivity.classFlag
                ObservableStates.secondState.value = value
                return Unit
            }
            12 -> {
                value as PendingAction
                throw NotImplementedError()
            }
            13 -> {
                value as BinaryReader
                // Advances the reader by one row and returns whether a row was available.
                return value.step()
            }
            14 -> {
                value as BinaryReader
                return buildSet {
                    // Collects column 0 of each remaining row, narrowing Long to Int, so values
                    // outside Int range wrap. Duplicates collapse into one entry, and a reader
                    // with no rows gives an empty set.
                    while(value.step()) add(value.getLong(0).toInt())
                }
            }
            15 -> {
                value as AccountUserScope
                val i1 = VehicleLicensingActivity.defaultCode
                return Unit
            }
            16 -> {
                value as AccountUserScope
                val i1 = VehicleLicensingActivity.defaultCode
                return Unit
            }
            17 -> {
                value as AccountUserScope
                val i1 = VehicleLicensingActivity.defaultCode
                // Pops the back stack up to destination id 0 without removing it or saving the
                // popped entries' state; launchSingleTop then keeps a second copy of the target
                // from being stacked.
                value.popUpTo(0) {
                    inclusive = false
                    saveState = false
                }
                value.launchSingleTop = true
                return Unit
            }
            18 -> {
                value as AccountUserScope
                val i1 = VehicleNewIpvaActivity.zeroValue
                // Same back-stack handling as kind 17, as is kind 19.
                value.popUpTo(0) {
                    inclusive = false
                    saveState = false
                }
                value.launchSingleTop = true
                return Unit
            }
            19 -> {
                value as AccountUserScope
                val i1 = VehicleNewIpvaActivity.zeroValue
                value.popUpTo(0) {
                    inclusive = false
                    saveState = false
                }
                value.launchSingleTop = true
                return Unit
            }
            20 -> {
                value as AccountUserScope
                val i1 = VehicleNewIpvaActivity.zeroValue
                return Unit
            }
            21 -> {
                value as AccountUserScope
                val i1 = VehicleNewIpvaActivity.zeroValue
                return Unit
            }
            22 -> {
                value as ParkingAccessStatementItem?
                val i1 = ParkingAccessStatementActivity.classFlag
                return Unit
            }
            23 -> {
                value as Context
                val view = LoadingView(value)
                // A new view's visibility follows the shared boolean state at creation, and kind
                // 24 applies the same rule to an existing view, so both paths match the state.
                if(StateHolder.booleanState.value) view.show() else view.hide()
                return view
            }
            24 -> {
                value as LoadingView
                if(StateHolder.booleanState.value) value.show() else value.hide()
                return Unit
            }
            25 -> {
                value as Placeable.PlacementScope?
                return Unit
            }
            // Passes the image result through unchanged, null included.
            26 -> return value as ImageResult?
            27 -> {
                // A Void? argument can only be null; it is ignored and the shared empty result is
                // returned.
                value as Void?
                return EmptyResult.value
            }
            28 -> {
                value as PaymentOption
                return Unit
            }
            else -> {
                value as DrawScope
                // With no center or radius given, DrawScope centres the circle in the area and
                // uses half its shorter side as the radius.
                value.drawCircle(color = AppColors.circleColor)
                return Unit
            }
        }
    }
}
