package config;

import app.core5.ActivationFeatures;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.User;
import io.realm.Realm;

/** The settings of this install: the city it serves and the signed-in user. */
public final class AppConfig {

    private AppConfig() {
    }

    /** The code of the city in use ("SSA", "CWB"): the stored city's, else the build's default. */
    public static String getCountry() {
        Realm realm = Realm.getDefaultInstance();
        try {
            City city = realm.where(City.class).findFirst();
            if (city != null && city.getCityCode() != null) {
                return city.getCityCode();
            }
        } finally {
            realm.close();
        }
        return ActivationFeatures.defaultCityCode;
    }

    /** The signed-in user, or null. */
    public static User getUser() {
        return UserSession.getUser();
    }
}
