package base;

import app.sheets.MicroInsuranceQuestionSheet;
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;
import br.com.dormerix.zonaazul.model.MicroInsurance;

/**
 * Opens the micro-insurance offer of a finished activation over its screen, the delayed step of
 * the activation's dismiss listeners: 1 follows the progress the caller showed and hides it
 * first, 2 opens the offer straight away.
 */
public final class BannerAction implements Runnable {

    public final ActivationDetailActivity activity;
    public final MicroInsurance microInsurance;
    public final int kind;

    public BannerAction(ActivationDetailActivity activity, MicroInsurance microInsurance, int kind) {
        this.activity = activity;
        this.microInsurance = microInsurance;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.hideProgress();
        }
        MicroInsuranceQuestionSheet sheet = activity.getPrimarySheet();
        if (sheet != null) {
            sheet.setBanner(microInsurance.getBanner());
            sheet.show();
        }
    }
}
