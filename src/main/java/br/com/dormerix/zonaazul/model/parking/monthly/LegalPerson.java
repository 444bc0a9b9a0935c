/*
 * A Java bean holding a municipal tax number and invoice info behind plain getters and setters,
 * which store and return values unchanged, null included. Its CREATOR, made by jsonCreator from
 * the class literal, is the public static field Android reads to rebuild it from a parcel.
 */
package br.com.dormerix.zonaazul.model.parking.monthly;

import android.os.Parcelable;
import br.com.dormerix.zonaazul.model.JsonParcelable;
import br.com.dormerix.zonaazul.model.JsonParcelableKt;

/** The company a monthly plan is billed to. */
public class LegalPerson implements JsonParcelable {
    public static final Parcelable.Creator<LegalPerson> CREATOR =
            JsonParcelableKt.jsonCreator(LegalPerson.class);

    private String municipalTaxNumber;
    private BillingInfo invoiceInfo;

    public String getMunicipalTaxNumber() {
        return municipalTaxNumber;
    }

    public void setMunicipalTaxNumber(String municipalTaxNumber) {
        this.municipalTaxNumber = municipalTaxNumber;
    }

    public BillingInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(BillingInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }
}
