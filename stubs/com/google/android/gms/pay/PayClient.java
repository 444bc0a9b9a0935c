/*
 * Stand-in for the Google Pay (wallet passes) client, which the registries this build uses do not
 * serve: only the members the app calls, written from its callers. The wallet is this process:
 * it takes every request type, and a pass handed to it is kept, in the order saved.
 */
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** The wallet client of one activity. */
public final class PayClient {

    /** The status answered for every request type: the wallet can be used. */
    public static final int STATUS_AVAILABLE = 0;

    private static final List<String> savedPasses = new ArrayList<>();

    PayClient() {
    }

    /** Whether the wallet can take requests of {@code requestType}; here always. */
    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(STATUS_AVAILABLE);
    }

    /** Saves the passes of the signed {@code jwt} in the wallet. */
    public void savePassesJwt(String jwt, Activity activity, int requestCode) {
        synchronized (savedPasses) {
            savedPasses.add(jwt);
        }
    }

    /** The signed passes saved so far, oldest first. */
    public static List<String> getSavedPasses() {
        synchronized (savedPasses) {
            return new ArrayList<>(savedPasses);
        }
    }
}
