package app.core5;

import android.content.Context;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;
import config.ActivationMode;
import io.realm.Realm;
import java.util.Locale;
import messages.ActivationMessage;
import messages.ScreenType;
import org.json.JSONObject;
import state.AddressState;

/**
 * The parking features of the current city. The remote configuration value "city_features" holds
 * one object per city code (activationMode, addressState, balanceCheck, productTypes,
 * parkingTitle and a "messages" object of screen to message to text); {@link #refresh} loads the
 * one of the current city, and the getters read it.
 */
public final class ActivationFeatures {

    /** When set, the stored city is used even when nobody is logged in. */
    public static boolean forceCity;

    /** The city this build serves (its app id ends in .ssa), used until a city is stored. */
    public static String defaultCityCode = "SSA";

    private static JSONObject features = new JSONObject();

    private ActivationFeatures() {
    }

    public static boolean isLoggedIn() {
        return UserSession.getUser() != null;
    }

    /** Loads the features of the current city from the remote configuration. */
    public static void refresh(Context context) {
        JSONObject all = ViewUtils.getConfigJson("city_features");
        City stored = storedCity();
        String code = stored != null && stored.getCityCode() != null ? stored.getCityCode() : defaultCityCode;
        JSONObject city = all != null ? all.optJSONObject(code.toUpperCase(Locale.ROOT)) : null;
        features = city != null ? city : new JSONObject();
    }

    public static ActivationMode getActivationMode() {
        return enumValue(ActivationMode.class, features.optString("activationMode"));
    }

    public static AddressState getAddressState() {
        return enumValue(AddressState.class, features.optString("addressState"));
    }

    public static boolean isBalanceCheckEnabled() {
        return features.optBoolean("balanceCheck", false);
    }

    /** Whether the city sells credits by product type (the product list has a type list above it). */
    public static boolean isEnabled() {
        return features.optBoolean("productTypes", false);
    }

    public static String getParkingTitle() {
        return features.optString("parkingTitle", "Zona Azul");
    }

    /** The name of the current city, or "" when none is known. */
    public static String getRegionName() {
        City city = storedCity();
        String name = city != null ? city.getCity() : null;
        return name != null ? name : "";
    }

    /** The city's text for the message of the screen, else the app's own text. */
    public static String getMessage(Context context, ScreenType screen, ActivationMessage message) {
        JSONObject messages = features.optJSONObject("messages");
        JSONObject texts = messages != null ? messages.optJSONObject(screen.name()) : null;
        if (texts != null && texts.has(message.name())) {
            return texts.optString(message.name());
        }
        switch (screen.name() + "." + message.name()) {
            case "ActivationDetail.ActivationSuccessMessage":
                return context.getString(R.string.activation_success_message);
            case "ActivationDetail.CancelConfirmationMessage":
                return context.getString(R.string.activation_cancel_confirmation_message);
            case "HelpSubmenu.AboutTitle":
                return context.getString(R.string.help_city_rules_title);
            case "OrderProduct.Title":
                return context.getString(R.string.order_product_title);
            default:
                return "";
        }
    }

    /** The city kept in the local store (one row), detached; null when none is stored. */
    private static City storedCity() {
        Realm realm = Realm.getDefaultInstance();
        try {
            City city = realm.where(City.class).findFirst();
            return city != null ? realm.copyFromRealm(city) : null;
        } finally {
            realm.close();
        }
    }

    private static <E extends Enum<E>> E enumValue(Class<E> type, String name) {
        for (E value : type.getEnumConstants()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
