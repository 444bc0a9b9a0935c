/*
 * Stand-in for the Google Pay (wallet passes) client, which the registries this build uses do not
 * serve: only the members the app calls, written from its callers. The wallet is PayClient's.
 */
package com.google.android.gms.pay;

import android.app.Activity;

/** Hands out the wallet client of an activity. */
public final class Pay {

    private Pay() {
    }

    public static PayClient getClient(Activity activity) {
        return new PayClient();
    }
}
