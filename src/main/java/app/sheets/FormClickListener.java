/*
 * A click handler for three controls of a BankSlipAddressSheet, chosen by kind. Kind 0 hides the
 * keyboard and, 400 ms later, runs DelayedTask kind 1, which clears the state and closes the
 * sheet. Kind 1 validates the form and, once per submission, posts the address on the EventBus.
 * Any other kind toggles the state list.
 */
package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.utils.ViewUtils;

import app.events.PendingRequest;
import app.events.UserAddressHolder;
import app.tag.TagClickListener;
import bindings.SheetBinding;
import org.greenrobot.eventbus.EventBus;

public final class FormClickListener implements View.OnClickListener {
    public final int kind;
    public final BankSlipAddressSheet owner;

    public FormClickListener(BankSlipAddressSheet bankSlipAddressSheet, int i) {
        this.kind = i;
        this.owner = bankSlipAddressSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BankSlipAddressSheet bankSlipAddressSheet = this.owner;
        switch (i) {
            case 0:
                int i2 = BankSlipAddressSheet.DEFAULT_FLAGS2;
                bankSlipAddressSheet.hideKeyboard();
                // The close waits 400 ms on the main thread, so the keyboard starts hiding before
                // the sheet closes.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(bankSlipAddressSheet, 1), 400L);
                return;
            case 1:
                int i3 = BankSlipAddressSheet.DEFAULT_FLAGS2;
                // validateForm(true) runs first, so the form is checked on every tap even when
                // submitted is false, and both must hold to send anything. Clearing submitted
                // below means a second tap sends nothing until the flag is set again.
                if (bankSlipAddressSheet.validateForm(true) && bankSlipAddressSheet.submitted) {
                    bankSlipAddressSheet.binding.loadingView.show();
                    // formDataSet picks the event: a PendingRequest when true, a UserAddressHolder
                    // otherwise. Each is kept on the sheet and carries the same address.
                    if (bankSlipAddressSheet.formDataSet) {
                        PendingRequest pendingRequest = new PendingRequest();
                        pendingRequest.address = bankSlipAddressSheet.address;
                        bankSlipAddressSheet.searchRequest = pendingRequest;
                        EventBus.getDefault().post(bankSlipAddressSheet.searchRequest);
                    } else {
                        UserAddressHolder userAddressHolder = new UserAddressHolder();
                        userAddressHolder.address = bankSlipAddressSheet.address;
                        bankSlipAddressSheet.pendingRequest = userAddressHolder;
                        EventBus.getDefault().post(bankSlipAddressSheet.pendingRequest);
                    }
                    bankSlipAddressSheet.submitted = false;
                }
                return;
            default:
                SheetBinding sheetBinding = bankSlipAddressSheet.binding;
                View view2 = sheetBinding.stateList;
                RecyclerView recyclerView = sheetBinding.recyclerView;
                if (view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.GONE);
                } else {
                    bankSlipAddressSheet.hideKeyboard();
                    view2.setVisibility(View.VISIBLE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int itemCount = adapter != null ? adapter.getItemCount() : 0;
                    // The list grows to fit its rows at 36 dp each, so 27 items give 972 dp; with
                    // no adapter the height is 0.
                    recyclerView.getLayoutParams().height = (int) ViewUtils.dpToPx(itemCount * 36);
                }
                view2.requestFocus();
                // A fresh TagClickListener with code 6 is attached to the list view on each tap,
                // replacing the previous one.
                view2.setOnClickListener(new TagClickListener(6));
                return;
        }
    }
}
