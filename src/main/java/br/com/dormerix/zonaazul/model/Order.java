/*
 * Holds an order's data as nullable, mutable Java properties, each behind a getter and setter
 * pair, and publishes the Parcelable CREATOR that Android looks up by name. Nothing here checks or
 * links fields: for example, paymentType and paymentMethod are set independently and may disagree.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcelable;

/**
 * An order of any product (credits, debts, fuel, booking...) as the server returns it, and as a
 * pending order travels between screens.
 */
public class Order implements JsonParcelable {
    /**
     * Android reads a Parcelable back through a public static field that must be named CREATOR;
     * renaming it or making it non-public breaks unparceling of orders.
     */
    public static final Parcelable.Creator<Order> CREATOR =
            JsonParcelableKt.jsonCreator(Order.class);

    /**
     * Every field is a boxed type, so each can be null. Auto-unboxing one into a primitive, such
     * as assigning getTotal() to a float, throws NullPointerException when the value is null.
     */
    private Long id;
    private String status;
    private String category;
    private String title;
    private String message;
    /**
     * total is a Float, a binary floating-point number: a value like 10.1 is held only as the
     * nearest float, so exact money comparisons on it can fail.
     */
    private Float total;
    private String paymentType;
    private PaymentMethod paymentMethod;
    private String qrCode;
    /**
     * This class fixes no unit for remainingTime; it is returned exactly as it was set.
     */
    private Long remainingTime;
    private Boolean npsReview;
    private Boolean showBrandAmbassador;
    private String documentNumber;
    private String paymentUrl;
    /**
     * dueDate is kept as raw text; no date format is parsed or checked here.
     */
    private String dueDate;
    private String externalReference;

    public Long getId() {
        return id;
    }

    /**
     * Setters store their argument as given, null included, with no validation.
     */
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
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

    public Boolean getNpsReview() {
        return npsReview;
    }

    public void setNpsReview(Boolean npsReview) {
        this.npsReview = npsReview;
    }

    public Boolean getShowBrandAmbassador() {
        return showBrandAmbassador;
    }

    public void setShowBrandAmbassador(Boolean showBrandAmbassador) {
        this.showBrandAmbassador = showBrandAmbassador;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getExternalReference() {
        return externalReference;
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }
}
