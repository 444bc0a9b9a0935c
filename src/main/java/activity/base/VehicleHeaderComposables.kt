/*
 * Holds the lazy-list header item: a spacer of 10, a non-clickable vehicle header, and a divider
 * padded 5dp on each side in the theme's divider colour. headerComposable runs that same lambda in
 * the given item scope.
 */
package activity.base

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import components.HeaderVehicle

import routing.AppLinkRouter

import theme.AppTheme

object VehicleHeaderComposables {
    // List item showing the vehicle header followed by a divider.
    @JvmStatic
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        AppLinkRouter.spacer(10, Modifier)
        HeaderVehicle(isClickable = false)
        Divider(
            modifier = Modifier.padding(horizontal = 5.dp),
            color = AppTheme.colors.divider,
        )
    }

    // Under the name ComposableSlotFunction 10 calls.
    @JvmStatic
    @Composable
    fun headerComposable(scope: LazyItemScope): Unit? {
        headerLambda(scope)
        // The declared type allows null, but this always returns Unit.
        return Unit
    }
}
