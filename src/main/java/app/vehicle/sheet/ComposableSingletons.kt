/*
 * Shared composable lambdas and content for the vehicle selection sheets. Each LazyItemScope
 * lambda passes its receiver to a function that ignores it and emits a bold centered title plus a
 * spacer. VehicleListBuilder adds these lambdas as the first item of each lazy list. A login
 * toolbar and a column of sheet rows built from fixed sample values are also exposed here.
 */
package app.vehicle.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import components.ToolBar
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.jalravo.ssa.R

/**
 * Kotlin initializes an object's vals once, so every caller reuses the same lambda instance
 * instead of building a new one on each recomposition.
 */
object ComposableSingletons {
    /**
     * The receiver is passed as scope, but none of the content functions read it.
     */
    val yearSheetTitleLambda: @Composable LazyItemScope.() -> Unit = { yearSheetContent(this) }
    val versionSheetTitleLambda: @Composable LazyItemScope.() -> Unit = { versionSheetTitleContent(this) }
    /**
     * This renders the same version title as versionSheetTitleLambda. VehicleListBuilder uses it
     * as the header for any kind other than 0 or 1.
     */
    val versionSheetItemLambda: @Composable LazyItemScope.() -> Unit = { versionSheetItemContent(this) }
    val fuelSheetTitleLambda: @Composable LazyItemScope.() -> Unit = { fuelSheetContent(this) }
    /**
     * This wraps the private loginToolbarContent so code outside the object can show it.
     */
    val loginToolbarLambda: @Composable () -> Unit = { loginToolbarContent() }
    /**
     * The padding it receives is forwarded unchanged to bottomSheetContent.
     */
    val bottomSheetContentLambda: @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding: PaddingValues -> bottomSheetContent(innerPadding) }

    @Composable
    fun yearSheetContent(scope: LazyItemScope) {
        // wrapContentWidth sizes the Text to its own content, so TextAlign.Center only affects
        // lines within that width. The 20dp horizontal padding keeps text off the sheet edges.
        Text(
            text = stringResource(id = R.string.vehicles_detail_year_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.cursor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // This 20dp gap separates the title from the first list row.
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun versionSheetTitleContent(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.vehicles_detail_version_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.cursor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    /**
     * Reached through versionSheetItemLambda and SwitchComposeLambda 25. It shows the version sheet
     * title string.
     */
    @Composable
    fun versionSheetItemContent(scope: LazyItemScope) {
        // The body is identical to versionSheetTitleContent, so a style change to one header has
        // to be repeated in the other.
        Text(
            text = stringResource(id = R.string.vehicles_detail_version_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.cursor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun fuelSheetContent(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.vehicles_detail_fuel_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.cursor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // The gap here is only 5dp, which keeps the subtitle close to the title. The 30dp spacer
        // after the subtitle then separates both from the rows.
        Spacer(modifier = Modifier.height(5.dp))
        // The secondary color and Medium weight set the subtitle apart from the bold,
        // cursor-colored title above it.
        Text(
            text = stringResource(id = R.string.vehicles_detail_fuel_sheet_subtitle),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.secondary,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(30.dp))
    }

    @Composable
    private fun loginToolbarContent() {
        // onBackClick is an empty lambda, so tapping back on this toolbar has no effect.
        ToolBar(
            title = stringResource(id = R.string.login_title),
            onBackClick = {},
        )
    }

    @Composable
    fun bottomSheetContent(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The vehicle type uses fixed values, so this row always shows the same content.
            val vehicle = VehicleType("CAR", "Carro")
            VehicleTypeItem(item = vehicle)
            val year = 2025
            // selected is false and the click handler does nothing, so the year row renders only
            // in its idle state.
            VehicleYearItem(year = year, selected = false, onClick = {})
            val version = VehicleVersion(name = "Extreme 4x4 Tdi V6")
            // Dividers above and below set the version row apart from its neighbours.
            Divider(color = AppTheme.colors.secondary, thickness = 1.dp)
            // Unlike the year row, onClick here is null rather than an empty lambda, so
            // VehicleVersionItem must accept a missing handler.
            VehicleVersionItem(item = version, selected = false, onClick = null)
            Divider(color = AppTheme.colors.secondary, thickness = 1.dp)
            Spacer(modifier = Modifier.height(10.dp))
            // The same fuel type is drawn twice, unselected here and selected two lines below, so
            // both chip states appear together.
            VehicleFuelChip(modifier = Modifier, item = FuelType("gasoline", name = "Gasolina"), selected = false)
            Spacer(modifier = Modifier.height(10.dp))
            VehicleFuelChip(modifier = Modifier, item = FuelType("gasoline", name = "Gasolina"), selected = true)
            // The cancel tag receives a Vehicle built with its default constructor.
            val vehicle1 = Vehicle()
            BottomSheetCancelTag(item = vehicle1)
        }
    }
}
