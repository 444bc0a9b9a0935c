package activity.base

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.clicks.ItemClickListener
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.model.SubmenuDashboard

/** The taxes dashboard's list: pulling it loads the vehicle's debits again; a tapped entry opens its page. */
class RefreshListener(private val activity: VehicleTaxesDashboardActivity) :
    SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    override fun onRefresh() {
        activity.loadData(true)
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        if (item is SubmenuDashboard) activity.openSubmenu(item)
    }
}
