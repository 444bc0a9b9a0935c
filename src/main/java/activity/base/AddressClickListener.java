package activity.base;

import android.view.View;

import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity;

import app.ui2.ViewClickListener;

/** The micro-insurance address form's button: the typed address is checked and confirmed. */
public final class AddressClickListener implements ViewClickListener {
    public final MicroInsuranceAddressActivity activity;

    public AddressClickListener(MicroInsuranceAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View view) {
        activity.confirmAddress();
    }
}
