/*
 * Binds the map screen layout. Fourteen slots give the placeholder, app bar, search row buttons,
 * info panel, card list, card panel, locate, loading and permission views, and slot 13 holds a
 * nested ItemBusinessCardBinding. Four nullable variables each set a dirty bit through their
 * setter and request a rebind. executeBindings clears the bits, updates the app bar visibility,
 * search text and card list visibility, and pushes darkTheme and selectionActive into the card
 * binding before running its pass. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to that nested binding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.AppBarView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/activity_cluster_map.xml:
 * the map screen's app bar (shown while toolbarVisible), its search row (the selection label), the
 * card list of list mode (selectionActive), the selected card's panel and the locate, loading and
 * permission views.
 */
public class ActivityClusterMapBinding extends ViewDataBinding {
    @NonNull
    public final View mapPlaceholder;
    @NonNull
    public final AppBarView appBar;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final ImageView listButton;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final ImageView filterButton;
    @NonNull
    public final LoadingView infoPanel;
    @NonNull
    public final RecyclerView cardsList;
    @NonNull
    public final LinearLayout cardPanel;
    @NonNull
    public final ItemBusinessCardBinding cardLayout;
    @NonNull
    public final ImageView locateButton;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final LinearLayout permissionView;
    @Nullable
    private Boolean mToolbarVisible;
    @Nullable
    private Boolean mDarkTheme;
    @Nullable
    private String mSelectionLabel;
    @Nullable
    private Boolean mSelectionActive;
    /**
     * The bits are 0x1 for observed field 0, 0x2 for toolbarVisible, 0x4 for darkTheme, 0x8 for
     * selectionLabel, 0x10 for selectionActive and 0x20 for a full refresh.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The table is sized for all fourteen slots. setIncludes records that the
        // item_business_card include sits inside slot 9, the card panel, and that its binding goes
        // to slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(9, new String[] {"item_business_card"}, new int[] {13}, new int[] {R.layout.item_business_card});
    }

    public ActivityClusterMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, null));
    }

    private ActivityClusterMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class this binding has one local observable field, which is the
        // localFieldId 0 case in onFieldChange.
        super(bindingComponent, root, 1);
        this.mapPlaceholder = (View) bindings[1];
        this.mapPlaceholder.setTag(null);
        this.appBar = (AppBarView) bindings[2];
        this.appBar.setTag(null);
        this.searchText = (TextView) bindings[3];
        this.searchText.setTag(null);
        this.listButton = (ImageView) bindings[4];
        this.listButton.setTag(null);
        this.searchButton = (ImageView) bindings[5];
        this.searchButton.setTag(null);
        this.filterButton = (ImageView) bindings[6];
        this.filterButton.setTag(null);
        this.infoPanel = (LoadingView) bindings[7];
        this.infoPanel.setTag(null);
        this.cardsList = (RecyclerView) bindings[8];
        this.cardsList.setTag(null);
        this.cardPanel = (LinearLayout) bindings[9];
        this.cardPanel.setTag(null);
        this.locateButton = (ImageView) bindings[10];
        this.locateButton.setTag(null);
        this.loadingView = (ProgressBar) bindings[11];
        this.loadingView.setTag(null);
        this.permissionView = (LinearLayout) bindings[12];
        this.permissionView.setTag(null);
        this.cardLayout = (ItemBusinessCardBinding) bindings[13];
        // setContainedBinding links the nested card binding to this one as its parent.
        setContainedBinding(this.cardLayout);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setToolbarVisible(@Nullable Boolean toolbarVisible) {
        this.mToolbarVisible = toolbarVisible;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.toolbarVisible);
        super.requestRebind();
    }

    public void setDarkTheme(@Nullable Boolean darkTheme) {
        this.mDarkTheme = darkTheme;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.darkTheme);
        super.requestRebind();
    }

    public void setSelectionLabel(@Nullable String selectionLabel) {
        this.mSelectionLabel = selectionLabel;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.selectionLabel);
        super.requestRebind();
    }

    public void setSelectionActive(@Nullable Boolean selectionActive) {
        this.mSelectionActive = selectionActive;
        synchronized (this) { mDirtyFlags |= 0x10L; }
        notifyPropertyChanged(BR.selectionActive);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x20L; }
        // The card binding is invalidated too, so a full refresh also rewrites the views inside
        // the card.
        cardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the card binding counts as pending here, even when this binding's own
        // flags are zero.
        return cardLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.toolbarVisible == variableId) { setToolbarVisible((Boolean) variable); return true; }
        if (BR.darkTheme == variableId) { setDarkTheme((Boolean) variable); return true; }
        if (BR.selectionLabel == variableId) { setSelectionLabel((String) variable); return true; }
        if (BR.selectionActive == variableId) { setSelectionActive((Boolean) variable); return true; }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the card binding observes with the same owner.
        cardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-object change (BR._all) on field 0 marks bit 0x1. Any other field
                // id returns false.
                if (fieldId == BR._all) { synchronized (this) { mDirtyFlags |= 0x1L; } return true; }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Each mask is one variable's bit plus 0x20, so a full refresh writes every target. For
        // example, setSelectionLabel alone leaves flags 0x8: 0x8 & 0x22 = 0 skips the app bar,
        // while 0x8 & 0x28 writes the new label.
        if ((dirtyFlags & 0x22L) != 0) {
            // Boolean.TRUE.equals treats null like false, so an unset toolbarVisible hides the
            // bar.
            appBar.setVisibility(Boolean.TRUE.equals(mToolbarVisible) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            searchText.setText(mSelectionLabel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // selectionActive drives both this list and the card binding below, so both checks use
            // the same 0x30 mask.
            cardsList.setVisibility(Boolean.TRUE.equals(mSelectionActive) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            cardLayout.setDarkTheme(mDarkTheme);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cardLayout.setSelectionActive(mSelectionActive);
        }
        // The card's variables are set first, so its own pass, run here, sees the new values in
        // the same frame.
        executeBindingsOn(cardLayout);
    }
}
