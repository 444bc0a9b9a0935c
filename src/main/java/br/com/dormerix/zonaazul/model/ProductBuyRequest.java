/*
 * Holds what a purchase request carries as nullable, mutable properties behind getter and setter
 * pairs, plus a transient Bundle of screen extras. It also exposes the Parcelable CREATOR that
 * Android looks up by name. No setter checks its argument or ties fields together, such as product
 * with productOrder or marketPlaceId with marketPlaceValue.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Bundle;
import android.os.Parcelable;
import java.math.BigDecimal;

/** What the payment screen is asked to buy. */
public class ProductBuyRequest implements JsonParcelable {
    /**
     * Must stay public, static and named CREATOR for Android to unparcel a request.
     */
    public static final Parcelable.Creator<ProductBuyRequest> CREATOR =
            JsonParcelableKt.jsonCreator(ProductBuyRequest.class);

    /**
     * Boxed fields may be null; unboxing subtotal, serviceFee or amount into a float throws
     * NullPointerException when the value is unset.
     */
    private Product product;
    private ProductOrder productOrder;
    private String paymentType;
    private PaymentMethod paymentMethod;
    private String message;
    private Long marketPlaceId;
    private Float marketPlaceValue;
    /**
     * The money values are Floats, so any sum of them rounds in binary; units alone is an exact
     * BigDecimal.
     */
    private Float subtotal;
    private Float serviceFee;
    private Float amount;
    private String origin;
    /**
     * BigDecimal.equals also compares scale: 1.0 and 1.00 are not equal under equals, though
     * compareTo returns 0 for them.
     */
    private BigDecimal units;
    // Extras for the screen that pays (the tag order of a tag checkout); not part of the JSON.
    private transient Bundle bundleExtra;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductOrder getProductOrder() {
        return productOrder;
    }

    public void setProductOrder(ProductOrder productOrder) {
        this.productOrder = productOrder;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getMarketPlaceId() {
        return marketPlaceId;
    }

    public void setMarketPlaceId(Long marketPlaceId) {
        this.marketPlaceId = marketPlaceId;
    }

    public Float getMarketPlaceValue() {
        return marketPlaceValue;
    }

    public void setMarketPlaceValue(Float marketPlaceValue) {
        this.marketPlaceValue = marketPlaceValue;
    }

    public Float getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(Float subtotal) {
        this.subtotal = subtotal;
    }

    public Float getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Float serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public BigDecimal getUnits() {
        return units;
    }

    public void setUnits(BigDecimal units) {
        this.units = units;
    }

    /**
     * Returns null unless setBundleExtra was called on this very instance; the transient field is
     * skipped by Java serialization and by Gson's default settings.
     */
    public Bundle getBundleExtra() {
        return bundleExtra;
    }

    /**
     * Stores the Bundle by reference, so the caller's later changes to it show through
     * getBundleExtra.
     */
    public void setBundleExtra(Bundle bundleExtra) {
        this.bundleExtra = bundleExtra;
    }
}
