/*
 * Click handler for the question sheet's buttons. Type 0 records the answer "false" and any other
 * type records "true"; hide() then closes the sheet and reports that answer to its listener.
 */
package app.sheets;

import android.view.View;

public final class InsuranceQuestionClick implements View.OnClickListener {

    public final int type;
    public final MicroInsuranceQuestionSheet owner;

    public InsuranceQuestionClick(MicroInsuranceQuestionSheet owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                owner.action = "false";
                owner.hide();
                return;
            default:
                owner.action = "true";
                owner.hide();
                return;
        }
    }
}
