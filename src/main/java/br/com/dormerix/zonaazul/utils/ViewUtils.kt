package br.com.dormerix.zonaazul.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.core5.ActivationFeatures
import app.core5.UserSession
import br.com.dormerix.zonaazul.model.UserConfig
import br.com.dormerix.zonaazul.model.Vehicle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.realm.RealmList
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Shared helpers of the screens: sizes in pixels, system bar heights, the app's preferences file
 * (PREFS_UTILS), the remote configuration values, files kept for uploads and policies, dialogs.
 */
object ViewUtils {

    /** The preferences file the app keeps its flags and selections in. */
    const val PREFS_UTILS = "PREFS_UTILS"

    /** Image map keys by screen density (1x, 2x, 3x), as the API sends image URLs. */
    @JvmField
    val densityKeys = arrayOf("mdpi", "xhdpi", "xxhdpi")

    /**
     * The remote configuration values (key to string, number, boolean or JSON text). Empty until a
     * configuration is received; then every read below sees the new values.
     */
    @JvmField
    var remoteValues: JSONObject = JSONObject()

    /** True once a remote configuration has been received and activated. */
    @JvmField
    var configActivated: Boolean = false

    /** Told whether Google Pay can pay on this device. */
    fun interface WalletAvailabilityListener {
        fun onAvailability(available: Boolean)
    }

    /**
     * Asks whether Google Pay can pay here ([existingPaymentMethodRequired]: only with a card
     * already in it). Google Pay is not served in this build, so the answer is always that it
     * cannot.
     */
    @JvmStatic
    fun checkAvailability(existingPaymentMethodRequired: Boolean?, listener: WalletAvailabilityListener) {
        listener.onAvailability(false)
    }

