/*
 * Wraps a fixed integer in a no-argument function whose result depends on that integer. Some
 * indices touch a holder object and return Unit. Others build a fresh value, such as map options,
 * a saver or a Compose state set to false, or return null. The rest throw NullPointerException.
 * The index is fixed at construction, so each invoke call reruns the same branch and keeps no
 * state between calls.
 */
package app.labs

import androidx.compose.runtime.mutableStateOf
import app.data.SharedState
import app.state.NullValueHolder
import app.ui.holders.FourthComposableHolder
import app.ui.wrappers.FirstComposableHolder
import app.ui.wrappers.OtpInputComposables
import app.ui.wrappers.spacerLambda
import app.ui.lambdas.ProjectionHolder
import app.ui.lambdas.SaverFactory
import app.ui2.ModuleMap
import app.vehicle.sheet.ComposableSingletons
import app.vehicle.sheet.VehicleViewSingletonsKt
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack
import club.ui.ClubeDashboardSingletons
import com.google.android.gms.maps.GoogleMapOptions
import io.intercom.android.sdk.tickets.list.reducers.c
import magazine.ComposableCache
import magazine.EighthComposableHolder
import magazine.MagazineArticleSingletons

/**
 * Function object that picks its behaviour by [index].
 * Bare member reads below only force the owning class to be initialised.
 */
class IndexedInvoker(val index: Int) : () -> Any? {
    /**
     * Ignores both arguments and fixes the index at 17, so invoking it only reads
     * DashboardJetpack.stability and returns Unit.
     */
    constructor(jetpack: DashboardJetpack, dashboard: Dashboard) : this(17)
    override fun invoke(): Any? {
        when (index) {
            // Indices 0, 1, 5, 6 and 7 call ModuleMap.checkValue with two nulls before throwing.
            // If checkValue throws first, its exception surfaces instead.
            0 -> { SharedState.stability; ModuleMap.checkValue(null, null); throw NullPointerException() }
            1 -> { SharedState.stability; ModuleMap.checkValue(null, null); throw NullPointerException() }
            2 -> throw NullPointerException()
            3 -> throw NullPointerException()
            4 -> throw NullPointerException()
            5 -> { SharedState.stability; ModuleMap.checkValue(null, null); throw NullPointerException() }
            6 -> { SharedState.stability; ModuleMap.checkValue(null, null); throw NullPointerException() }
            7 -> { SharedState.stability; ModuleMap.checkValue(null, null); throw NullPointerException() }
            8 -> throw NullPointerException()
            9 -> { MiscComposables.lbd_piEstenderPiconLimpar; return Unit }
            10 -> throw NullPointerException()
            11 -> throw NullPointerException()
            12 -> throw NullPointerException()
            13 -> { FirstComposableHolder.lambda; return Unit }
            14 -> { OtpInputComposables.otpTitleLambda; return Unit }
            15 -> { spacerLambda; return Unit }
            16 -> { FourthComposableHolder.lambda; return Unit }
            17 -> { DashboardJetpack.stability; return Unit }
            // Reads SaverFactory.saver but returns the result of ProjectionHolder.saver(), not the
            // field it read.
            18 -> { SaverFactory.saver; return ProjectionHolder.saver() }
            // Indices 19 and 20 construct a new object on every call.
            19 -> return GoogleMapOptions()
            20 -> return c()
            21 -> { NullValueHolder.instance; return null }
            22 -> { ClubeDashboardSingletons.discountsLinkLambda; return Unit }
            23 -> { MagazineArticleSingletons.dividerLambda; return Unit }
            24 -> { EighthComposableHolder.lambda; return Unit }
            25 -> { ComposableCache.lambda; return Unit }
            26 -> { ComposableSingletons.yearSheetTitleLambda; return Unit }
            27 -> { VehicleViewSingletonsKt.toolbarLambda; return Unit }
            // Index 28 and every other value, including negative numbers, return a new
            // MutableState holding false, so an out-of-range index never throws.
            28 -> return mutableStateOf(false)
            else -> return mutableStateOf(false)
        }
    }
}
