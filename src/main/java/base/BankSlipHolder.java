package base;

import android.app.Activity;

/**
 * The bank slip screen whose copy button EntryView kind 10 sets back to its copy label.
 */
public final class BankSlipHolder {
    public final Activity activity;

    public BankSlipHolder(Activity activity) {
        this.activity = activity;
    }
}
