/*
 * Runs as a Realm write transaction in two passes: the stored methods whose id equals the new
 * method's id are gathered, then each is deleted, and only after that is the new method copied
 * into the realm.
 */
package activity.base;

import java.util.ArrayList;
import java.util.List;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Stores a payment method just added among the stored ones; a stored method with the same id is
 * replaced by it.
 */
public final class SavePaymentMethodTransaction implements Realm.Transaction {

    public final RealmResults<PaymentMethod> stored;
    public final PaymentMethod paymentMethod;

    public SavePaymentMethodTransaction(RealmResults<PaymentMethod> stored, PaymentMethod paymentMethod) {
        this.stored = stored;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void execute(Realm realm) {
        Long id = paymentMethod.getId();
        // A null id skips the removal, so the method is copied in next to the stored ones.
        if (id != null) {
            // Matches are collected first and deleted in a second loop, not during the scan of
            // stored.
            List<PaymentMethod> same = new ArrayList<>();
            for (PaymentMethod method : stored) {
                if (id.equals(method.getId())) {
                    same.add(method);
                }
            }
            for (PaymentMethod method : same) {
                method.deleteFromRealm();
            }
        }
        realm.copyToRealm(paymentMethod);
    }
}
