/*
 * Binds a place-card row and its four action buttons from one BusinessCard plus three Boolean
 * flags. Each setter stores its value, sets its own dirty bit (card 0x1, mapReady 0x2,
 * selectionActive 0x4, darkTheme 0x8), notifies observers of that BR property and schedules a
 * rebind. invalidateAll sets 0x10. executeBindings uses the snapshot of those bits to decide
 * whether to recompute the phone button's visibility, the only view it changes.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.jalravo.ssa.BR;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/item_business_card.xml:
 * a place's card with its route, phone, details and plans buttons. The phone button shows only
 * for a card with a phone.
 */
public class ItemBusinessCardBinding extends ViewDataBinding {
    @NonNull
    public final Button routeButton;
    @NonNull
    public final Button phoneButton;
    @NonNull
    public final Button detailButton;
    @NonNull
    public final Button plansButton;
    @Nullable
    private BusinessCard mCard;
    @Nullable
    private Boolean mMapReady;
    @Nullable
    private Boolean mSelectionActive;
    @Nullable
    private Boolean mDarkTheme;
    private long mDirtyFlags = -1;

    public ItemBusinessCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the LinearLayout root, then the route, phone, details and plans buttons in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemBusinessCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.routeButton = (Button) bindings[1];
        this.routeButton.setTag(null);
        this.phoneButton = (Button) bindings[2];
        this.phoneButton.setTag(null);
        this.detailButton = (Button) bindings[3];
        this.detailButton.setTag(null);
        this.plansButton = (Button) bindings[4];
        this.plansButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCard(@Nullable BusinessCard card) {
        this.mCard = card;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // ViewDataBinding is observable, so callbacks added for BR.card are told of the change as
        // well as the view being rebound.
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Nullable
    public BusinessCard getCard() {
        return mCard;
    }

    public void setMapReady(@Nullable Boolean mapReady) {
        this.mMapReady = mapReady;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.mapReady);
        super.requestRebind();
    }

    public void setSelectionActive(@Nullable Boolean selectionActive) {
        this.mSelectionActive = selectionActive;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.selectionActive);
        super.requestRebind();
    }

    public void setDarkTheme(@Nullable Boolean darkTheme) {
        this.mDarkTheme = darkTheme;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.darkTheme);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x10 lies past the four variable bits, so a full refresh can be told apart from any
        // single change.
        synchronized (this) { mDirtyFlags = 0x10L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.card == variableId) { setCard((BusinessCard) variable); return true; }
        // Only mapReady turns a non-Boolean value into null; the other three casts throw
        // ClassCastException on a wrong type.
        if (BR.mapReady == variableId) { setMapReady(variable instanceof Boolean ? (Boolean) variable : null); return true; }
        if (BR.selectionActive == variableId) { setSelectionActive((Boolean) variable); return true; }
        if (BR.darkTheme == variableId) { setDarkTheme((Boolean) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Mask 0x11 means the card changed or everything was invalidated. For example, a lone
        // setDarkTheme leaves 0x8, and 0x8 & 0x11 is 0, so visibility is left alone; setCard gives
        // 0x1 and recomputes it.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null card and a card whose getPhone() is null both give GONE, so the button takes
            // no space in the row.
            boolean hasPhone = mCard != null && mCard.getPhone() != null;
            phoneButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        }
    }
}
