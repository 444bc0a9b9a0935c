/*
 * A Java bean for a migration summary: id, total, the LegalPerson billed and payment info, each
 * with a getter and setter that store and return the value unchanged. The id and total are boxed
 * Long and Float, so they can be null. It is Parcelable through JsonParcelable, and CREATOR, built
 * by jsonCreator from the class literal, is the public static field Android uses to rebuild it.
 */
package br.com.dormerix.zonaazul.model.parking.monthly;

import android.os.Parcelable;
import br.com.dormerix.zonaazul.model.JsonParcelable;
import br.com.dormerix.zonaazul.model.JsonParcelableKt;

public class MigrateSummaryResponse implements JsonParcelable {
    public static final Parcelable.Creator<MigrateSummaryResponse> CREATOR =
            JsonParcelableKt.jsonCreator(MigrateSummaryResponse.class);

    private Long id;
    private Float total;
    private LegalPerson legalPerson;
    private BillingInfo paymentInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public LegalPerson getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(LegalPerson legalPerson) {
        this.legalPerson = legalPerson;
    }

    public BillingInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(BillingInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
