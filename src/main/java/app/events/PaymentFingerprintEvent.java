package app.events;

import br.com.dormerix.zonaazul.model.PaymentFingerprint;

/**
 * Pairs the fingerprint with the caller's saveCard flag. The ResultBase argument is always 2.
 */
public final class PaymentFingerprintEvent extends ResultBase {

    public final PaymentFingerprint fingerprint;
    public final boolean saveCard;

    public PaymentFingerprintEvent(FingerprintEvent source, PaymentFingerprint fingerprint, boolean saveCard) {
        super(source, 2);
        this.fingerprint = fingerprint;
        this.saveCard = saveCard;
    }
}