    /**
     * Whether [location] lies in the city the app serves (the stored city's name, as the geocoder
     * names the place). With no city known, no geocoder or no answer for the place, it counts as
     * near, so the checkout stays offered.
     */
    @JvmStatic
    fun isNearServiceArea(context: Context, location: Location): Boolean {
        val region = ActivationFeatures.getRegionName()
        if (region.isEmpty() || !Geocoder.isPresent()) return true
        val address = try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        } ?: return true
        val places = listOfNotNull(address.locality, address.subAdminArea)
        if (places.isEmpty()) return true
        return places.any { it.equals(region, ignoreCase = true) }
    }

    /** The city the screens last resolved; cleared when the city changes. */
    @JvmStatic
    var cityCache: br.com.dormerix.zonaazul.model.City? = null

    /** The remote configuration service (its fetched and activated configurations). */
    @JvmField
    val remoteConfig = FirebaseRemoteConfig()

    // ---- sizes and system bars ----

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** Height of the status bar in pixels, from the system's dimension. */
    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    /**
     * Height of the navigation bar of [activity]: the window's current bottom system bar inset, or
     * the system's dimension when the window has no insets yet.
     */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity?): Int {
        val root = activity?.window?.decorView
        val insets = root?.let { ViewCompat.getRootWindowInsets(it) }
        if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return systemDimension("navigation_bar_height")
    }

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The display size of the window [context] belongs to, in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context?): Point {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /** The image map key for this screen's density, e.g. "xhdpi" at 2x. */
    @JvmStatic
    fun getDensityKey(): String {
        val density = Math.min(3, Math.max(1, Math.round(Resources.getSystem().displayMetrics.density)))
        return densityKeys[density - 1]
    }

    // ---- activities and views ----

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * Shows or hides [view] (hidden views are GONE). With [autoHide] a view being shown hides
     * again after three seconds.
     */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean, autoHide: Boolean) {
        if (view == null) return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && autoHide) {
            Handler(Looper.getMainLooper()).postDelayed({ view.visibility = View.GONE }, 3000L)
        }
    }

    /** [drawable] drawn on a bitmap of its intrinsic size (1x1 when it has none). */
    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = Math.max(1, drawable.intrinsicWidth)
        val height = Math.max(1, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The resource of [type] to use for [resId]: the app has a single brand, so it is [resId]
     * itself when [context] holds it, else 0.
     */
    @JvmStatic
    fun getResourceId(type: String, resId: Int, context: Context): Int =
        try {
            if (context.resources.getResourceTypeName(resId) == type) resId else 0
        } catch (e: Resources.NotFoundException) {
            0
        }

    /** A dialog builder in the app's theme. */
    @JvmStatic
    fun createDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    // ---- preferences ----

    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Keeps the hidden fields of a form being filled in (FORM_DATA in PREFS_UTILS, as JSON). */
    @JvmStatic
    fun saveFormData(context: Context, data: Map<String, String>) {
        getPreferences(context, PREFS_UTILS).edit().putString("FORM_DATA", JSONObject(data).toString()).apply()
    }

    /**
     * Stores [value] under [key] in PREFS_UTILS with its own type (Boolean, Int, Long, Float,
     * String); null removes the key.
     */
    @JvmStatic
    fun savePreference(context: Context, key: String, value: Any?) {
        val editor = getPreferences(context, PREFS_UTILS).edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The Long stored under [key] in PREFS_UTILS, or -1 when none is (no id, nothing scheduled). */
    @JvmStatic
    fun getLong(context: Context, key: String): Long = getPreferences(context, PREFS_UTILS).getLong(key, -1L)

    /** The signed-in user's access token, as stored with the user; null when nobody is signed in. */
    @JvmStatic
    fun getAccessToken(context: Context?): String? = UserSession.getUser()?.token

    /** The signed-in user's refresh token, as stored with the user. */
    @JvmStatic
    fun getRefreshToken(context: Context?): String? = UserSession.getUser()?.refreshToken

    /** The signed-in user's stored settings. */
    @JvmStatic
    fun getUserConfigs(context: Context?): RealmList<UserConfig>? = UserSession.getUser()?.configs

    /** Keeps the last document (CPF/CNPJ) used to log in, for the login form. */
    @JvmStatic
    fun saveLastDocument(context: Context, document: String?) {
        savePreference(context, "LAST_DOCUMENT", document)
    }

    /** Records [token] as the one sent for [userId], so the same token is not sent again. */
    @JvmStatic
    fun saveFirebaseToken(context: Context, userId: Long, token: String?) {
        context.applicationContext.getSharedPreferences("LOGOUT_PREFS_DOCUMENT", Context.MODE_PRIVATE)
            .edit().putString("TOKEN_FIREBASE_NATIONAL_SAVED_$userId", token).apply()
    }

    /** Stores a credential under [key] in the app-private PREFS_SECURE file (null removes it). */
    @JvmStatic
    fun saveSecureValue(context: Context, value: String?, key: String) {
        val editor = getPreferences(context, "PREFS_SECURE").edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    // ---- remote configuration ----

    @JvmStatic
    fun isConfigLoaded(): Boolean = configActivated

    /** Whether the city's public parking settings are stored. */
    @JvmStatic
    fun hasPublicParkingConfig(): Boolean = UserSession.getPublicParkingConfig() != null

    /** The remote string for [key]; null when the configuration has none. */
    @JvmStatic
    fun getRemoteString(key: String): String? =
        if (remoteValues.has(key) && !remoteValues.isNull(key)) remoteValues.optString(key) else null

    @JvmStatic
    fun getRemoteLong(key: String): Long = remoteValues.optLong(key, 0L)

    /** The city is checked again periodically only when the remote interval (hours) is set. */
    @JvmStatic
    fun shouldCheckCityUpdate(): Boolean = getRemoteLong("city_update_interval") > 0

    @JvmStatic
    fun remoteFloat(key: String): Float = remoteValues.optDouble(key, 0.0).toFloat()

    @JvmStatic
    fun getRemoteConfigNumber(context: Context?, key: String): Double = remoteValues.optDouble(key, 0.0)

    /** True when the remote flag [key] is on ("true" or true). */
    @JvmStatic
    fun isEnabled(key: String): Boolean = remoteValues.optBoolean(key, false)

    /** The remote JSON object for [key] (sent as an object or as its text); null otherwise. */
    @JvmStatic
    fun getConfigJson(key: String): JSONObject? {
        val value = remoteValues.opt(key) ?: return null
        if (value is JSONObject) return value
        return try {
            JSONObject(value.toString())
        } catch (e: JSONException) {
            null
        }
    }

    /** The federative units a vehicle can be registered in, offered in the state dropdown. */
    @JvmField
    val vehicleStates = listOf(
        "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA",
        "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO"
    )

    private var renavamStates: List<String>? = null

    /**
     * Hands [listener] the states of the dropdown and those whose registration also asks for the
     * RENAVAM (remote "renavam_states", a JSON array of state codes). The list read is kept; with
     * [refresh] it is read again from the remote values. The answer comes on the main thread after
     * the caller's step, as a load does (callers wire their views after asking).
     */
    @JvmStatic
    fun loadStates(refresh: Boolean, listener: app.ui2.StatesListener) {
        var renavam = renavamStates
        if (refresh || renavam == null) {
            val array = try {
                org.json.JSONArray(getRemoteString("renavam_states") ?: "[]")
            } catch (e: JSONException) {
                org.json.JSONArray()
            }
            renavam = (0 until array.length()).map { array.optString(it) }
            if (configActivated) renavamStates = renavam
        }
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener.onStatesLoaded(vehicleStates, renavam) }
    }

    // ---- files ----

    private fun folder(context: Context, name: String): File {
        val dir = if (name.isEmpty()) context.filesDir else File(context.filesDir, name)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** Path of the file [name][key][extension] in the app's [folderName] folder; [create] makes it. */
    @JvmStatic
    @Throws(IOException::class)
    fun getFilePath(context: Context, folderName: String, name: String?, key: String?, extension: String?, create: Boolean): String {
        val file = File(folder(context, folderName), (name ?: "") + (key ?: "") + (extension ?: ""))
        if (create && !file.exists()) file.createNewFile()
        return file.absolutePath
    }

    /** Writes [input] to the file of [getFilePath] and closes it; null without input. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveFileFromStream(context: Context, folderName: String, input: InputStream?, name: String?, key: String?, extension: String?): File? {
        if (input == null) return null
        val file = File(getFilePath(context, folderName, name, key, extension, false))
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return file
    }

    /**
     * Copies the content at [uri] into the file of [getFilePath]. Without [overwrite] an existing
     * file is kept as it is.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveFileFromUri(context: Context, folderName: String, uri: Uri, name: String?, key: String?, extension: String?, overwrite: Boolean): File? {
        val file = File(getFilePath(context, folderName, name, key, extension, false))
        if (file.exists() && !overwrite) return file
        return saveFileFromStream(context, folderName, context.contentResolver.openInputStream(uri), name, key, extension)
    }

    /** A new empty file for a photo or document to upload, in the [folderName] folder. */
    @JvmStatic
    @Throws(IOException::class)
    fun createUploadFile(context: Context, folderName: String): File =
        File.createTempFile(folderName + "_", ".jpg", folder(context, folderName))

    /** Writes [bitmap] as a JPEG upload file. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): File {
        val file = createUploadFile(context, "UPLOAD")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file
    }

    /**
     * Deletes the policy files kept for [plate] in the INSURER_POLICY folder. With [strict] a file
     * that can't be deleted is an IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun deletePolicyFile(context: Context, plate: String?, strict: Boolean) {
        if (plate == null) return
        val files = folder(context, "INSURER_POLICY").listFiles() ?: return
        for (file in files) {
            if (file.name.startsWith(plate) && !file.delete() && strict) {
                throw IOException("Could not delete " + file.name)
            }
        }
    }

    /**
     * True while the selected vehicle's activation is the PENDING one stored when an activation
     * was asked for (OrderEventHandler), before the server confirmed it.
     */
    @JvmStatic
    fun isWaitingForActivationConfirmation(context: Context): Boolean =
        UserSession.getSelectedVehicle(context)?.activation?.status == "PENDING"

    /** True when [vehicle]'s activation has run out: its start plus its total time (seconds) is past. */
    @JvmStatic
    fun isActivationExpired(vehicle: Vehicle?): Boolean {
        val activation = vehicle?.activation ?: return true
        val start = activation.startDate?.time ?: return true
        return start + activation.totalTime * 1000 <= System.currentTimeMillis()
    }

    // ---- PIN ----

    /**
     * Encrypts [text] with the RSA public [key] (Base64 of its X.509 encoding) and returns the
     * result in Base64. Without padding the same text and key always give the same result, so it
     * can be compared with a stored value.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(text: String, key: String?): String? {
        if (key == null) return null
        val spec = X509EncodedKeySpec(android.util.Base64.decode(key, android.util.Base64.DEFAULT))
        val cipher = Cipher.getInstance("RSA/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec))
        return android.util.Base64.encodeToString(cipher.doFinal(text.toByteArray()), android.util.Base64.NO_WRAP)
    }

    /**
     * Opens the form [formId] with [hiddenFields] sent along its answers (forms.TypeformActivity,
     * named by class since it joins the build with the tangle).
     */
    @JvmStatic
    fun openForm(context: Context, formId: String?, hiddenFields: Map<String, String?>?) {
        context.startActivity(android.content.Intent().setClassName(context, "forms.TypeformActivity")
            .putExtra("formId", formId).putExtra("hiddenFields", hiddenFields?.let { HashMap(it) }))
    }
}
