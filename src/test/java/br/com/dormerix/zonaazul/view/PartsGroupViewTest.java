/*
 * Checks that PartsGroupView shows one row per CarPartReview through the adapter of its bound
 * RecyclerView. It reads back every TextView's text in the laid-out list. It also checks that a
 * null group leaves the current rows in place.
 */
package br.com.dormerix.zonaazul.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.dormerix.zonaazul.model.CarPartReview;

/** The maintenance parts group lists its parts through the data-binding list adapter. */
@RunWith(RobolectricTestRunner.class)
public class PartsGroupViewTest {

    /**
     * Walks the view tree depth first, collecting each TextView's text in child order, so the list
     * compares in row order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void eachPartIsARowWithItsName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PartsGroupView group = new PartsGroupView(activity);
        // The group is attached to the activity before the parts are set.
        activity.setContentView(group);
        group.setPartsGroup(Arrays.asList(new CarPartReview(1L, "Óleo", null, null), new CarPartReview(2L, "Filtro de ar", null, null)));

        RecyclerView list = group.binding.list;
        // The list is measured and laid out by hand at 800 by 800, since without a layout pass
        // RecyclerView creates no child rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);

        // The adapter count and the drawn rows are checked separately: the count shows the data
        // arrived, and the texts show it was bound.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertEquals(Arrays.asList("Óleo", "Filtro de ar"), shown);

        // A null group keeps the parts already shown.
        group.setPartsGroup(null);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
