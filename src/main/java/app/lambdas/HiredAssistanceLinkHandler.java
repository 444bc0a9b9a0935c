/*
 * Turns a string into an outgoing intent for the hired-assistance screen. Kind 0 opens it as a URI
 * with ACTION_VIEW, and any other kind prefixes "tel:" and uses ACTION_DIAL. A null string does
 * nothing and still returns Unit. Any exception from starting the activity, such as
 * ActivityNotFoundException when no app handles the intent, is caught and logged under the
 * HiredAssistance tag, so the caller never sees it.
 */
package app.lambdas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HiredAssistanceLinkHandler implements Function1 {
    public final int kind;
    public final HiredAssistanceActivity activity;

    public HiredAssistanceLinkHandler(HiredAssistanceActivity hiredAssistanceActivity, int i) {
        this.kind = i;
        this.activity = hiredAssistanceActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // The activity itself serves as the Context for startActivity.
        Context context = this.activity;
        // The cast happens before the null check, so a non-String argument throws
        // ClassCastException rather than being ignored.
        String str = (String) obj;
        switch (i) {
            case 0:
                int i2 = HiredAssistanceActivity.DEFAULT_STATE;
                if (str != null) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        Log.e("HiredAssistance", "Error opening URL: ".concat(str), e);
                    }
                }
                return unit;
            default:
                int i3 = HiredAssistanceActivity.DEFAULT_STATE;
                if (str != null) {
                    try {
                        // For "0800123" the URI is tel:0800123, and ACTION_DIAL only opens the
                        // dialer with that number filled in.
                        context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(str))));
                    } catch (Exception e2) {
                        Log.e("HiredAssistance", "Error calling phone: ".concat(str), e2);
                    }
                }
                return unit;
        }
    }
}
