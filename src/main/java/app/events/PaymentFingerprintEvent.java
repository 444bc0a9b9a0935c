package app.events;

import ui.shimmer.BuilderBase;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;

/**
 * Pairs the fingerprint with the caller's saveCard flag. The BuilderBase argument is always 2.
 */
public final class PaymentFingerprintEvent extends BuilderBase {

    public final PaymentFingerprint fingerprint;
    public final boolean saveCard;

    public PaymentFingerprintEvent(FingerprintHost source, PaymentFingerprint fingerprint, boolean saveCard) {
        super(source, 2);
        this.fingerprint = fingerprint;
        this.saveCard = saveCard;
    }
}
