package activity.base;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of the screens that read a barcode or QR code with the camera.
 *
 * Stand-in: the camera and its barcode decoder are a device service that isn't here. No camera is
 * opened; a decoder hands each code it reads to {@link #deliverBarcode}, and the screen gets it in
 * {@link #onBarcodeDetected} while the scanner runs.
 */
public abstract class BaseScannerActivity extends BaseActivity4 {
    /** Where the camera preview is shown. */
    public View previewView;

    /** The code kind read: "BARCODE" or "QRCODE". */
    public String barcodeFormat;

    /** Whether the scanner stops after the first code read. */
    public boolean singleShot;

    /** Whether codes are read now; a dismissed result dialog turns it off. */
    public final AtomicBoolean scanning = new AtomicBoolean();

    /** Starts reading codes of the given kind into the preview. */
    public void startScanner(View previewView, String format, boolean singleShot) {
        this.previewView = previewView;
        this.barcodeFormat = format;
        this.singleShot = singleShot;
        this.scanning.set(true);
    }

    /** A code was read: handed on while the scanner runs; a single-shot scanner stops first. */
    public void deliverBarcode(String barcode) {
        if (!scanning.get()) {
            return;
        }
        if (singleShot) {
            releaseResources();
        }
        onBarcodeDetected(barcode);
    }

    /** Stops the scanner and lets the preview go. */
    public void releaseResources() {
        scanning.set(false);
        previewView = null;
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public abstract void onBarcodeDetected(String barcode);

    /** The user chose to type the code instead. */
    public void onManualEntryRequested() {
    }
}
