/*
 * Holds a booking order's identity, status, category, payment type, QR code and remaining time as
 * boxed values that stay null until set, exposed through plain getters and setters.
 */
package br.com.dormerix.zonaazul.model.booking;

import android.os.Parcelable;
import br.com.dormerix.zonaazul.model.JsonParcelable;
import br.com.dormerix.zonaazul.model.JsonParcelableKt;

/** A booking order; its payment fields match those of an Order. */
public class BookingOrder implements JsonParcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild the order from a parcel;
     * jsonCreator supplies it for this class.
     */
    public static final Parcelable.Creator<BookingOrder> CREATOR =
            JsonParcelableKt.jsonCreator(BookingOrder.class);

    private Long id;
    private String status;
    private String category;
    private String paymentType;
    private String qrCode;
    /**
     * Boxed Long, so an order without a remaining time reads as null rather than zero.
     */
    private Long remainingTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
