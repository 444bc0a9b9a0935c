/*
 * A collapsed bottom sheet that lists HelpItems under a title, with an optional button. Callers
 * set helpList, title and button, then call show(). show() returns early when there is no list;
 * otherwise it binds the title and button, records whether a button exists and hands the list to
 * the adapter before the base class shows the sheet. Rows use the item_help layout in a vertical
 * RecyclerView, and the action button goes to ActionClickListener with code 1.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.HelpItem;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import kotlin.jvm.JvmOverloads;

import app.clicks.BaseBindingAdapter;
import app.ui2.SheetStateCallback;
import bindings.HelpListBinding;
import decoration.SpacingItemDecoration;

public final class HelpListSheet extends BottomSheetLayout {
    public final HelpListBinding binding;
    public final BaseBindingAdapter adapter;

    /**
     * Set by show(): true only when button is non-null and non-empty.
     */
    public boolean hasButton;
    public List helpList;
    public String title;
    public ConfigEntry listener;
    public String button;

    @JvmOverloads
    public HelpListSheet(final Context context,
                         final AttributeSet attrs,
                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate the view
        final LayoutInflater inflater = LayoutInflater.from(context);
        HelpListBinding bin = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_help_list, this, true);
        binding = bin;

        // basic and bottom sheet components
        setBlock(binding.block);
        setDialog(binding.dialog);
        setBottomSheetBehavior(BottomSheetBehavior.from(binding.behavior));
        getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 10));
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

        binding.actionButton.setOnClickListener(new ActionClickListener(this, 1));

        // The adapter is built once here and reused; show() only swaps its items.
        BaseBindingAdapter sheetAdapter = new BaseBindingAdapter(context, R.layout.item_help, 97, null);
        adapter = sheetAdapter;

        RecyclerView rv = binding.list;
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, true));

        // Nested scrolling is turned off, so the list leaves scrolling to the sheet around it.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public final void show() {
        // A null list keeps the sheet closed, but an empty list still opens it.
        if (helpList == null) {
            return;
        }

        HelpListBinding bin = binding;

        bin.setTitle(title);

        String buttonItem = button;

        // An empty string counts as no button, the same as null.
        hasButton = buttonItem != null && !buttonItem.isEmpty();

        bin.setButton(button);

        BaseBindingAdapter adapterItem = adapter;

        if (adapterItem != null) {
            adapterItem.setItems(helpList);
        }
        super.show();
    }

    public final String getButton() {
        return button;
    }

    public final List<HelpItem> getHelpList() {
        return helpList;
    }

    public final String getTitle() {
        return title;
    }

    public final void setButton(String button) {
        this.button = button;
    }

    public final void setHelpList(List<HelpItem> helpList) {
        this.helpList = helpList;
    }

    public final void setListener(ConfigEntry listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @JvmOverloads
    public HelpListSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public HelpListSheet(Context context) {
        this(context, null, 0);
    }
}
