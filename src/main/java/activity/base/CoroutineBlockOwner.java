package activity.base;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.BalanceListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The balance screen's taps, by kind: 0 the tool bar's back (through the back dispatcher, so an
 * open sheet closes first), 1 the buy-credits button, which opens the credit purchase.
 */
public final class CoroutineBlockOwner implements Function0<Unit> {
    public final BalanceDashboardActivity activity;
    public final int kind;

    public CoroutineBlockOwner(BalanceDashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.startActivity(new Intent(activity, BalanceListActivity.class));
        }
        return Unit.INSTANCE;
    }
}
