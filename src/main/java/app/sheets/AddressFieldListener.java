/*
 * Relays edits from a BankSlipAddressSheet's form back into that sheet. Picking from the state
 * list stores the state on the sheet and its UserAddress, refreshes the input and list, hides the
 * list and moves focus to the district view. A text change is routed by input id to the matching
 * UserAddress setter. Both paths end with validateForm(false), so the form is rechecked after
 * every change.
 */
package app.sheets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.jalravo.ssa.R;

import app.clicks.ItemClickListener;
import app.ui2.ChoiceListener;

public final class AddressFieldListener implements ChoiceListener, ItemClickListener {
    public final BankSlipAddressSheet sheet;

    public AddressFieldListener(BankSlipAddressSheet bankSlipAddressSheet) {
        this.sheet = bankSlipAddressSheet;

    }

    @Override
    public void onItemClick(View itemView, Object obj, int i) {
        // The item object is cast to String, so the list must hold state names as strings; any
        // other type throws ClassCastException.
        String state = (String) obj;
        BankSlipAddressSheet bankSlipAddressSheet = this.sheet;
        // The state is kept on the sheet even when address is null, so the input below still
        // displays it.
        bankSlipAddressSheet.state = state;
        UserAddress userAddress = bankSlipAddressSheet.address;
        if (userAddress != null) {
            userAddress.setState(state);
        }
        TextView textView = bankSlipAddressSheet.stateInput;
        if (textView != null) {
            textView.setText(bankSlipAddressSheet.state);
        }
        RecyclerView.Adapter adapter = bankSlipAddressSheet.adapter;
        if (adapter != null) {
            // The whole adapter is rebound rather than a single row.
            adapter.notifyDataSetChanged();
        }
        bankSlipAddressSheet.binding.stateList.setVisibility(View.GONE);
        // Focus then moves to the district view, if it is present.
        View view = bankSlipAddressSheet.district;
        if (view != null) {
            view.requestFocus();
        }
        bankSlipAddressSheet.validateForm(false);
    }

    @Override
    public void onSelected(String str, int i, String str2, boolean z) {
        BankSlipAddressSheet bankSlipAddressSheet = this.sheet;
        // Each branch compares the view id with one input. An id outside the six listed changes no
        // field but still reaches the validateForm call at the end.
        if (i == R.id.input_zip_code) {
            UserAddress userAddress = bankSlipAddressSheet.address;
            if (userAddress != null) {
                userAddress.setZipCode(str);
            }
            // Eight characters counts as a complete zip code here. Only then, and only with
            // localUpdateUser set, does the field lose focus, the keyboard hide and the search run.
            if (bankSlipAddressSheet.localUpdateUser && str.length() == 8) {
                View view = bankSlipAddressSheet.zipCode;
                if (view != null) {
                    view.clearFocus();
                }
                bankSlipAddressSheet.hideKeyboard();
                bankSlipAddressSheet.searchZipCode();
                bankSlipAddressSheet.validateForm(false);
            }
        } else if (i == R.id.input_city) {
            UserAddress userAddress2 = bankSlipAddressSheet.address;
            if (userAddress2 != null) {
                userAddress2.setCity(str);
            }
        } else if (i == R.id.input_district) {
            UserAddress userAddress3 = bankSlipAddressSheet.address;
            if (userAddress3 != null) {
                userAddress3.setDistrict(str);
            }
        } else if (i == R.id.input_street) {
            UserAddress userAddress4 = bankSlipAddressSheet.address;
            if (userAddress4 != null) {
                userAddress4.setStreet(str);
            }
        } else if (i == R.id.input_number) {
            UserAddress userAddress5 = bankSlipAddressSheet.address;
            if (userAddress5 != null) {
                userAddress5.setNumber(str);
            }
        } else if (i == R.id.input_complement) {
            UserAddress userAddress6 = bankSlipAddressSheet.address;
            if (userAddress6 != null) {
                userAddress6.setComplement(str);
            }
        } else {
            int i2 = BankSlipAddressSheet.DEFAULT_FLAGS2;
        }
        // Validation runs for every id, including ids that match no branch.
        bankSlipAddressSheet.validateForm(false);
    }
}
