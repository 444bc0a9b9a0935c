package activity.base;

import android.view.View;

import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity;

import app.ui2.ViewClickListener;

/** The micro-insurance phone form's button: the typed phone is checked and the assistance asked. */
public final class PhoneClickListener implements ViewClickListener {
    public final MicroInsurancePhoneActivity activity;

    public PhoneClickListener(MicroInsurancePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View view) {
        activity.requestAssistance();
    }
}
