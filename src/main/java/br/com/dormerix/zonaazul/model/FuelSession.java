/*
 * A fueling session whose fields have getters but no setters; the Parcel constructor fills them,
 * while the no-argument constructor leaves all three null. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fueling session started with a pump code: its id, the amount fueled so far (total) and its
 * status ("FUELED" once the pump is done).
 */
public class FuelSession implements Parcelable {
    private Long id;
    private Float total;
    private String status;

    public FuelSession() {
    }

    protected FuelSession(Parcel in) {
        // id and total are boxed and may be null, so they go through readValue, which matches
        // writeValue in writeToParcel; the order id, total, status must match on both sides.
        ClassLoader loader = FuelSession.class.getClassLoader();
        id = (Long) in.readValue(loader);
        total = (Float) in.readValue(loader);
        status = in.readString();
    }

    public Long getId() {
        return id;
    }

    public Float getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeValue(total);
        out.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FuelSession> CREATOR = new Creator<FuelSession>() {
        @Override
        public FuelSession createFromParcel(Parcel in) {
            return new FuelSession(in);
        }

        @Override
        public FuelSession[] newArray(int size) {
            return new FuelSession[size];
        }
    };
}
