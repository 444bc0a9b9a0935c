package br.com.dormerix.zonaazul.model;

import java.io.Serializable;

/**
 * Pays a fine appeal: the appeal item, the amount and the payment type, with an optional redeem
 * code. Handed to the bank slip and Pix screens, which send it when the user confirms.
 */
public class FineAppealOrderBody implements Serializable {
    private Long itemId;
    private Float total;
    private String paymentType;
    private String redeemCode;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }
}
