/*
 * Shows a list of OrderFunds in a vertical RecyclerView inside a data-bound layout. Each
 * constructor chains to the three-argument one, which inflates the layout and builds the adapter;
 * outside the layout editor it also wires the list. setVehicle then hands each new list to that
 * adapter.
 */
package br.com.dormerix.zonaazul.view;

import app.handlers.VariantHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.BindingItemAdapter;

import bindings.ViewBalanceGroupBinding;

import br.com.dormerix.zonaazul.model.OrderFunds;
import br.com.jalravo.ssa.R;

import decoration.SpacingItemDecoration;

import java.util.List;

public class BalanceGroupView extends FrameLayout {

	public boolean free;

	public ViewBalanceGroupBinding binding;

	public final BindingItemAdapter adapter;

	public BalanceGroupView(@NonNull Context context) {
		this(context, null);
	}

	public BalanceGroupView(@NonNull Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BalanceGroupView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// In the layout editor no binding is made, so binding stays null there.
		if(isInEditMode()) LayoutInflater.from(context).inflate(R.layout.view_balance_group, this, true);
		else binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_balance_group, this, true);

		// The adapter is built in both modes so the final field is always assigned; the early
		// return below skips only the RecyclerView wiring.
		adapter = new BindingItemAdapter(this, context);
		adapter.itemClickListener = new VariantHelper(28);
		if(binding == null) return;

		// Spacing decoration for the rows, added before the layout manager and adapter are set.
		SpacingItemDecoration dec = new SpacingItemDecoration(0, 0, 0, 2, true);
		binding.recyclerView.addItemDecoration(dec);

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerView.setAdapter(adapter);
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	public void setVehicle(List<OrderFunds> items) {
		adapter.setItems(items);
	}

}
