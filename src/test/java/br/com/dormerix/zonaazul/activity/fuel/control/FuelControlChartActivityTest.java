/*
 * Robolectric test that starts the chart screen with no extras and checks the first data set of
 * its line chart: three entries, the middle one at 15, with its x position shown as a month
 * abbreviation by the axis formatter.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;

import br.com.jalravo.ssa.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuelControlChartActivityTest {

    @Test
    public void theChartShowsTheEntriesWithMonthLabels() {
        FuelControlChartActivity screen = Robolectric.buildActivity(FuelControlChartActivity.class).setup().get();

        LineChart chart = screen.findViewById(R.id.line_chart);
        List<Entry> entries = chart.getData().getDataSets().get(0).getEntries();
        // The chart data is read right after setup with no waiting, so the screen must fill it
        // while starting.
        assertEquals(3, entries.size());
        assertEquals(15f, entries.get(1).getY(), 0f);
        assertEquals("FEV", chart.getXAxis().getValueFormatter().getFormattedValue(entries.get(1).getX()));
    }
}
