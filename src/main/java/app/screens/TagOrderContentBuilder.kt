/*
 * Fills a LazyColumn for a tag order screen from the constructor's values, adding items top to
 * bottom in a fixed order. A header built from index is always first, and the footer bound to
 * update is always last. Each section between them appears only when its value is non-null; manual
 * portability appears only when its flag is exactly true.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.h6_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.parking.monthly.ComposeNotificationFooterLambda
import app.parking.monthly.ScopedContentLambda
import app.ui.input.ComposeItemLambda
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.UserAddress

class TagOrderContentBuilder(
    val sectionTitle: String?,
    val order: String?,
    val initialModel: TagOrder?,
    val index: Int,
    val demoTitle: String?,
    val demoSubtitle: String?,
    val isLoading: Boolean,
    val onChange: Function1<*, *>?,
    val update: MutableState<*>?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope): Unit {
        LazyColumn.item(content = itemContent(composableLambdaInstance(1353088898, true, h6_2(index, 2))))
        val title = sectionTitle
        if (title != null) {
            LazyColumn.item(content = itemContent(composableLambdaInstance(-963737438, true, ScopedContentLambda(title, 24))))
        }
        // The order field is shown as a second text row, using the same lambda as the title with
        // variant 25.
        val subtitle = order
        if (subtitle != null) {
            LazyColumn.item(content = itemContent(composableLambdaInstance(1423659979, true, ScopedContentLambda(subtitle, 25))))
        }
        val model = initialModel
        if (model != null) {
            val tagOrderVehicles: List<TagOrderVehicle>? = model.tagOrderVehicles
            // A non-null but empty vehicle list still adds the vehicles item, which also receives
            // demoTitle, demoSubtitle and isLoading.
            if (tagOrderVehicles != null) {
                LazyColumn.item(content = itemContent(composableLambdaInstance(419123581, true, TagOrderVehiclesContent(
                            model, demoTitle, demoSubtitle,
                            tagOrderVehicles,
                            isLoading
                        )
                    )
                ))
            }
        }
        if (model != null) {
            val userAddress: UserAddress? = model.address
            if (userAddress != null) {
                LazyColumn.item(content = itemContent(composableLambdaInstance(260291365, true, AddressItemContent(userAddress, 1))))
            }
        }
        // A null model or a null flag counts as false, which hides the item carrying onChange.
        if (model?.manualPortabilityEnabled == true) {
            LazyColumn.item(content = itemContent(composableLambdaInstance(961908487, true, ComposeItemLambda(onChange, 3))))
        }
        LazyColumn.item(content = itemContent(composableLambdaInstance(-1194257749, true, ComposeNotificationFooterLambda(update, 17))))
    }
}
