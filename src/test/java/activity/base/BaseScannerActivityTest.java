/*
 * Checks single-shot against continuous barcode delivery in BaseScannerActivity. ScanScreen
 * records each code passed to onBarcodeDetected, and deliverBarcode feeds codes in as if they had
 * been scanned.
 */
package activity.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScannerActivityTest {

    public static class ScanScreen extends BaseScannerActivity {
        final List<String> codes = new ArrayList<>();

        @Override
        public void onBarcodeDetected(String barcode) {
            codes.add(barcode);
        }
    }

    @Test
    public void aSingleShotScannerHandsOnOnlyTheFirstCodeAndAContinuousOneEveryCode() {
        ScanScreen screen = Robolectric.buildActivity(ScanScreen.class).setup().get();

        // The third argument true makes this scanner single-shot: "111" is handed on and "222" is
        // dropped.
        screen.startScanner(new View(screen), "BARCODE", true);
        screen.deliverBarcode("111");
        screen.deliverBarcode("222");
        assertEquals(List.of("111"), screen.codes);

        // Started again with false, the scanner hands on every code, so both follow the earlier
        // "111".
        screen.startScanner(new View(screen), "QRCODE", false);
        screen.deliverBarcode("333");
        screen.deliverBarcode("444");
        assertEquals(List.of("111", "333", "444"), screen.codes);
    }
}
