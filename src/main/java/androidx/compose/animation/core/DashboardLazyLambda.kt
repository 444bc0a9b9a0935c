/*
 * Implements one function type that either fills a LazyListScope or forwards an animation frame,
 * chosen by the private kind code. Each public constructor fixes that code and stores its
 * arguments in the same shared, untyped fields. Kind 0 passes a Long frame time to
 * SuspendAnimationKt.g. Kind 1 adds a four-item form list. Kind 2 adds a vehicle dashboard list.
 * invoke casts the fields back to the types of the constructor that set them.
 */
package androidx.compose.animation.core

import app.screens.indexedItemContent
import app.screens.itemContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.dashboard.HomeDashboard
import dashboard.ui.DashboardUiKt
import dashboard.ui.DashboardUiSingletons
import dashboard.SectionsContentLambda
import dashboardcards.HeroContentLambda
import forms.BottomContentLambda
import forms.FormSingletons
import forms.InputFieldContentLambda
import kotlin.jvm.internal.Ref
import app.vehicle.sheet.IndexedListLambda

/**
 * Fills a lazy list or runs an animation frame, chosen by [kind], with the captured values.
 */
class DashboardLazyLambda private constructor(
    val kind: Int,
    val scale: Float,
    val source: Any?,
    val listener: Function<*>?,
    val padding: Any?,
    val onClick: Any?,
    val vehicle: Any?,
    val state: State<*>?,
) : (Any?) -> Any? {

    /**
     * Sets kind 1. The focus requester goes to source, onChange to listener, the first and second
     * states to padding and onClick, the content padding to vehicle and the third state to state.
     */
    constructor(
        scale: Float,
        focusRequester: FocusRequester,
        onChange: Function1<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        contentPadding: PaddingValues,
        thirdState: MutableState<*>,
    ) : this(1, scale, focusRequester, onChange, firstState, secondState, contentPadding, thirdState)

    /**
     * Sets kind 2. invoke has no case for 2, so it falls to the else branch. The dashboard goes to
     * source, onAction to listener and onVehicleClick to onClick.
     */
    constructor(
        dashboard: HomeDashboard?,
        contentPadding: PaddingValues,
        scale: Float,
        onVehicleClick: Function0<*>,
        vehicle: Vehicle?,
        state: State<*>,
        onAction: Function2<*, *, *>,
    ) : this(2, scale, dashboard, onAction, contentPadding, onVehicleClick, vehicle, state)

    /**
     * Sets kind 0 and stores durationScale in scale. Here padding holds the initial value and
     * onClick holds the animation.
     */
    constructor(
        scopeRef: Ref.ObjectRef<*>,
        initialValue: Any?,
        animation: Animation<*, *>,
        velocity: AnimationVector,
        animationState: AnimationState<*, *>,
        durationScale: Float,
        block: Function1<*, *>,
    ) : this(0, durationScale, scopeRef, block, initialValue, animation, velocity, animationState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scopeRef = source as Ref.ObjectRef<*>
                val animation = onClick as Animation<*, *>
                val velocity = vehicle as AnimationVector
                val animationState = state as AnimationState<*, *>
                val block = listener as Function1<*, *>
                val frameTime = p1 as Long
                // This is the only branch that returns g's result. The two list branches return
                // Unit.
                return SuspendAnimationKt.g(scopeRef, padding, animation, velocity, animationState, scale, block, frameTime)
            }
            1 -> {
                val focusRequester = source as FocusRequester
                val onChange = listener as Function1<*, *>
                val firstState = padding as MutableState<*>
                val secondState = onClick as MutableState<*>
                val contentPadding = vehicle as PaddingValues
                val thirdState = state as MutableState<*>
                val scope = p1 as LazyListScope
                // Items appear in the order they are added: header, input field, divider, bottom
                // content. Reordering these calls reorders the list.
                scope.item(content = FormSingletons.header)
                scope.item(
                    content = itemContent(composableLambdaInstance(
                        2037228737,
                        true,
                        InputFieldContentLambda(scale, 0, secondState, focusRequester, onChange, firstState)
                    ))
                )
                scope.item(content = FormSingletons.divider)
                scope.item(
                    content = itemContent(composableLambdaInstance(
                        -1967393921,
                        true,
                        BottomContentLambda(contentPadding, thirdState, 3)
                    ))
                )
                return Unit
            }
            else -> {
                val dashboard = source as HomeDashboard?
                val contentPadding = padding as PaddingValues
                val onVehicleClick = onClick as Function0<*>
                val vehicle = this.vehicle as Vehicle?
                val onAction = listener as Function2<*, *, *>
                val scope = p1 as LazyListScope
                val scale = this.scale
                val state = this.state
                // The sticky header has the fixed key "headerVehicle", so it stays pinned while
                // the rest scrolls. Because it always comes first, its index is 0.
                scope.stickyHeader(
                    "headerVehicle",
                    content = indexedItemContent(composableLambdaInstance(
                        -1661202098,
                        true,
                        { itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
                            DashboardUiKt.VehicleHeader(
                                contentPadding, scale, onVehicleClick, vehicle, state,
                                itemScope, index, composer, changed
                            )
                        } as Function4<LazyItemScope, Int, Composer, Int, Unit>
                    ))
                )
                scope.item(content = DashboardUiSingletons.topSpacer)
                // A null dashboard still gives a list with three entries: the header and both
                // spacers.
                if (dashboard != null) {
                    val hero = dashboard.hero
                    if (hero != null) {
                        scope.item(
                            "hero",
                            content = itemContent(composableLambdaInstance(1218243953, true, HeroContentLambda(14, hero, onAction)))
                        )
                    }
                }
                if (dashboard != null) {
                    val sections = dashboard.sections
                    if (sections != null) {
                        // Adds one entry per section. The key is null, so entries are keyed by
                        // position. For example, a dashboard with a hero and three sections gives
                        // seven entries: header, top spacer, hero, three sections and bottom
                        // spacer.
                        scope.items(
                            sections.size,
                            null,
                            IndexedListLambda(sections, 2),
                            indexedItemContent(composableLambdaInstance(2039820996, true, SectionsContentLambda(sections, onAction)))
                        )
                    }
                }
                // The bottom spacer is added last, after any hero or sections, whatever the
                // dashboard holds.
                scope.item(content = DashboardUiSingletons.bottomSpacer)
                return Unit
            }
        }
    }
}
