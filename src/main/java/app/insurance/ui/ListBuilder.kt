/*
 * Fills lazy lists and grids from a fixed item list, with kind choosing the layout; one kind
 * instead tests a vehicle against the list. Each row hands its drawing to a content class invoked
 * with the current composer. Keyed rows use a key factory built from the same list.
 */
package app.insurance.ui

import app.screens.itemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.currentComposer

import club.ui.OptionItemContent
import app.ui.DashboardCardContent
import app.ui.press.DashboardSectionBuilder
import app.ui.input.ComposeListLambda
import magazine.ListItemContent
import magazine.MagazineArticleSingletons
import app.pager.scroll.FareKeyFactory
import app.parking.monthly.ListItemKeyFactory
import app.text.StringUtils
import util.ListUtils2

import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.Vehicle

class ListBuilder(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as LazyListScope
            // Placeholder items frame the keyed card rows at the start and end.
            p1.item(content = PlaceholderItems.leadingItem)
            val list = items
            p1.items(list.size, null, ListItemKeyFactory(list, 14)) { index -> CardItemContent(list).invoke(this, index, currentComposer, 0) }
            p1.item(content = PlaceholderItems.trailingItem)
        }
        1 -> {
            p1 as LazyStaggeredGridScope
            val list = items
            val size = list.size
            var i = 0
            while (i < size) {
                val dashboard = list[i] as Dashboard
                val style = dashboard.style
                // LARGE_TAG is tested before LARGE because any style containing LARGE_TAG also
                // contains LARGE. For example, "HERO_LARGE_TAG" gives variant 0, "LARGE" gives
                // variant 1, and a null or other style gives a single-cell item with variant 2.
                if (style != null && StringUtils.contains(style, "LARGE_TAG", false)) {
                    DashboardSectionBuilder.largeItem(p1, null) { DashboardCardContent(dashboard, 0).invoke(this, currentComposer, 0) }
                } else {
                    val secondStyle = dashboard.style
                    if (secondStyle != null && StringUtils.contains(secondStyle, "LARGE", false)) {
                        DashboardSectionBuilder.largeItem(p1, null) { DashboardCardContent(dashboard, 1).invoke(this, currentComposer, 0) }
                    } else {
                        p1.item { DashboardCardContent(dashboard, 2).invoke(this, currentComposer, 0) }
                    }
                }
                i ++
            }
            Unit
        }
        2 -> {
            // This kind returns a Boolean rather than Unit: whether the normalised plate is in the
            // list. For example, "ABC-1 234" is looked up as "ABC1234"; a null plate is looked up
            // as null.
            p1 as Vehicle
            val list = items
            val plate = p1.registrationPlate
            // the plate is compared without spaces and dashes
            ListUtils2.contains(list, if (plate != null) StringUtils.replace(StringUtils.replace(plate, " ", "", false), "-", "", false) else null)
        }
        3 -> {
            p1 as LazyListScope
            val list = items
            // One option row is drawn per item, keyed by FareKeyFactory variant 22.
            p1.items(list.size, null, FareKeyFactory(list, 22)) { index -> OptionItemContent(list).invoke(this, index, currentComposer, 0) }
        }
        else -> {
            p1 as LazyListScope
            val list = items
            // The element ListUtils2.first returns is cast to a list and drawn as one header item.
            // The remaining elements become keyed rows, placed between the start and end spacers.
            val first = ListUtils2.first(list) as List<*>
            val rest = ListUtils2.drop(list, 1)
            p1.item(content = itemContent(MagazineArticleSingletons.spacerLambda))
            p1.item { ComposeListLambda(first, 12).invoke(this, currentComposer, 0) }
            p1.items(rest.size, null, FareKeyFactory(rest, 25)) { index -> ListItemContent(rest).invoke(this, index, currentComposer, 0) }
            p1.item(content = itemContent(MagazineArticleSingletons.spacerEndLambda))
        }
    }
}
