/*
 * Holds the PaymentChallenge and a boolean flag. The request goes to ResultBase with the fixed
 * code 2, as in the other payload results here.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentChallenge;

/**
 * Posted when the request event's call succeeds.
 */
public final class ChallengeLoaded extends ResultBase {

    public final PaymentChallenge paymentChallenge;
    public final boolean flag;

    public ChallengeLoaded(Object request, PaymentChallenge paymentChallenge, boolean flag) {
        super(request, 2);
        this.paymentChallenge = paymentChallenge;
        this.flag = flag;
    }
}
