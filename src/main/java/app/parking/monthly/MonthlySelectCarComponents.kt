@file:JvmName("MonthlySelectCarComponents")

package app.parking.monthly

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

// The monthly select-car screen's parts (the list items return Unit? for the Java slot lambdas).

/** The head of the vehicle list: how many vehicles the plan takes ([max], null for no limit). */
@Composable
fun carListItem(max: Int?, scope: LazyItemScope): Unit? {
    Text(
        if (max != null) "Escolha até $max veículos" else "Escolha os veículos",
        Modifier.padding(16.dp),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
    )
    return Unit
}

/** The head of the vehicle list for a plan maximum that can still change ([max]). */
@Composable
fun carListItem(max: MutableState<Int?>, scope: LazyItemScope): Unit? = carListItem(max.value, scope)

/** Tells that the vehicle picked has pending issues: [title], [subtitle] and "Ok, entendi" ([onAction]). */
@Composable
fun HasPendingIssuesBottomSheet(title: String?, subtitle: String?, onAction: () -> Unit = {}) {
    StatusSheet(title, subtitle, "Ok, entendi", onAction)
}

@Preview
@Composable
fun ParkingMonthlySelectCarActivityPreview() {
    LazyColumn(Modifier.fillMaxWidth()) { item { carListItem(3, this) } }
}
