/*
 * Drives the address search screen under Robolectric, opened with the extras the toll route
 * planner sends. The shadow geocoder is loaded with two canned addresses and a query is submitted
 * from the keyboard. The test then clicks the second result row and checks three things: the
 * result code, the coordinates of the returned Location, and that the pick now heads the stored
 * recents.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import br.com.jalravo.ssa.R;

/** The toll planner's address search geocodes the typed text and answers request 360 with the chosen place. */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {

    /**
     * Builds one geocoder answer with a single address line at index 0 and its coordinates. That
     * line is the text the final assertion expects describe to give back for the saved recent.
     */
    private static Address address(String line, double lat, double lng) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    @Test
    public void searchedAddressGoesBackAsLocation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                .putExtra("SEARCH_FROM_EXTRA", "TOLL").putExtra("ROUTE_POSITION_EXTRA", 1);
        SearchAddressActivity screen = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        // These two canned addresses are why the adapter is expected to hold exactly two rows.
        shadowOf(screen.searchViewModel.geocoder).setFromLocation(Arrays.asList(
                address("Av. Paulista, 1000 - São Paulo", -23.5648, -46.6522),
                address("Rua Augusta, 500 - São Paulo", -23.5534, -46.6580)));

        EditText input = screen.findViewById(R.id.search_address_input);
        input.setText("Paulista");
        // The search action on the keyboard submits the query. Idling the main looper then runs
        // the posted work, so the results reach the adapter before the count is checked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView results = screen.findViewById(R.id.search_address_results);
        assertEquals(2, screen.resultsAdapter.getItemCount());
        // A RecyclerView creates view holders only during layout. Without this measure and layout
        // pass, findViewHolderForAdapterPosition returns null.
        results.measure(1000, 2000);
        results.layout(0, 0, 1000, 2000);
        // Position 1 is the second canned address, Rua Augusta, so the expected coordinates are
        // -23.5534 and -46.6580.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Location location = shadow.getResultIntent().getParcelableExtra("SEARCH_LOCATION_EXTRA");
        assertEquals(-23.5534, location.getLatitude(), 1e-6);
        assertEquals(-46.6580, location.getLongitude(), 1e-6);
        // The chosen address is also saved, and it comes back first from loadRecents.
        assertEquals("Rua Augusta, 500 - São Paulo",
                SearchAddressActivity.describe(SearchAddressActivity.loadRecents(screen).get(0)));
    }
}
