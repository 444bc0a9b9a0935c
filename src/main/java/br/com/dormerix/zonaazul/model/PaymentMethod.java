/*
 * Stores a saved payment method as a Realm object with nullable fields reached through getters and
 * setters. The object is also parcelable through CREATOR.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcelable;
import io.realm.RealmObject;

/** A saved payment method of the user (card, wallet), kept in the local store. */
public class PaymentMethod extends RealmObject implements JsonParcelable {
    public static final Parcelable.Creator<PaymentMethod> CREATOR =
            JsonParcelableKt.jsonCreator(PaymentMethod.class);

    private Long id;
    private String type;
    private String wallet;
    private String name;
    private String message;

    /**
     * On a managed Realm object, reads and writes must go through these accessors, because Realm
     * routes them to the store rather than to the fields.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
