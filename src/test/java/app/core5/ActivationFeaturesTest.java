/*
 * Checks what ActivationFeatures.refresh takes from the remote configuration in
 * ViewUtils.remoteValues for the city stored in Realm. setUp installs features for CWB only and
 * empties the City table; tearDown clears both and refreshes again, so the static values of
 * ActivationFeatures do not carry into other tests. The last test checks CountryCodeProvider on
 * its own.
 */
package app.core5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.core4.CountryCodeProvider;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import config.ActivationMode;
import io.realm.Realm;
import messages.ActivationMessage;
import messages.ScreenType;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored city's features from the remote configuration, and the city code of an app id. */
@RunWith(RobolectricTestRunner.class)
public class ActivationFeaturesTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The configuration nests features under city_features and then the city code, with an
        // activation mode, a balance check flag and a messages map keyed by screen type and then
        // message key.
        ViewUtils.remoteValues = new JSONObject().put("city_features", new JSONObject()
                .put("CWB", new JSONObject()
                        .put("activationMode", "ZoneTypeOnly")
                        .put("balanceCheck", true)
                        .put("messages", new JSONObject().put("ActivationDetail",
                                new JSONObject().put("ActivationSuccessMessage", "Ativado em Curitiba")))));
        storeCity(null);
    }

    @After
    public void tearDown() {
        ViewUtils.remoteValues = new JSONObject();
        storeCity(null);
        // Refreshing after clearing puts ActivationFeatures back in its state without a city.
        ActivationFeatures.refresh(context);
    }

    private static void storeCity(City city) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // The table is emptied first, so at most one city is stored at a time.
            r.where(City.class).findAll().deleteAllFromRealm();
            if (city != null) {
                r.copyToRealm(city);
            }
        });
        realm.close();
    }

    @Test
    public void refreshLoadsTheStoredCitysFeatures() {
        storeCity(new City("1", "Curitiba", "cwb", "PR"));
        // After refresh the mode, the balance check and the message all come from the CWB entry,
        // and the region name comes from the stored city.
        ActivationFeatures.refresh(context);

        assertEquals(ActivationMode.ZoneTypeOnly, ActivationFeatures.getActivationMode());
        assertTrue(ActivationFeatures.isBalanceCheckEnabled());
        assertEquals("Curitiba", ActivationFeatures.getRegionName());
        assertEquals("Ativado em Curitiba",
                ActivationFeatures.getMessage(context, ScreenType.ActivationDetail, ActivationMessage.ActivationSuccessMessage));
    }

    @Test
    public void withoutCityFeaturesTheAppsOwnTextsAndDefaultsApply() {
        ActivationFeatures.refresh(context);

        // With no city stored the activation mode is null, the balance check is off and getMessage
        // falls back to the app's string resource.
        assertNull(ActivationFeatures.getActivationMode());
        assertFalse(ActivationFeatures.isBalanceCheckEnabled());
        assertEquals(context.getString(br.com.jalravo.ssa.R.string.activation_success_message),
                ActivationFeatures.getMessage(context, ScreenType.ActivationDetail, ActivationMessage.ActivationSuccessMessage));
    }

    @Test
    public void cityCodeIsTheLastSegmentOfTheAppId() {
        // The segment after the last dot is taken and upper-cased, so "br.com.jalravo.ssa" gives
        // "SSA"; surrounding spaces are trimmed, and null yields an empty result.
        assertEquals("SSA", CountryCodeProvider.getCountryCode("br.com.jalravo.ssa"));
        assertEquals("CWB", CountryCodeProvider.getCountryCode(" cwb "));
        assertEquals("", CountryCodeProvider.getCountryCode(null));
    }
}
