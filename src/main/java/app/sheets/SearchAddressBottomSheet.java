/*
 * Search bottom sheet that lists the choices of the current typeform field in a RecyclerView. The
 * constructor inflates the layout, sets hint and empty-result texts, starts the
 * BottomSheetBehavior collapsed, wires the close button, the search input listener and item
 * clicks, and loads the list once from UploadState.currentField. Other handlers share its public
 * fields such as handler, onClearListener, selectedChoice, searching and hasResult; hideKeyboard
 * clears focus and dismisses the soft keyboard.
 */
package app.sheets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.utils.UploadState;
import br.com.jalravo.ssa.R;
import br.com.jalravo.typeform.Field;
import br.com.jalravo.typeform.FieldProperties;
import br.com.jalravo.typeform.FieldPropertyChoice;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.JvmOverloads;

import activity.base.SwitchListener;
import app.clicks.BaseBindingAdapter;
import app.ui2.SheetStateCallback;
import bindings.SearchAddressBinding;
import decoration.SpacingItemDecoration;

public final class SearchAddressBottomSheet extends BottomSheetLayout  {

    public SearchAddressBottomSheet(Context context) {
        this(context, null);
    }

    public SearchAddressBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public SearchAddressBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.bottom_sheet_search_address, this, true);
        this.binding = (SearchAddressBinding) binding;
        // The main-looper Handler and a single SearchAddressRunnable are created once and held in
        // final fields, so the same runnable object serves every caller for the sheet's lifetime.
        this.handler = new Handler(Looper.getMainLooper());
        this.onClearListener = new SearchAddressRunnable(this, DEFAULT_VALUE);
        this.setDialog(this.binding.dialog);
        String string = "Buscar...";
        this.binding.setHint(string);
        String string1 = "Nenhum resultado\nencontrado!";
        this.binding.setEmptyMessage(string1);
        this.setBottomSheetBehavior(BottomSheetBehavior.from(this.binding.bottomSheet));
        this.getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 18));
        // State 4 is BottomSheetBehavior's collapsed state.
        this.getBottomSheetBehavior().setState(4);
        this.binding.closeButton.setOnClickListener(new ActionClickListener(this, 5));
        this.binding.searchInput.setListener(new MultiHandler(this, 0));
        ArrayList choices = null;
        // The adapter starts with no items; setItems at the end of the constructor supplies them.
        this.adapter = new BaseBindingAdapter(context, R.layout.item_typeform_dropdown, 151, null);
        this.adapter.itemClickListener = new SwitchListener(this, 23);
        RecyclerView recyclerView = this.binding.resultList;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only the fourth SpacingItemDecoration argument is nonzero, taken in pixels from
        // R.dimen.search_map_item_spacing.
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, (int)this.getResources().getDimension(R.dimen.search_map_item_spacing), true));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Choices are read only here, at construction, so a field set on UploadState afterwards
        // does not reach this sheet. A null field, properties or choice list leaves choices null,
        // and that null is what setItems receives.
        Field field = UploadState.currentField;
        if (field != null) {
            FieldProperties properties = field.getProperties();
            if (properties != null) {
                List<FieldPropertyChoice> fieldChoices = properties.getChoices();
                if (fieldChoices != null) {
                    // Copying into a new ArrayList means later changes to the field's own list do
                    // not alter this sheet's items.
                    choices = new ArrayList<>((Collection) fieldChoices);
                }
            }
        }
        this.choices = choices;
        this.adapter.setItems(this.choices);
    }

    public final SearchAddressBinding binding;
    public FieldPropertyChoice selectedChoice;
    public DismissListener2 listener;
    public final BaseBindingAdapter adapter;
    public final Handler handler;
    public final SearchAddressRunnable onClearListener;
    public final ArrayList choices;
    public boolean searching;
    public boolean hasResult;

    public final void hideKeyboard(){
        SearchAddressBinding binding = this.binding;
        // Focus is cleared first, then the keyboard is hidden using the root view's window token.
        binding.searchInput.clearFocus();
        Context context = this.getContext();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        Object systemService = context.getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager)systemService;
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    public final void setListener(DismissListener2 listener){
        this.listener = listener;
    }

    public static final int DEFAULT_VALUE = 0;

}
