/*
 * Robolectric test that opens the fueling detail screen with a Fueling passed as the "fueling"
 * extra and reads the texts it shows: the fuel name, the value and the price per liter, plus an
 * empty price when the liters are zero.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dormerix.zonaazul.model.Fueling;
import br.com.jalravo.ssa.R;

@RunWith(RobolectricTestRunner.class)
public class FuelControlDetailActivityTest {

    /**
     * Finds the view by id, casts it to TextView and returns its text as a String; an id that is
     * missing or belongs to another kind of view throws.
     */
    private static String text(FuelControlDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFuelingWithItsPricePerLiter() {
        Fueling fueling = new Fueling(7L, "10/03/2026", "gasoline", 40.0, 250.0, "Gasolina");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlDetailActivity.class).putExtra("fueling", fueling);
        FuelControlDetailActivity screen = Robolectric.buildActivity(FuelControlDetailActivity.class, intent).setup().get();
        assertEquals("Gasolina", text(screen, R.id.fuel_detail_type));
        assertTrue(text(screen, R.id.fuel_detail_value), text(screen, R.id.fuel_detail_value).contains("250,00"));
        // The price per liter is value over liters: 250.0 / 40.0 = 6.25, shown with a comma as the
        // decimal mark.
        assertTrue(text(screen, R.id.fuel_detail_price), text(screen, R.id.fuel_detail_price).contains("6,25"));
    }

    @Test
    public void noLitersGivesNoPrice() {
        Fueling fueling = new Fueling(8L, "11/03/2026", "ethanol", 0.0, 90.0, "Etanol");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlDetailActivity.class).putExtra("fueling", fueling);
        FuelControlDetailActivity screen = Robolectric.buildActivity(FuelControlDetailActivity.class, intent).setup().get();
        // With 0.0 liters there is no per-liter price to show, and the field must stay empty
        // rather than hold any number.
        assertEquals("", text(screen, R.id.fuel_detail_price));
    }
}
