/*
 * Binds two Dashboard cards through DashboardAdapter inside a real RecyclerView and checks their
 * texts, badge visibility and the click callback. Home is a bare BaseActivity subclass used only
 * as a Context; it is built but never taken through its lifecycle.
 */
package activity.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemClickListener
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.jalravo.ssa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home's cards show their texts, and a tapped card is handed on with its place in the list. */
@RunWith(RobolectricTestRunner::class)
class DashboardAdapterTest {

    class Home : BaseActivity()

    @Test
    fun tappedCardIsHandedOnWithItsPosition() {
        val activity = Robolectric.buildActivity(Home::class.java).get()
        val adapter = DashboardAdapter(activity)
        val tapped = ArrayList<Any?>()
        /**
         * The listener stores the item and then its position, so tapped[0] is the item and
         * tapped[1] its index.
         */
        adapter.actionHandler = object : ItemClickListener {
            override fun onItemClick(view: View?, item: Any?, position: Int) {
                tapped.add(item)
                tapped.add(position)
            }
        }
        /**
         * Only this card has badgeText, so its badge is visible while the first card's badge is
         * gone.
         */
        val fuel = Dashboard(id = "FUEL", title = "ABASTECIMENTO", subtitle = "Abasteça pelo app", badgeText = "1")
        adapter.setItems(listOf(Dashboard(id = "ZONA_AZUL", title = "ZONA AZUL"), fuel))

        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        /**
         * A RecyclerView creates no child views until it is measured and laid out; the exact 1080
         * by 1920 size gives room for both cards, so getChildAt(0) and getChildAt(1) exist.
         */
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val card = list.getChildAt(1)
        assertEquals("ABASTECIMENTO", card.requireViewById<TextView>(R.id.dashboard_title).text.toString())
        assertEquals(View.VISIBLE, card.requireViewById<TextView>(R.id.dashboard_badge).visibility)
        assertEquals(View.GONE, list.getChildAt(0).requireViewById<TextView>(R.id.dashboard_badge).visibility)

        /**
         * Clicking the second card hands on the fuel object itself and position 1.
         */
        card.performClick()
        assertSame(fuel, tapped[0])
        assertEquals(1, tapped[1])
    }
}
