/*
 * Passes a valuation model and its priced years across a Parcel: four strings in a fixed order,
 * then the year list rebuilt with VehiclePriceYear's creator. There are no setters, so the fields
 * are fixed at construction.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A model in the vehicle valuation with the model years it is priced in, each with its versions
 * (the year and version screens of the valuation).
 */
public class VehicleBrandModelYears implements Parcelable {
    private String brand;
    private String brandId;
    private String model;
    private String modelId;
    private List<VehiclePriceYear> years;

    public VehicleBrandModelYears(String brand, String brandId, String model, String modelId, List<VehiclePriceYear> years) {
        this.brand = brand;
        this.brandId = brandId;
        this.model = model;
        this.modelId = modelId;
        this.years = years;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getModel() {
        return model;
    }

    public String getModelId() {
        return modelId;
    }

    public List<VehiclePriceYear> getYears() {
        return years;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(brand);
        out.writeString(brandId);
        out.writeString(model);
        out.writeString(modelId);
        // writeTypedList writes a count and then each year; a null list is written as -1 and comes
        // back null.
        out.writeTypedList(years);
    }

    public static final Creator<VehicleBrandModelYears> CREATOR = new Creator<VehicleBrandModelYears>() {
        @Override
        public VehicleBrandModelYears createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readString calls fill brand,
            // brandId, model and modelId in the order they were written.
            return new VehicleBrandModelYears(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.createTypedArrayList(VehiclePriceYear.CREATOR));
        }

        @Override
        public VehicleBrandModelYears[] newArray(int size) {
            return new VehicleBrandModelYears[size];
        }
    };
}
