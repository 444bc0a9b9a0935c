/*
 * Binds the vehicle taxes screen: a header that can be text, an image or a button, a list with an
 * add-vehicle button, a disclaimer, a loader and a vehicle bottom sheet, plus included toolbar and
 * footer bindings. Five plain setters store the vehicle, disclaimer and header values, set a dirty
 * bit and request a rebind. They send no property-change notices, and setVariable accepts none of
 * them, so only direct setter calls change them. executeBindings ignores which bits are set,
 * recomputes every visibility from the stored values on each pass, then runs the two included
 * bindings.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_sub_menu_vehicle_taxes.xml. */
public class VehicleTaxesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final SelectVehicleBottomSheet vehicleSheet;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final ImageView headerImageView;
    @NonNull
    public final TextView headerTextView;
    @NonNull
    public final Button headerButton;
    @NonNull
    public final Button addVehicleButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView disclaimerText;
    @NonNull
    public final LoadingView loader;
    @NonNull
    public final FooterButtonBinding footer;
    @NonNull
    public final LayoutToolbarBinding header;
    @Nullable
    protected Vehicle mVehicle;
    @Nullable
    protected String mDisclaimer;
    @Nullable
    protected String mHeaderImage;
    @Nullable
    protected String mHeaderText;
    @Nullable
    protected String mHeaderLayout;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Thirteen slots: the root, ten tagged views at 1 to 10, and the footer and toolbar
        // bindings at 11 and 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The footer include sits inside the content layout at index 1 and fills slot 11.
        sIncludes.setIncludes(1, new String[] {"layout_footer_button"}, new int[] {11}, new int[] {R.layout.layout_footer_button});
        // The toolbar include sits directly in the root at index 0 and fills slot 12.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {12}, new int[] {R.layout.layout_toolbar});
    }

    public VehicleTaxesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private VehicleTaxesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        // content is the LinearLayout at index 1, inside the FrameLayout root at index 0.
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.vehicleSheet = (SelectVehicleBottomSheet) bindings[2];
        this.vehicleSheet.setTag(null);
        this.refresh = (SwipeRefreshLayout) bindings[3];
        this.refresh.setTag(null);
        this.headerImageView = (ImageView) bindings[4];
        this.headerImageView.setTag(null);
        this.headerTextView = (TextView) bindings[5];
        this.headerTextView.setTag(null);
        this.headerButton = (Button) bindings[6];
        this.headerButton.setTag(null);
        this.addVehicleButton = (Button) bindings[7];
        this.addVehicleButton.setTag(null);
        this.list = (RecyclerView) bindings[8];
        this.list.setTag(null);
        this.disclaimerText = (TextView) bindings[9];
        this.disclaimerText.setTag(null);
        this.loader = (LoadingView) bindings[10];
        this.loader.setTag(null);
        this.footer = (FooterButtonBinding) bindings[11];
        setContainedBinding(this.footer);
        this.header = (LayoutToolbarBinding) bindings[12];
        setContainedBinding(this.header);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 is the bit above the five setter bits 0x4 to 0x40; both included bindings are
        // invalidated too, so a full rebind reaches the toolbar and footer.
        synchronized (this) { mDirtyFlags = 0x80L; }
        footer.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        if (footer.hasPendingBindings()) return true;
        if (header.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The setters below have no variable ids here, so every id is refused.
        return false;
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        // Bit 0x4; executeBindings does not test the bits, so this only makes the binding report
        // pending work until the next pass.
        synchronized (this) { mDirtyFlags |= 0x4L; }
        requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    public void setDisclaimer(@Nullable String disclaimer) {
        this.mDisclaimer = disclaimer;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        requestRebind();
    }

    @Nullable
    public String getDisclaimer() {
        return mDisclaimer;
    }

    public void setHeaderImage(@Nullable String headerImage) {
        this.mHeaderImage = headerImage;
        synchronized (this) { mDirtyFlags |= 0x10L; }
        requestRebind();
    }

    @Nullable
    public String getHeaderImage() {
        return mHeaderImage;
    }

    public void setHeaderText(@Nullable String headerText) {
        this.mHeaderText = headerText;
        synchronized (this) { mDirtyFlags |= 0x20L; }
        requestRebind();
    }

    @Nullable
    public String getHeaderText() {
        return mHeaderText;
    }

    public void setHeaderLayout(@Nullable String headerLayout) {
        this.mHeaderLayout = headerLayout;
        synchronized (this) { mDirtyFlags |= 0x40L; }
        requestRebind();
    }

    @Nullable
    public String getHeaderLayout() {
        return mHeaderLayout;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to both included bindings so they observe with the same owner as
        // this one.
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all flags up front and then reads the fields directly, so a setter called during
        // this pass queues another full pass.
        synchronized (this) { mDirtyFlags = 0; }
        // A null layout value gives false for both checks, since equals is called on the literal.
        boolean textHeader = "TEXT".equals(mHeaderLayout);
        // "IMAGE" and "BANNER" both use the same image view; only its visibility is set here, not
        // its picture.
        boolean imageHeader = "IMAGE".equals(mHeaderLayout) || "BANNER".equals(mHeaderLayout);
        headerTextView.setText(mHeaderText);
        // Example: layout "TEXT" with some header text shows the text view, while "TEXT" with null
        // text hides it; the text is set either way.
        headerTextView.setVisibility(textHeader && mHeaderText != null ? View.VISIBLE : View.GONE);
        headerImageView.setVisibility(imageHeader && mHeaderImage != null ? View.VISIBLE : View.GONE);
        // The button is the fallback: any non-empty layout value other than the three known ones
        // shows it, while null or "" hides all three header views.
        headerButton.setVisibility(mHeaderLayout != null && !mHeaderLayout.isEmpty() && !textHeader && !imageHeader ? View.VISIBLE : View.GONE);
        // The add-vehicle button shows only while no vehicle is set.
        addVehicleButton.setVisibility(mVehicle == null ? View.VISIBLE : View.GONE);
        disclaimerText.setText(mDisclaimer);
        // An empty disclaimer string still counts as present and shows an empty view; only null
        // hides it.
        disclaimerText.setVisibility(mDisclaimer != null ? View.VISIBLE : View.GONE);
        executeBindingsOn(footer);
        // Runs the footer, then the toolbar, after this layout's own views are set.
        executeBindingsOn(header);
    }
}
