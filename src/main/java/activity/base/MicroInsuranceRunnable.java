package activity.base;

import app.sheets.MicroInsuranceQuestionSheet;
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;
import br.com.dormerix.zonaazul.model.MicroInsurance;

/**
 * Opens the micro-insurance offer of an activation on its detail screen (kind 0: the banner that
 * opens by itself, 1.5 s after the activation is shown, with the loading indicator up meanwhile):
 * the loading ends and the question sheet shows the offer's banner.
 */
public final class MicroInsuranceRunnable implements Runnable {
    public final ActivationDetailActivity activity;
    public final MicroInsurance microInsurance;
    public final int kind;

    public MicroInsuranceRunnable(ActivationDetailActivity activity, MicroInsurance microInsurance, int kind) {
        this.activity = activity;
        this.microInsurance = microInsurance;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        MicroInsuranceQuestionSheet sheet = activity.getPrimarySheet();
        if (sheet != null) {
            sheet.setBanner(microInsurance.getBanner());
            sheet.show();
        }
    }
}
