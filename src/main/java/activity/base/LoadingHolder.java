package activity.base;

import android.os.Bundle;

import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import threeds.ThreeDSecureDevice;

/**
 * The 3-D Secure fingerprint of a card being added, run off the main thread: the device data the
 * issuer's SDK gives goes with the card's token (args) to onFingerprintCompleted; a refused
 * fingerprint cancels the step.
 */
public final class LoadingHolder implements Runnable {

    public final BaseActivity2 activity;
    public final PaymentFingerprint data;
    public final Bundle args;

    public LoadingHolder(BaseActivity2 activity, PaymentFingerprint data, Bundle args) {
        this.activity = activity;
        this.data = data;
        this.args = args;
    }

    @Override
    public void run() {
        String deviceData = ThreeDSecureDevice.fingerprint(data);
        activity.runOnUiThread(() -> {
            if (deviceData == null) {
                activity.onFingerprintCancelled();
                return;
            }
            PaymentFingerprintBody body = new PaymentFingerprintBody();
            body.setDeviceData(deviceData);
            activity.onFingerprintCompleted(args, body);
        });
    }
}
