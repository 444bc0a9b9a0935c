/*
 * Checks how VehicleDebitStatus derives its status string from the lookup fields. Enabled payment
 * with debits gives "OK", and disabled payment or the off season gives "SOON". An error code is
 * passed through as the status, and a vehicle fetch still running gives no status.
 */
package br.com.dormerix.zonaazul.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The status the vehicle debits screen tracks and shows for a debit lookup. */
class VehicleDebitStatusTest {

    @Test
    fun statusFollowsTheLookup() {
        assertEquals("OK", VehicleDebitStatus("IPVA", debitsCount = 2, paymentEnabled = true).status)
        assertEquals("SOON", VehicleDebitStatus("IPVA", debitsCount = 2, paymentEnabled = false).status)
        assertEquals("SOON", VehicleDebitStatus("IPVA", paymentEnabled = true, isOffSeason = true).status)
        // With payment disabled this case would give "SOON" if that rule came first, so the error
        // code outranks it.
        assertEquals("NO_RENAVAM", VehicleDebitStatus("IPVA", paymentEnabled = false, errorCode = "NO_RENAVAM").status)
        // Only the type is set besides fetchingVehicles, so null is what a running vehicle fetch
        // yields.
        assertNull(VehicleDebitStatus("IPVA", fetchingVehicles = true).status)
    }
}
