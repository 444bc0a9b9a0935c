package app.core5

import android.content.Context
import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardVehicle
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PublicParkingConfig
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import io.realm.Realm

/**
 * The signed-in user's session: the user and vehicles kept in the local store, the vehicle the
 * user selected (its id kept in the PREFS_UTILS preferences as VEHICLE_SELECTED_ID, so it is
 * restored on the next start), and the balance last received. Users and vehicles are handed out
 * as detached copies. An instance is a snapshot of the session, handed to the analytics of a
 * journey.
 */
class UserSession private constructor(
    @JvmField val user: User?,
    @JvmField val vehicles: List<Vehicle>,
) {

    companion object {
        /** The key of the selected vehicle's id in PREFS_UTILS. */
        const val SELECTED_VEHICLE_KEY = "VEHICLE_SELECTED_ID"

        /** True while the session is being refreshed from the API. */
        private var loading: Boolean = false

        /** A snapshot of the session now. */
        @JvmStatic
        fun get(): UserSession = UserSession(getUser(), getVehicles(null))

        /** The signed-in user, or null when nobody is signed in. */
        @JvmStatic
        fun getUser(): User? {
            val realm = Realm.getDefaultInstance()
            return realm.use { r -> r.where(User::class.java).findFirst()?.let { r.copyFromRealm(it) } }
        }

        /** The user's vehicles in the local store, by plate. */
        @JvmStatic
        fun getVehicles(realm: Realm?): List<Vehicle> {
            val store = realm ?: Realm.getDefaultInstance()
            val list = store.copyFromRealm(store.where(Vehicle::class.java).findAll())
            if (realm == null) store.close()
            return list.sortedBy { it.registrationPlate ?: "" }
        }

        /** The vehicle whose plate is [plate] (any mask or case); with no plate, none. */
        @JvmStatic
        fun findVehicle(plate: String?): Vehicle? {
            val key = normalizePlate(plate) ?: return null
            return getVehicles(null).firstOrNull { normalizePlate(it.registrationPlate) == key }
        }

        private fun normalizePlate(plate: String?): String? =
            plate?.uppercase()?.filter { it.isLetterOrDigit() }?.takeIf { it.isNotEmpty() }

        /** The stored vehicle whose [field] ("id") equals [value]. */
        @JvmStatic
        fun getVehicleById(value: Long?, field: String): Vehicle? {
            if (value == null) return null
            val realm = Realm.getDefaultInstance()
            return realm.use { r -> r.where(Vehicle::class.java).equalTo(field, value).findFirst()?.let { r.copyFromRealm(it) } }
        }

        /**
         * The vehicle the user selected, when it is still stored; otherwise the first stored
         * vehicle; null when the user has none.
         */
        @JvmStatic
        fun getSelectedVehicle(context: Context?): Vehicle? {
            val vehicles = getVehicles(null)
            val selectedId = context?.let { ViewUtils.getLong(it, SELECTED_VEHICLE_KEY) }
            return vehicles.firstOrNull { it.id != null && it.id == selectedId } ?: vehicles.firstOrNull()
        }

        /** Makes [vehicle] the selected one, kept for the next start. */
        @JvmStatic
        fun selectVehicle(context: Context, vehicle: Vehicle?) {
            ViewUtils.savePreference(context, SELECTED_VEHICLE_KEY, vehicle?.id)
        }

        /** Stores [vehicle] under [id] (a new one, or an update of the vehicle with that id). */
        @JvmStatic
        fun putVehicle(id: Long?, vehicle: Vehicle) {
            if (id != null) vehicle.id = id
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { r ->
                    if (id != null) r.where(Vehicle::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
                    r.copyToRealm(vehicle)
                }
            }
        }

        /** Stores [vehicle] and selects it. */
        @JvmStatic
        fun saveVehicle(context: Context, vehicle: Vehicle) {
            putVehicle(vehicle.id, vehicle)
            if (vehicle.id != null) selectVehicle(context, vehicle)
        }

        /** A vehicle known by plate, RENAVAM and state only (a debt lookup), not stored. */
        @JvmStatic
        fun buildVehicle(plate: String?, renavam: String?, state: String?): Vehicle {
            val vehicle = Vehicle()
            vehicle.registrationPlate = plate
            vehicle.renavam = renavam
            vehicle.state = state
            return vehicle
        }

        /**
         * The city's public parking settings: those in the local store, else the current city's in
         * the remote value "city_features"; or null.
         */
        @JvmStatic
        fun getPublicParkingConfig(): PublicParkingConfig? {
            val realm = Realm.getDefaultInstance()
            val stored = realm.use { r -> r.where(PublicParkingConfig::class.java).findFirst()?.let { r.copyFromRealm(it) } }
            val city = ViewUtils.getConfigJson("city_features")?.optJSONObject(CityResolver.getCityCode().uppercase())
            return stored ?: city?.let { com.google.gson.Gson().fromJson(it.toString(), PublicParkingConfig::class.java) }
        }

        /** The dashboard cards last stored for the vehicle [vehicleId]; null when none are. */
        @JvmStatic
        fun getDashboards(vehicleId: Long?): List<Dashboard>? {
            if (vehicleId == null) return null
            val realm = Realm.getDefaultInstance()
            return realm.use { r ->
                r.where(DashboardVehicle::class.java).equalTo("id", vehicleId).findFirst()
                    ?.dashboards?.let { r.copyFromRealm(it) }
            }
        }

        /**
         * Keeps the user's balance as last received (the wallet, an activation or a purchase) as
         * the stored user's funds, and tells the balance screens to read it again; an answer without
         * funds leaves them as they were.
         */
        @JvmStatic
        fun setFunds(value: Funds?) {
            if (value == null) return
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { r ->
                    r.where(User::class.java).findFirst()?.funds = r.copyToRealm(value)
                }
            }
            BalanceRepo.refreshes.intValue++
        }

        /** Keeps the user's order that waits for its payment as the server last told it (none once it is paid). */
        @JvmStatic
        fun setPendingOrder(value: Order?) {
            Realm.getDefaultInstance().use {
                it.executeTransaction { r -> r.where(User::class.java).findFirst()?.pendingOrder = value }
            }
        }

        @JvmStatic
        fun setLoading(value: Boolean) {
            loading = value
        }

        /**
         * The vehicle models the insurance dashboard suggests: the models of the user's vehicles,
         * each once ([appState] is the app's state when a screen has it; it adds none).
         */
        @JvmStatic
        fun modelSuggestions(appState: br.com.dormerix.zonaazul.AppState?): List<br.com.dormerix.zonaazul.model.VehicleModel.Model?> =
            getVehicles(null).mapNotNull { it.model }.distinct().map { br.com.dormerix.zonaazul.model.VehicleModel.Model(it) }

        /** The Shellbox fueling settings of the remote configuration; null when the app has none. */
        @JvmStatic
        fun loadShellbox(context: Context): org.json.JSONObject? = ViewUtils.getConfigJson("shellbox")

        @JvmStatic
        fun getUserName(): String? = getUser()?.name

        @JvmStatic
        fun getUserId(): Long? = getUser()?.id
    }
}
