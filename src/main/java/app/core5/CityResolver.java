/*
 * Decides which City the app works with. A City stored in the default Realm is used when the
 * forceCity flag is set or isLoggedIn is true; otherwise a hard-coded City is picked from the
 * default city code. getCityCode and isCurrentCity build on getCachedCity, and saveCity writes the
 * stored side.
 */
package app.core5;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import app.core4.CountryCodeProvider;
import app.text.StringUtils;
import booking.compose.CallbackDispatcher;
import br.com.dormerix.zonaazul.model.City;

import io.realm.Realm;

import java.io.IOException;

import kotlin.io.CloseableKt;

/**
 * Resolves the current city from the Realm store, or from the configured default city code.
 */
public abstract class CityResolver {

    public static final City getCachedCity() {

        boolean loggedIn = ActivationFeatures.isLoggedIn();
        Realm db = Realm.getDefaultInstance();
        City city = db.where(City.class).findFirst();
        // copyFromRealm gives a detached copy, which stays readable once the Realm is closed on
        // the next line.
        City cachedCity = city != null ? db.copyFromRealm(city) : null;
        db.close();
        // With forceCity set, the stored city is returned even when it is null. Otherwise the
        // result comes from fallbackCity, which may also return null.
        if (ActivationFeatures.forceCity || (loggedIn && cachedCity != null)) {
            return cachedCity;
        }
        return fallbackCity();
    }

    public static final void saveCity(City city) throws IOException {
        if (city == null) {
            return;
        }

        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new CallbackDispatcher(city, 14));
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the Realm when the transaction throws, and the throwable is
                // rethrown. A successful run closes the Realm after the try block.
                CloseableKt.closeFinally(db, th);
            }
        }

        db.close();
    }

    public static final String getCityCode() {
        boolean loggedIn = ActivationFeatures.isLoggedIn();
        City cachedCity = getCachedCity();
        // In this case the default code is returned directly, not the fallback city's code.
        if (!ActivationFeatures.forceCity && (!loggedIn || cachedCity == null)) {
            return ActivationFeatures.defaultCityCode;
        }

        String cityCode;
        if (cachedCity != null) {
            cityCode = cachedCity.getCityCode();
        } else {
            cityCode = null;
        }

        return cityCode != null ? cityCode : "";
    }

    public static final boolean isDarkMode(Context context) {
        if (Build.VERSION.SDK_INT > 28) {
            return (context.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }

        // Below API 29, dark mode is reported only when the default city code is "SAO", ignoring
        // letter case.
        return ActivationFeatures.defaultCityCode.equalsIgnoreCase("SAO");
    }

    public static City fallbackCity() {
        String cityCode = ActivationFeatures.defaultCityCode;
        String cityCode2 = CountryCodeProvider.getCountryCode(cityCode);

        // Each case checks equals to guard against hash collisions. For example, "BHZ" hashes to
        // 66*961 + 72*31 + 90 = 65748. Unknown codes give null.
        switch (cityCode2.hashCode()) {
            case 65748:
                if (cityCode2.equals("BHZ")) {
                    return new City("5bbeb5346ba44b8cc3d8c438", "Belo Horizonte", "BHZ", "MG");
                }
                break;
            case 67150:
                if (cityCode2.equals("CWB")) {
                    return new City("5bbeb5346ba44b8cc3d8c46a", "Curitiba", "CWB", "PR");
                }
                break;
            case 69964:
                if (cityCode2.equals("FTZ")) {
                    return new City("5bbeb5346ba44b8cc3d8c476", "Fortaleza", "FTZ", "CE");
                }
                break;
            case 82401:
                if (cityCode2.equals("SSA")) {
                    return new City("5bbeb5346ba44b8cc3d8c4fd", "Salvador", "SSA", "BA");
                }
                break;
        }
        return null;
    }

    public static final boolean isCurrentCity(String cityCode) {

        City cachedCity = getCachedCity();
        if ((cachedCity != null ? cachedCity.getCityCode() : null) != null) {

            // Reads the city a second time, which opens and closes the Realm again.
            City cachedCity1 = getCachedCity();
            if (StringUtils.equals(cachedCity1 != null ? cachedCity1.getCityCode() : null, cityCode, true)) {
                return true;
            }
        }
        return false;
    }
}
