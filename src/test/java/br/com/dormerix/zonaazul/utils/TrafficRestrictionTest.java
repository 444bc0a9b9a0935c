/*
 * Checks TrafficRestrictionUtils.getStatus, which maps a vehicle's plate and a moment to a status
 * string or null. The result depends on the plate's last digit and the weekday, and on the
 * ROLE_TRAFFIC_RESTRICTION_EXTRA flag in the PREFS_UTILS preferences. It also depends on the
 * static ViewUtils.remoteValues, which can override the hours and suspend the restriction. Both
 * are shared state, so setUp and tearDown reset them around each test.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import br.com.dormerix.zonaazul.model.Vehicle;
import java.util.Calendar;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home card's traffic-restriction status for the selected vehicle's plate. */
@RunWith(RobolectricTestRunner.class)
public class TrafficRestrictionTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // remoteValues is static and outlives a test, so it is replaced before and after each one.
        ViewUtils.remoteValues = new JSONObject();
    }

    @After
    public void tearDown() {
        ViewUtils.remoteValues = new JSONObject();
        // commit writes the cleared preferences synchronously, so the next test reads none of the
        // flags.
        ViewUtils.getPreferences(context, "PREFS_UTILS").edit().clear().commit();
    }

    private static Vehicle plate(String plate) {
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate(plate);
        return vehicle;
    }

    /** 2026-12-14 is a Monday; day 0 adds to it. */
    private static Calendar at(int dayAfterMonday, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the fields that set does not touch, such as seconds and milliseconds, so
        // each moment is exact to the minute.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 14 + dayAfterMonday, hour, minute);
        return calendar;
    }

    @Test
    public void plateEndingOfTheDayFollowsTheRestrictionPeriods() {
        Vehicle vehicle = plate("ABC1D21");
        // Ending 1 on day 0: a minute before 07:00 is early, 07:00 starts an active window, noon
        // sits between windows, 19:59 is still active and 20:00 ends the day's restriction.
        assertEquals("TODAY_EARLY", TrafficRestrictionUtils.getStatus(context, vehicle, at(0, 6, 59)));
        assertEquals("TODAY_ACTIVE_EARLY", TrafficRestrictionUtils.getStatus(context, vehicle, at(0, 7, 0)));
        assertEquals("TODAY", TrafficRestrictionUtils.getStatus(context, vehicle, at(0, 12, 0)));
        assertEquals("TODAY_ACTIVE", TrafficRestrictionUtils.getStatus(context, vehicle, at(0, 19, 59)));
        assertNull(TrafficRestrictionUtils.getStatus(context, vehicle, at(0, 20, 0)));
    }

    @Test
    public void otherEndingsAndWeekendsAreNotRestricted() {
        assertNull(TrafficRestrictionUtils.getStatus(context, plate("ABC1D23"), at(0, 8, 0)));
        // Day 4 is the Friday of that week, when ending 0 is restricted.
        assertEquals("TODAY_ACTIVE_EARLY", TrafficRestrictionUtils.getStatus(context, plate("ABC1D20"), at(4, 8, 0)));
        // Day 5 is a Saturday, so the ending restricted on Monday gives null.
        assertNull(TrafficRestrictionUtils.getStatus(context, plate("ABC1D21"), at(5, 8, 0)));
    }

    @Test
    public void extraRoleRestrictsEvenOrOddEndingsByTheDay() {
        ViewUtils.getPreferences(context, "PREFS_UTILS").edit().putBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", true).commit();
        // Monday is DAY_OF_WEEK 2: even endings.
        assertEquals("TODAY", TrafficRestrictionUtils.getStatus(context, plate("ABC1D28"), at(0, 12, 0)));
        // Ending 1 is odd, so with the extra role it gives null even though it is the Monday
        // ending without the flag; on that day the role replaces the ending rule.
        assertNull(TrafficRestrictionUtils.getStatus(context, plate("ABC1D21"), at(0, 12, 0)));
    }

    @Test
    public void suspensionAndRemoteHoursComeFromTheConfiguration() throws Exception {
        // With these hours, 09:30 falls between 09:00 and 16:00 and gets the same "TODAY" as noon
        // under the default hours.
        ViewUtils.remoteValues = new JSONObject().put("traffic_restriction_hours", "06:00,09:00,16:00,19:00");
        assertEquals("TODAY", TrafficRestrictionUtils.getStatus(context, plate("ABC1D21"), at(0, 9, 30)));
        assertEquals("19:00", TrafficRestrictionUtils.getRestrictionHours().get(3));

        // The suspension flag is checked before the plate rule, turning the same moment's result
        // into "SUSPENDED".
        ViewUtils.remoteValues.put("traffic_restriction_suspended", true);
        assertEquals("SUSPENDED", TrafficRestrictionUtils.getStatus(context, plate("ABC1D21"), at(0, 9, 30)));
    }
}
