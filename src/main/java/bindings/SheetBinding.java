/*
 * Holds typed references to the views of an address form bottom sheet. It has masked inputs for
 * zip code, street, number, complement, district and city, a plain state field, a state picker
 * list, three buttons and a loading view. It declares no variables, so setVariable rejects every
 * id and executeBindings only resets the dirty flags. Callers drive the views directly through the
 * public fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_bank_slip_address.xml. */
public class SheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout sheetContainer;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final FormMaskedInputView inputZipCode;
    @NonNull
    public final FormMaskedInputView inputStreet;
    @NonNull
    public final FormMaskedInputView inputNumber;
    @NonNull
    public final FormMaskedInputView inputComplement;
    @NonNull
    public final FormMaskedInputView inputDistrict;
    @NonNull
    public final FormMaskedInputView inputCity;
    @NonNull
    public final EditText inputState;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final FrameLayout stateList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LoadingView loadingView;
    /**
     * This starts at -1 and is set to 0x2 when the constructor calls invalidateAll.
     * hasPendingBindings stays true until the first pass zeroes it.
     */
    private long mDirtyFlags = -1;

    public SheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen tagged views are collected at indexes 0 to 15, with the FrameLayout root at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private SheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        this.sheetContainer = (LinearLayout) bindings[1];
        this.sheetContainer.setTag(null);
        this.closeButton = (Button) bindings[2];
        this.closeButton.setTag(null);
        this.contentView = (LinearLayout) bindings[3];
        this.contentView.setTag(null);
        this.inputZipCode = (FormMaskedInputView) bindings[4];
        this.inputZipCode.setTag(null);
        this.inputStreet = (FormMaskedInputView) bindings[5];
        this.inputStreet.setTag(null);
        this.inputNumber = (FormMaskedInputView) bindings[6];
        this.inputNumber.setTag(null);
        this.inputComplement = (FormMaskedInputView) bindings[7];
        this.inputComplement.setTag(null);
        this.inputDistrict = (FormMaskedInputView) bindings[8];
        this.inputDistrict.setTag(null);
        this.inputCity = (FormMaskedInputView) bindings[9];
        this.inputCity.setTag(null);
        this.inputState = (EditText) bindings[10];
        this.inputState.setTag(null);
        this.secondaryButton = (Button) bindings[11];
        this.secondaryButton.setTag(null);
        this.stateList = (FrameLayout) bindings[12];
        this.stateList.setTag(null);
        this.recyclerView = (RecyclerView) bindings[13];
        this.recyclerView.setTag(null);
        this.confirmButton = (Button) bindings[14];
        this.confirmButton.setTag(null);
        this.loadingView = (LoadingView) bindings[15];
        this.loadingView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // After the binding tags are cleared, setRootTag ties this binding to the root view so it
        // can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This class has no variables, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // There is nothing to bind, so taking the snapshot and clearing the flags only ends the
        // pending state.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
