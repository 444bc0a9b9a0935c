package br.com.dormerix.zonaazul.model.parking.monthly;

import android.os.Parcelable;
import br.com.dormerix.zonaazul.model.JsonParcelable;
import br.com.dormerix.zonaazul.model.JsonParcelableKt;

/** The company a monthly plan is billed to. */
public class LegalPerson implements JsonParcelable {
    public static final Parcelable.Creator<LegalPerson> CREATOR = JsonParcelableKt.jsonCreator(LegalPerson.class);

    private String municipalTaxNumber;
    private String invoiceInfo;

    public String getMunicipalTaxNumber() {
        return municipalTaxNumber;
    }

    public void setMunicipalTaxNumber(String municipalTaxNumber) {
        this.municipalTaxNumber = municipalTaxNumber;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }
}
