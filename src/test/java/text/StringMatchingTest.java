package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The values a deep link's query hands to the products screen. */
@RunWith(RobolectricTestRunner.class)
public class StringMatchingTest {

    @Test
    public void aParameterIsFoundByItsWholeNameAndDecoded() {
        String query = "?productIdx=9&productId=12&wallet=Mercado%20Pago";

        assertEquals("12", StringMatching.getQueryParameter(query, "productId"));
        assertEquals("Mercado Pago", StringMatching.getQueryParameter(query, "wallet"));
        assertNull(StringMatching.getQueryParameter(query, "paymentType"));
        assertNull(StringMatching.getQueryParameter(null, "productId"));
    }
}
