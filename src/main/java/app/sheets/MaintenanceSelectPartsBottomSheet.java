/*
 * Add-or-edit sheet for a maintenance record and its list of car parts. A caller sets
 * maintenanceItem, and may also set fragmentManager and listener, then calls show(). show() picks
 * edit mode from whether the item has an id, copies its date, odometer and items into fields and
 * views, sets the buttons for that mode and opens the sheet. The constructor wires the layout
 * once: a touch area, a parts RecyclerView fed by ItemBindingAdapter, an odometer field with
 * watcher, focus and editor-action handlers, and click handlers for every button. A nested
 * CarPartReviewSheet for odometer input reports back through a ScreenCallbackAdapter.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BaseBindingAdapter;
import app.clicks.ClickActionListener;
import app.dialog.listeners.SwitchTouchListener;
import app.ui.callback.ScreenCallbackAdapter;
import app.ui2.EditorActionHandler;
import app.ui2.FocusAction;
import app.ui2.InputWatcher;

import activity.base.ItemBindingAdapter;

import bindings.BottomSheetMaintenanceSelectPartsBinding;

import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.model.MaintenanceItem;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import com.google.android.material.textfield.TextInputEditText;

import dates.DateFormats;

import decoration.SpacingItemDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.JvmOverloads;

public final class MaintenanceSelectPartsBottomSheet extends BaseSheet {
    public static final int STABILITY;

    public final BottomSheetMaintenanceSelectPartsBinding binding;
    public final ItemBindingAdapter adapter;
    /**
     * Built once in the constructor, so the same child sheet instance is reused across every
     * show().
     */
    public final CarPartReviewSheet odometerInput;
    public FragmentManager fragmentManager;
    public MaintenanceItem maintenanceItem;
    public boolean isEditing;
    public boolean hasChanges;
    public Date date;
    public Long odometer;
    /**
     * Replaced with maintenanceItem's items on each show(), and null when there is no item.
     */
    public List items;
    /**
     * Set only in edit mode, from the item's own list, and cleared to null at the start of every
     * show().
     */
    public List editingItems;
    public MaintenanceItem editingItem;
    public CarPartReview selectedReview;
    public boolean isAssistance;
    public boolean isSelectable;
    public boolean isPlate;
    public TagDashboardPreviews listener;

    @JvmOverloads
    public MaintenanceSelectPartsBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    @JvmOverloads
    public MaintenanceSelectPartsBottomSheet(Context context) {
        this(context, null, 6, 0);
    }

    @JvmOverloads
    public MaintenanceSelectPartsBottomSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewDataBinding bindingView = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.bottom_sheet_maintenance_select_parts,
                this,
                true
        );
        BottomSheetMaintenanceSelectPartsBinding binding = (BottomSheetMaintenanceSelectPartsBinding) bindingView;
        this.binding = binding;
        SwitchTouchListener touchListener = new SwitchTouchListener(this, 10);
        View touchView = binding.blockView;
        setBlock(touchView);
        setDialog(binding.dialogView);
        View touchArea = binding.touchArea;
        touchArea.setOnTouchListener(touchListener);

        // Mask 6 has its 2 bit set, so this child sheet is built with null attributes and default
        // style 0.
        this.odometerInput = new CarPartReviewSheet(context, null, 6, 0);
        this.odometerInput.setListener(new ScreenCallbackAdapter(this, 24));

        // Only the view with id detail inside each row is passed to the adapter as clickable.
        int[] clickableIds = {R.id.detail};
        this.adapter = new ItemBindingAdapter(context, this, clickableIds);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The bottom spacing is given as 10 dp converted to pixels.
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, (int) ViewUtils.dpToPx(10.0F), true));
        // With nested scrolling off, the list does not pass its scroll gestures on to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        this.adapter.itemClickListener = new RetrieveMessageClickListener(this);

        TextInputEditText editText = binding.odometerEditText;
        editText.addTextChangedListener(new InputWatcher(this, 2));
        editText.setOnFocusChangeListener(new FocusAction(this, context, 1));
        editText.setOnEditorActionListener(new EditorActionHandler(this, 3));

        binding.addButton.setOnClickListener(new MaintenanceClickListener(this, 2));
        touchView.setOnClickListener(new MaintenanceClickListener(this, 3));
        binding.cancelButton.setOnClickListener(new MaintenanceClickListener(this, 4));
        binding.saveButton.setOnClickListener(new MaintenanceClickListener(this, 5));
        binding.editButton.setOnClickListener(new MaintenanceClickListener(this, 0));
        binding.removeButton.setOnClickListener(new ClickActionListener(11, this, context));
        binding.addItemsButton.setOnClickListener(new MaintenanceClickListener(this, 1));

        // A second RetrieveMessageClickListener instance handles window insets for the touch area.
        // It is separate from the one set as the adapter's item click listener.
        ViewCompat.setOnApplyWindowInsetsListener(touchArea, new RetrieveMessageClickListener(this));
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public MaintenanceSelectPartsBottomSheet(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final void show() {
        List<CarPartReview> list = null;
        // Every show() starts with no selected review and with the edit fields cleared, so values
        // from a previous item do not carry over.
        this.selectedReview = null;

        MaintenanceItem item = this.maintenanceItem;
        boolean edit;
        // Edit mode depends only on a non-null id. A null maintenanceItem and an item without an
        // id both open the sheet in add mode.
        if ((item != null ? item.getId() : null) != null) {
            edit = true;
        } else {
            edit = false;
        }
        this.isEditing = edit;

        BottomSheetMaintenanceSelectPartsBinding binding = this.binding;
        TextView titleText = binding.titleText;
        TextInputEditText editText = binding.odometerEditText;
        // The titles are Portuguese: review details when editing, add review otherwise.
        titleText.setText(edit ? "Detalhes da revis\u00e3o" : "Adicionar revis\u00e3o");
        this.editingItem = null;
        this.editingItems = null;
        this.odometer = null;

        // editingItem, editingItems and odometer are filled only in edit mode. In add mode they
        // stay null from the reset above.
        if (this.isEditing) {
            MaintenanceItem current = this.maintenanceItem;
            this.editingItem = current;
            this.editingItems = current != null ? current.getItems() : null;
            MaintenanceItem currentOdometerItem = this.maintenanceItem;
            this.odometer = currentOdometerItem != null ? currentOdometerItem.getOdometer() : null;
        }

        // The date is copied in both modes, so an item without an id but with a date still shows
        // that date.
        MaintenanceItem dateItem = this.maintenanceItem;
        Date date;
        if (dateItem != null) {
            date = dateItem.getDate();
        } else {
            date = null;
        }
        this.date = date;
        setupDateEditText(getContext());

        MaintenanceItem odometerItem = this.maintenanceItem;
        Long odometer;
        String odometerText;
        // The odometer text is shown in both modes, but the field is editable only in add mode. A
        // null item or a null odometer clears the field.
        if (odometerItem != null && (odometer = odometerItem.getOdometer()) != null) {
            odometerText = String.valueOf(odometer.longValue());
        } else {
            odometerText = null;
        }
        editText.setText(odometerText);
        editText.setEnabled(!this.isEditing);

        MaintenanceItem itemsItem = this.maintenanceItem;
        if (itemsItem != null) {
            list = itemsItem.getItems();
        }
        // The adapter gets the same list reference stored in items, and a null list is passed
        // through unchanged.
        this.items = list;
        BaseBindingAdapter itemsAdapter = this.adapter;
        if (itemsAdapter != null) {
            itemsAdapter.setItems(list);
        }

        // The edit button is always hidden here. Save shows only when editing and add only when
        // adding, so exactly one of the two is visible.
        binding.editButton.setVisibility(View.GONE);
        binding.saveButton.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        binding.addButton.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        // The empty view is shown for both a null list and an empty one.
        binding.itemsEmptyView.setVisibility((list == null || list.isEmpty()) ? View.VISIBLE : View.GONE);
        open();

        // Padding is applied after open(), using the navigation bar height, and the list gets 100
        // dp more than the container. With a 48 px inset at density 3, the list's bottom padding
        // is 48 + 300 = 348 px.
        int bottomInset = ViewUtils.getNavigationBarHeight(getActivity());
        binding.contentContainer.setPadding(0, 0, 0, bottomInset);
        binding.recyclerView.setPadding(0, 0, 0, bottomInset + (int) ViewUtils.dpToPx(100.0F));
    }

    /** Shows the date row with date as month/year, or the placeholder while there is no date. */
    public final void setupDateEditText(Context context) {
        // The placeholder and the date row are exclusive: exactly one of them is visible,
        // depending on whether date is null.
        binding.datePlaceholder.setVisibility(date != null ? View.GONE : View.VISIBLE);
        binding.dateRow.setVisibility(this.date != null ? View.VISIBLE : View.GONE);
        if (this.date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based (January is 0), so it indexes DateFormats.months
            // directly. The third month gives months.get(2) followed by "/" and the year.
            int month = calendar.get(Calendar.MONTH);
            String dateText = DateFormats.months.get(month) + "/" + year;
            binding.dateText.setText(dateText);
        }
    }

    public final void hideKeyboard() {
        BottomSheetMaintenanceSelectPartsBinding binding = this.binding;
        // Focus is cleared before the keyboard is hidden. The root view's window token identifies
        // the window whose soft input is closed.
        binding.odometerEditText.clearFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, which is why the cast to
        // InputMethodManager holds.
        Object systemService = getContext().getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final MaintenanceItem getMaintenanceItem() {
        return this.maintenanceItem;
    }

    public final void setListener(TagDashboardPreviews listener) {
        this.listener = listener;
    }

    public final void setMaintenanceItem(MaintenanceItem maintenanceItem) {
        this.maintenanceItem = maintenanceItem;
    }

    static {
        STABILITY = 0;
    }
}
