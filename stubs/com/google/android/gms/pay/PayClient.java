/*
 * Stand-in for the Google Pay (wallet passes) client, which the registries this build uses do not
 * serve: only the members the app calls, written from its callers. There is no wallet here, so the
 * save API always answers that it is unavailable and no pass is saved.
 */
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The wallet client of one activity. */
public final class PayClient {

    /** The status answered for every request type: the wallet cannot be used on this device. */
    public static final int STATUS_UNAVAILABLE = 1;

    PayClient() {
    }

    /** Whether the wallet can take requests of {@code requestType}; here never. */
    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(STATUS_UNAVAILABLE);
    }

    /** Would open the wallet to save the passes of {@code jwt}; without a wallet nothing is opened. */
    public void savePassesJwt(String jwt, Activity activity, int requestCode) {
    }
}
