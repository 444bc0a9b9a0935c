package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.SavedTextState;

/**
 * Parcelable creator chosen by kind; kind 10 restores the SavedTextState of a FormMaskedInputView.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator<SavedTextState> {

    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedTextState createFromParcel(Parcel parcel) {
        return new SavedTextState(parcel);
    }

    @Override
    public SavedTextState[] newArray(int size) {
        return new SavedTextState[size];
    }
}
