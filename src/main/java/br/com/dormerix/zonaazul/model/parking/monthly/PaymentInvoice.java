/*
 * A Java bean holding an invoice id, a urlDownloadInvoice and an Order, each behind a getter and
 * setter and null until set.
 */
package br.com.dormerix.zonaazul.model.parking.monthly;

import android.os.Parcelable;
import br.com.dormerix.zonaazul.model.JsonParcelable;
import br.com.dormerix.zonaazul.model.JsonParcelableKt;

public class PaymentInvoice implements JsonParcelable {
    public static final Parcelable.Creator<PaymentInvoice> CREATOR =
            JsonParcelableKt.jsonCreator(PaymentInvoice.class);

    private Long id;
    private String urlDownloadInvoice;
    private br.com.dormerix.zonaazul.model.Order order;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrlDownloadInvoice() {
        return urlDownloadInvoice;
    }

    public void setUrlDownloadInvoice(String urlDownloadInvoice) {
        this.urlDownloadInvoice = urlDownloadInvoice;
    }

    public br.com.dormerix.zonaazul.model.Order getOrder() {
        return order;
    }

    public void setOrder(br.com.dormerix.zonaazul.model.Order order) {
        this.order = order;
    }
}
