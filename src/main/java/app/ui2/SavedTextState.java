/*
 * Parcelable view state that stores an editor's text, selection start and end, and focus flag on
 * top of the parent's superstate. writeToParcel writes the superstate, then the text, start, end,
 * and focus as 1 or 0. The Parcel constructor reads them back in that same order, so any new field
 * must sit at the same position in both methods.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import parcel.ParcelCreatorFactory;

public final class SavedTextState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedTextState> CREATOR = new ParcelCreatorFactory(10);
    public final CharSequence text;
    public final int selectionStart;
    public final int selectionEnd;
    public final boolean hasFocus;

    public SavedTextState(Parcel parcel) {
        super(parcel);
        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.selectionStart = parcel.readInt();
        this.selectionEnd = parcel.readInt();
        // Any stored int other than 1 reads back as false.
        this.hasFocus = parcel.readInt() == 1;
    }

    public SavedTextState(Parcelable parcelable, Editable editable, int selectionStart, int selectionEnd, boolean hasFocus) {
        super(parcelable);
        this.text = editable;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.hasFocus = hasFocus;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        TextUtils.writeToParcel(this.text, parcel, flags);
        parcel.writeInt(this.selectionStart);
        parcel.writeInt(this.selectionEnd);
        parcel.writeInt(this.hasFocus ? 1 : 0);
    }
}
